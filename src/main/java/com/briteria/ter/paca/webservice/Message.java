/*
 * Holds one entry of the message list. Gson fills it from the web service reply, with the JSON key
 * text landing in message. The date arrives as a DateCustom, whose string form is yyyy-MM-dd
 * HH:mm:ss.
 */
package com.briteria.ter.paca.webservice;

import com.google.gson.annotations.SerializedName;

/**
 * A message of the region dialog list.
 */
public class Message {
    private int id;
    private String author;
    private int category;
    private DateCustom date;
    @SerializedName("text")
    private String message;
    private int responseCount;

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public int getCategory() {
        return category;
    }

    public DateCustom getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCount() {
        return responseCount;
    }
}
