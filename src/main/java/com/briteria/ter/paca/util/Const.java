/*
 * Compile-time constants for the app; several are concatenated into the endpoint paths of Clients,
 * and annotation values must be constant expressions, so these have to stay static final literals.
 */
package com.briteria.ter.paca.util;

/**
 * Application constants
 */
public class Const {
    /*-------------------------------
     *     GENERIQUES
     *-------------------------------
     */

    public static final String MEDIA_FOLDER = "TerPaca";

    /*-------------------------------
     *     ACTUS
     *-------------------------------
     */

    /* Appel actualités */
    public static final int FORM_TYPE_ACTU = 9819;
    /**
     * Clients.downloadActus sends FORM_TYPE_ACTU as the type parameter and this value as the id
     * parameter.
     */
    public static final int FORM_TYPE_ACTU_ID = 22;
    public static final int FORM_NO_CACHE = 0;

    // recherche documentaire
    public static final String URL_RECHERCHE_DOCUMENTAIRE = "https://usagerster.maregionsud.fr/je-prends-la-parole/je-participe-aux-comites-de-ligne/";


    /*-------------------------------
     *     DATABASE
     *-------------------------------
     */

    /* Autre */
    public static final String DATA_BASE_PATH = "/sdcard/";
    public static final String DATA_BASE_NAME = "database.sql";

    /* Version */
    public static final int FORM_TYPE_QUERY_DB_ALERT = 11;
    /**
     * Values for the tx_eter_json_horaire[action] query parameter of Clients.checkDatabase and
     * Clients.downloadDatabase respectively.
     */
    public static final String FORM_HORAIRE_ACTION_DB_CHECK = "check";
    public static final String FORM_HORAIRE_ACTION_DB_DOWNLOAD = "update";

    /*-------------------------------
     *     ALERT
     *-------------------------------
     */

    /* Alertes */
    public static final String FORM_ALERT_ACTION_NEWPROBLEM = "newproblem";

}
