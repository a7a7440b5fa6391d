/*
 * Starts or stops the background upload of queued submissions as connectivity changes. On each
 * broadcast it asks ConnectivityManager for the active network; when one is connected it builds a
 * SendAlertAsync with the application's web-service client and runs it, otherwise it cancels the
 * task started last. The static enable and disable methods switch this receiver component on and
 * off through PackageManager, and SendAlertAsync calls the disable one once every DataUtils queue
 * is empty, so broadcasts stop arriving here until the component is enabled again.
 */
package com.briteria.ter.paca.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.briteria.ter.paca.TerPacaApplication;
import com.briteria.ter.paca.util.SendAlertAsync;
import com.briteria.ter.paca.webservice.Clients;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InternetStateReceiver extends BroadcastReceiver {

    private final static String TAG = InternetStateReceiver.class.getSimpleName();
    private final List<HashMap<String, String>> errors = new ArrayList<>();
    private int callCount;
    // Static, as the system creates a new receiver for each broadcast.
    private static SendAlertAsync sendAlertAsync;

    /**
     * DONT_KILL_APP keeps the running process alive while the component state changes, and the
     * setting stays in force until changed again.
     */
    public static void enableBroadcastReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, InternetStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Log.i(TAG, "Enabled broadcast receiver");
    }

    public static void disableBroadcastReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, InternetStateReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Log.i(TAG, "Disabled broadcast receiver");
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and is handled like a disconnected
        // one.
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.i(TAG, "Is connected");

            Clients wsClient = TerPacaApplication.provideClients();
            // The static field holds only the most recently started task; a later connected
            // broadcast replaces the reference.
            sendAlertAsync = new SendAlertAsync(wsClient, context);
            sendAlertAsync.execute();
        } else {
            Log.i(TAG, "No network");
            if (sendAlertAsync!=null&&!sendAlertAsync.isCancelled()) {
                // cancel(false) does not interrupt a request already in flight; the task stops at
                // its next isCancelled check, before the following queued item.
                sendAlertAsync.cancel(false);
                sendAlertAsync = null;
            }
        }
    }
}
