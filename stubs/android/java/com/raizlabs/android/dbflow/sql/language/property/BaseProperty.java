/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public abstract class BaseProperty implements IProperty {
    final Class<?> table;
    final String name;

    protected BaseProperty(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    /** The plain column name, as a ContentValues key or a cursor column. */
    public String getCursorKey() {
        return name;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
