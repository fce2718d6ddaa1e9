/*
 * Stand-in for LitePal's query builder (LitePal is not served by a registry): a small working
 * replacement on Android's SQLite, written from this app's callers.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String orderBy;
    String[] columns;
    String limit;

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        String[] selected = null;
        if (columns != null) {
            selected = new String[columns.length + 1];
            selected[0] = "id";
            System.arraycopy(columns, 0, selected, 1, columns.length);
        }
        try (Cursor cursor = LitePal.getDatabase(modelClass).query(Schema.table(modelClass), selected,
                LitePal.clause(conditions), LitePal.args(conditions), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(Schema.read(modelClass, cursor));
            }
        }
        return result;
    }
}
