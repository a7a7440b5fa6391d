/*
 * Wraps a list of Actus items in one object; the constructor and the setter store the list
 * reference exactly as passed in.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.Actus;

import java.util.List;

public class ResponseActus {

    private List<Actus> actus;

    public ResponseActus(List<Actus> actus) {
        this.actus = actus;
    }

    public List<Actus> getActus() {
        return actus;
    }

    public void setActus(List<Actus> actus) {
        this.actus = actus;
    }
}
