package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.activity.LauncherActivity;
import com.briteria.ter.paca.database.DatabaseTER;
import com.briteria.ter.paca.model.PreferencesAccessor;
import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

    @Test
    public void freshInstallDownloadsStationsThenOpensHome() {
        start(LauncherActivity.class);
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(DatabaseTER.doesDatabaseExist());
        assertEquals(10, SQLite.select().from(Station.class).queryList().size());
        assertEquals(1765400000L, PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).getDatabaseTimestamp());
    }
}
