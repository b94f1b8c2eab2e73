package com.soltador.skfappkit;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeUtilsKt {
    // Returns the given time moved back by 20 seconds
    public static final Date timeForRefresh(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // For example, 12:00:30 becomes 12:00:10.
        cal.add(Calendar.SECOND, -20);
        return cal.getTime();
    }
}
