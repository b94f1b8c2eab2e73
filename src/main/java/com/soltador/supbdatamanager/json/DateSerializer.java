/*
 * Gson serializer that writes each Date as a string in the given DateFormat.
 */
package com.soltador.supbdatamanager.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

public final class DateSerializer implements JsonSerializer<Date> {
    private final DateFormat dateFormat;

    public DateSerializer(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // A null date gives a null element. The single DateFormat is not synchronized, so one
        // serializer should not format on several threads at once.
        return (date == null) ? null : new JsonPrimitive(dateFormat.format(date));
    }
}
