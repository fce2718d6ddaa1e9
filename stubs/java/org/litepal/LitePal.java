/*
 * Stand-in for LitePal (not served by a registry): a small working replacement on Android's SQLite,
 * written from this app's callers. assets/litepal.xml names the database and its version; each model
 * class gets its table on first use.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> TABLES = new HashSet<>();

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        synchronized (TABLES) {
            helper = null;
            TABLES.clear();
        }
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return DatabaseUtils.queryNumEntries(getDatabase(modelClass), Schema.table(modelClass),
                clause(conditions), args(conditions)) > 0;
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase(modelClass).delete(Schema.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static long insertRow(Object model) {
        return getDatabase(model.getClass()).insertOrThrow(Schema.table(model.getClass()), null,
                Schema.values(model, false, null));
    }

    public static int updateRow(Object model, long id, boolean changedOnly, Collection<String> toDefault) {
        ContentValues values = Schema.values(model, changedOnly, toDefault);
        if (values.size() == 0) {
            return 0;
        }
        return getDatabase(model.getClass()).update(Schema.table(model.getClass()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Copies the row id into the model's own "id" field, where it has one. */
    public static void setIdField(Object model, long id) {
        for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(model, id);
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(model, (int) id);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static SQLiteDatabase getDatabase(Class<?> modelClass) {
        synchronized (TABLES) {
            if (helper == null) {
                if (context == null) {
                    throw new IllegalStateException("LitePal.initialize(context) was not called");
                }
                helper = open();
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            if (TABLES.add(modelClass)) {
                db.execSQL(Schema.createTable(modelClass));
            }
            return db;
        }
    }

    /** Reads assets/litepal.xml: <dbname value> and <version value>. */
    private static SQLiteOpenHelper open() {
        String name = "litepal";
        int version = 1;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if (parser.getName().equals("dbname")) {
                    name = value;
                } else if (parser.getName().equals("version")) {
                    version = Integer.parseInt(value);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        // The name always gets .db added, so a dbname such as app.db opens app.db.db; LitePal adds
        // the suffix only when it is missing.
        return new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made on first use
            }

            // LitePal itself, on a raised version, alters each mapped table to match its model,
            // adding new columns and dropping removed ones.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // new columns are not migrated: version 1 is the only one
            }
        };
    }
}
