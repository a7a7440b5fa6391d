package com.briteria.ter.paca.model;

import com.briteria.ter.paca.util.Utils;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A station of the `station` table, filled by Station_Adapter from the database and by Gson from
 * the database download.
 */
public class Station extends BaseModel {
    String stationId;
    String name;
    Double longitude;
    Double latitude;

    public Station() {
    }

    public String getStationId() {
        return stationId;
    }

    public String getName() {
        return name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * The lower-cased name without accents, as StationAdapter's filter compares it.
     */
    public String getEscapeName() {
        return name == null ? "" : Utils.escapeSpecialChar(name.toLowerCase());
    }

    @Override
    public String toString() {
        return name;
    }
}
