/*
 * Picks one section fragment at a time and swaps it into the container, whether at launch, from an
 * options menu item or from a FirstFragment request. Every path goes through createSection, which
 * maps a section number to a new fragment. Every path then goes through onNeedFragmentChange,
 * which replaces the fragment and copies its title to the toolbar. The launch section comes from
 * the intent extra, else from the home page saved in the preferences.
 */
package com.briteria.ter.paca.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briteria.ter.paca.R;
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

/**
 * Hosts the sections, one at a time; the toolbar shows the title of the current one. Sections are
 * numbered as ListDialogFragment numbers the home page choices; 7 is the settings.
 */
public class HomeActivity extends AppCompatActivity implements FirstFragment.OnFirstFragmentInteractionListener {

    /**
     * Holds a section number, so only createComityIntent sets it; createIntent leaves it unset so
     * the saved home page applies.
     */
    private static final String EXTRA_SECTION = "extra_section";
    private static final int SECTION_ALERT = 1;
    private static final int SECTION_COMITY = 3;

    /**
     * A position in this array is the section number given to createSection, so the order must
     * match its cases: index 3, menu_line_comity, opens section 3.
     */
    private static final int[] MENU_IDS = {R.id.menu_home, R.id.menu_alert_problem, R.id.menu_region_dialog,
            R.id.menu_line_comity, R.id.menu_all_to_know, R.id.menu_service_quality, R.id.menu_time_table,
            R.id.menu_settings};

    /**
     * Opens on the home page chosen in the settings.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * 0 opens the line committee section, any other value the alert-type choice.
     */
    public static Intent createComityIntent(Context context, int target) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Example: target 0 gives section 3, the committee; target 1 or 5 gives section 1, the
        // alert choice.
        intent.putExtra(EXTRA_SECTION, target == 0 ? SECTION_COMITY : SECTION_ALERT);
        // An existing HomeActivity on the task is reused and the activities above it are closed,
        // so there is no second home stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // On recreation the fragment manager restores the shown fragment itself, so a section is
        // only created on a first start.
        if (savedInstanceState == null) {
            // An explicit extra wins over the home page preference.
            int section = getIntent().getIntExtra(EXTRA_SECTION, PreferencesAccessor.getInstance(this).getHomePage());
            onNeedFragmentChange(createSection(section));
        }
    }

    static Fragment createSection(int section) {
        switch (section) {
            case SECTION_ALERT:
                return new AlertChoiceFragment();
            case 2:
                return RegionDialogFragment.newInstance();
            case SECTION_COMITY:
                return ComityParticipationFragment.newInstance();
            case 4:
                return new AllToKnowFragment();
            case 5:
                return new QualityServiceFragment();
            case 6:
                return new TimeTableFragment();
            case 7:
                return new SettingsFragment();
            case 0:
            // Any number outside 1 to 7, and 0, falls back to the first page.
            default:
                return FirstFragment.newInstance();
        }
    }

    @Override
    public void onNeedFragmentChange(Fragment targetFragment) {
        // replace removes whatever section is in the container, so only one is shown at a time.
        getFragmentManager().beginTransaction().replace(R.id.container, targetFragment).commit();
        // Every fragment passed here must implement Titled, or this cast throws; all the
        // BaseFragment sections do.
        getSupportActionBar().setTitle(((Titled) targetFragment).getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Scans for the clicked id; its index is the section number, and ids not in the array go
        // to the default handling.
        for (int section = 0; section < MENU_IDS.length; section++) {
            if (MENU_IDS[section] == item.getItemId()) {
                onNeedFragmentChange(createSection(section));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
