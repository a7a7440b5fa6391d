/*
 * Response body of the alert and comity subscription endpoints, holding an answer code, answer
 * text and reason. With no @SerializedName, the field names themselves must match the JSON keys;
 * CheckDatabaseResponse maps the same three keys onto renamed fields.
 */
package com.briteria.ter.paca.webservice;

public class AlertResponse {
    private int intanswer;

    private String textanswer;

    private String reasonanswer;

    public int getIntanswer() {
        return intanswer;
    }

    public void setIntanswer(int intanswer) {
        this.intanswer = intanswer;
    }

    public String getTextanswer() {
        return textanswer;
    }

    public void setTextanswer(String textanswer) {
        this.textanswer = textanswer;
    }

    public String getReasonanswer() {
        return reasonanswer;
    }

    public void setReasonanswer(String reasonanswer) {
        this.reasonanswer = reasonanswer;
    }

    @Override
    public String toString() {
        return "AlertResponse{" +
                "intanswer=" + intanswer +
                ", textanswer='" + textanswer + '\'' +
                ", reasonanswer='" + reasonanswer + '\'' +
                '}';
    }
}
