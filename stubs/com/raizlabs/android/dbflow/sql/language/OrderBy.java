// Stand-in for DBFlow's OrderBy (DBFlow is not served): a column and its direction.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    private final NameAlias column;
    private final String direction;

    public OrderBy(NameAlias column, String direction) {
        this.column = column;
        this.direction = direction;
    }

    String getQuery() {
        return column.getQuery() + " " + direction;
    }
}
