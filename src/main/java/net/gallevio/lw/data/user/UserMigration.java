/*
 * Alters an existing User table by adding twenty columns, so a table built before those columns
 * existed can still be read and written through User_Table. The eight columns uid, country_code,
 * token, mobile, first_name, last_name, step and guide are not added here.
 */
package net.gallevio.lw.data.user;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Description: User表数据库迁移
 */
public class UserMigration extends AlterTableMigration<User> {

    /**
     * table is handed straight to the base class, which uses it to find the table to alter.
     */
    public UserMigration(Class<User> table) {
        super(table);
    }

    /**
     * Each addColumn call queues one column of SQLite TEXT type for the base class to add; the
     * names come from the User_Table properties, so renaming a property there renames the added
     * column too.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, User_Table.avatar.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.localAvatar.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.cw_id.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.avatar_box.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.photo_box.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.color_id.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.color_name.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.color_value.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.motion_id.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.motion_name.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.status_id.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.status_name.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.user_id.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.url.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.default_value.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.actual_value.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.colorPercent.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.recommended.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.allow_recommend.getNameAlias().name());
        addColumn(SQLiteType.TEXT, User_Table.isAndMotion.getNameAlias().name());
    }
}
