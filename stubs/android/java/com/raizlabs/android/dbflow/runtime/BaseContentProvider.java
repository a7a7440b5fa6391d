/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {
    /** Turns a column name into the table's property. */
    public interface PropertyConverter {
        IProperty fromName(String name);
    }
}
