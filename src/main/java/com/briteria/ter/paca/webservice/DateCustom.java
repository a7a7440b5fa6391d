package com.briteria.ter.paca.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date as the web service sends it, read by DateTypeAdapter. Its string form is empty when it
 * holds no date.
 */
public class DateCustom {
    private Date date;
    private int timezoneType;
    private String timezone;

    public DateCustom() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTimezoneType(int timezoneType) {
        this.timezoneType = timezoneType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
