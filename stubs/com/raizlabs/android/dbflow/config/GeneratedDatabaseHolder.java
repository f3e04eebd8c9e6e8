// Stand-in for the holder DBFlow's annotation processor generates (DBFlow is not served; DBFlowtInit
// carries no @Database, so nothing generated it): registers the generated database class.
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new DBFlowtInitDBFlowtInit_Database(this);
    }
}
