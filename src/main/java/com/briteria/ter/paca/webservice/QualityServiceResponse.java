/*
 * Response body of Clients.getQualityService, pairing a list of quality-of-service items with a
 * CSS string read from the key "css".
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.QualityService;

import java.util.List;

public class QualityServiceResponse {
    private List<QualityService> items;

    String css;

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public List<QualityService> getItems() {
        return items;
    }

    public void setItems(List<QualityService> items) {
        this.items = items;
    }
}
