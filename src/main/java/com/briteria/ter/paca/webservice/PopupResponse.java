package com.briteria.ter.paca.webservice;

/**
 * The reply of Clients.getPopupUrl: the address of the page to show.
 */
public class PopupResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
