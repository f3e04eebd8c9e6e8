/*
 * Maps RecommandImage objects to and from a SQLite table named RecommandImage for the DBFlow
 * library, keyed on image_id. The static Property fields name the 24 columns, and getProperty
 * resolves a column name to one of them. The SQL strings at the bottom define the table and its
 * insert, update and delete statements. The bind methods fill those statements' placeholders from
 * a model, while loadFromCursor copies a result row back into one. Column order is shared by
 * ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind indexes, so all of them must
 * change together.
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

public final class RecommandImage_Table extends ModelAdapter<RecommandImage> {
    /**
     * Each Property pairs the model class with a raw column name, so it can build typed conditions
     * such as the image_id.eq(...) clause used in getPrimaryConditionClause.
     */
    public static final Property<Integer> color_id = new Property<>(RecommandImage.class, "color_id");

    public static final Property<String> color_name = new Property<>(RecommandImage.class, "color_name");

    public static final Property<String> color_value = new Property<>(RecommandImage.class, "color_value");

    public static final Property<Integer> motion_id = new Property<>(RecommandImage.class, "motion_id");

    public static final Property<String> motion_name = new Property<>(RecommandImage.class, "motion_name");

    public static final Property<Integer> status_id = new Property<>(RecommandImage.class, "status_id");

    public static final Property<String> status_name = new Property<>(RecommandImage.class, "status_name");

    public static final Property<Integer> whoLoad = new Property<>(RecommandImage.class, "whoLoad");

    public static final Property<Integer> user_id = new Property<>(RecommandImage.class, "user_id");

    public static final Property<String> first_name = new Property<>(RecommandImage.class, "first_name");

    public static final Property<String> last_name = new Property<>(RecommandImage.class, "last_name");

    public static final Property<String> nice_name = new Property<>(RecommandImage.class, "nice_name");

    public static final Property<String> avatar = new Property<>(RecommandImage.class, "avatar");

    public static final Property<String> avatar_box = new Property<>(RecommandImage.class, "avatar_box");

    /**
     * image_id is the table's only primary key column, so it alone drives the WHERE part of
     * update, delete and exists.
     */
    public static final Property<Integer> image_id = new Property<>(RecommandImage.class, "image_id");

    public static final Property<Integer> file_type = new Property<>(RecommandImage.class, "file_type");

    public static final Property<String> created_at = new Property<>(RecommandImage.class, "created_at");

    public static final Property<Integer> created_timestamp = new Property<>(RecommandImage.class, "created_timestamp");

    public static final Property<String> url = new Property<>(RecommandImage.class, "url");

    public static final Property<String> small_url = new Property<>(RecommandImage.class, "small_url");

    /**
     * Declared as Boolean, but the creation query stores it as INTEGER, and the bind and load
     * methods convert it to and from 1 and 0.
     */
    public static final Property<Boolean> is_merge = new Property<>(RecommandImage.class, "is_merge");

    public static final Property<String> actual_value = new Property<>(RecommandImage.class, "actual_value");

    public static final Property<String> default_value = new Property<>(RecommandImage.class, "default_value");

    public static final Property<String> status_url = new Property<>(RecommandImage.class, "status_url");

    /**
     * The order here follows the column list of the insert and update queries; a column added to
     * one must be added at the same position in the others and in the bind methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{color_id, color_name, color_value, motion_id, motion_name, status_id, status_name, whoLoad, user_id, first_name, last_name, nice_name, avatar, avatar_box, image_id, file_type, created_at, created_timestamp, url, small_url, is_merge, actual_value, default_value, status_url};

    /**
     * The database definition goes to ModelAdapter, which uses it to run this adapter's statements
     * against the right database.
     */
    public RecommandImage_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RecommandImage> getModelClass() {
        return RecommandImage.class;
    }

    @Override
    public final RecommandImage newInstance() {
        return new RecommandImage();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are missing, so both "color_id" and
        // "`color_id`" reach the "`color_id`" case and return the same property.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`color_id`": {
                return color_id;
            }
            case "`color_name`": {
                return color_name;
            }
            case "`color_value`": {
                return color_value;
            }
            case "`motion_id`": {
                return motion_id;
            }
            case "`motion_name`": {
                return motion_name;
            }
            case "`status_id`": {
                return status_id;
            }
            case "`status_name`": {
                return status_name;
            }
            case "`whoLoad`": {
                return whoLoad;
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
            case "`nice_name`": {
                return nice_name;
            }
            case "`avatar`": {
                return avatar;
            }
            case "`avatar_box`": {
                return avatar_box;
            }
            case "`image_id`": {
                return image_id;
            }
            case "`file_type`": {
                return file_type;
            }
            case "`created_at`": {
                return created_at;
            }
            case "`created_timestamp`": {
                return created_timestamp;
            }
            case "`url`": {
                return url;
            }
            case "`small_url`": {
                return small_url;
            }
            case "`is_merge`": {
                return is_merge;
            }
            case "`actual_value`": {
                return actual_value;
            }
            case "`default_value`": {
                return default_value;
            }
            case "`status_url`": {
                return status_url;
            }
            // An unknown name throws rather than returning null, so a column from another table
            // fails at the lookup instead of later in a query.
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
    public final void bindToInsertValues(ContentValues contentValues, RecommandImage model) {
        // Keys carry the same backticked names as the SQL strings, and each key is set from the
        // model's getter, one per column.
        contentValues.put("`color_id`", model.getColor_id());
        contentValues.put("`color_name`", model.getColor_name());
        contentValues.put("`color_value`", model.getColor_value());
        contentValues.put("`motion_id`", model.getMotion_id());
        contentValues.put("`motion_name`", model.getMotion_name());
        contentValues.put("`status_id`", model.getStatus_id());
        contentValues.put("`status_name`", model.getStatus_name());
        contentValues.put("`whoLoad`", model.getWhoLoad());
        contentValues.put("`user_id`", model.getUser_id());
        contentValues.put("`first_name`", model.getFirst_name());
        contentValues.put("`last_name`", model.getLast_name());
        contentValues.put("`nice_name`", model.getNice_name());
        contentValues.put("`avatar`", model.getAvatar());
        contentValues.put("`avatar_box`", model.getAvatar_box());
        contentValues.put("`image_id`", model.getImage_id());
        contentValues.put("`file_type`", model.getFile_type());
        contentValues.put("`created_at`", model.getCreated_at());
        contentValues.put("`created_timestamp`", model.getCreated_timestamp());
        contentValues.put("`url`", model.getUrl());
        contentValues.put("`small_url`", model.getSmall_url());
        // Stored as 1 or 0 so the value matches the INTEGER column and reads back through the
        // cursor check in loadFromCursor.
        contentValues.put("`is_merge`", model.is_merge ? 1 : 0);
        contentValues.put("`actual_value`", model.getActual_value());
        contentValues.put("`default_value`", model.getDefault_value());
        contentValues.put("`status_url`", model.getStatus_url());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, RecommandImage model, int start) {
        statement.bindLong(1 + start, model.getColor_id());
        // bindStringOrNull binds SQL NULL for a null string, while the int columns always get a
        // number.
        statement.bindStringOrNull(2 + start, model.getColor_name());
        statement.bindStringOrNull(3 + start, model.getColor_value());
        statement.bindLong(4 + start, model.getMotion_id());
        statement.bindStringOrNull(5 + start, model.getMotion_name());
        statement.bindLong(6 + start, model.getStatus_id());
        statement.bindStringOrNull(7 + start, model.getStatus_name());
        statement.bindLong(8 + start, model.getWhoLoad());
        statement.bindLong(9 + start, model.getUser_id());
        statement.bindStringOrNull(10 + start, model.getFirst_name());
        statement.bindStringOrNull(11 + start, model.getLast_name());
        statement.bindStringOrNull(12 + start, model.getNice_name());
        statement.bindStringOrNull(13 + start, model.getAvatar());
        statement.bindStringOrNull(14 + start, model.getAvatar_box());
        statement.bindLong(15 + start, model.getImage_id());
        statement.bindLong(16 + start, model.getFile_type());
        statement.bindStringOrNull(17 + start, model.getCreated_at());
        statement.bindLong(18 + start, model.getCreated_timestamp());
        statement.bindStringOrNull(19 + start, model.getUrl());
        statement.bindStringOrNull(20 + start, model.getSmall_url());
        // The boolean is bound as 1 for true and 0 for false, the same encoding bindToInsertValues
        // uses.
        statement.bindLong(21 + start, model.is_merge ? 1 : 0);
        statement.bindStringOrNull(22 + start, model.getActual_value());
        statement.bindStringOrNull(23 + start, model.getDefault_value());
        statement.bindStringOrNull(24 + start, model.getStatus_url());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, RecommandImage model) {
        statement.bindLong(1, model.getColor_id());
        statement.bindStringOrNull(2, model.getColor_name());
        statement.bindStringOrNull(3, model.getColor_value());
        statement.bindLong(4, model.getMotion_id());
        statement.bindStringOrNull(5, model.getMotion_name());
        statement.bindLong(6, model.getStatus_id());
        statement.bindStringOrNull(7, model.getStatus_name());
        statement.bindLong(8, model.getWhoLoad());
        statement.bindLong(9, model.getUser_id());
        statement.bindStringOrNull(10, model.getFirst_name());
        statement.bindStringOrNull(11, model.getLast_name());
        statement.bindStringOrNull(12, model.getNice_name());
        statement.bindStringOrNull(13, model.getAvatar());
        statement.bindStringOrNull(14, model.getAvatar_box());
        statement.bindLong(15, model.getImage_id());
        statement.bindLong(16, model.getFile_type());
        statement.bindStringOrNull(17, model.getCreated_at());
        statement.bindLong(18, model.getCreated_timestamp());
        statement.bindStringOrNull(19, model.getUrl());
        statement.bindStringOrNull(20, model.getSmall_url());
        statement.bindLong(21, model.is_merge ? 1 : 0);
        statement.bindStringOrNull(22, model.getActual_value());
        statement.bindStringOrNull(23, model.getDefault_value());
        statement.bindStringOrNull(24, model.getStatus_url());
        // image_id is bound twice, at 15 in SET and at 25 in WHERE, so the update targets the row
        // whose key equals the model's current image_id and leaves that key unchanged.
        statement.bindLong(25, model.getImage_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, RecommandImage model) {
        // The delete query has a single placeholder, the image_id primary key.
        statement.bindLong(1, model.getImage_id());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RecommandImage model) {
        model.setColor_id(cursor.getIntOrDefault("color_id"));
        model.setColor_name(cursor.getStringOrDefault("color_name"));
        model.setColor_value(cursor.getStringOrDefault("color_value"));
        model.setMotion_id(cursor.getIntOrDefault("motion_id"));
        model.setMotion_name(cursor.getStringOrDefault("motion_name"));
        model.setStatus_id(cursor.getIntOrDefault("status_id"));
        model.setStatus_name(cursor.getStringOrDefault("status_name"));
        model.setWhoLoad(cursor.getIntOrDefault("whoLoad"));
        model.setUser_id(cursor.getIntOrDefault("user_id"));
        model.setFirst_name(cursor.getStringOrDefault("first_name"));
        model.setLast_name(cursor.getStringOrDefault("last_name"));
        model.setNice_name(cursor.getStringOrDefault("nice_name"));
        model.setAvatar(cursor.getStringOrDefault("avatar"));
        model.setAvatar_box(cursor.getStringOrDefault("avatar_box"));
        model.setImage_id(cursor.getIntOrDefault("image_id"));
        model.setFile_type(cursor.getIntOrDefault("file_type"));
        model.setCreated_at(cursor.getStringOrDefault("created_at"));
        model.setCreated_timestamp(cursor.getIntOrDefault("created_timestamp"));
        model.setUrl(cursor.getStringOrDefault("url"));
        model.setSmall_url(cursor.getStringOrDefault("small_url"));
        // is_merge is handled by hand: getColumnIndex gives -1 when the cursor lacks the column,
        // and both that case and a NULL value set the flag to false.
        int index_is_merge = cursor.getColumnIndex("is_merge");
        if (index_is_merge != -1 && !cursor.isNull(index_is_merge)) {
            model.is_merge = cursor.getBoolean(index_is_merge);
        } else {
            model.is_merge = false;
        }
        model.setActual_value(cursor.getStringOrDefault("actual_value"));
        model.setDefault_value(cursor.getStringOrDefault("default_value"));
        model.setStatus_url(cursor.getStringOrDefault("status_url"));
    }

    @Override
    public final boolean exists(RecommandImage model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(RecommandImage.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RecommandImage model) {
        // The clause holds one condition, image_id equal to the model's value; exists relies on it
        // to match a row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(image_id.eq(model.getImage_id()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The 24 placeholders are filled by bindToInsertStatement in this column order.
        return "INSERT INTO `RecommandImage`(`color_id`,`color_name`,`color_value`,`motion_id`,`motion_name`,`status_id`,`status_name`,`whoLoad`,`user_id`,`first_name`,`last_name`,`nice_name`,`avatar`,`avatar_box`,`image_id`,`file_type`,`created_at`,`created_timestamp`,`url`,`small_url`,`is_merge`,`actual_value`,`default_value`,`status_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // String columns become TEXT and int and boolean columns INTEGER; IF NOT EXISTS leaves an
        // existing table as it is, so changes to this schema do not reach a table already created.
        return "CREATE TABLE IF NOT EXISTS `RecommandImage`(`color_id` INTEGER, `color_name` TEXT, `color_value` TEXT, `motion_id` INTEGER, `motion_name` TEXT, `status_id` INTEGER, `status_name` TEXT, `whoLoad` INTEGER, `user_id` INTEGER, `first_name` TEXT, `last_name` TEXT, `nice_name` TEXT, `avatar` TEXT, `avatar_box` TEXT, `image_id` INTEGER, `file_type` INTEGER, `created_at` TEXT, `created_timestamp` INTEGER, `url` TEXT, `small_url` TEXT, `is_merge` INTEGER, `actual_value` TEXT, `default_value` TEXT, `status_url` TEXT, PRIMARY KEY(`image_id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is bound by bindToDeleteStatement with the model's image_id.
        return "DELETE FROM `RecommandImage` WHERE `image_id`=?";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoting the SQL strings use for the table name.
        return "`RecommandImage`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 25 placeholders: 24 for the SET list in column order, then image_id for the WHERE
        // clause, matching bindToUpdateStatement.
        return "UPDATE `RecommandImage` SET `color_id`=?,`color_name`=?,`color_value`=?,`motion_id`=?,`motion_name`=?,`status_id`=?,`status_name`=?,`whoLoad`=?,`user_id`=?,`first_name`=?,`last_name`=?,`nice_name`=?,`avatar`=?,`avatar_box`=?,`image_id`=?,`file_type`=?,`created_at`=?,`created_timestamp`=?,`url`=?,`small_url`=?,`is_merge`=?,`actual_value`=?,`default_value`=?,`status_url`=? WHERE `image_id`=?";
    }
}
