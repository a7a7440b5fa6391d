package com.briteria.ter.paca.model;

/**
 * A service-quality page: its title and its HTML content.
 */
public class QualityService {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
