/*
 * Maps LocalCryptFile objects to rows of the SQLite table `LocalCryptFile` through DBFlow's
 * ModelAdapter contract. Each row pairs a filePath key with a localPath value. Rows are read
 * through loadFromCursor and written through the bind methods, which fill the SQL strings returned
 * below. Existence checks, updates and deletes are keyed on filePath alone.
 */
package net.gallevio.lw.data;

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

public final class LocalCryptFile_Table extends ModelAdapter<LocalCryptFile> {
  /**
   * The primary key column as a {@link String}
   */
  public static final Property<String> filePath = new Property<String>(LocalCryptFile.class, "filePath");

  public static final Property<String> localPath = new Property<String>(LocalCryptFile.class, "localPath");

  /**
   * getAllColumnProperties returns this array itself, and its order matches the INSERT column
   * list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{filePath,localPath};

  public LocalCryptFile_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LocalCryptFile> getModelClass() {
    return LocalCryptFile.class;
  }

  @Override
  public final LocalCryptFile newInstance() {
    return new LocalCryptFile();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as localPath is quoted to `localPath` before matching; any other name
    // throws IllegalArgumentException.
    String $name = QueryBuilder.quoteIfNeeded(name);
      switch ($name) {
        case "`localPath`": {
          return localPath;
        }
        case "`filePath`": {
          return filePath;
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
  public final void bindToInsertValues(ContentValues values, LocalCryptFile model) {
    values.put("`filePath`", model.getFilePath());
    values.put("`localPath`", model.getLocalPath());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LocalCryptFile model,
      int start) {
    // Placeholders follow `filePath`,`localPath` in getCompiledStatementQuery, shifted by start; a
    // null path binds SQL NULL.
    statement.bindStringOrNull(1 + start, model.getFilePath());
    statement.bindStringOrNull(2 + start, model.getLocalPath());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LocalCryptFile model) {
    // Indices 1 and 2 fill the SET list and index 3 fills the WHERE clause with the same filePath,
    // so the row is matched by its current key, the key is written back unchanged, and only
    // localPath can change here.
    statement.bindStringOrNull(1, model.getFilePath());
    statement.bindStringOrNull(2, model.getLocalPath());
    statement.bindStringOrNull(3, model.getFilePath());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LocalCryptFile model) {
    // Removes only the row whose filePath equals the model's.
    statement.bindStringOrNull(1, model.getFilePath());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LocalCryptFile model) {
    // Both columns are read by name; a column that is missing or NULL yields the cursor's default
    // instead of an error.
    model.setFilePath(cursor.getStringOrDefault("filePath"));
    model.setLocalPath(cursor.getStringOrDefault("localPath"));
  }

  @Override
  public final boolean exists(LocalCryptFile model, DatabaseWrapper wrapper) {
    // True when at least one row has this filePath, whatever its localPath.
    return SQLite.selectCountOf()
    .from(LocalCryptFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LocalCryptFile model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(filePath.eq(model.getFilePath()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LocalCryptFile`(`filePath`,`localPath`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // filePath is a TEXT primary key, so the table holds one localPath per filePath, and a second
    // insert with the same filePath breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `LocalCryptFile`(`filePath` TEXT, `localPath` TEXT, PRIMARY KEY(`filePath`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LocalCryptFile` WHERE `filePath`=?";
  }

  @Override
  public final String getTableName() {
    return "`LocalCryptFile`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LocalCryptFile` SET `filePath`=?,`localPath`=? WHERE `filePath`=?";
  }
}
