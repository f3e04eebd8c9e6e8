/*
 * Maps JsonResourcesDTO objects to the JsonResourcesDTO SQLite table for DBFlow. It holds the
 * column properties, the SQL text for create, insert, update and delete, code that binds a model's
 * getters to statement slots, and code that fills a model back from a cursor. The slot order in
 * each bind method must match the column order in the matching SQL string. Only id is used to find
 * a row for update, delete and exists.
 */
package net.gallevio.lw.data.entity.response;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class JsonResourcesDTO_Table extends ModelAdapter<JsonResourcesDTO> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(JsonResourcesDTO.class, "id");

  public static final Property<String> url = new Property<>(JsonResourcesDTO.class, "url");

  public static final Property<Integer> version = new Property<>(JsonResourcesDTO.class, "version");

  public static final Property<String> path = new Property<>(JsonResourcesDTO.class, "path");

  /**
   * The order id, url, version, path matches the column lists in the SQL strings and the slot
   * positions in the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,url,version,path};

  public JsonResourcesDTO_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JsonResourcesDTO> getModelClass() {
    return JsonResourcesDTO.class;
  }

  @Override
  public final JsonResourcesDTO newInstance() {
    return new JsonResourcesDTO();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets both "url" and "`url`" reach case "`url`"; any name outside the four
    // columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`url`": {
        return url;
      }
      case "`version`": {
        return version;
      }
      case "`path`": {
        return path;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JsonResourcesDTO model) {
    // The ContentValues keys use the same backtick quoting as the SQL strings.
    values.put("`id`", model.getId());
    values.put("`url`", model.getUrl());
    values.put("`version`", model.getVersion());
    values.put("`path`", model.getPath());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JsonResourcesDTO model,
      int start) {
    // Slots are offset by start so that the caller can place these four values after others; with
    // start 0 they fill the four ? of getCompiledStatementQuery in column order.
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getUrl());
    statement.bindLong(start + 3, model.getVersion());
    statement.bindStringOrNull(start + 4, model.getPath());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JsonResourcesDTO model) {
    // Slots 1 to 4 fill the SET list and slot 5 fills WHERE `id`=? in getUpdateStatementQuery;
    // both take the current id, so the row is matched and rewritten under the same id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getUrl());
    statement.bindLong(3, model.getVersion());
    statement.bindStringOrNull(4, model.getPath());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JsonResourcesDTO model) {
    // Slot 1 is the single ? in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JsonResourcesDTO model) {
    // Columns are looked up by name, so the order of columns in the cursor does not matter here.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setVersion(cursor.getIntOrDefault("version"));
    model.setPath(cursor.getStringOrDefault("path"));
  }

  @Override
  public final boolean exists(JsonResourcesDTO model, DatabaseWrapper wrapper) {
    // Existence is decided by id alone; url, version and path play no part in the check.
    return SQLite.selectCountOf()
    .from(JsonResourcesDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JsonResourcesDTO model) {
    // The clause holds only id, the table's primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `JsonResourcesDTO`(`id`,`url`,`version`,`path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so changing the columns
    // here does not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `JsonResourcesDTO`(`id` INTEGER, `url` TEXT, `version` INTEGER, `path` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JsonResourcesDTO` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`JsonResourcesDTO`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JsonResourcesDTO` SET `id`=?,`url`=?,`version`=?,`path`=? WHERE `id`=?";
  }
}
