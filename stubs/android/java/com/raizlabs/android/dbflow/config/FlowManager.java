/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Registers the databases through the generated holder and opens them when asked to. */
    public static synchronized void init(FlowConfig config) {
        context = config.context;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated database holder " + HOLDER, e);
        }
        for (DatabaseDefinition definition : holder.databases.values()) {
            definition.setContext(context);
            if (config.openDatabasesOnInit) {
                definition.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not run");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        // An unregistered class throws IllegalStateException here and in getDatabaseForTable,
        // where DBFlow throws InvalidDBConfiguration; a registered table without an adapter makes
        // getModelAdapter return null, where DBFlow throws.
        DatabaseDefinition definition = holder == null ? null : holder.databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder == null ? null : holder.databaseForTable.get(table);
        if (definition == null) {
            throw new IllegalStateException("Table " + table + " is not registered");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).modelAdapters.get(table);
    }
}
