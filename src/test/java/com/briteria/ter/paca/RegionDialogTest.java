/*
 * Exercises the region dialog section of HomeActivity against the test base's web service. It
 * covers the message list with categories, and a thread whose region replies use the primary
 * colour. It also checks that a new message and a reply both reappear once their screens resume.
 * Form checks must refuse to send anything, and a failed send must be queued under MESSAGE. Setup
 * stores home page 2 so HomeActivity opens on this section, then waits until the list has rows.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.activity.RegionDialogDetailActivity;
import com.briteria.ter.paca.activity.WriteRegionDialogMessageActivity;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.util.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The region dialog: the list, a thread, and writing a message or a reply. */
public class RegionDialogTest extends AppTestCase {
    private ActivityController<HomeActivity> home;

    @Before
    public void openRegionDialog() {
        // Home page 2 is the region dialog section. The controller is kept so that tests can pause
        // and resume this same activity, after which its list shows newly sent messages.
        PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).setHomePage(2);
        home = track(Robolectric.buildActivity(HomeActivity.class)).setup();
        waitFor(() -> rows(home.get()) > 0);
    }

    /**
     * Counts the rows of the activity's R.id.recycler list and treats a list with no adapter yet
     * as empty, so waitFor can poll it before loading ends.
     */
    private static int rows(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Starts the write form with the given intent and fills in name, e-mail, message and the terms
     * check box without sending. Callers click send themselves, which lets the reply test inspect
     * the type spinner first.
     */
    private static WriteRegionDialogMessageActivity write(Intent intent, String name, String mail, String message, boolean cgu) {
        WriteRegionDialogMessageActivity form = start(WriteRegionDialogMessageActivity.class, intent);
        ((EditText) form.findViewById(R.id.editName)).setText(name);
        ((EditText) form.findViewById(R.id.editEmail)).setText(mail);
        ((EditText) form.findViewById(R.id.editMessage)).setText(message);
        ((CheckBox) form.findViewById(R.id.checkCGU)).setChecked(cgu);
        return form;
    }

    @Test
    public void listShowsMessagesWithTheirCategories() {
        // These counts and texts match the two messages the server returns at start. The first row
        // shows its author, its category after a slash, and its reply count.
        assertEquals(2, rows(home.get()));
        View first = row(home.get(), 0);
        assertEquals("Claire", text(first, R.id.editName));
        assertEquals("/ Horaires", text(first, R.id.txtReason));
        assertEquals("2", text(first, R.id.txtResponseCount));
        assertEquals("/ Gares", text(row(home.get(), 1), R.id.txtReason));
    }

    @Test
    public void threadShowsRootAndResponsesWithAdminColours() {
        // Clicking a row only produces an intent; that intent, taken from nextStarted(), is then
        // used to start the detail activity.
        row(home.get(), 0).performClick();
        RegionDialogDetailActivity thread = start(RegionDialogDetailActivity.class, nextStarted());
        // Three rows are expected: the opening message and two responses, the first of them
        // written as the region.
        waitFor(() -> rows(thread) == 3);
        assertEquals("Le train de 7h30 pour Toulon est souvent en retard.", text(row(thread, 0), R.id.txtMessage));
        View admin = row(thread, 1);
        assertEquals("La Région", text(admin, R.id.editName));
        assertEquals(thread.getColor(R.color.colorPrimary), ((ColorDrawable) admin.findViewById(R.id.txtMessage).getBackground()).getColor());
        assertEquals(View.VISIBLE, admin.findViewById(R.id.txtDateModification).getVisibility());
        // A modified response shows the modified label followed by its date. A user's response
        // keeps that line GONE and uses the light grey background.
        assertTrue(text(admin, R.id.txtDateModification).startsWith(string(R.string.modified) + " 03"));
        View user = row(thread, 2);
        assertEquals(thread.getColor(R.color.colorLightGray), ((ColorDrawable) user.findViewById(R.id.txtMessage).getBackground()).getColor());
        assertEquals(View.GONE, user.findViewById(R.id.txtDateModification).getVisibility());
    }

    @Test
    public void newMessageThenReplyShowInListAndThread() {
        click(home.get().findViewById(R.id.btnNewMessage));
        WriteRegionDialogMessageActivity form = write(nextStarted(), "Léa", "lea@example.org", "Plus de trains le dimanche ?", true);
        ((Spinner) form.findViewById(R.id.spinType)).setSelection(2);
        click(form.findViewById(R.id.btnSend));
        waitFor(form::isFinishing);
        assertEquals(string(R.string.form_comtity_sent_success), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the same home activity makes its list load again. The new message
        // is expected at the top.
        home.pause().resume();
        waitFor(() -> rows(home.get()) == 3);
        View first = row(home.get(), 0);
        assertEquals("Plus de trains le dimanche ?", text(first, R.id.txtMessage));
        assertEquals("/ Tarifs", text(first, R.id.txtReason));

        first.performClick();
        // This detail activity is built through a controller rather than start() so it can be
        // paused and resumed later to show the reply.
        ActivityController<RegionDialogDetailActivity> thread = track(Robolectric.buildActivity(RegionDialogDetailActivity.class, nextStarted())).setup();
        waitFor(() -> rows(thread.get()) == 1);
        click(thread.get().findViewById(R.id.btnReply));
        WriteRegionDialogMessageActivity reply = write(nextStarted(), "Marc", "marc@example.org", "Je suis d'accord.", true);
        // A reply keeps the category of the message it answers: the spinner is disabled and stays
        // on position 2.
        assertFalse(reply.findViewById(R.id.spinType).isEnabled());
        assertEquals(2, ((Spinner) reply.findViewById(R.id.spinType)).getSelectedItemPosition());
        click(reply.findViewById(R.id.btnSend));
        waitFor(reply::isFinishing);

        thread.pause().resume();
        waitFor(() -> rows(thread.get()) == 2);
        assertEquals("Je suis d'accord.", text(row(thread.get(), 1), R.id.txtMessage));
    }

    @Test
    public void formChecksSendNothing() {
        // Each row breaks exactly one rule while its other fields are valid: empty name, an e-mail
        // with nothing after @, empty message, then terms not accepted. The last column is 1 for
        // checked.
        String[][] forms = {{"", "lea@example.org", "Bonjour", "1"}, {"Léa", "lea@", "Bonjour", "1"},
                {"Léa", "lea@example.org", "", "1"}, {"Léa", "lea@example.org", "Bonjour", "0"}};
        for (String[] values : forms) {
            WriteRegionDialogMessageActivity form = write(WriteRegionDialogMessageActivity.createIntent(home.get()),
                    values[0], values[1], values[2], "1".equals(values[3]));
            // The toast record is cleared before each click so the assertion sees only the toast
            // from this attempt.
            ShadowToast.reset();
            click(form.findViewById(R.id.btnSend));
            assertEquals(string(R.string.alert_form_problem), ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
        assertEquals(2, rows(home.get()));
    }

    @Test
    public void failedSendIsQueuedForLater() {
        // With the server failing, the form still closes and shows the error toast. The message
        // text must then be the next item waiting in the MESSAGE queue, read back with loadNext().
        webService.failing = true;
        WriteRegionDialogMessageActivity form = write(WriteRegionDialogMessageActivity.createIntent(home.get()),
                "Léa", "lea@example.org", "Bonjour", true);
        click(form.findViewById(R.id.btnSend));
        waitFor(form::isFinishing);
        assertEquals(string(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("Bonjour", DataUtils.Method.MESSAGE.getData().loadNext().get("text"));
    }
}
