package com.briteria.ter.paca.webservice;

import java.util.Date;

/**
 * A train between two stations. A schedule built with a default value is the spinner's
 * placeholder and shows that text instead.
 */
public class ScheduleResponse {
    private String id;
    private String routeId;
    private String lineName;
    private Date arrivalTime;
    private transient String defaultValue;

    public ScheduleResponse(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getLineName() {
        return lineName;
    }

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
