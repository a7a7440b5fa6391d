/*
 * Tests the app's start-up path from LauncherActivity. On a fresh install with a chosen home page,
 * the launcher is expected to download ten stations into the database, store the timestamp
 * 1765400000 and start HomeActivity, which opens the chosen page. When that timestamp is already
 * stored, no database is created. When the check fails and no stations exist, an error dialog
 * appears and no activity starts. Preferences are written before the launcher starts, because the
 * launcher acts on them as soon as it runs.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.activity.LauncherActivity;
import com.briteria.ter.paca.database.DatabaseTER;
import com.briteria.ter.paca.fragment.QualityServiceFragment;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

    @Test
    public void freshInstallDownloadsStationsThenOpensTheChosenHome() {
        // Set before the launcher starts. The final assertions expect page 5 to open
        // QualityServiceFragment under the service-quality title.
        PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).setHomePage(5);
        LauncherActivity launcher = start(LauncherActivity.class);
        ((TerPacaApplication) launcher.getApplication()).getNetComponent().inject(launcher);
        // A one-slot array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] home = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent that nextStarted()
        // returns, so it can be checked and reused to start HomeActivity.
        waitFor(() -> (home[0] = nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(DatabaseTER.doesDatabaseExist());
        assertEquals(10, SQLite.select().from(Station.class).queryList().size());
        assertEquals(1765400000L, PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).getDatabaseTimestamp());
        HomeActivity activity = start(HomeActivity.class, home[0]);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof QualityServiceFragment);
        assertEquals(string(R.string.service_quality), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void currentStationsAreNotDownloadedAgain() {
        // This is the same timestamp the first test expects after a download, so the launcher
        // should treat the stations as current and never create the database file.
        PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).setDatabaseTimestamp(1765400000L);
        start(LauncherActivity.class);
        waitFor(() -> nextStarted() != null);
        assertFalse(DatabaseTER.doesDatabaseExist());
    }

    @Test
    public void failedCheckWithoutStationsSaysSo() {
        webService.failing = true;
        start(LauncherActivity.class);
        // Waits until the dialog shows the error_database text, then checks that no activity was
        // started as well.
        waitFor(() -> string(R.string.error_database).equals(latestDialogMessage()));
        assertNull(nextStarted());
    }
}
