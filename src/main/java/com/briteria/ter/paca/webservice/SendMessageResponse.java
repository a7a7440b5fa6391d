/*
 * Carries the result of sending a message: a success flag and the server's error strings, held in
 * public fields that Gson fills by their plain names.
 */
package com.briteria.ter.paca.webservice;

import java.util.Arrays;
import java.util.List;

public class SendMessageResponse {
    public boolean success;
    public List<String> errors;

    /**
     * errors is turned into an array for Arrays.toString, so it must be set before this runs.
     */
    @Override
    public String toString() {
        return "SendMessageResponse{" +
                "success=" + success +
                ", errors=" + Arrays.toString(errors.toArray()) +
                '}';
    }
}
