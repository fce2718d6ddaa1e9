/*
 * Stand-in for LitePal's table mapping (LitePal is not served by a registry): one table a model
 * class, one column a stored field, the field "id" as the row id.
 */
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Schema {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private Schema() {
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The stored fields of a model: every plain-typed field below LitePalSupport, "id" left out. */
    static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> fields = FIELDS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || (column != null && column.ignore()) || sqlType(field.getType()) == null
                            || field.getName().equals("id")) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(modelClass, fields);
        }
        return fields;
    }

    static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        // Fields of other types, such as java.util.Date, get no column and are never read back;
        // LitePal itself stores a Date as an INTEGER of milliseconds.
        return null;
    }

    static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        return sql.append(')').toString();
    }

    /** Column values of a model: all fields, or (for an update) those that differ from their type's default. */
    static ContentValues values(Object model, boolean changedOnly, Collection<String> toDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                boolean isDefault = value == null || Boolean.FALSE.equals(value)
                        || (value instanceof Number && ((Number) value).doubleValue() == 0)
                        || (value instanceof Character && (Character) value == 0);
                String name = field.getName();
                if (changedOnly && isDefault && !toDefault.contains(name)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            ((LitePalSupport) model).assignBaseObjId(id);
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == char.class || type == Character.class) {
                    field.set(model, cursor.getString(index).charAt(0));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getLong(index) != 0);
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else {
                    field.set(model, cursor.getDouble(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }
}
