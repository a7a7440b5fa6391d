/*
 * Reads a JSON date object into a DateCustom, taking its date, timezone type and timezone from the
 * keys date, timezone_type and timezone. Each adapter instance parses date text with its own
 * formatter, locked while in use. Writing is not supported.
 */
package com.briteria.ter.paca.webservice.typeadapter;

import android.util.Log;

import com.briteria.ter.paca.webservice.DateCustom;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTypeAdapter extends TypeAdapter<DateCustom> {

    /**
     * The pattern is 24-hour year-month-day hour:minute:second. SimpleDateFormat parses in the
     * device's default time zone, so the timezone values read below take no part in parsing.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void write(JsonWriter out, DateCustom value) throws IOException {
        throw new UnsupportedOperationException("Writing DateCustom is not supported");
    }

    @Override
    public DateCustom read(JsonReader in) throws IOException {
        DateCustom cus = new DateCustom();

        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "date":
                    String dateStr = in.nextString();
                    // SimpleDateFormat is not thread-safe, and responses are read on several threads.
                    try {
                        synchronized (df) {
                            cus.setDate(df.parse(dateStr));
                        }
                    } catch (ParseException e) {
                        Log.e("DateTypeAdapter", "Can't parse date", e);
                    }
                    break;
                case "timezone_type":
                    cus.setTimezoneType(in.nextInt());
                    break;
                case "timezone":
                    String tz = in.nextString();
                    cus.setTimezone(tz);
                    break;
            }
        }
        in.endObject();

        return cus;
    }
}
