/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** Maps each model class and each database class to its definition; the generated holder fills it. */
public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databases.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }
}
