/*
 * Maps Station objects to and from the `station` SQLite table for the DBFlow ORM. It binds the
 * four fields to ContentValues or to prepared-statement parameters, fills a Station from a cursor
 * row, and supplies the table's create, insert and primary-key queries. Column names come from the
 * Station_Table properties, and the parameter order in the binding methods must match the column
 * order in getInsertStatementQuery and getAllColumnProperties. Null fields are written as SQL NULL
 * and read back as null.
 */
package com.briteria.ter.paca.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Station_Adapter extends ModelAdapter<Station> {

  /**
   * Creates an adapter for a specific table
   *
   * @param databaseDefinition the definition of the database holding the table
   */
  public Station_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Station> getModelClass() {
    return Station.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Station_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Station model) {
    // Each field is checked on its own so that a null Java value becomes SQL NULL under the
    // property's cursor key instead of being passed to put.
    if (model.stationId != null) {
      values.put(Station_Table.stationId.getCursorKey(), model.stationId);
    } else {
      values.putNull(Station_Table.stationId.getCursorKey());
    }
    if (model.name != null) {
      values.put(Station_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(Station_Table.name.getCursorKey());
    }
    if (model.longitude != null) {
      values.put(Station_Table.longitude.getCursorKey(), model.longitude);
    } else {
      values.putNull(Station_Table.longitude.getCursorKey());
    }
    if (model.latitude != null) {
      values.put(Station_Table.latitude.getCursorKey(), model.latitude);
    } else {
      values.putNull(Station_Table.latitude.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Station model) {
    // Insert and content values share one binding, so stationId is included here too.
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Station model,
      int start) {
    // Positions run from start+1 to start+4 because statement parameters are 1-based; with start 0
    // they fill the four placeholders of the INSERT query in the order stationId, name, longitude,
    // latitude, and a larger start places them after other parameters.
    if (model.stationId != null) {
      sqLiteStatement.bindString(start + 1, model.stationId);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.name != null) {
      sqLiteStatement.bindString(start + 2, model.name);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.longitude != null) {
      sqLiteStatement.bindDouble(start + 3, model.longitude);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.latitude != null) {
      sqLiteStatement.bindDouble(start + 4, model.latitude);
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Station model) {
    // Offset 0, so stationId binds to parameter 1 and latitude to parameter 4.
    bindToInsertStatement(sqLiteStatement,model,0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Station model) {
    // Columns are found by name, so a cursor with fewer or reordered columns still loads; a
    // missing column (index -1) or SQL NULL sets the field to null, overwriting whatever the model
    // held.
    int index_stationId = cursor.getColumnIndex("stationId");
    if(index_stationId != -1 && !cursor.isNull(index_stationId)) {
      model.stationId = cursor.getString(index_stationId);
    } else {
      model.stationId = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if(index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = null;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if(index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = null;
    }
  }

  @Override
  public final boolean exists(Station model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause; true when at least one row has the same
    // stationId.
    return new Select(Method.count())
    .from(Station.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Station model) {
    ConditionGroup clause = ConditionGroup.clause();
    // stationId alone identifies a row, matching PRIMARY KEY(`stationId`) in the creation query.
    clause.and(Station_Table.stationId.eq(model.stationId));
    return clause;
  }

  @Override
  public final Station newInstance() {
    return new Station();
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return Station_Table.getProperty(s);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Plain INSERT, so adding a station whose stationId already exists fails on the primary-key
    // constraint instead of replacing the row.
    return "INSERT INTO `station`(`stationId`,`name`,`longitude`,`latitude`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement do nothing when the table is already present, so running
    // it again loses no rows.
    return "CREATE TABLE IF NOT EXISTS `station`(`stationId` TEXT,`name` TEXT,`longitude` REAL,`latitude` REAL, PRIMARY KEY(`stationId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `station`(`stationId`,`name`,`longitude`,`latitude`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, so it can be placed straight into SQL text.
    return "`station`";
  }
}
