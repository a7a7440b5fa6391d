/*
 * Holds a fixed title and HTML content with an expanded flag, the only mutable state, which starts
 * false so a new section is collapsed.
 */
package com.briteria.ter.paca.model;

/**
 * One expandable section of TouAdapter: a title and its HTML content.
 */
public class TouItem {
    private final String title;
    private final String content;
    private boolean expanded;

    public TouItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
