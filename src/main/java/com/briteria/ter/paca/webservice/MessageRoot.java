/*
 * Wraps the list reply; Gson fills messages from its messages key.
 */
package com.briteria.ter.paca.webservice;

import java.util.List;

public class MessageRoot {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
