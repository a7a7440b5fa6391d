/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {
    private final String query;

    private Method(String query) {
        this.query = query;
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
