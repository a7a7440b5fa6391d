/*
 * Response body of Clients.checkDatabase, mapping the server keys intanswer, textanswer and
 * reasonanswer onto clearer field names. Requests.checkDatabase treats an answerCode of 0 as up to
 * date and any other value as an update, handing token on to Clients.downloadDatabase.
 */
package com.briteria.ter.paca.webservice;

import com.google.gson.annotations.SerializedName;

public class CheckDatabaseResponse {
    @SerializedName("intanswer")
    private int answerCode;
    @SerializedName("textanswer")
    private String token;
    @SerializedName("reasonanswer")
    private String answerReason;

    public int getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(int answerCode) {
        this.answerCode = answerCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAnswerReason() {
        return answerReason;
    }

    public void setAnswerReason(String answerReason) {
        this.answerReason = answerReason;
    }

    @Override
    public String toString() {
        return "CheckDatabaseResponse{" +
                "answerCode=" + answerCode +
                ", token='" + token + '\'' +
                ", answerReason='" + answerReason + '\'' +
                '}';
    }
}
