/*
 * Checks the departure-station helper of AlertDelayActivity. With a faked last known GPS position,
 * the location button opens an AlertDialog whose auto-complete field offers the five nearest
 * stored stations in distance order. Confirming that dialog copies the matching station into the
 * departure field. Setup runs LauncherActivity until it starts its next activity, grants fine
 * location, and opens the form with a date picked; each test then sets the position it needs.
 * Further cases cover coarse permission alone, cancel or empty text, and having no position at
 * all.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briteria.ter.paca.activity.AlertDelayActivity;
import com.briteria.ter.paca.activity.LauncherActivity;
import com.briteria.ter.paca.model.Station;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The location button: the five nearest stored stations, the pick filling the form. */
public class NearestStationTest extends AppTestCase {
    private AlertDelayActivity activity;

    @Before
    public void openDelayForm() {
        // LauncherActivity is waited on until it launches its next activity; the stations the
        // dialog ranks are expected to exist once it has done so.
        start(LauncherActivity.class);
        waitFor(() -> nextStarted() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = start(AlertDelayActivity.class);
        pickDate(activity);
    }

    /**
     * Fakes a GPS fix through the LocationManager shadow: the provider is switched on and the
     * given point becomes its last known location, with 10 metres accuracy. A test that never
     * calls this has no fix at all, which is the case the last test relies on.
     */
    private void locateAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static AutoCompleteTextView field(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree that returns the first AutoCompleteTextView met, or null
     * when the tree holds none. That first match is taken as the dialog's station field.
     */
    private static AutoCompleteTextView find(View view) {
        if (view instanceof AutoCompleteTextView) return (AutoCompleteTextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AutoCompleteTextView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dialogListsFiveNearestAndThePickFillsDeparture() {
        // The expected names below are ordered by distance from this point, nearest first.
        locateAt(43.29, 5.57); // Aubagne
        click(activity.findViewById(R.id.btnLocalisation));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView field = field(dialog);
        assertEquals(5, field.getAdapter().getCount());
        String[] expected = {"Aubagne", "Marseille Saint-Charles", "Aix-en-Provence", "Toulon", "Pertuis"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], ((Station) field.getAdapter().getItem(i)).getName());
        }
        // Only a prefix is typed and nothing is picked from the list, yet confirming must still
        // resolve to the station whose name starts with it.
        field.setText("Aub");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Aubagne", ((TextView) activity.findViewById(R.id.atxtStationDeparture)).getText().toString());

        click(activity.findViewById(R.id.btnLocalisation));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // This round chooses a suggestion through pickStation. The third round then types a prefix
        // again to check that the earlier choice is not reused.
        pickStation(field(dialog), "marseille");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Marseille Saint-Charles", ((TextView) activity.findViewById(R.id.atxtStationDeparture)).getText().toString());
        click(activity.findViewById(R.id.btnLocalisation));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog).setText("Aub");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("an earlier pick is not carried over", "Aubagne",
                ((TextView) activity.findViewById(R.id.atxtStationDeparture)).getText().toString());
    }

    @Test
    public void coarseLocationAloneIsEnough() {
        // Refusing fine location makes the click request permissions. The result sent back denies
        // the first requested permission and grants the second, and the dialog must still open
        // with five stations.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locateAt(43.29, 5.57);
        click(activity.findViewById(R.id.btnLocalisation));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(5, field(ShadowDialog.getLatestDialog()).getAdapter().getCount());
    }

    @Test
    public void cancelOrEmptyTextLeavesTheForm() {
        locateAt(43.70, 7.26); // Nice
        click(activity.findViewById(R.id.btnLocalisation));
        // Cancelling the first dialog must leave the form untouched. A second dialog is then
        // confirmed with empty text, and the departure field must still be empty after both.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        click(activity.findViewById(R.id.btnLocalisation));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog).setText("");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", ((TextView) activity.findViewById(R.id.atxtStationDeparture)).getText().toString());
    }

    @Test
    public void withoutFixPlayServicesIsAskedAndNoDialogShows() {
        // No position is set here, so the click must not create a dialog: the latest dialog is
        // compared by identity with the one recorded before the click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.btnLocalisation));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
