/*
 * Maps CleanerOrderCommitEntity to the CLEANER_ORDER_COMMIT_ENTITY table for greenDAO's
 * AbstractDao. bindValues writes an entity's fields into statement slots 1 to 5, the readEntity
 * methods read cursor columns offset+0 to offset+4 back, and updateKeyAfterInsert copies the new
 * row id into the entity. Properties, createTable, both binders and both readers share one column
 * order, so a column that is added or moved must change in all of them together.
 */
package com.zenvavan.badge.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLEANER_ORDER_COMMIT_ENTITY", written in the shape of OrderAddEntityDao.
 */
public class CleanerOrderCommitEntityDao extends AbstractDao<CleanerOrderCommitEntity, Long> {

    /**
     * Same name as in the SQL strings below.
     */
    public static final String TABLENAME = "CLEANER_ORDER_COMMIT_ENTITY";

    /**
     * Properties of entity CleanerOrderCommitEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, held in column _id. The ordinals 0 to 4 match the cursor
         * offsets read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
        public final static Property Paths = new Property(4, String.class, "paths", false, "PATHS");
    }


    /**
     * Used without a session. The second constructor also links the DAO to a DaoSession.
     */
    public CleanerOrderCommitEntityDao(DaoConfig config) {
        super(config);
    }

    public CleanerOrderCommitEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with a null id
        // lets SQLite choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"CLEANER_ORDER_COMMIT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"USERNAME\" TEXT," + // 2: username
                "\"ORDER_ID\" TEXT," + // 3: orderId
                "\"PATHS\" TEXT);"); // 4: paths
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table that is absent fails unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLEANER_ORDER_COMMIT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CleanerOrderCommitEntity entity) {
        // Clearing first matters because the statement is reused. A null field skips its bind, and
        // without this step the slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is _id. It is left unbound when id is null, so the new row gets its id from
            // SQLite.
            stmt.bindLong(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            // Slots are 1-based, one more than the Property ordinal: projectId is ordinal 1 and
            // slot 2.
            stmt.bindString(2, projectId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            // An unbound paths slot stores NULL, which the readers turn back into null.
            stmt.bindString(5, paths);
        }
    }

    /**
     * Same binding as above, for the plain Android SQLiteStatement. The two versions must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CleanerOrderCommitEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(5, paths);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. offset lets a caller read this entity from a cursor whose
        // columns for it start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CleanerOrderCommitEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity. Each column is checked for SQL NULL first, so a NULL _id stays null
        // rather than being read as a number.
        CleanerOrderCommitEntity entity = new CleanerOrderCommitEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // paths
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same columns and the same null rule.
     */
    @Override
    public void readEntity(Cursor cursor, CleanerOrderCommitEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPaths(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CleanerOrderCommitEntity entity, long rowId) {
        // Gives the entity the row id SQLite assigned, for example 42, so a later update or delete
        // by key finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CleanerOrderCommitEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CleanerOrderCommitEntity entity) {
        // Unlike getKey, this does not accept null: a null entity throws NullPointerException. An
        // entity that has been inserted has a key, and a new one has none.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this table in place by key.
        return true;
    }

}
