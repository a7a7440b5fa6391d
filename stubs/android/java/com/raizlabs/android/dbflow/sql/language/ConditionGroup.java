/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry reachable here serves: a small
 * working replacement on Android's own SQLite, with only the members that this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND. */
public class ConditionGroup {
    private final List<Operator> operators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(Operator operator) {
        operators.add(operator);
        return this;
    }

    /** Appends the WHERE text to sql and the bound values to args. */
    public void appendTo(StringBuilder sql, List<String> args) {
        for (int i = 0; i < operators.size(); i++) {
            Operator operator = operators.get(i);
            sql.append(i == 0 ? " WHERE " : " AND ").append(operator.column);
            if (operator.value == null) {
                sql.append(" IS NULL");
            } else {
                sql.append(" = ?");
                args.add(String.valueOf(operator.value));
            }
        }
    }
}
