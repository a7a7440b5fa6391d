/*
 * Registers the Station model with DBFlow under the DatabaseTER database and reports that
 * database's fixed settings: an on-disk file, version 1, with foreign keys, backups and
 * consistency checks all off.
 */
package com.raizlabs.android.dbflow.config;

import com.briteria.ter.paca.database.DatabaseTER;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.model.Station_Adapter;

public final class DatabaseTERDatabaseTER_Database extends DatabaseDefinition {

  public DatabaseTERDatabaseTER_Database(DatabaseHolder holder) {
      // The holder maps Station back to this definition so table lookups resolve here; the adapter
      // below receives both.
      holder.putDatabaseForTable(Station.class, this);
      models.add(Station.class);
      // Maps the table name "station" back to its model class.
      modelTableNames.put("station", Station.class);
      modelAdapters.put(Station.class, new Station_Adapter(holder, this));
      
  }
  
   @Override
  public final Class getAssociatedDatabaseClassFile() {
      return DatabaseTER.class;
  }
  
   @Override
  public final boolean isForeignKeysSupported() {
      return false;
  }
  
   @Override
  public final int getDatabaseVersion() {
      return 1;
  }
  
   @Override
  public final boolean backupEnabled() {
      return false;
  }
  
   @Override
  public final boolean areConsistencyChecksEnabled() {
      return false;
  }
  
   @Override
  public final boolean isInMemory() {
      return false;
  }
  
   @Override
  public final String getDatabaseName() {
      return "DatabaseTER";
  }
  
}
