package com.soltador.skfappkit;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeUtilsKt {
    // Returns the given time moved back by 20 seconds
    public static final Date timeForRefresh(Date $this$timeForRefresh) {
        Calendar cal = Calendar.getInstance();
        cal.setTime($this$timeForRefresh);
        // Field 13 is Calendar.SECOND. For example, 12:00:30 becomes 12:00:10.
        cal.add(13, -20);
        Date time = cal.getTime();
        return time;
    }
}
