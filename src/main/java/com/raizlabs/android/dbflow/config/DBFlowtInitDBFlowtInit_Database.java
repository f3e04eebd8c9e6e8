/*
 * Database definition for DBFlow: the constructor registers eight table model adapters and one
 * migration with the holder. The overrides name the database file "lightWidget", set its version
 * to 18, link it to the DBFlowtInit class, and turn off foreign keys, consistency checks and
 * backups.
 */
package com.raizlabs.android.dbflow.config;

import net.gallevio.lw.data.Friend_Table;
import net.gallevio.lw.data.LocalCryptFile_Table;
import net.gallevio.lw.data.db.DBFlowtInit;
import net.gallevio.lw.data.db.SuggestionPhoneData_Table;
import net.gallevio.lw.data.entity.response.JsonResourcesDTO_Table;
import net.gallevio.lw.data.entity.response.RecommandImage_Table;
import net.gallevio.lw.data.user.FriendState_Table;
import net.gallevio.lw.data.user.OtherInfo_Table;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserMigration;
import net.gallevio.lw.data.user.User_Table;

public final class DBFlowtInitDBFlowtInit_Database extends DatabaseDefinition {
  /**
   * Each adapter is constructed with this definition and added to the shared holder, which links
   * each model class to this database.
   */
  public DBFlowtInitDBFlowtInit_Database(DatabaseHolder holder) {
    addModelAdapter(new FriendState_Table(this), holder);
    addModelAdapter(new Friend_Table(this), holder);
    addModelAdapter(new JsonResourcesDTO_Table(this), holder);
    addModelAdapter(new LocalCryptFile_Table(this), holder);
    addModelAdapter(new OtherInfo_Table(this), holder);
    addModelAdapter(new RecommandImage_Table(this), holder);
    addModelAdapter(new SuggestionPhoneData_Table(this), holder);
    addModelAdapter(new User_Table(this), holder);
    // Keyed to 18, the version returned by getDatabaseVersion, so this migration belongs to the
    // upgrade that reaches the current version.
    addMigration(18, new UserMigration(User.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DBFlowtInit.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, DBFlow does not enable SQLite foreign key enforcement for this database.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Used as the database file name, so changing it opens a new, empty database.
    return "lightWidget";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must rise whenever the schema changes so that registered migrations run on upgrade.
    return 18;
  }
}
