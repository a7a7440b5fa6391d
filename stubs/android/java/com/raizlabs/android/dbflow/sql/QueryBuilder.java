/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** Puts a column or table name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }
}
