// Stand-in for DBFlow's NameAlias (DBFlow is not served): a column name.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
