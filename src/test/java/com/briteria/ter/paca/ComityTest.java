/*
 * Opens HomeActivity on the screen that createComityIntent selects and drives the committee
 * sign-up form. The tests cover the two spinners, the meeting question, the subjects field and the
 * validate button. Each refusal is checked through the toast it raises. A good form is checked
 * through the maps that the web service records in assists, and a failed post through the COMITY
 * queue of DataUtils.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.fragment.FirstFragment;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.service.InternetStateReceiver;
import com.briteria.ter.paca.util.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Signing up for a line committee. */
public class ComityTest extends AppTestCase {
    private HomeActivity home;

    /**
     * Each test waits until the committee spinner has an adapter, since the committees arrive
     * through the main looper's callbacks.
     */
    @Before
    public void openComity() {
        home = start(HomeActivity.class, HomeActivity.createComityIntent(RuntimeEnvironment.getApplication(), 0));
        waitFor(() -> spinner(R.id.spinnerComity).getAdapter() != null);
    }

    private Spinner spinner(int id) {
        return home.findViewById(id);
    }

    /**
     * Runs the main looper after the selection, so the app's reaction to the change has happened
     * before the next step; the line spinner's entries change with the committee.
     */
    private void select(int spinner, int position) {
        spinner(spinner).setSelection(position);
        idle();
    }

    /**
     * Sets every field. The committee is chosen before the line, because the line spinner's
     * entries depend on the committee; the yes flag picks which meeting button gets checked.
     */
    private void fill(String name, String mail, int comity, int line, String subjects, boolean yes) {
        ((EditText) home.findViewById(R.id.editName)).setText(name);
        ((EditText) home.findViewById(R.id.editEmail)).setText(mail);
        select(R.id.spinnerComity, comity);
        select(R.id.spinnerLine, line);
        ((EditText) home.findViewById(R.id.editSubjects)).setText(subjects);
        ((RadioButton) home.findViewById(yes ? R.id.radioNextMeetingYes : R.id.radioNextMeetingNo)).setChecked(true);
    }

    /**
     * Resets the toast record first, so the returned text comes from this click, or is null if the
     * click raised no toast.
     */
    private String send() {
        ShadowToast.reset();
        click(home.findViewById(R.id.buttonValidate));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void committeesShowTheirLinesAndFields() {
        // Three committees are listed, and the first committee's first line is Marseille - Toulon.
        assertEquals(3, spinner(R.id.spinnerComity).getAdapter().getCount());
        assertEquals("Comité Marseille - Toulon - Hyères", spinner(R.id.spinnerComity).getAdapter().getItem(0));
        assertEquals("Marseille - Toulon", spinner(R.id.spinnerLine).getAdapter().getItem(0));
        // Committee 1 hides the meeting question and shows the subjects field. Committee 2 does
        // the reverse and offers a single line.
        select(R.id.spinnerComity, 1);
        assertEquals(View.GONE, home.findViewById(R.id.radioNextMeetingYes).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.editSubjects).getVisibility());
        select(R.id.spinnerComity, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.radioNextMeetingYes).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.editSubjects).getVisibility());
        assertEquals(1, spinner(R.id.spinnerLine).getAdapter().getCount());
    }

    @Test
    public void eachCheckRefusesWithItsMessage() {
        // A subjects text of 2001 characters, which the form refuses with alert_form_comment_size.
        char[] tooLong = new char[2001];
        Arrays.fill(tooLong, 'a');
        // Each fill breaks one check of an otherwise valid form: empty name, mail without a
        // domain, overlong subjects, then an unanswered meeting question. Nothing may reach the
        // web service.
        fill("", "ana@example.org", 0, 1, "", true);
        assertEquals(string(R.string.alert_form_problem), send());
        fill("Ana", "ana@", 0, 1, "", true);
        assertEquals(string(R.string.alert_form_mail_problem), send());
        fill("Ana", "ana@example.org", 0, 1, new String(tooLong), true);
        assertEquals(string(R.string.alert_form_comment_size), send());
        // With committee 0 and both meeting buttons unchecked, the form is refused with
        // alert_form_problem.
        fill("Ana", "ana@example.org", 0, 0, "", true);
        ((RadioButton) home.findViewById(R.id.radioNextMeetingYes)).setChecked(false);
        assertEquals(string(R.string.alert_form_problem), send());
        assertTrue(webService.assists.isEmpty());
    }

    @Test
    public void goodFormIsPostedAndHomeShows() {
        fill("Ana", "ana@example.org", 0, 1, "Les retards du soir", true);
        send();
        // After the post succeeds the container shows FirstFragment, and only then is the success
        // toast checked.
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
        assertEquals(string(R.string.form_comtity_sent_success), ShadowToast.getTextOfLatestToast());
        // Spinner positions are posted as indices: comites 0 and ligne 1. The yes answer is posted
        // as assister 1, and the name is kept in preferences.
        Map<String, String> assist = webService.assists.get(0);
        assertEquals("0", assist.get("comites"));
        assertEquals("1", assist.get("ligne"));
        assertEquals("1", assist.get("assister"));
        assertEquals("Les retards du soir", assist.get("commentaires"));
        assertEquals("Ana", PreferencesAccessor.getInstance(home).getUserName());
    }

    @Test
    public void hiddenMeetingQuestionAndFirstLineAreAccepted() {
        // Committee 1 hides the meeting question, so the post still goes out with neither button
        // checked. It sends assister 0, and line position 0 is sent as ligne 0.
        fill("Ana", "ana@example.org", 1, 0, "Les correspondances à Aix", false);
        ((RadioButton) home.findViewById(R.id.radioNextMeetingNo)).setChecked(false);
        send();
        waitFor(() -> webService.assists.size() == 1);
        assertEquals("0", webService.assists.get(0).get("assister"));
        assertEquals("0", webService.assists.get(0).get("ligne"));
    }

    @Test
    public void failedPostOfSingleLineCommitteeIsQueued() {
        // The failing flag is expected to make the post fail. The form data then lands in the
        // COMITY queue, and the error toast shows.
        webService.failing = true;
        fill("Ana", "ana@example.org", 2, 0, "", false);
        send();
        waitFor(() -> DataUtils.Method.COMITY.getData().size() == 1);
        assertEquals(string(R.string.error), ShadowToast.getTextOfLatestToast());
        // Empty subjects are stored as a single space in commentaires.
        assertEquals(" ", DataUtils.Method.COMITY.getData().loadNext().get("commentaires"));
        // After the failure, the InternetStateReceiver component is expected to be enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, home.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(home, InternetStateReceiver.class)));
    }
}
