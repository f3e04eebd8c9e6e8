/*
 * Maps SuggestionPhoneData objects to the SuggestionPhoneData table, whose primary key is phone,
 * for the DBFlow ModelAdapter API. The static Property fields name the columns for typed queries.
 * The bind methods copy model fields into statements in the same column order as the SQL strings
 * at the bottom, and loadFromCursor reads a row back by column name. getPrimaryConditionClause
 * builds the phone-only match used by exists and, through the same key, by the update and delete
 * statements. The column order in the SQL strings and the bind indices must change together.
 */
package net.gallevio.lw.data.db;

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

public final class SuggestionPhoneData_Table extends ModelAdapter<SuggestionPhoneData> {
  /**
   * Each Property names a column, so queries can be built with calls such as phone.eq(value)
   * instead of raw SQL text.
   */
  public static final Property<String> phone = new Property(SuggestionPhoneData.class, "phone");

  public static final Property<String> name = new Property(SuggestionPhoneData.class, "name");

  public static final Property<String> firstName = new Property(SuggestionPhoneData.class, "firstName");

  public static final Property<String> lastName = new Property(SuggestionPhoneData.class, "lastName");

  public static final Property<String> code = new Property(SuggestionPhoneData.class, "code");

  public static final Property<String> photoUri = new Property(SuggestionPhoneData.class, "photoUri");

  public static final Property<String> avatarBox = new Property(SuggestionPhoneData.class, "avatarBox");

  public static final Property<Long> created_at = new Property(SuggestionPhoneData.class, "created_at");

  public static final Property<Integer> seq = new Property(SuggestionPhoneData.class, "seq");

  public static final Property<Integer> uid = new Property(SuggestionPhoneData.class, "uid");

  /**
   * The order here matches the column order of the insert and update SQL and of the bind indices.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{phone,name,firstName,lastName,code,photoUri,avatarBox,created_at,seq,uid};

  public SuggestionPhoneData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SuggestionPhoneData> getModelClass() {
    return SuggestionPhoneData.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SuggestionPhoneData newInstance() {
    return new SuggestionPhoneData();
  }

  @Override
  public final Property getProperty(String column) {
    // quoteIfNeeded wraps a bare name in backticks, so "phone" and "`phone`" both reach the
    // "`phone`" case. An unknown name falls through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(column);
    switch (columnName) {
      case "`phone`": {
        return phone;
      }
      case "`name`": {
        return name;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`code`": {
        return code;
      }
      case "`photoUri`": {
        return photoUri;
      }
      case "`avatarBox`": {
        return avatarBox;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`seq`": {
        return seq;
      }
      case "`uid`": {
        return uid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      net.gallevio.lw.data.db.SuggestionPhoneData model) {
    // A null string is put as null, so the column is stored as SQL NULL. The three number columns
    // are put directly.
    values.put("`phone`", model.phone != null ? model.phone : null);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`firstName`", model.firstName != null ? model.firstName : null);
    values.put("`lastName`", model.lastName != null ? model.lastName : null);
    values.put("`code`", model.code != null ? model.code : null);
    values.put("`photoUri`", model.photoUri != null ? model.photoUri : null);
    values.put("`avatarBox`", model.avatarBox != null ? model.avatarBox : null);
    values.put("`created_at`", model.created_at);
    values.put("`seq`", model.seq);
    values.put("`uid`", model.uid);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      net.gallevio.lw.data.db.SuggestionPhoneData model, int start) {
    // start shifts every index, so the same binding can fill a statement whose earlier
    // placeholders are already used. With start 0, phone goes to ? number 1 and uid to ? number
    // 10, matching VALUES (?,...,?) in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.phone != null ? model.phone : null);
    statement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(3 + start, model.firstName != null ? model.firstName : null);
    statement.bindStringOrNull(4 + start, model.lastName != null ? model.lastName : null);
    statement.bindStringOrNull(5 + start, model.code != null ? model.code : null);
    statement.bindStringOrNull(6 + start, model.photoUri != null ? model.photoUri : null);
    statement.bindStringOrNull(7 + start, model.avatarBox != null ? model.avatarBox : null);
    statement.bindLong(8 + start, model.created_at);
    statement.bindLong(9 + start, model.seq);
    statement.bindLong(10 + start, model.uid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      net.gallevio.lw.data.db.SuggestionPhoneData model) {
    // Indices 1 to 10 fill the SET list. Index 11 fills WHERE `phone`=? with the model's current
    // phone, so the update hits the row whose key equals the model's phone and writes that same
    // phone back.
    statement.bindStringOrNull(1, model.phone != null ? model.phone : null);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindStringOrNull(3, model.firstName != null ? model.firstName : null);
    statement.bindStringOrNull(4, model.lastName != null ? model.lastName : null);
    statement.bindStringOrNull(5, model.code != null ? model.code : null);
    statement.bindStringOrNull(6, model.photoUri != null ? model.photoUri : null);
    statement.bindStringOrNull(7, model.avatarBox != null ? model.avatarBox : null);
    statement.bindLong(8, model.created_at);
    statement.bindLong(9, model.seq);
    statement.bindLong(10, model.uid);
    statement.bindStringOrNull(11, model.phone != null ? model.phone : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      net.gallevio.lw.data.db.SuggestionPhoneData model) {
    // Fills the single placeholder of DELETE ... WHERE `phone`=?.
    statement.bindStringOrNull(1, model.phone != null ? model.phone : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      net.gallevio.lw.data.db.SuggestionPhoneData model) {
    // Columns are read by name, not position. A column that is absent or holds NULL yields the
    // cursor's default instead of failing.
    model.phone = cursor.getStringOrDefault("phone");
    model.name = cursor.getStringOrDefault("name");
    model.firstName = cursor.getStringOrDefault("firstName");
    model.lastName = cursor.getStringOrDefault("lastName");
    model.code = cursor.getStringOrDefault("code");
    model.photoUri = cursor.getStringOrDefault("photoUri");
    model.avatarBox = cursor.getStringOrDefault("avatarBox");
    model.created_at = cursor.getLongOrDefault("created_at");
    model.seq = cursor.getIntOrDefault("seq");
    model.uid = cursor.getIntOrDefault("uid");
  }

  @Override
  public final boolean exists(net.gallevio.lw.data.db.SuggestionPhoneData model,
      DatabaseWrapper wrapper) {
    // Counts the rows that match the phone clause. hasData is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(SuggestionPhoneData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      net.gallevio.lw.data.db.SuggestionPhoneData model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only phone takes part, so two models with the same phone are treated as the same row
    // whatever their other fields hold.
    clause.and(phone.eq(model.phone));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
      return "INSERT INTO `SuggestionPhoneData`(`phone`,`name`,`firstName`,`lastName`,`code`,`photoUri`,`avatarBox`,`created_at`,`seq`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
      // With phone as PRIMARY KEY, a plain INSERT of a second model with an existing phone breaks
      // the constraint and is rejected by SQLite.
      return "CREATE TABLE IF NOT EXISTS `SuggestionPhoneData`(`phone` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `code` TEXT, `photoUri` TEXT, `avatarBox` TEXT, `created_at` INTEGER, `seq` INTEGER, `uid` INTEGER, PRIMARY KEY(`phone`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
      return "DELETE FROM `SuggestionPhoneData` WHERE `phone`=?";
  }

  @Override
  public final String getTableName() {
    // The table name is returned with backticks, in the same form as in the SQL strings.
    return "`SuggestionPhoneData`";
  }

  @Override
  public final String getUpdateStatementQuery() {
      // This statement has 11 placeholders, and bindToUpdateStatement fills all of them.
      return "UPDATE `SuggestionPhoneData` SET `phone`=?,`name`=?,`firstName`=?,`lastName`=?,`code`=?,`photoUri`=?,`avatarBox`=?,`created_at`=?,`seq`=?,`uid`=? WHERE `phone`=?";
  }
}
