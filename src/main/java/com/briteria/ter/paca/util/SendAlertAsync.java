/*
 * Background task that uploads everything queued in DataUtils, one blocking Retrofit call at a
 * time, in the enum order ALERT, COMITY, MESSAGE. A cancellation returns at once and leaves the
 * receiver enabled; otherwise, after all kinds are processed, the receiver is disabled only if no
 * queue still holds data, so failed items keep it listening for the next connectivity change.
 */
package com.briteria.ter.paca.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.webservice.Clients;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class SendAlertAsync extends AsyncTask {

    private static final String TAG = SendAlertAsync.class.getSimpleName();

    private final Clients wsClient;
    private final Context context;

    public SendAlertAsync(Clients wsClient, Context context) {
        this.wsClient = wsClient;
        this.context = context;
    }

    @Override
    protected Object doInBackground(final Object[] objects) {
        for (DataUtils.Method method : DataUtils.Method.values()) {
            if (processForMethod(method)) return null;
        }

        if (!DataUtils.Method.isDataRemain()) {
            InternetStateReceiver.disableBroadcastReceiver(context);
        }

        return null;
    }

    private boolean processForMethod(DataUtils.Method method) {
        DataUtils<HashMap<String, Object>> data = method.getData();
        // Each queued item is tried once; failed ones are queued again at the end
        int count = data.size();
        // count is fixed before the loop, so items re-added below wait for the next run; with
        // three queued items of which one fails, the loop runs three times and leaves that one at
        // the tail.
        for (int i = 0; i < count; i++) {
            if (isCancelled()) return true;

            Log.w(TAG, "Try to send data");
            HashMap<String, Object> params = data.loadNext();
            try {
                Response response = method.nextCall(wsClient, params).execute();

                if (response.isSuccessful()) {
                    Log.i(TAG, "Data sent");
                } else {
                    Log.e(TAG, "Data not send" + response.errorBody().string());
                    data.add(params);
                }
            } catch (IOException ex) {
                Log.e(TAG, "Data not send", ex);
                data.add(params);
            }
        }
        return false;
    }
}
