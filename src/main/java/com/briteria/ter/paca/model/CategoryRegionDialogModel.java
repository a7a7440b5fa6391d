package com.briteria.ter.paca.model;

/**
 * A category of the region dialog messages.
 */
public class CategoryRegionDialogModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
