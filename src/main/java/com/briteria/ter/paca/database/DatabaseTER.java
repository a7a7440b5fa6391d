package com.briteria.ter.paca.database;

import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class DatabaseTER {

    public static final String NAME = "DatabaseTER";
    static final int VERSION = 1;

    /**
     * Returns true when the Station query yields a value other than 0, that is when a station is
     * stored.
     */
    public static boolean doesDatabaseExist() {
        long stationLong = SQLite.select()
                .from(Station.class)
                .limit(1)
                .count();

        //db already initialized
        return stationLong != 0;
    }
}
