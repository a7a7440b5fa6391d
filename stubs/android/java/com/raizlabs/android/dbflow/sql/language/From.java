/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM a model's table, with its WHERE, ORDER BY and LIMIT parts. */
public class From<T> {
    private final Select select;
    private final Class<T> table;
    private ConditionGroup where;
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public From<T> where(ConditionGroup conditions) {
        where = conditions;
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public From<T> limit(int count) {
        limit = count;
        return this;
    }

    private Cursor query(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        StringBuilder sql = new StringBuilder("SELECT ").append(select.columns())
                .append(" FROM ").append(adapter.getTableName());
        List<String> args = new ArrayList<>();
        if (where != null) {
            where.appendTo(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        if (wrapper == null) {
            wrapper = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        }
        return wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = query(null)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public long count() {
        return count(null);
    }

    /** As DBFlow's: the first column of the first row as a number (the COUNT for a count select), 0 with no row. */
    public long count(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }
}
