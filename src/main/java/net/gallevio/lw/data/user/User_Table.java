/*
 * Maps User objects to rows of the `User` SQLite table for the DBFlow ModelAdapter base class.
 * Each column has a Property constant, and the same 28 columns appear in one fixed order in
 * ALL_COLUMN_PROPERTIES, the insert and update statements, the bind methods, the cursor loader and
 * the creation query, so adding or moving a column means changing all of them together. Writes
 * bind values into the statement strings returned below; reads copy cursor columns back into a
 * User, falling back to defaults for columns that are missing or null. uid is the primary key and
 * alone identifies a row for update, delete and exists.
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

/**
 * Final adapter whose methods are all final; the base class calls them to build SQL, bind values
 * and load rows.
 */
public final class User_Table extends ModelAdapter<User> {
    /**
     * Each constant names one column by its unquoted name; the type parameter matches how the
     * column is bound, with Integer and Boolean columns going through bindLong and String ones
     * through bindStringOrNull.
     */
    public static final Property<Integer> uid = new Property<>(User.class, "uid");

    public static final Property<String> country_code = new Property<>(User.class, "country_code");

    public static final Property<String> token = new Property<>(User.class, "token");

    public static final Property<String> mobile = new Property<>(User.class, "mobile");

    public static final Property<String> first_name = new Property<>(User.class, "first_name");

    public static final Property<String> last_name = new Property<>(User.class, "last_name");

    public static final Property<String> step = new Property<>(User.class, "step");

    public static final Property<String> avatar = new Property<>(User.class, "avatar");

    public static final Property<String> localAvatar = new Property<>(User.class, "localAvatar");

    /**
     * Boolean columns are stored as INTEGER 1 or 0 and read back with the null checks in
     * loadFromCursor.
     */
    public static final Property<Boolean> guide = new Property<>(User.class, "guide");

    public static final Property<String> avatar_box = new Property<>(User.class, "avatar_box");

    public static final Property<String> photo_box = new Property<>(User.class, "photo_box");

    public static final Property<String> cw_id = new Property<>(User.class, "cw_id");

    public static final Property<Integer> color_id = new Property<>(User.class, "color_id");

    public static final Property<String> color_name = new Property<>(User.class, "color_name");

    public static final Property<String> color_value = new Property<>(User.class, "color_value");

    public static final Property<Integer> motion_id = new Property<>(User.class, "motion_id");

    public static final Property<String> motion_name = new Property<>(User.class, "motion_name");

    public static final Property<Integer> status_id = new Property<>(User.class, "status_id");

    public static final Property<String> status_name = new Property<>(User.class, "status_name");

    public static final Property<Integer> user_id = new Property<>(User.class, "user_id");

    public static final Property<String> url = new Property<>(User.class, "url");

    public static final Property<String> default_value = new Property<>(User.class, "default_value");

    public static final Property<String> actual_value = new Property<>(User.class, "actual_value");

    public static final Property<String> colorPercent = new Property<>(User.class, "colorPercent");

    public static final Property<Boolean> recommended = new Property<>(User.class, "recommended");

    public static final Property<Boolean> allow_recommend = new Property<>(User.class, "allow_recommend");

    public static final Property<Boolean> isAndMotion = new Property<>(User.class, "isAndMotion");

    /**
     * Order here matches the column list of getCompiledStatementQuery and the bind indexes 1 to
     * 28.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {uid, country_code, token, mobile, first_name, last_name, step, avatar, localAvatar, guide, avatar_box, photo_box, cw_id, color_id, color_name, color_value, motion_id, motion_name, status_id, status_name, user_id, url, default_value, actual_value, colorPercent, recommended, allow_recommend, isAndMotion};

    public User_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned with backticks, as it appears in all the SQL strings below.
        return "`User`";
    }

    /**
     * getModelClass and newInstance tie this adapter to User; newInstance gives the empty object
     * that loadFromCursor fills.
     */
    @Override
    public final User newInstance() {
        return new User();
    }

    /**
     * Resolves a column name to its Property for queries built from strings.
     */
    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "uid" and "`uid`" reach the
        // "`uid`" case; any other name, including one differing only in letter case, throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`cw_id`": {
                return cw_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`guide`": {
                return guide;
            }
            case "`actual_value`": {
                return actual_value;
            }
            case "`token`": {
                return token;
            }
            case "`step`": {
                return step;
            }
            case "`motion_id`": {
                return motion_id;
            }
            case "`photo_box`": {
                return photo_box;
            }
            case "`first_name`": {
                return first_name;
            }
            case "`avatar`": {
                return avatar;
            }
            case "`recommended`": {
                return recommended;
            }
            case "`status_id`": {
                return status_id;
            }
            case "`localAvatar`": {
                return localAvatar;
            }
            case "`avatar_box`": {
                return avatar_box;
            }
            case "`status_name`": {
                return status_name;
            }
            case "`color_value`": {
                return color_value;
            }
            case "`uid`": {
                return uid;
            }
            case "`url`": {
                return url;
            }
            case "`color_id`": {
                return color_id;
            }
            case "`colorPercent`": {
                return colorPercent;
            }
            case "`color_name`": {
                return color_name;
            }
            case "`motion_name`": {
                return motion_name;
            }
            case "`default_value`": {
                return default_value;
            }
            case "`mobile`": {
                return mobile;
            }
            case "`allow_recommend`": {
                return allow_recommend;
            }
            case "`last_name`": {
                return last_name;
            }
            case "`country_code`": {
                return country_code;
            }
            case "`isAndMotion`": {
                return isAndMotion;
            }
            // Thrown for any unknown name, so a typo fails at once instead of building a query on
            // a wrong column.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Returns the shared static array, not a copy; changing it changes it for every caller.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * ContentValues keys are the backtick-quoted column names; the four booleans are stored as 1
     * or 0, and null strings are put as null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, User model) {
        // uid is put like any other column, so an insert through these values uses the model's uid
        // rather than letting SQLite choose one.
        values.put("`uid`", model.getUid());
        values.put("`country_code`", model.getCountry_code());
        values.put("`token`", model.getToken());
        values.put("`mobile`", model.getMobile());
        values.put("`first_name`", model.getFirst_name());
        values.put("`last_name`", model.getLast_name());
        values.put("`step`", model.getStep());
        values.put("`avatar`", model.getAvatar());
        values.put("`localAvatar`", model.getLocalAvatar());
        // Same 1/0 encoding for guide that bindToInsertStatement uses, so both insert paths store
        // equal values.
        values.put("`guide`", model.isGuide() ? 1 : 0);
        values.put("`avatar_box`", model.getAvatar_box());
        values.put("`photo_box`", model.getPhoto_box());
        values.put("`cw_id`", model.getCw_id());
        values.put("`color_id`", model.getColor_id());
        values.put("`color_name`", model.getColor_name());
        values.put("`color_value`", model.getColor_value());
        values.put("`motion_id`", model.getMotion_id());
        values.put("`motion_name`", model.getMotion_name());
        values.put("`status_id`", model.getStatus_id());
        values.put("`status_name`", model.getStatus_name());
        values.put("`user_id`", model.getUser_id());
        values.put("`url`", model.getUrl());
        values.put("`default_value`", model.getDefault_value());
        values.put("`actual_value`", model.getActual_value());
        values.put("`colorPercent`", model.getColorPercent());
        values.put("`recommended`", model.isRecommended() ? 1 : 0);
        values.put("`allow_recommend`", model.isAllow_recommend() ? 1 : 0);
        values.put("`isAndMotion`", model.isAndMotion() ? 1 : 0);
    }

    /**
     * Binds the 28 insert placeholders in column order; indexes shift by start, so with start 0
     * uid is 1 and isAndMotion 28, and with start 1 they are 2 and 29. bindStringOrNull binds SQL
     * NULL for a null string, and booleans become 1 or 0.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, User model, int start) {
        // uid, an int, is bound as a long; the other int columns such as color_id are widened the
        // same way.
        sqLiteStatement.bindLong(1 + start, model.getUid());
        sqLiteStatement.bindStringOrNull(2 + start, model.getCountry_code());
        sqLiteStatement.bindStringOrNull(3 + start, model.getToken());
        sqLiteStatement.bindStringOrNull(4 + start, model.getMobile());
        sqLiteStatement.bindStringOrNull(5 + start, model.getFirst_name());
        sqLiteStatement.bindStringOrNull(6 + start, model.getLast_name());
        sqLiteStatement.bindStringOrNull(7 + start, model.getStep());
        sqLiteStatement.bindStringOrNull(8 + start, model.getAvatar());
        sqLiteStatement.bindStringOrNull(9 + start, model.getLocalAvatar());
        sqLiteStatement.bindLong(10 + start, model.isGuide() ? 1 : 0);
        sqLiteStatement.bindStringOrNull(11 + start, model.getAvatar_box());
        sqLiteStatement.bindStringOrNull(12 + start, model.getPhoto_box());
        // cw_id is bound as a string although its name ends in _id; color_id, motion_id, status_id
        // and user_id are the numeric ones.
        sqLiteStatement.bindStringOrNull(13 + start, model.getCw_id());
        sqLiteStatement.bindLong(14 + start, model.getColor_id());
        sqLiteStatement.bindStringOrNull(15 + start, model.getColor_name());
        sqLiteStatement.bindStringOrNull(16 + start, model.getColor_value());
        sqLiteStatement.bindLong(17 + start, model.getMotion_id());
        sqLiteStatement.bindStringOrNull(18 + start, model.getMotion_name());
        sqLiteStatement.bindLong(19 + start, model.getStatus_id());
        sqLiteStatement.bindStringOrNull(20 + start, model.getStatus_name());
        sqLiteStatement.bindLong(21 + start, model.getUser_id());
        sqLiteStatement.bindStringOrNull(22 + start, model.getUrl());
        sqLiteStatement.bindStringOrNull(23 + start, model.getDefault_value());
        sqLiteStatement.bindStringOrNull(24 + start, model.getActual_value());
        sqLiteStatement.bindStringOrNull(25 + start, model.getColorPercent());
        sqLiteStatement.bindLong(26 + start, model.isRecommended() ? 1 : 0);
        sqLiteStatement.bindLong(27 + start, model.isAllow_recommend() ? 1 : 0);
        sqLiteStatement.bindLong(28 + start, model.isAndMotion() ? 1 : 0);
    }

    /**
     * Indexes 1 to 28 fill the SET list of getUpdateStatementQuery in column order, uid included,
     * and index 29 fills the WHERE uid=?, so the row is found by the model's uid and uid is
     * rewritten with the same value.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, User model) {
        sqLiteStatement.bindLong(1, model.getUid());
        sqLiteStatement.bindStringOrNull(2, model.getCountry_code());
        sqLiteStatement.bindStringOrNull(3, model.getToken());
        sqLiteStatement.bindStringOrNull(4, model.getMobile());
        sqLiteStatement.bindStringOrNull(5, model.getFirst_name());
        sqLiteStatement.bindStringOrNull(6, model.getLast_name());
        sqLiteStatement.bindStringOrNull(7, model.getStep());
        sqLiteStatement.bindStringOrNull(8, model.getAvatar());
        sqLiteStatement.bindStringOrNull(9, model.getLocalAvatar());
        sqLiteStatement.bindLong(10, model.isGuide() ? 1 : 0);
        sqLiteStatement.bindStringOrNull(11, model.getAvatar_box());
        sqLiteStatement.bindStringOrNull(12, model.getPhoto_box());
        sqLiteStatement.bindStringOrNull(13, model.getCw_id());
        sqLiteStatement.bindLong(14, model.getColor_id());
        sqLiteStatement.bindStringOrNull(15, model.getColor_name());
        sqLiteStatement.bindStringOrNull(16, model.getColor_value());
        sqLiteStatement.bindLong(17, model.getMotion_id());
        sqLiteStatement.bindStringOrNull(18, model.getMotion_name());
        sqLiteStatement.bindLong(19, model.getStatus_id());
        sqLiteStatement.bindStringOrNull(20, model.getStatus_name());
        sqLiteStatement.bindLong(21, model.getUser_id());
        sqLiteStatement.bindStringOrNull(22, model.getUrl());
        sqLiteStatement.bindStringOrNull(23, model.getDefault_value());
        sqLiteStatement.bindStringOrNull(24, model.getActual_value());
        sqLiteStatement.bindStringOrNull(25, model.getColorPercent());
        sqLiteStatement.bindLong(26, model.isRecommended() ? 1 : 0);
        sqLiteStatement.bindLong(27, model.isAllow_recommend() ? 1 : 0);
        sqLiteStatement.bindLong(28, model.isAndMotion() ? 1 : 0);
        // The 29th placeholder is the WHERE key, so uid is bound twice in one update.
        sqLiteStatement.bindLong(29, model.getUid());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, User model) {
        // Only the primary key is bound, matching the single placeholder in
        // getDeleteStatementQuery.
        sqLiteStatement.bindLong(1, model.getUid());
    }

    /**
     * Copies one cursor row into model. The OrDefault getters look the column up by name and give
     * 0 for ints and null for strings when the column is absent or its value is NULL, so a row
     * still loads when some columns are missing.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, User model) {
        // Column names here are unquoted, unlike the keys in bindToInsertValues.
        model.setUid(flowCursor.getIntOrDefault("uid"));
        model.setCountry_code(flowCursor.getStringOrDefault("country_code"));
        model.setToken(flowCursor.getStringOrDefault("token"));
        model.setMobile(flowCursor.getStringOrDefault("mobile"));
        model.setFirst_name(flowCursor.getStringOrDefault("first_name"));
        model.setLast_name(flowCursor.getStringOrDefault("last_name"));
        model.setStep(flowCursor.getStringOrDefault("step"));
        model.setAvatar(flowCursor.getStringOrDefault("avatar"));
        model.setLocalAvatar(flowCursor.getStringOrDefault("localAvatar"));
        // Booleans are read by hand: a missing column (index -1) or a NULL value both give false,
        // otherwise the stored value is read with getBoolean.
        final int columnIndex_guide = flowCursor.getColumnIndex("guide");
        if (columnIndex_guide != -1
                && !flowCursor.isNull(columnIndex_guide)) {
            model.setGuide(flowCursor.getBoolean(columnIndex_guide));
        } else {
            model.setGuide(false);
        }

        model.setAvatar_box(flowCursor.getStringOrDefault("avatar_box"));
        model.setPhoto_box(flowCursor.getStringOrDefault("photo_box"));
        model.setCw_id(flowCursor.getStringOrDefault("cw_id"));
        // An absent or NULL color_id loads as 0, which cannot be told apart from a stored 0.
        model.setColor_id(flowCursor.getIntOrDefault("color_id"));
        model.setColor_name(flowCursor.getStringOrDefault("color_name"));
        model.setColor_value(flowCursor.getStringOrDefault("color_value"));
        model.setMotion_id(flowCursor.getIntOrDefault("motion_id"));
        model.setMotion_name(flowCursor.getStringOrDefault("motion_name"));
        model.setStatus_id(flowCursor.getIntOrDefault("status_id"));
        model.setStatus_name(flowCursor.getStringOrDefault("status_name"));
        model.setUser_id(flowCursor.getIntOrDefault("user_id"));
        model.setUrl(flowCursor.getStringOrDefault("url"));
        model.setDefault_value(flowCursor.getStringOrDefault("default_value"));
        model.setActual_value(flowCursor.getStringOrDefault("actual_value"));
        model.setColorPercent(flowCursor.getStringOrDefault("colorPercent"));
        // recommended follows the same missing-or-NULL to false rule as guide.
        final int columnIndex_recommended = flowCursor.getColumnIndex("recommended");
        if (columnIndex_recommended != -1
                && !flowCursor.isNull(columnIndex_recommended)) {
            model.setRecommended(flowCursor.getBoolean(columnIndex_recommended));
        } else {
            model.setRecommended(false);
        }

        // allow_recommend uses the same rule, defaulting to false.
        final int columnIndex_allow_recommend = flowCursor.getColumnIndex("allow_recommend");
        if (columnIndex_allow_recommend != -1
                && !flowCursor.isNull(columnIndex_allow_recommend)) {
            model.setAllow_recommend(flowCursor.getBoolean(columnIndex_allow_recommend));
        } else {
            model.setAllow_recommend(false);
        }

        // isAndMotion is loaded through setAndMotion under the same rule.
        final int columnIndex_isAndMotion = flowCursor.getColumnIndex("isAndMotion");
        if (columnIndex_isAndMotion != -1
                && !flowCursor.isNull(columnIndex_isAndMotion)) {
            model.setAndMotion(flowCursor.getBoolean(columnIndex_isAndMotion));
        } else {
            model.setAndMotion(false);
        }

    }

    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        // Counts rows matching the uid clause and gives true when at least one row has the model's
        // uid.
        return SQLite.selectCountOf()
                .from(User.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(User model) {
        // Only uid goes into the clause, so two User objects with equal uid refer to the same row
        // whatever their other fields hold.
        OperatorGroup clause = OperatorGroup.clause();
        // uid.eq builds the condition `uid`=value, e.g. uid 7 gives `uid`=7 in the WHERE of
        // exists.
        clause.and(uid.eq(model.getUid()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Prepared insert with 28 placeholders, bound by bindToInsertStatement in the same order.
        return "INSERT INTO `User`(`uid`,`country_code`,`token`,`mobile`,`first_name`,`last_name`,`step`,`avatar`,`localAvatar`,`guide`,`avatar_box`,`photo_box`,`cw_id`,`color_id`,`color_name`,`color_value`,`motion_id`,`motion_name`,`status_id`,`status_name`,`user_id`,`url`,`default_value`,`actual_value`,`colorPercent`,`recommended`,`allow_recommend`,`isAndMotion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an existing table unchanged, so on such a table new columns come
        // from ALTER TABLE migrations like UserMigration; uid is the primary key, int and boolean
        // fields are INTEGER and the rest TEXT.
        return "CREATE TABLE IF NOT EXISTS `User`(`uid` INTEGER, `country_code` TEXT, `token` TEXT, `mobile` TEXT, `first_name` TEXT, `last_name` TEXT, `step` TEXT, `avatar` TEXT, `localAvatar` TEXT, `guide` INTEGER, `avatar_box` TEXT, `photo_box` TEXT, `cw_id` TEXT, `color_id` INTEGER, `color_name` TEXT, `color_value` TEXT, `motion_id` INTEGER, `motion_name` TEXT, `status_id` INTEGER, `status_name` TEXT, `user_id` INTEGER, `url` TEXT, `default_value` TEXT, `actual_value` TEXT, `colorPercent` TEXT, `recommended` INTEGER, `allow_recommend` INTEGER, `isAndMotion` INTEGER, PRIMARY KEY(`uid`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, filled with uid by bindToDeleteStatement.
        return "DELETE FROM `User` WHERE `uid`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 29 placeholders: 28 in SET, then the uid in WHERE, bound by bindToUpdateStatement.
        return "UPDATE `User` SET `uid`=?,`country_code`=?,`token`=?,`mobile`=?,`first_name`=?,`last_name`=?,`step`=?,`avatar`=?,`localAvatar`=?,`guide`=?,`avatar_box`=?,`photo_box`=?,`cw_id`=?,`color_id`=?,`color_name`=?,`color_value`=?,`motion_id`=?,`motion_name`=?,`status_id`=?,`status_name`=?,`user_id`=?,`url`=?,`default_value`=?,`actual_value`=?,`colorPercent`=?,`recommended`=?,`allow_recommend`=?,`isAndMotion`=? WHERE `uid`=?";
    }
}
