// Stand-in for DBFlow's Property (DBFlow is not served): a typed column that makes conditions and
// orderings.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public class Property<T> implements IProperty {
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        nameAlias = new NameAlias(columnName);
    }

    public NameAlias getNameAlias() {
        return nameAlias;
    }

    /**
     * Only equality tests and orderings exist here; DBFlow's Property also offers like, in and
     * greaterThan.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, "=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, "!=", value);
    }

    public OrderBy asc() {
        return new OrderBy(nameAlias, "ASC");
    }

    public OrderBy desc() {
        return new OrderBy(nameAlias, "DESC");
    }
}
