/*
 * Stores and reads a few app settings (database timestamp, home page index, user name and mail) in
 * one private SharedPreferences file, through a single lazily created instance. Each public
 * accessor passes a fixed key and a default to a typed set or get overload, and that overload
 * wraps the matching SharedPreferences put or get call.
 */
package com.briteria.ter.paca.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All the preferences of the app
 */
public class PreferencesAccessor {
    private static final String DATABASE_TIMESTAMP = "DATABASE_TIMESTAMP";

    private static final String HOME_PAGE = "HOME_PAGE";

    private static final String USER_NAME = "USER_NAME";
    private static final String USER_MAIL = "USER_MAIL";


    private final SharedPreferences settings;

    /**
     * Shared by every caller; created on the first getInstance call.
     */
    private static PreferencesAccessor instance;

    private PreferencesAccessor(SharedPreferences settings) {
        this.settings = settings;
    }

    /**
     * Only the first call's context opens the preferences file; later calls return the same
     * instance and ignore their context argument.
     */
    public static PreferencesAccessor getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesAccessor(context.getSharedPreferences("com.myluckyday.terpaca", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void setDatabaseTimestamp(long timestamp) {
        set(DATABASE_TIMESTAMP, timestamp);
    }

    public long getDatabaseTimestamp() {
        // Returns 1, not 0, when no timestamp has been stored yet.
        return get(DATABASE_TIMESTAMP, 1L);
    }

    public void setHomePage(int homePage) {
        set(HOME_PAGE, homePage);
    }

    public int getHomePage() {
        // Page 0 when nothing is stored.
        return get(HOME_PAGE, 0);
    }

    public void setUserName(String userName) {
        set(USER_NAME, userName);
    }

    public String getUserName() {
        // Empty string, not null, when no name is stored.
        return get(USER_NAME, "");
    }


    public void setUserMail(String userMail) {
        set(USER_MAIL, userMail);
    }

    public String getUserMail() {
        return get(USER_MAIL, "");
    }

    private void set(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value, but no write error is reported.
        editor.apply();
    }

    private String get(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    private void set(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Keys are typed: reading a key stored through another overload, for example HOME_PAGE read as
     * long, throws ClassCastException from SharedPreferences.
     */
    private int get(String key, int defaultValue) {
        return settings.getInt(key, defaultValue);
    }

    private void set(String key, long value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private long get(String key, long defaultValue) {
        return settings.getLong(key, defaultValue);
    }

    private void set(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private boolean get(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

}
