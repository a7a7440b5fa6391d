/*
 * Declares the typed DBFlow column properties of the `station` table and resolves a column name to
 * its property. Station_Adapter uses these properties for cursor keys, the primary-key condition
 * and the column list. PROPERTY_CONVERTER lets a content provider run the same name lookup.
 */
package com.briteria.ter.paca.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Station_Table {

  /**
   * Class implements {@link com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter}
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      // Delegates, so content-provider lookups follow the same quoting and throw the same
      // exception for unknown names.
      return Station_Table.getProperty(name);
    }


  };

  public static final Property<String> stationId = new Property<>(Station.class, "stationId");

  public static final Property<String> name = new Property<>(Station.class, "name");

  public static final Property<Double> longitude = new Property<>(Station.class, "longitude");

  public static final Property<Double> latitude = new Property<>(Station.class, "latitude");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the parameter order of the adapter's insert statement.
    return new IProperty[]{stationId,name,longitude,latitude};
  }

  public static BaseProperty getProperty(String columnName) {
    // Wraps the name in backticks when it lacks them, so both name and `name` match the quoted
    // cases below; any other name, including one in a different letter case, reaches the default
    // and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`stationId`": {
        return stationId;
      }
      case "`name`": {
        return name;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`latitude`": {
        return latitude;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
