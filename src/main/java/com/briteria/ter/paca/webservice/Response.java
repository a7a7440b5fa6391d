/*
 * Holds one dialog message as Gson reads it from the web service, and exposes it through
 * RegionDialogDetailModel. The @SerializedName keys map JSON names onto the fields. Both
 * DateCustom fields come from nested date objects that DateTypeAdapter reads.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.RegionDialogDetailModel;
import com.briteria.ter.paca.webservice.typeadapter.DateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class Response implements RegionDialogDetailModel {
    @SerializedName("adminMsg")
    private boolean fromAdmin;
    @SerializedName("text")
    private String message;
    @SerializedName("datetime")
    @JsonAdapter(DateTypeAdapter.class)
    private DateCustom date;
    private String author;
    @SerializedName("mail")
    private String email;
    @SerializedName("lastmodif")
    private DateCustom lastmodif;

    public boolean isFromAdmin() {
        return fromAdmin;
    }

    public void setFromAdmin(boolean fromAdmin) {
        this.fromAdmin = fromAdmin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DateCustom getDate() {
        return date;
    }

    public void setDate(DateCustom date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEmail() {
        return email;
    }

    public DateCustom getLastmodif() {
        return lastmodif;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "Message{" +
                ", fromAdmin=" + fromAdmin +
                ", message='" + message + '\'' +
                ", date=" + date +
                ", author='" + author + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
