/*
 * Response body of Clients.getComityList; the committee list is read from the JSON key "comites".
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.ComityModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComityResponse {
    @SerializedName("comites")
    private List<ComityModel> comites;

    public List<ComityModel> getComites() {
        return comites;
    }

    public void setComites(List<ComityModel> comites) {
        this.comites = comites;
    }
}
