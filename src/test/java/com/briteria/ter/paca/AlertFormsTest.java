/*
 * Drives the delay, cancellation, security and cleanliness forms under Robolectric through the
 * AppTestCase helpers. Each test checks the intent and JSON that its form hands to
 * AlertSimpleConfirmationActivity. A form test picks the date, fills the stations through their
 * suggestions, waits for the schedule spinner and clicks next. nextConfirmation then reads the
 * intent that the click started and parses its extra_json.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.briteria.ter.paca.activity.AlertCancellationActivity;
import com.briteria.ter.paca.activity.AlertCleanlinessActivity;
import com.briteria.ter.paca.activity.AlertDelayActivity;
import com.briteria.ter.paca.activity.AlertSecurityActivity;
import com.briteria.ter.paca.activity.AlertSimpleConfirmationActivity;
import com.briteria.ter.paca.activity.LauncherActivity;
import com.briteria.ter.paca.webservice.ScheduleResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The four alert forms, each filled as a user does, up to the confirmation screen. */
public class AlertFormsTest extends AppTestCase {

    /**
     * Runs before every test: LauncherActivity starts another activity once its start-up work
     * ends, so waiting for that intent keeps the forms from running earlier.
     */
    @Before
    public void storeStations() {
        start(LauncherActivity.class);
        // nextStarted also takes the launcher's intent off Robolectric's queue, so later
        // nextStarted calls in a test see only what the form starts.
        waitFor(() -> nextStarted() != null);
    }

    /**
     * Takes the next started intent and asserts that it opens AlertSimpleConfirmationActivity with
     * extra_parent_id equal to alertType; callers then read the form's fields from the parsed JSON
     * by key.
     */
    private static JSONObject nextConfirmation(int alertType) throws Exception {
        Intent intent = nextStarted();
        assertEquals(AlertSimpleConfirmationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(alertType, intent.getExtras().getInt("extra_parent_id"));
        return new JSONObject(intent.getStringExtra("extra_json"));
    }

    /** Marseille to Toulon, the first train of the day chosen. */
    private static void chooseTrip(Activity activity) {
        // Each field gets typed text, and its first suggestion is taken through pickStation.
        AutoCompleteTextView departure = activity.findViewById(R.id.atxtStationDeparture);
        pickStation(departure, "marseille");
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationArrival), "toulon");
        Spinner times = activity.findViewById(R.id.spinDepartureTime);
        // Schedules arrive through callbacks on the main looper, so the adapter count is polled; 3
        // entries is what the web service's data gives for this pair.
        waitFor(() -> times.getAdapter().getCount() == 3);
        // The selected row must name the Marseille - Toulon - Hyères line.
        assertTrue(((TextView) times.getSelectedView()).getText().toString().contains("Marseille - Toulon - Hyères"));
    }

    @Test
    public void delayIsReportedWithTripScheduleAndMinutes() throws Exception {
        AlertDelayActivity activity = start(AlertDelayActivity.class);
        pickDate(activity);
        chooseTrip(activity);
        RangeBar minutes = activity.findViewById(R.id.sb_time);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN one pixel inside the right edge (width - 1) moves the right pin to
        // that end.
        minutes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, minutes.getWidth() - 1, 10, 0));
        // At the right end the pin is expected to read 120, and that string is what the JSON
        // carries as minuteDelay.
        assertEquals("120", minutes.getRightPinValue());

        click(activity.findViewById(R.id.btnNext));
        // DELAY must arrive as extra_parent_id; the JSON holds the minutes, both station ids, the
        // train and the route as strings.
        JSONObject json = nextConfirmation(AlertSimpleConfirmationActivity.DELAY);
        assertEquals("120", json.getString("minuteDelay"));
        assertEquals("87751008", json.getString("departueStationId"));
        assertEquals("87755009", json.getString("arrivalStationId"));
        assertEquals("871501", json.getString("scheduleId"));
        assertEquals("MT", json.getString("routeId"));
    }

    /**
     * Next is clicked with only the date and departure filled. The form shows alert_form_problem
     * and starts nothing; the null check holds only because storeStations already took the
     * launcher's intent.
     */
    @Test
    public void incompleteDelayOnlyAlerts() {
        AlertDelayActivity activity = start(AlertDelayActivity.class);
        pickDate(activity);
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationDeparture), "marseille");
        click(activity.findViewById(R.id.btnNext));
        assertEquals(string(R.string.alert_form_problem), latestDialogMessage());
        assertNull(nextStarted());
    }

    @Test
    public void stationFieldRefusesTouchBeforeDateAndAccentsAreIgnored() {
        AlertDelayActivity activity = start(AlertDelayActivity.class);
        View departure = activity.findViewById(R.id.atxtStationDeparture);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP on the station field before any date is chosen is consumed
        // (dispatchTouchEvent returns true) and answered with the date_empty dialog.
        assertTrue(departure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertEquals(string(R.string.date_empty), latestDialogMessage());

        pickDate(activity);
        // The unaccented hyeres still finds Hyères, because pickStation matches against the
        // station's escape name in lower case and then takes the first suggestion.
        assertEquals("Hyères", pickStation((AutoCompleteTextView) departure, "hyeres").getName());
    }

    @Test
    public void stationsWithoutLineGiveNoSchedule() {
        AlertDelayActivity activity = start(AlertDelayActivity.class);
        pickDate(activity);
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationDeparture), "toulon");
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationArrival), "nice");
        // Toulon to Nice has no line in the test data, so the test waits for the
        // form_alert_no_line dialog.
        waitFor(() -> string(R.string.form_alert_no_line).equals(latestDialogMessage()));
        Spinner times = activity.findViewById(R.id.spinDepartureTime);
        // The selected item stays the placeholder ScheduleResponse, whose default value is the
        // departure_time text.
        assertEquals(string(R.string.departure_time), ((ScheduleResponse) times.getSelectedItem()).getDefaultValue());
    }

    @Test
    public void schedulesCancelledByAPauseLoadOnResume() {
        // The activity is built here instead of through start so that the test holds the
        // controller for pause and resume; track still closes it after the test.
        ActivityController<AlertDelayActivity> controller = track(Robolectric.buildActivity(AlertDelayActivity.class)).setup();
        AlertDelayActivity activity = controller.get();
        pickDate(activity);
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationDeparture), "marseille");
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStationArrival), "toulon");
        // The activity pauses right after both stations are set, and the looper runs while it is
        // paused.
        controller.pause();
        idle();
        controller.resume();
        Spinner times = activity.findViewById(R.id.spinDepartureTime);
        // After resume the spinner must still reach 3 entries, and the progress view must end up
        // GONE.
        waitFor(() -> times.getAdapter().getCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void cancellationSendsSubstitutionChoice() throws Exception {
        AlertCancellationActivity activity = start(AlertCancellationActivity.class);
        pickDate(activity);
        chooseTrip(activity);
        ((Spinner) activity.findViewById(R.id.sp_substitution)).setSelection(1);
        click(activity.findViewById(R.id.b_next));
        JSONObject json = nextConfirmation(AlertSimpleConfirmationActivity.CANCELLATION);
        assertEquals("2", json.getString("transportSubstitution"));
        assertEquals("87755009", json.getString("arrivalStationId"));
    }

    @Test
    public void securityInStationNeedsStationAndMessage() throws Exception {
        AlertSecurityActivity activity = start(AlertSecurityActivity.class);
        pickDate(activity);
        // In-station mode shows the single atxtStation field and hides the departure field.
        click(activity.findViewById(R.id.switchTrainStation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.atxtStation).getVisibility());
        assertFalse(activity.findViewById(R.id.atxtStationDeparture).isShown());

        // With nothing filled, next gives alert_form_problem. Touching the message field before a
        // station is chosen gives station_empty.
        click(activity.findViewById(R.id.btnNext));
        assertEquals(string(R.string.alert_form_problem), latestDialogMessage());
        click(activity.findViewById(R.id.editMessage));
        assertEquals(string(R.string.station_empty), latestDialogMessage());

        // The chosen station is sent as departueStationId, with inStation true and the typed
        // message as comment.
        pickStation((AutoCompleteTextView) activity.findViewById(R.id.atxtStation), "aubagne");
        ((EditText) activity.findViewById(R.id.editMessage)).setText("Bagarre sur le quai");
        click(activity.findViewById(R.id.btnNext));
        JSONObject json = nextConfirmation(AlertSimpleConfirmationActivity.SECURITY);
        assertTrue(json.getBoolean("inStation"));
        assertEquals("87751081", json.getString("departueStationId"));
        assertEquals("Bagarre sur le quai", json.getString("comment"));
    }

    @Test
    public void cleanlinessInTrainWithPictureFromChooser() throws Exception {
        AlertCleanlinessActivity activity = start(AlertCleanlinessActivity.class);
        pickDate(activity);
        chooseTrip(activity);
        ((EditText) activity.findViewById(R.id.editMessage)).setText("Sièges tagués");

        // Both permissions are granted before the click. The click is then expected to start a
        // chooser for result, whose first initial intent is an image capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.btnPicture));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A cancelled result leaves the preview hidden. A result carrying a file Uri shows the
        // preview, and that Uri becomes the image value of the JSON.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.findViewById(R.id.imgPreview).getVisibility());
        Uri picture = Uri.parse("file:///sdcard/picture.jpg");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPreview).getVisibility());
        // Takes one earlier intent off the queue, so that nextConfirmation reads the intent
        // started by next.
        nextStarted();

        click(activity.findViewById(R.id.btnNext));
        JSONObject json = nextConfirmation(AlertSimpleConfirmationActivity.CLEANLINESS);
        // The in-station switch was never touched, and inStation comes out false.
        assertFalse(json.getBoolean("inStation"));
        assertEquals(picture.toString(), json.getString("image"));
        assertEquals("Sièges tagués", json.getString("comment"));
    }
}
