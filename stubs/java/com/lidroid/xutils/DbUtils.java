// Stand-in for xUtils 2's DbUtils: a small ORM over android.database.sqlite for plain-field models.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String TAG = "DbUtils";
    /** One open instance per database file, as xUtils keeps them. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final String path;
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();
    private boolean debug;

    private DbUtils(String path, SQLiteDatabase database) {
        this.path = path;
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(path, context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            // Version 0 is a new file: nothing to upgrade.
            if (oldVersion != 0 && oldVersion < dbVersion && listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Never null: no match gives an empty list. */
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, 0);
    }

    /** Inserts the entity as a new row and sets the new row id on its id field. */
    public synchronized void save(Object entity) throws DbException {
        TableInfo table = prepare(entity.getClass());
        try {
            long rowId = database.insertOrThrow(quote(table.name), null, table.values(entity));
            log("INSERT INTO " + table.name + " -> id " + rowId);
            // Unlike xUtils 2, whose save leaves the entity's id field unset and whose
            // saveBindingId fills it in, this stub's save writes the new row id back after every
            // successful insert.
            table.setId(entity, rowId);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes every column of the entity to the row with its id. */
    public synchronized void update(Object entity) throws DbException {
        TableInfo table = prepare(entity.getClass());
        long id = table.getId(entity);
        if (id == 0) {
            throw new DbException("update: " + entity.getClass().getName() + " has no id");
        }
        updateRow(table, entity, id);
    }

    /** Updates the row with the entity's id when there is one, else inserts the entity. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = prepare(entity.getClass());
        long id = table.getId(entity);
        if (id == 0 || updateRow(table, entity, id) == 0) {
            save(entity);
        }
    }

    public void close() {
        synchronized (DbUtils.class) {
            if (INSTANCES.get(path) == this) {
                INSTANCES.remove(path);
            }
        }
        database.close();
    }

    private int updateRow(TableInfo table, Object entity, long id) throws DbException {
        try {
            int count = database.update(quote(table.name), table.values(entity), "\"id\" = ?",
                    new String[]{String.valueOf(id)});
            log("UPDATE " + table.name + " id " + id + " -> " + count + " row(s)");
            return count;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Selector selector, int limit) throws DbException {
        // xUtils 2 returns null from findAll and findFirst when the entity's table does not exist
        // yet, but here prepare creates the table first, so a type never saved gives an empty list
        // or null from findFirst.
        TableInfo table = prepare(selector.getEntityType());
        String sql = selector.toSql(table.name, limit);
        String[] args = selector.getArgs();
        log(sql + " " + java.util.Arrays.toString(args));
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T entity = (T) table.read(cursor);
                result.add(entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** Table info for the class, creating its table the first time this database sees it. */
    private TableInfo prepare(Class<?> type) throws DbException {
        TableInfo table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new TableInfo(type);
                TABLES.put(type, table);
            }
        }
        if (!createdTables.contains(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table.name)).append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : table.columns) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            sql.append(')');
            log(sql.toString());
            try {
                database.execSQL(sql.toString());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            createdTables.add(table.name);
        }
        return table;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isType(Class<?> t, Class<?> primitive, Class<?> boxed) {
        return t == primitive || t == boxed;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (isType(t, double.class, Double.class) || isType(t, float.class, Float.class)) {
            return "REAL";
        }
        if (isType(t, int.class, Integer.class) || isType(t, long.class, Long.class)
                || isType(t, boolean.class, Boolean.class)) {
            return "INTEGER";
        }
        return null;
    }

    /** The table of one model class: its name, its id field and its stored fields. */
    private static final class TableInfo {
        final String name;
        final Field id;
        final List<Field> columns = new ArrayList<Field>();
        final Constructor<?> constructor;

        TableInfo(Class<?> type) throws DbException {
            Table annotation = type.getAnnotation(Table.class);
            name = annotation != null && annotation.name().length() > 0
                    ? annotation.name() : type.getName().replace('.', '_');
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Fields whose type sqlType does not map, such as Date or byte[], which xUtils
                    // 2 stores through its column converters, are left out of the table here and
                    // never read or written.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    // Only a field named exactly id becomes the key here, while xUtils 2 also
                    // takes a field marked with its @Id annotation or one named _id.
                    if (f.getName().equals("id")) {
                        if (idField == null) {
                            idField = f;
                        }
                    } else {
                        columns.add(f);
                    }
                }
            }
            if (idField == null || !(isType(idField.getType(), int.class, Integer.class)
                    || isType(idField.getType(), long.class, Long.class))) {
                throw new DbException(type.getName() + " needs an int or long field named id");
            }
            id = idField;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
        }

        long getId(Object entity) throws DbException {
            try {
                Object value = id.get(entity);
                return value == null ? 0 : ((Number) value).longValue();
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                if (isType(id.getType(), int.class, Integer.class)) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues values(Object entity) throws DbException {
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns) {
                    Object v = f.get(entity);
                    String key = f.getName();
                    if (v == null) {
                        values.putNull(key);
                    } else if (v instanceof Boolean) {
                        values.put(key, ((Boolean) v) ? 1 : 0);
                    } else if (v instanceof String) {
                        values.put(key, (String) v);
                    } else if (v instanceof Integer || v instanceof Long) {
                        values.put(key, ((Number) v).longValue());
                    } else {
                        values.put(key, ((Number) v).doubleValue());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
            return values;
        }

        Object read(Cursor cursor) throws DbException {
            try {
                Object entity = constructor.newInstance();
                setId(entity, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (isType(t, int.class, Integer.class)) {
                        f.set(entity, cursor.getInt(i));
                    } else if (isType(t, long.class, Long.class)) {
                        f.set(entity, cursor.getLong(i));
                    } else if (isType(t, boolean.class, Boolean.class)) {
                        f.set(entity, cursor.getInt(i) != 0);
                    } else if (isType(t, double.class, Double.class)) {
                        f.set(entity, cursor.getDouble(i));
                    } else {
                        f.set(entity, cursor.getFloat(i));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }
}
