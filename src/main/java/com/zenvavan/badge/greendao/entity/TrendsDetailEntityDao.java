/*
 * Maps TrendsDetailEntity to a thirteen-column SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity's fields into a
 * statement, and readKey plus the two readEntity methods rebuild it from a cursor. Column n,
 * Properties ordinal n, bind index n+1 and cursor offset+n all refer to the same field, so any
 * column change must be made in each of these places. Besides the key, three columns hold
 * primitives and are NOT NULL; the rest are nullable text.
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
 * DAO for table "TRENDS_DETAIL_ENTITY", written in the shape of OrderAddEntityDao.
 */
public class TrendsDetailEntityDao extends AbstractDao<TrendsDetailEntity, Long> {

    public static final String TABLENAME = "TRENDS_DETAIL_ENTITY";

    /**
     * Properties of entity TrendsDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow this table's column order, which differs from InspectDetailEntityDao's:
         * here checkResult is column 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckResult = new Property(1, int.class, "checkResult", false, "CHECK_RESULT");
        public final static Property ProjectId = new Property(2, String.class, "projectId", false, "PROJECT_ID");
        public final static Property TrendsId = new Property(3, String.class, "trendsId", false, "TRENDS_ID");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Paths = new Property(5, String.class, "paths", false, "PATHS");
        public final static Property CheckTaskName = new Property(6, String.class, "checkTaskName", false, "CHECK_TASK_NAME");
        public final static Property RecordFilePath = new Property(7, String.class, "recordFilePath", false, "RECORD_FILE_PATH");
        public final static Property Username = new Property(8, String.class, "username", false, "USERNAME");
        public final static Property UploadStatus = new Property(9, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property QuestionItems = new Property(10, String.class, "questionItems", false, "QUESTION_ITEMS");
        public final static Property CheckUsername = new Property(11, String.class, "checkUsername", false, "CHECK_USERNAME");
        /**
         * Typed long.class, so the column always holds a number, and an unset value is stored as
         * 0.
         */
        public final static Property CheckUserId = new Property(12, long.class, "checkUserId", false, "CHECK_USER_ID");
    }


    public TrendsDetailEntityDao(DaoConfig config) {
        super(config);
    }

    public TrendsDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "TRENDS_DETAIL_ENTITY"
        // (...), which does nothing if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRENDS_DETAIL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHECK_RESULT\" INTEGER NOT NULL ," + // 1: checkResult
                "\"PROJECT_ID\" TEXT," + // 2: projectId
                "\"TRENDS_ID\" TEXT," + // 3: trendsId
                "\"REMARK\" TEXT," + // 4: remark
                "\"PATHS\" TEXT," + // 5: paths
                "\"CHECK_TASK_NAME\" TEXT," + // 6: checkTaskName
                "\"RECORD_FILE_PATH\" TEXT," + // 7: recordFilePath
                "\"USERNAME\" TEXT," + // 8: username
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 9: uploadStatus
                "\"QUESTION_ITEMS\" TEXT," + // 10: questionItems
                "\"CHECK_USERNAME\" TEXT," + // 11: checkUsername
                "\"CHECK_USER_ID\" INTEGER NOT NULL );"); // 12: checkUserId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Called by DaoMaster.dropAllTables; with ifExists false, a missing table makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRENDS_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrendsDetailEntity entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, so
        // without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns a new row id, which
            // updateKeyAfterInsert then stores on the entity.
            stmt.bindLong(1, id);
        }

        // checkResult, uploadStatus and checkUserId are primitives and are bound every time, which
        // the NOT NULL columns require.
        stmt.bindLong(2, entity.getCheckResult());

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String trendsId = entity.getTrendsId();
        if (trendsId != null) {
            stmt.bindString(4, trendsId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(6, paths);
        }

        String checkTaskName = entity.getCheckTaskName();
        if (checkTaskName != null) {
            stmt.bindString(7, checkTaskName);
        }

        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(8, recordFilePath);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }

        stmt.bindLong(10, entity.getUploadStatus());

        String questionItems = entity.getQuestionItems();
        if (questionItems != null) {
            stmt.bindString(11, questionItems);
        }

        String checkUsername = entity.getCheckUsername();
        if (checkUsername != null) {
            stmt.bindString(12, checkUsername);
        }

        // Index 13 fills the last of the thirteen placeholders; a new column would take index 14.
        stmt.bindLong(13, entity.getCheckUserId());
    }

    /**
     * Makes the same bindings for the plain Android statement type; the two overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrendsDetailEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getCheckResult());

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }

        String trendsId = entity.getTrendsId();
        if (trendsId != null) {
            stmt.bindString(4, trendsId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(6, paths);
        }

        String checkTaskName = entity.getCheckTaskName();
        if (checkTaskName != null) {
            stmt.bindString(7, checkTaskName);
        }

        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(8, recordFilePath);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }

        stmt.bindLong(10, entity.getUploadStatus());

        String questionItems = entity.getQuestionItems();
        if (questionItems != null) {
            stmt.bindString(11, questionItems);
        }

        String checkUsername = entity.getCheckUsername();
        if (checkUsername != null) {
            stmt.bindString(12, checkUsername);
        }

        stmt.bindLong(13, entity.getCheckUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset 0 from wherever its columns start
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Cursor offsets run 0 to 9, then 11, 12 and finally 10, because checkUsername and checkUserId
     * are passed before questionItems. Changing either the column order or the argument order
     * means editing this call by hand.
     */
    @Override
    public TrendsDetailEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor, not the column order.
        TrendsDetailEntity entity = new TrendsDetailEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // checkResult
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trendsId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paths
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // checkTaskName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recordFilePath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // username
                cursor.getInt(offset + 9), // uploadStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // checkUsername
                cursor.getLong(offset + 12), // checkUserId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // questionItems
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrendsDetailEntity entity, int offset) {
        // Refills an existing instance in place, field by field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheckResult(cursor.getInt(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrendsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaths(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCheckTaskName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadStatus(cursor.getInt(offset + 9));
        // Here questionItems is read at offset 10, in sequence, unlike in the constructor form
        // above, so both readers must be checked separately after any change.
        entity.setQuestionItems(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCheckUsername(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // getLong with no isNull check, since CHECK_USER_ID is NOT NULL.
        entity.setCheckUserId(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrendsDetailEntity entity, long rowId) {
        // Example: an entity inserted with id null and given row id 12 ends with getId() returning
        // 12, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrendsDetailEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrendsDetailEntity entity) {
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
