// Stand-in for DBFlow's IProperty (DBFlow is not served): a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
