// Stand-in for DBFlow's SQLOperator (DBFlow is not served): a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition with a ? for each value, and the values to args in the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
