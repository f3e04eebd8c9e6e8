// Stand-in for DBFlow's SQLiteType (DBFlow is not served): the column types migrations use.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, TEXT
}
