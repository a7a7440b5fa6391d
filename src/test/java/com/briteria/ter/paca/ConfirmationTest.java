/*
 * Opens AlertSimpleConfirmationActivity through createIntent with an alert type and form JSON,
 * then fills the contact fields and clicks signal. The tests check the alert map that the web
 * service records, the contact kept in preferences, and the ALERT queue when the service refuses.
 * They also check AlertSentActivity with its links and home sections. GraphicsMode NATIVE gives
 * real bitmap decoding, so the sent JPEG can be measured.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briteria.ter.paca.activity.AlertSentActivity;
import com.briteria.ter.paca.activity.AlertSimpleConfirmationActivity;
import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.fragment.AlertChoiceFragment;
import com.briteria.ter.paca.fragment.ComityParticipationFragment;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** Confirming and sending an alert, then the screen that follows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmationTest extends AppTestCase {

    /**
     * Starts the screen the way the forms do, passing the alert type and the JSON through
     * createIntent.
     */
    private static AlertSimpleConfirmationActivity confirm(int type, JSONObject json) {
        return start(AlertSimpleConfirmationActivity.class,
                AlertSimpleConfirmationActivity.createIntent(RuntimeEnvironment.getApplication(), type, json));
    }

    /**
     * A delay JSON with the keys that AlertFormsTest reads from the delay form: date, minutes,
     * both station ids, the train and the route.
     */
    private static JSONObject delay() throws Exception {
        return new JSONObject().put("date", "17/12/2026").put("minuteDelay", "15")
                .put("departueStationId", "87751008").put("arrivalStationId", "87755009")
                .put("scheduleId", "871501").put("routeId", "MT");
    }

    /**
     * Sets name, mail and the contact box; empty name and mail with the box unchecked pass the
     * checks.
     */
    private static void fill(AlertSimpleConfirmationActivity activity, String name, String mail, boolean contact) {
        ((EditText) activity.findViewById(R.id.editName)).setText(name);
        ((EditText) activity.findViewById(R.id.tv_email)).setText(mail);
        ((CheckBox) activity.findViewById(R.id.cbInformation)).setChecked(contact);
    }

    @Test
    public void titleAndUsefulnessFollowTheAlertType() throws Exception {
        AlertSimpleConfirmationActivity delay = confirm(AlertSimpleConfirmationActivity.DELAY, delay());
        assertEquals(string(R.string.alert_problem_delay), ((TextView) delay.findViewById(R.id.tv_title)).getText().toString());
        // A delay shows the containerInformation block, and a security alert hides it.
        assertTrue(delay.findViewById(R.id.containerInformation).isShown());
        AlertSimpleConfirmationActivity security = confirm(AlertSimpleConfirmationActivity.SECURITY, new JSONObject());
        assertEquals(string(R.string.alert_problem_security), ((TextView) security.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(false, security.findViewById(R.id.containerInformation).isShown());
    }

    @Test
    public void delayIsSentWithContactThenAlertSentOpens() throws Exception {
        AlertSimpleConfirmationActivity activity = confirm(AlertSimpleConfirmationActivity.DELAY, delay());
        fill(activity, "Claire", "claire@example.org", true);
        // This one click on s_satisfaction is what the usefullInfo false below is checked against.
        click(activity.findViewById(R.id.s_satisfaction));
        click(activity.findViewById(R.id.btnSignal));
        // The one-slot array keeps the intent that the lambda pulled, because each nextStarted
        // call takes an intent off the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(AlertSentActivity.class.getName(), next[0].getComponent().getClassName());

        Map<String, String> alert = webService.alerts.get(0);
        // The delay type is sent as typeProbleme retard and the checked contact box as askcompany
        // 1. Name and mail are also saved in preferences.
        assertEquals("retard", alert.get("typeProbleme"));
        assertEquals("Claire", alert.get("name"));
        assertEquals("claire@example.org", alert.get("email"));
        assertEquals("1", alert.get("askcompany"));
        assertEquals("false", alert.get("usefullInfo"));
        assertEquals("871501", alert.get("scheduleId"));
        PreferencesAccessor preferences = PreferencesAccessor.getInstance(activity);
        assertEquals("Claire", preferences.getUserName());
        assertEquals("claire@example.org", preferences.getUserMail());
    }

    @Test
    public void contactChecksRefuseBadMailAndEmptyName() throws Exception {
        AlertSimpleConfirmationActivity activity = confirm(AlertSimpleConfirmationActivity.DELAY, delay());
        // A name with a bad mail gives alert_form_mail_problem. An empty name with a good mail
        // gives alert_form_name_problem. Neither case sends an alert or opens a screen.
        fill(activity, "Claire", "claire@", true);
        click(activity.findViewById(R.id.btnSignal));
        assertEquals(string(R.string.alert_form_mail_problem), latestDialogMessage());
        fill(activity, "", "claire@example.org", true);
        click(activity.findViewById(R.id.btnSignal));
        assertEquals(string(R.string.alert_form_name_problem), latestDialogMessage());
        assertTrue(webService.alerts.isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void pictureIsSentResizedAndBase64Encoded() throws Exception {
        // Robolectric's MediaStore serves any picture as a 100x100 one: square, so 768x1024.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A cleanliness alert in station whose image is a file Uri in the cache directory.
        JSONObject json = new JSONObject().put("date", "17/12/2026").put("inStation", true)
                .put("departueStationId", "87751081").put("comment", "Tags").put("image", Uri.fromFile(file).toString());
        AlertSimpleConfirmationActivity activity = confirm(AlertSimpleConfirmationActivity.CLEANLINESS, json);
        fill(activity, "", "", false);
        click(activity.findViewById(R.id.btnSignal));
        waitFor(() -> !webService.alerts.isEmpty());

        Map<String, String> alert = webService.alerts.get(0);
        assertEquals("degradation", alert.get("typeProbleme"));
        // The image field holds Base64 text. Base64.DEFAULT turns it back into JPEG bytes, which
        // BitmapFactory decodes so the size can be checked.
        byte[] jpeg = Base64.decode(alert.get("image"), Base64.DEFAULT);
        Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(768, sent.getWidth());
        assertEquals(1024, sent.getHeight());
    }

    @Test
    public void refusedAlertIsQueuedAndReceiverEnabled() throws Exception {
        // A security alert with an empty JSON is expected to be refused, and the refusal is shown
        // as the error_form_format dialog.
        AlertSimpleConfirmationActivity activity = confirm(AlertSimpleConfirmationActivity.SECURITY, new JSONObject());
        fill(activity, "", "", false);
        click(activity.findViewById(R.id.btnSignal));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && string(R.string.error_form_format).equals(latestDialogMessage()));

        // The refused alert stays in the ALERT queue, and the InternetStateReceiver component is
        // enabled.
        assertEquals(1, DataUtils.Method.ALERT.getData().size());
        PackageManager pm = activity.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(activity, InternetStateReceiver.class)));
        // The dialog's positive button still moves on to AlertSentActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(AlertSentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void alertSentOpensWebLinksAndHomeSections() {
        AlertSentActivity activity = start(AlertSentActivity.class);
        // Each link opens as an ACTION_VIEW intent, and the first carries the regional page
        // address.
        click(activity.findViewById(R.id.sncf));
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.ter.sncf.com/paca", link.getDataString());
        click(activity.findViewById(R.id.myservicequality));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        click(activity.findViewById(R.id.btnComity));
        // Robolectric only records started intents, so each one is launched here as HomeActivity.
        // Comity then shows ComityParticipationFragment, and another shows AlertChoiceFragment.
        HomeActivity comity = start(HomeActivity.class, nextStarted());
        assertTrue(comity.getFragmentManager().findFragmentById(R.id.container) instanceof ComityParticipationFragment);
        click(activity.findViewById(R.id.btnAnother));
        HomeActivity another = start(HomeActivity.class, nextStarted());
        assertTrue(another.getFragmentManager().findFragmentById(R.id.container) instanceof AlertChoiceFragment);
    }
}
