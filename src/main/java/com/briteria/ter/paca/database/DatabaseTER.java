package com.briteria.ter.paca.database;

import com.briteria.ter.paca.model.Station;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class DatabaseTER {

    public static final String NAME = "DatabaseTER";
    static final int VERSION = 1;

    /**
     * Returns true only when the Station count query returns exactly 1.
     */
    public static boolean doesDatabaseExist() {
        long stationLong = SQLite.select()
                .from(Station.class)
                .limit(1)
                .count();

        //db already initialized
        return stationLong == 1;
    }
}
