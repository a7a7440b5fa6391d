/*
 * Drives HomeActivity to check three things. Each options-menu item must swap the fragment in the
 * container and set the action-bar title from that fragment's Titled title. The two buttons of the
 * opening section must lead to the region dialog section. Choices made in the settings dialogs
 * must be stored in PreferencesAccessor and read back both by a fresh HomeActivity and by a form.
 * Every check finds the current section through the section helper, which runs pending work before
 * it asks the fragment manager.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.briteria.ter.paca.activity.AlertSimpleConfirmationActivity;
import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.fragment.AlertChoiceFragment;
import com.briteria.ter.paca.fragment.AllToKnowFragment;
import com.briteria.ter.paca.fragment.ComityParticipationFragment;
import com.briteria.ter.paca.fragment.FirstFragment;
import com.briteria.ter.paca.fragment.QualityServiceFragment;
import com.briteria.ter.paca.fragment.RegionDialogFragment;
import com.briteria.ter.paca.fragment.SettingsFragment;
import com.briteria.ter.paca.fragment.TimeTableFragment;
import com.briteria.ter.paca.fragment.Titled;
import com.briteria.ter.paca.model.PreferencesAccessor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** HomeActivity: its sections, its menu and the settings. */
public class HomeTest extends AppTestCase {

    /**
     * Returns whatever fragment now occupies R.id.container. idle() runs first so that a section
     * change requested just before is reflected here.
     */
    private static Fragment section(HomeActivity home) {
        idle();
        return home.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void menuOpensEachSectionWithItsTitle() {
        HomeActivity home = start(HomeActivity.class);
        assertTrue(section(home) instanceof FirstFragment);
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        // The array follows menu order: index i holds the fragment class expected from menu item
        // i. Its length must therefore equal the menu size checked next.
        Class<?>[] sections = {FirstFragment.class, AlertChoiceFragment.class, RegionDialogFragment.class,
                ComityParticipationFragment.class, AllToKnowFragment.class, QualityServiceFragment.class,
                TimeTableFragment.class, SettingsFragment.class};
        assertEquals(sections.length, menu.size());
        // Walks the menu from the last item back to the first, so each item is selected once and
        // the loop ends on the first section.
        for (int i = sections.length - 1; i >= 0; i--) {
            home.onOptionsItemSelected(menu.getItem(i));
            Fragment shown = section(home);
            assertEquals(sections[i], shown.getClass());
            // The title is compared with the fragment's own getTitle() resource rather than a
            // fixed string, so changing a section title only needs that resource changed.
            assertEquals(string(((Titled) shown).getTitle()), home.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void firstSectionButtonsOpenTheRegionDialog() {
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.btnSignal));
        assertTrue(section(home) instanceof RegionDialogFragment);
        // Returns to the first section through the home menu item so the second button can be
        // found; idle() lets that switch happen before the lookup.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        idle();
        click(home.findViewById(R.id.btnDialog));
        assertTrue(section(home) instanceof RegionDialogFragment);
    }

    @Test
    public void settingsStoreHomePageAndIdentityThatFormsUse() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        idle();

        click(home.findViewById(R.id.btnHomePage));
        // The dialogs are found by the tags homeChoice and identification, so these must match the
        // tags under which the settings fragment shows them.
        DialogFragment homeChoice = (DialogFragment) home.getFragmentManager().findFragmentByTag("homeChoice");
        ((RadioGroup) homeChoice.getView().findViewById(R.id.rg_home_choice)).check(R.id.rb_hours_and_services);
        click(homeChoice.getView().findViewById(R.id.b_ok));
        PreferencesAccessor preferences = PreferencesAccessor.getInstance(home);
        // Choosing the hours-and-services radio button stores page number 6, and a newly started
        // HomeActivity must turn that number into TimeTableFragment.
        assertEquals(6, preferences.getHomePage());
        assertTrue(section(start(HomeActivity.class)) instanceof TimeTableFragment);

        click(home.findViewById(R.id.btnIdentification));
        DialogFragment identity = (DialogFragment) home.getFragmentManager().findFragmentByTag("identification");
        ((EditText) identity.getView().findViewById(R.id.et_name)).setText("Marc");
        ((EditText) identity.getView().findViewById(R.id.et_mail)).setText("marc@example.org");
        click(identity.getView().findViewById(R.id.b_ok));
        assertEquals("Marc", preferences.getUserName());
        // The stored identity is read back by a different activity: a DELAY confirmation form
        // built with an empty JSON object must pre-fill its e-mail field with the saved address.
        AlertSimpleConfirmationActivity form = start(AlertSimpleConfirmationActivity.class,
                AlertSimpleConfirmationActivity.createIntent(home, AlertSimpleConfirmationActivity.DELAY, new JSONObject()));
        assertEquals("marc@example.org", ((EditText) form.findViewById(R.id.tv_email)).getText().toString());
    }
}
