package com.briteria.ter.paca.model;

/**
 * A news item: its title, the path of its image on the news host and the page it opens.
 */
public class Actus {
    private String title;
    private String imgPath;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getUrl() {
        return url;
    }
}
