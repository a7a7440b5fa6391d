/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> extends BaseProperty {
    public Property(Class<?> table, String name) {
        super(table, name);
    }

    public Operator eq(T value) {
        return new Operator(getQuery(), value);
    }
}
