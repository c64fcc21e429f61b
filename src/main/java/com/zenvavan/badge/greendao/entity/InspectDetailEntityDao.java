/*
 * Maps InspectDetailEntity to a seven-column SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods copy fields into statements, and readKey plus the
 * two readEntity methods rebuild objects from cursor rows. Position is the shared contract:
 * Properties ordinal n, SQL column n, bind index n+1 and cursor offset+n all name the same field,
 * so a column change must be made in each place. After an insert, updateKeyAfterInsert copies the
 * generated row id into the entity.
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
 * DAO for table "INSPECT_DETAIL_ENTITY", written in the shape of OrderAddEntityDao.
 */
public class InspectDetailEntityDao extends AbstractDao<InspectDetailEntity, Long> {

    public static final String TABLENAME = "INSPECT_DETAIL_ENTITY";

    /**
     * Properties of entity InspectDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table. The key property maps to _id, and
         * these constants are what QueryBuilder conditions refer to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property InspectId = new Property(2, String.class, "inspectId", false, "INSPECT_ID");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property CheckResult = new Property(4, int.class, "checkResult", false, "CHECK_RESULT");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property Paths = new Property(6, String.class, "paths", false, "PATHS");
    }


    public InspectDetailEntityDao(DaoConfig config) {
        super(config);
    }

    public InspectDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; DaoMaster's
        // OpenHelper passes false, so there the table must not exist yet.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECT_DETAIL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"INSPECT_ID\" TEXT," + // 2: inspectId
                "\"DATE\" TEXT," + // 3: date
                "\"CHECK_RESULT\" INTEGER NOT NULL ," + // 4: checkResult
                "\"REMARK\" TEXT," + // 5: remark
                "\"PATHS\" TEXT);"); // 6: paths
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone, as on DevOpenHelper's
        // upgrade path.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECT_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectDetailEntity entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, so
        // without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite's INTEGER PRIMARY KEY then assigns a new row
            // id.
            stmt.bindLong(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String inspectId = entity.getInspectId();
        if (inspectId != null) {
            stmt.bindString(3, inspectId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        // Bound with no null check because the field is a primitive int, which suits the NOT NULL
        // column.
        stmt.bindLong(5, entity.getCheckResult());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(7, paths);
        }
    }

    /**
     * Makes the same bindings for the plain Android statement type; the two overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectDetailEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String inspectId = entity.getInspectId();
        if (inspectId != null) {
            stmt.bindString(3, inspectId);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        stmt.bindLong(5, entity.getCheckResult());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(7, paths);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset 0 from wherever its columns start
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InspectDetailEntity readEntity(Cursor cursor, int offset) {
        // offset lets this read rows where the entity's columns do not start at 0. Each nullable
        // column turns SQL NULL into Java null.
        InspectDetailEntity entity = new InspectDetailEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // inspectId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
                cursor.getInt(offset + 4), // checkResult
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // paths
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InspectDetailEntity entity, int offset) {
        // Refills an existing instance in place, field by field, from the same offsets the
        // constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInspectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check, since the column is NOT NULL and the field is a primitive.
        entity.setCheckResult(cursor.getInt(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaths(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(InspectDetailEntity entity, long rowId) {
        // Example: an entity saved with id null that is given row id 5 ends with getId() returning
        // 5, and 5 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InspectDetailEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InspectDetailEntity entity) {
        // Unlike getKey, this does not check entity for null, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks the entity as able to take values after it is created, such as the row id
        // written back by updateKeyAfterInsert.
        return true;
    }

}
