/*
 * Maps Friend objects to and from rows of the SQLite table `Friend` through DBFlow's ModelAdapter
 * contract. The static Property fields name the twelve columns for query building. The positional
 * bind methods follow the column order of the INSERT and UPDATE strings, so that order must stay
 * in step. Rows are written through bindToInsertValues or the bind*Statement methods and read back
 * through loadFromCursor. Existence checks, updates and deletes find a row by user_id alone.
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

public final class Friend_Table extends ModelAdapter<Friend> {
  public static final Property<Integer> belongFriend = new Property<Integer>(Friend.class, "belongFriend");

  public static final Property<String> listType = new Property<String>(Friend.class, "listType");

  /**
   * The primary key column as a {@link Integer}
   */
  public static final Property<Integer> user_id = new Property<Integer>(Friend.class, "user_id");

  public static final Property<String> first_name = new Property<String>(Friend.class, "first_name");

  public static final Property<String> last_name = new Property<String>(Friend.class, "last_name");

  public static final Property<String> cw_id = new Property<String>(Friend.class, "cw_id");

  public static final Property<String> avatar = new Property<String>(Friend.class, "avatar");

  public static final Property<String> mobile = new Property<String>(Friend.class, "mobile");

  public static final Property<String> country_code = new Property<String>(Friend.class, "country_code");

  public static final Property<String> avatar_box = new Property<String>(Friend.class, "avatar_box");

  public static final Property<Long> created_at = new Property<Long>(Friend.class, "created_at");

  public static final Property<Integer> status = new Property<Integer>(Friend.class, "status");

  /**
   * Order matches the INSERT and CREATE column lists; getAllColumnProperties returns this shared
   * array itself, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{belongFriend,listType,user_id,first_name,last_name,cw_id,avatar,mobile,country_code,avatar_box,created_at,status};

  public Friend_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Friend> getModelClass() {
    return Friend.class;
  }

  @Override
  public final Friend newInstance() {
    return new Friend();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is put in backtick-quoted form before matching, so a bare name such as first_name
    // becomes `first_name` and hits its case; any name not listed, including another table's
    // column, reaches the default and throws IllegalArgumentException.
    String $name = QueryBuilder.quoteIfNeeded(name);
      switch ($name) {
        case "`belongFriend`": {
          return belongFriend;
        }
        case "`listType`": {
          return listType;
        }
        case "`user_id`": {
          return user_id;
        }
        case "`first_name`": {
          return first_name;
        }
        case "`last_name`": {
          return last_name;
        }
        case "`cw_id`": {
          return cw_id;
        }
        case "`avatar`": {
          return avatar;
        }
        case "`mobile`": {
          return mobile;
        }
        case "`country_code`": {
          return country_code;
        }
        case "`avatar_box`": {
          return avatar_box;
        }
        case "`created_at`": {
          return created_at;
        }
        case "`status`": {
          return status;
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
  public final void bindToInsertValues(ContentValues values, Friend model) {
    // Values are keyed by quoted column name rather than position, so the order of these puts does
    // not matter, unlike the statement binders below.
    values.put("`belongFriend`", model.getBelongFriend());
    values.put("`listType`", model.getListType());
    values.put("`user_id`", model.getUser_id());
    values.put("`first_name`", model.getFirst_name());
    values.put("`last_name`", model.getLast_name());
    values.put("`cw_id`", model.getCw_id());
    values.put("`avatar`", model.getAvatar());
    values.put("`mobile`", model.getMobile());
    values.put("`country_code`", model.getCountry_code());
    values.put("`avatar_box`", model.getAvatar_box());
    values.put("`created_at`", model.getCreated_at());
    values.put("`status`", model.getStatus());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Friend model, int start) {
    // Positions follow the column list of getCompiledStatementQuery, shifted by start: with start
    // 0, belongFriend lands on placeholder 1 and status on 12, and with start 12 they land on 13
    // and 24. Strings go through bindStringOrNull, so a null getter result binds SQL NULL.
    statement.bindLong(1 + start, model.getBelongFriend());
    statement.bindStringOrNull(2 + start, model.getListType());
    statement.bindLong(3 + start, model.getUser_id());
    statement.bindStringOrNull(4 + start, model.getFirst_name());
    statement.bindStringOrNull(5 + start, model.getLast_name());
    statement.bindStringOrNull(6 + start, model.getCw_id());
    statement.bindStringOrNull(7 + start, model.getAvatar());
    statement.bindStringOrNull(8 + start, model.getMobile());
    statement.bindStringOrNull(9 + start, model.getCountry_code());
    statement.bindStringOrNull(10 + start, model.getAvatar_box());
    statement.bindLong(11 + start, model.getCreated_at());
    statement.bindLong(12 + start, model.getStatus());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Friend model) {
    // Indices 1 to 12 fill the SET list of getUpdateStatementQuery in column order, with user_id
    // itself at 3; index 13 fills the WHERE placeholder.
    statement.bindLong(1, model.getBelongFriend());
    statement.bindStringOrNull(2, model.getListType());
    statement.bindLong(3, model.getUser_id());
    statement.bindStringOrNull(4, model.getFirst_name());
    statement.bindStringOrNull(5, model.getLast_name());
    statement.bindStringOrNull(6, model.getCw_id());
    statement.bindStringOrNull(7, model.getAvatar());
    statement.bindStringOrNull(8, model.getMobile());
    statement.bindStringOrNull(9, model.getCountry_code());
    statement.bindStringOrNull(10, model.getAvatar_box());
    statement.bindLong(11, model.getCreated_at());
    statement.bindLong(12, model.getStatus());
    // The WHERE clause gets the same user_id that index 3 writes, so the row is matched by the
    // model's current key and the key is rewritten to an equal value, never changed by this path.
    statement.bindLong(13, model.getUser_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Friend model) {
    // The only placeholder of getDeleteStatementQuery is the primary key, so only the row with the
    // model's user_id is removed.
    statement.bindLong(1, model.getUser_id());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Friend model) {
    // Columns are read by name, so the cursor's column order does not matter; the OrDefault
    // getters return a default value when a column is absent from the cursor or NULL instead of
    // failing.
    model.setBelongFriend(cursor.getIntOrDefault("belongFriend"));
    model.setListType(cursor.getStringOrDefault("listType"));
    model.setUser_id(cursor.getIntOrDefault("user_id"));
    model.setFirst_name(cursor.getStringOrDefault("first_name"));
    model.setLast_name(cursor.getStringOrDefault("last_name"));
    model.setCw_id(cursor.getStringOrDefault("cw_id"));
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    model.setMobile(cursor.getStringOrDefault("mobile"));
    model.setCountry_code(cursor.getStringOrDefault("country_code"));
    model.setAvatar_box(cursor.getStringOrDefault("avatar_box"));
    model.setCreated_at(cursor.getLongOrDefault("created_at"));
    model.setStatus(cursor.getIntOrDefault("status"));
  }

  @Override
  public final boolean exists(Friend model, DatabaseWrapper wrapper) {
    // Counts the rows that match the user_id clause and reports whether that count is above zero,
    // so no other field affects the result.
    return SQLite.selectCountOf()
    .from(Friend.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Friend model) {
    // A single equality on user_id; exists builds its query from this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(user_id.eq(model.getUser_id()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders in this exact column order, which bindToInsertStatement fills by index.
    return "INSERT INTO `Friend`(`belongFriend`,`listType`,`user_id`,`first_name`,`last_name`,`cw_id`,`avatar`,`mobile`,`country_code`,`avatar_box`,`created_at`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table; user_id is the single-column primary
    // key, so a second insert with the same user_id breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `Friend`(`belongFriend` INTEGER, `listType` TEXT, `user_id` INTEGER, `first_name` TEXT, `last_name` TEXT, `cw_id` TEXT, `avatar` TEXT, `mobile` TEXT, `country_code` TEXT, `avatar_box` TEXT, `created_at` INTEGER, `status` INTEGER, PRIMARY KEY(`user_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Friend` WHERE `user_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Friend`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Friend` SET `belongFriend`=?,`listType`=?,`user_id`=?,`first_name`=?,`last_name`=?,`cw_id`=?,`avatar`=?,`mobile`=?,`country_code`=?,`avatar_box`=?,`created_at`=?,`status`=? WHERE `user_id`=?";
  }
}
