/*
 * In-memory FIFO queues of pending request parameters, one per kind of submission, with the enum
 * Method tying each queue to the web-service call that sends it. Callers add a parameter map
 * through a Method; SendAlertAsync later drains each queue with loadNext, turns every map into a
 * Retrofit call through nextCall, and re-adds the ones that fail. The queues are plain static
 * lists and nothing here persists them.
 */
package com.briteria.ter.paca.util;

import com.briteria.ter.paca.webservice.Clients;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DataUtils<T extends Serializable> {
    private final List<T> items;
    private static final DataUtils<HashMap<String, Object>> alertInstance;
    private static final DataUtils<HashMap<String, Object>> comityInstance;
    private static final DataUtils<HashMap<String, Object>> messageInstance;
    static {
        alertInstance = new DataUtils<>();
        comityInstance = new DataUtils<>();
        messageInstance = new DataUtils<>();
    }

    public DataUtils() {
        items = new ArrayList<>();
    }

    public void add(T data) {
       items.add(data);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    /**
     * Removes and returns the oldest item; callers must check isEmpty or size first, since an
     * empty queue throws IllegalStateException.
     */
    public T loadNext() {
        if (items.isEmpty()) {
            throw new IllegalStateException("No item to load");
        }
        T next = items.get(0);
        items.remove(next);

        return next;
    }

    public enum Method {
        ALERT(alertInstance),
        COMITY(comityInstance),
        MESSAGE(messageInstance);

        private DataUtils<HashMap<String,Object>> data;

        Method(DataUtils<HashMap<String,Object>> data) {
            this.data = data;
        }

        /**
         * Builds the Retrofit call for this kind without executing it; none of the three constants
         * reaches the trailing return.
         */
        public Call nextCall(Clients wsClient, Map<String, Object> params) {
            switch (this) {
                case ALERT:
                    return wsClient.sendAlert(params);
                case COMITY:
                    return wsClient.sendSubscriptionComity(params);
                case MESSAGE:
                    return wsClient.sendRegionMessage(params);
            }

            return wsClient.sendAlert(params);
        }

        public DataUtils<HashMap<String,Object>> getData() {
            return data;
        }

        public void add(HashMap<String, Object> params) {
            data.add(params);
        }

        /**
         * True as soon as any queue holds an item; SendAlertAsync takes false as its signal to
         * disable the connectivity receiver.
         */
        public static boolean isDataRemain() {
            for (Method method : values()) {
                if (!method.data.isEmpty()) {
                    return true;
                }
            }

            return false;
        }
    }
}
