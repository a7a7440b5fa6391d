/*
 * Response body of Clients.downloadDatabase; it has only a getter, the station list being filled
 * by deserialization.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.Station;

import java.util.List;

public class DownloadDatabaseResponse {
    private List<Station> stations;

    public List<Station> getStations() {
        return stations;
    }
}
