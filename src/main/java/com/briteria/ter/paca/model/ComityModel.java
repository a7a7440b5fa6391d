package com.briteria.ter.paca.model;

import java.util.List;

/**
 * A line committee: its name, its lines, and whether its form shows the comments (comments) and the
 * next-meeting question (assist); 0 hides them.
 */
public class ComityModel {
    private String name;
    private List<String> lines;
    private int assist;
    private int comments;

    public String getName() {
        return name;
    }

    public List<String> getLines() {
        return lines;
    }

    public int getAssist() {
        return assist;
    }

    public int getComments() {
        return comments;
    }
}
