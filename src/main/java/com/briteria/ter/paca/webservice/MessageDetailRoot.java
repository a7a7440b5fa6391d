/*
 * Carries one message together with its replies, as Gson reads them from the service. It exposes
 * the root post's fields through the RegionDialogDetailModel getters it overrides. The JSON keys
 * adminMsg, text and mail map onto fromAdmin, message and email.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.RegionDialogDetailModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A message with its thread: the root post, then its responses.
 */
public class MessageDetailRoot implements RegionDialogDetailModel {
    private int id;
    private int category;
    @SerializedName("adminMsg")
    private boolean fromAdmin;
    @SerializedName("text")
    private String message;
    private DateCustom date;
    private String author;
    @SerializedName("mail")
    private String email;
    /**
     * Last modification time, also reachable through the model interface.
     */
    private DateCustom lastmodif;
    /**
     * The replies in the order the service sends them; Gson leaves this null when the reply has no
     * responses key.
     */
    private List<Response> responses;
    /**
     * Read from the service as its own value; nothing here compares it with the size of responses.
     */
    private int responseCount;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    @Override
    public DateCustom getDate() {
        return date;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public DateCustom getLastmodif() {
        return lastmodif;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public boolean isFromAdmin() {
        return fromAdmin;
    }

    public List<Response> getResponses() {
        return responses;
    }

    public int getResponseCount() {
        return responseCount;
    }
}
