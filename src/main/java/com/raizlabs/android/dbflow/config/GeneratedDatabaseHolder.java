package com.raizlabs.android.dbflow.config;

/**
 * The registration that DBFlow's processor generates: creates each database definition of the app.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new DatabaseTERDatabaseTER_Database(this);
  }
}
