/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Maps one model class to its table; the generated adapter fills in the columns. */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getTableName();

    /** Inserts a model with a new key and updates the row of a stored one. */
    public void save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        if (exists(model, wrapper)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            getPrimaryConditionClause(model).appendTo(where, args);
            wrapper.update(getTableName(), values, where.substring(" WHERE ".length()), args.toArray(new String[0]));
        } else {
            DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
            bindToInsertStatement(statement, model, 0);
            statement.executeInsert();
        }
    }
}
