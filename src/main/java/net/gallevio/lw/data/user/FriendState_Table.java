/*
 * DBFlow ModelAdapter that maps FriendState objects to a table with columns uid, fuid, selectTime
 * and select, keyed on fuid alone. The static Property fields feed getProperty and query building.
 * The bind methods copy model values into statements in the same column order as the SQL strings
 * below, and loadFromCursor copies a row back. exists, delete and update all find the row by fuid,
 * so the SQL text, the bind order and getPrimaryConditionClause must change together.
 */
package net.gallevio.lw.data.user;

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

public final class FriendState_Table extends ModelAdapter<FriendState> {
  public static final Property<Integer> uid = new Property<>(FriendState.class, "uid");

  public static final Property<Integer> fuid = new Property<>(FriendState.class, "fuid");

  public static final Property<Long> selectTime = new Property<>(FriendState.class, "selectTime");

  /**
   * select is a SQL keyword, which is one reason every SQL string here quotes column names in
   * backticks.
   */
  public static final Property<Boolean> select = new Property<>(FriendState.class, "select");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uid,fuid,selectTime,select};

  public FriendState_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FriendState> getModelClass() {
    return FriendState.class;
  }

  @Override
  public final FriendState newInstance() {
    return new FriendState();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so uid and `uid` reach the same case; any
    // other name throws IllegalArgumentException.
    String $ = QueryBuilder.quoteIfNeeded(name);
    switch ($) {
      case "`uid`": {
        return uid;
      }
      case "`fuid`": {
        return fuid;
      }
      case "`selectTime`": {
        return selectTime;
      }
      case "`select`": {
        return select;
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
  public final void bindToInsertValues(ContentValues values, FriendState model) {
    values.put("`uid`",model.getUid());
    values.put("`fuid`",model.getFuid());
    values.put("`selectTime`",model.getSelectTime());
    // The boolean is stored as 1 or 0 in an INTEGER column.
    values.put("`select`",model.isSelect() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FriendState model,
                                          int start) {
    // start shifts the placeholders: with start 0, uid, fuid, selectTime and select fill ? 1 to 4
    // of getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getUid());
    statement.bindLong(start + 2, model.getFuid());
    statement.bindLong(start + 3, model.getSelectTime());
    statement.bindLong(start + 4, model.isSelect() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FriendState model) {
    statement.bindLong(1, model.getUid());
    statement.bindLong(2, model.getFuid());
    statement.bindLong(3, model.getSelectTime());
    statement.bindLong(4, model.isSelect() ? 1 : 0);
    // The fifth placeholder is the WHERE fuid=? of getUpdateStatementQuery, so the row is located
    // by the model's fuid, which SET also writes back unchanged.
    statement.bindLong(5, model.getFuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FriendState model) {
    // Binds the only placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getFuid());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FriendState model) {
    // An absent or null integer column falls back to the cursor's default instead of throwing.
    model.setUid(cursor.getIntOrDefault("uid"));
    model.setFuid(cursor.getIntOrDefault("fuid"));
    model.setSelectTime(cursor.getLongOrDefault("selectTime"));
    int index_select = cursor.getColumnIndex("select");
    // select is read only when the column exists and is not null; otherwise it becomes false.
    if(index_select != -1 && !cursor.isNull(index_select)) {
      model.setSelect(cursor.getBoolean(index_select));
    } else {
      model.setSelect(false);
    }
  }

  @Override
  public final boolean exists(FriendState model, DatabaseWrapper wrapper) {
    // Counts rows that match the fuid clause; any count above zero means the model exists.
    return SQLite.selectCountOf()
    .from(FriendState.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FriendState model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only fuid is compared, so two models with equal fuid and different uid count as the same
    // row.
    clause.and(fuid.eq(model.getFuid()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FriendState`(`uid`,`fuid`,`selectTime`,`select`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Runs only if the table is absent. With fuid as the sole primary key, a second row with the
    // same fuid conflicts whatever its uid.
    return "CREATE TABLE IF NOT EXISTS `FriendState`(`uid` INTEGER, `fuid` INTEGER, `selectTime` INTEGER, `select` INTEGER, PRIMARY KEY(`fuid`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FriendState` WHERE `fuid`=?";
  }

  @Override
  public final String getTableName() {
    return "`FriendState`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FriendState` SET `uid`=?,`fuid`=?,`selectTime`=?,`select`=? WHERE `fuid`=?";
  }
}
