/*
 * DBFlow ModelAdapter that maps OtherInfo objects to a table with five integer columns keyed on
 * id. getProperty resolves column names to the static Property fields. The bind methods fill
 * insert, update and delete placeholders in the column order of the SQL strings below, and
 * loadFromCursor copies a row back. exists, delete and update all locate the row by id through
 * getPrimaryConditionClause and the WHERE clauses, so the column order, the bind indexes and the
 * key must change together.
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

public final class OtherInfo_Table extends ModelAdapter<OtherInfo> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(OtherInfo.class, "id");

  public static final Property<Integer> uid = new Property<>(OtherInfo.class, "uid");

  /**
   * This boolean is kept as INTEGER 1 or 0 in the table.
   */
  public static final Property<Boolean> hasMainMsgRedDot = new Property<>(OtherInfo.class, "hasMainMsgRedDot");

  public static final Property<Integer> notificationCount = new Property<>(OtherInfo.class, "notificationCount");

  public static final Property<Integer> lastTimeInFriendActivity = new Property<>(OtherInfo.class, "lastTimeInFriendActivity");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,uid,hasMainMsgRedDot,notificationCount,lastTimeInFriendActivity};

  public OtherInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OtherInfo> getModelClass() {
    return OtherInfo.class;
  }

  @Override
  public final OtherInfo newInstance() {
    return new OtherInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick quoting lets both id and `id` match; an unknown name throws
    // IllegalArgumentException.
    String $ = QueryBuilder.quoteIfNeeded(name);
    switch ($) {
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`hasMainMsgRedDot`": {
        return hasMainMsgRedDot;
      }
      case "`notificationCount`": {
        return notificationCount;
      }
      case "`lastTimeInFriendActivity`": {
        return lastTimeInFriendActivity;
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
  public final void bindToInsertValues(ContentValues values, OtherInfo model) {
    values.put("`id`",model.getId());
    values.put("`uid`",model.getUid());
    // true is written as 1 and false as 0.
    values.put("`hasMainMsgRedDot`",model.isHasMainMsgRedDot() ? 1 : 0);
    values.put("`notificationCount`",model.getNotificationCount());
    values.put("`lastTimeInFriendActivity`",model.getLastTimeInFriendActivity());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OtherInfo model,
                                          int start) {
    // With start 0, id through lastTimeInFriendActivity fill ? 1 to 5 of
    // getCompiledStatementQuery, in the order the INSERT lists them.
    statement.bindLong(start + 1, model.getId());
    statement.bindLong(start + 2, model.getUid());
    statement.bindLong(start + 3, model.isHasMainMsgRedDot() ? 1 : 0);
    statement.bindLong(start + 4, model.getNotificationCount());
    statement.bindLong(start + 5, model.getLastTimeInFriendActivity());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OtherInfo model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUid());
    statement.bindLong(3, model.isHasMainMsgRedDot() ? 1 : 0);
    statement.bindLong(4, model.getNotificationCount());
    statement.bindLong(5, model.getLastTimeInFriendActivity());
    // The sixth placeholder is the WHERE id=? of getUpdateStatementQuery, so the row is found by
    // the model's id, which SET also writes back unchanged.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OtherInfo model) {
    // Binds the only placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OtherInfo model) {
    // An absent or null integer column falls back to the cursor's default rather than throwing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setUid(cursor.getIntOrDefault("uid"));
    int index_hasMainMsgRedDot = cursor.getColumnIndex("hasMainMsgRedDot");
    // The red-dot flag is read only when the column exists and is not null; otherwise it becomes
    // false.
    if(index_hasMainMsgRedDot != -1 && !cursor.isNull(index_hasMainMsgRedDot)) {
      model.setHasMainMsgRedDot(cursor.getBoolean(index_hasMainMsgRedDot));
    } else {
      model.setHasMainMsgRedDot(false);
    }
    model.setNotificationCount(cursor.getIntOrDefault("notificationCount"));
    model.setLastTimeInFriendActivity(cursor.getIntOrDefault("lastTimeInFriendActivity"));
  }

  @Override
  public final boolean exists(OtherInfo model, DatabaseWrapper wrapper) {
    // Counts rows that match the id clause; any count above zero means the model exists.
    return SQLite.selectCountOf()
    .from(OtherInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OtherInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is compared, so rows sharing a uid are still separate rows.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OtherInfo`(`id`,`uid`,`hasMainMsgRedDot`,`notificationCount`,`lastTimeInFriendActivity`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Runs only if the table is absent; id is the sole primary key.
    return "CREATE TABLE IF NOT EXISTS `OtherInfo`(`id` INTEGER, `uid` INTEGER, `hasMainMsgRedDot` INTEGER, `notificationCount` INTEGER, `lastTimeInFriendActivity` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OtherInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`OtherInfo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OtherInfo` SET `id`=?,`uid`=?,`hasMainMsgRedDot`=?,`notificationCount`=?,`lastTimeInFriendActivity`=? WHERE `id`=?";
  }
}
