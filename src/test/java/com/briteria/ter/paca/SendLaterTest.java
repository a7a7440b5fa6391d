/*
 * Fills the ALERT, COMITY and MESSAGE queues of DataUtils.Method, enables InternetStateReceiver
 * and sends a connectivity broadcast. The first test checks that queued items are sent, that an
 * item the server does not take stays queued, and that the receiver disables itself once nothing
 * is left. The second checks that nothing goes out while there is no active network.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;
import com.briteria.ter.paca.webservice.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

/** Queued alerts, sign-ups and messages sent again when the network comes back. */
public class SendLaterTest extends AppTestCase {

    /**
     * Builds a map from alternating key and value arguments. Keys must be strings, and an odd
     * argument count fails on the last key with an index error.
     */
    private static HashMap<String, Object> map(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Reads the receiver's enabled state from the package manager, the value the first test
     * expects to go from enabled to disabled.
     */
    private static int receiverState(Application app) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, InternetStateReceiver.class));
    }

    private static void connectivityChanges(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Asks the server for its messages and returns the first one. An IOException becomes an
     * AssertionError so the helper can be used inside a waitFor lambda.
     */
    private static Message firstMessage() {
        try {
            return TerPacaApplication.provideClients().getMessages().execute().body().getMessages().get(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void queuedItemsAreSentAndWhatFailsIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataUtils.Method.ALERT.add(map("typeProbleme", "retard", "date", "17/12/2026"));
        // Of the two queued alerts, only one must reach the server while the other stays in the
        // queue.
        DataUtils.Method.ALERT.add(map("date", "17/12/2026"));
        DataUtils.Method.COMITY.add(map("name", "Ana", "mail", "ana@example.org", "commentaires", " ",
                "assister", 0, "comites", 2, "ligne", 1));
        DataUtils.Method.MESSAGE.add(map("author", "Léa", "mail", "lea@example.org", "text", "Hors ligne", "category", 9));
        InternetStateReceiver.enableBroadcastReceiver(app);

        connectivityChanges(app);
        // A queue empties when its item is taken for sending, so the server is asked what it got.
        waitFor(() -> webService.alerts.size() == 1 && webService.assists.size() == 1
                && "Hors ligne".equals(firstMessage().getMessage()));
        waitFor(() -> DataUtils.Method.ALERT.getData().size() == 1);
        // While an item is still queued, the receiver stays enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState(app));

        // Taking the remaining alert out leaves every queue empty, so the next broadcast must lead
        // the receiver to disable itself.
        DataUtils.Method.ALERT.getData().loadNext();
        connectivityChanges(app);
        waitFor(() -> receiverState(app) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        DataUtils.Method.ALERT.add(map("typeProbleme", "retard", "date", "17/12/2026"));
        InternetStateReceiver.enableBroadcastReceiver(app);
        // A null active network means offline: the broadcast must send nothing and leave the
        // single alert queued.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        connectivityChanges(app);
        assertTrue(webService.alerts.isEmpty());
        assertEquals(1, DataUtils.Method.ALERT.getData().size());
    }
}
