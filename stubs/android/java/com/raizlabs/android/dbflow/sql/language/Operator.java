/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language;

/** column = value, the value bound as a parameter (IS NULL for a null value). */
public class Operator {
    final String column;
    final Object value;

    public Operator(String column, Object value) {
        this.column = column;
        this.value = value;
    }
}
