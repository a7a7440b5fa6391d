package com.briteria.ter.paca.model;

import com.briteria.ter.paca.webservice.DateCustom;

/**
 * Just another model of dialog
 */
public interface RegionDialogDetailModel {
    /**
     * Get the date of the post
     *
     * @return the date of the post
     */
    DateCustom getDate();

    /**
     * Get the content of the post
     *
     * @return the content of the post
     */
    String getMessage();

    /**
     * Get the lastModification date of the post
     *
     * @return the lastModification date of the post
     */
    DateCustom getLastmodif();

    /**
     * Get the author of the post
     *
     * @return the author of the post
     */
    String getAuthor();

    /**
     * Get email of the author
     *
     * @return the email of the author
     */
    String getEmail();

    /**
     * Get boolean if the author is the admin of the region
     *
     * @return if the author is the admin of the region
     */
    boolean isFromAdmin();

}
