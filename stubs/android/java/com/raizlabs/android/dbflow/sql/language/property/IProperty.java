/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column, or an expression such as COUNT(*), as it is written in a query. */
public interface IProperty {
    String getQuery();
}
