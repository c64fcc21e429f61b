/*
 * Maps OrderAddEntity objects to and from the ORDER_ADD_ENTITY SQLite table through greenDAO's
 * AbstractDao. Several things describe the same seventeen columns in the same order: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indices in both bindValues
 * overloads, and the cursor offsets in both readEntity methods. Adding or moving a column means
 * changing all of them together. On insert, greenDAO binds the entity with bindValues, runs the
 * statement and hands the new row id to updateKeyAfterInsert. On load, it calls readKey and
 * readEntity on a cursor positioned at the row.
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
 * The Long key type matches the nullable boxed id stored in the "_id" column, so a null key means
 * the row has not been inserted yet.
 */
public class OrderAddEntityDao extends AbstractDao<OrderAddEntity, Long> {

    public static final String TABLENAME = "ORDER_ADD_ENTITY";

    /**
     * Properties of entity OrderAddEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name. Only Id sets the primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, String.class, "projectId", false, "PROJECT_ID");
        public final static Property PositionName = new Property(2, String.class, "positionName", false, "POSITION_NAME");
        public final static Property Building = new Property(3, String.class, "building", false, "BUILDING");
        public final static Property Unit = new Property(4, String.class, "unit", false, "UNIT");
        public final static Property Floor = new Property(5, String.class, "floor", false, "FLOOR");
        public final static Property OrderDesc = new Property(6, String.class, "orderDesc", false, "ORDER_DESC");
        public final static Property Paths = new Property(7, String.class, "paths", false, "PATHS");
        public final static Property ResourceId = new Property(8, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property RecordFilePath = new Property(9, String.class, "recordFilePath", false, "RECORD_FILE_PATH");
        public final static Property Username = new Property(10, String.class, "username", false, "USERNAME");
        /**
         * SpaceType and CheckUserId are the only primitive-typed properties, matching the two NOT
         * NULL columns in createTable.
         */
        public final static Property SpaceType = new Property(11, int.class, "spaceType", false, "SPACE_TYPE");
        public final static Property GarageResourceName = new Property(12, String.class, "garageResourceName", false, "GARAGE_RESOURCE_NAME");
        public final static Property GarageAreaResourceName = new Property(13, String.class, "garageAreaResourceName", false, "GARAGE_AREA_RESOURCE_NAME");
        public final static Property PublicResourceName = new Property(14, String.class, "publicResourceName", false, "PUBLIC_RESOURCE_NAME");
        public final static Property CheckUsername = new Property(15, String.class, "checkUsername", false, "CHECK_USERNAME");
        public final static Property CheckUserId = new Property(16, long.class, "checkUserId", false, "CHECK_USER_ID");
    }


    /**
     * Builds the DAO without a session. The second constructor also passes the owning DaoSession
     * to AbstractDao.
     */
    public OrderAddEntityDao(DaoConfig config) {
        super(config);
    }

    public OrderAddEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it against a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_ADD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" TEXT," + // 1: projectId
                "\"POSITION_NAME\" TEXT," + // 2: positionName
                "\"BUILDING\" TEXT," + // 3: building
                "\"UNIT\" TEXT," + // 4: unit
                "\"FLOOR\" TEXT," + // 5: floor
                "\"ORDER_DESC\" TEXT," + // 6: orderDesc
                "\"PATHS\" TEXT," + // 7: paths
                "\"RESOURCE_ID\" TEXT," + // 8: resourceId
                "\"RECORD_FILE_PATH\" TEXT," + // 9: recordFilePath
                "\"USERNAME\" TEXT," + // 10: username
                "\"SPACE_TYPE\" INTEGER NOT NULL ," + // 11: spaceType
                "\"GARAGE_RESOURCE_NAME\" TEXT," + // 12: garageResourceName
                "\"GARAGE_AREA_RESOURCE_NAME\" TEXT," + // 13: garageAreaResourceName
                "\"PUBLIC_RESOURCE_NAME\" TEXT," + // 14: publicResourceName
                "\"CHECK_USERNAME\" TEXT," + // 15: checkUsername
                "\"CHECK_USER_ID\" INTEGER NOT NULL );"); // 16: checkUserId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_ADD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderAddEntity entity) {
        // The statement can be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first leaves those parameters NULL; without it, a value bound for a
        // previous entity would be written into this row.
        stmt.clearBindings();

        // A null id stays unbound, so the INTEGER PRIMARY KEY column receives NULL and SQLite
        // assigns the next rowid, which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable string follows the same pattern: bind index = property ordinal + 1, and a
        // null value is left unbound so the column stores NULL.
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }

        String building = entity.getBuilding();
        if (building != null) {
            stmt.bindString(4, building);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }

        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(6, floor);
        }

        String orderDesc = entity.getOrderDesc();
        if (orderDesc != null) {
            stmt.bindString(7, orderDesc);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(8, paths);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(9, resourceId);
        }

        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(10, recordFilePath);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(11, username);
        }
        // The primitive spaceType is always bound, never skipped, because its column is NOT NULL.
        // An entity that never set it writes 0.
        stmt.bindLong(12, entity.getSpaceType());

        String garageResourceName = entity.getGarageResourceName();
        if (garageResourceName != null) {
            stmt.bindString(13, garageResourceName);
        }

        String garageAreaResourceName = entity.getGarageAreaResourceName();
        if (garageAreaResourceName != null) {
            stmt.bindString(14, garageAreaResourceName);
        }

        String publicResourceName = entity.getPublicResourceName();
        if (publicResourceName != null) {
            stmt.bindString(15, publicResourceName);
        }

        String checkUsername = entity.getCheckUsername();
        if (checkUsername != null) {
            stmt.bindString(16, checkUsername);
        }
        // Index 17 is ordinal 16 plus one, the last parameter. It is bound unconditionally for the
        // same NOT NULL reason as spaceType.
        stmt.bindLong(17, entity.getCheckUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderAddEntity entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement.
        // Both overloads must use identical indices and null handling, or rows written through one
        // path would differ from the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(2, projectId);
        }

        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }

        String building = entity.getBuilding();
        if (building != null) {
            stmt.bindString(4, building);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }

        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(6, floor);
        }

        String orderDesc = entity.getOrderDesc();
        if (orderDesc != null) {
            stmt.bindString(7, orderDesc);
        }

        String paths = entity.getPaths();
        if (paths != null) {
            stmt.bindString(8, paths);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(9, resourceId);
        }

        String recordFilePath = entity.getRecordFilePath();
        if (recordFilePath != null) {
            stmt.bindString(10, recordFilePath);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(11, username);
        }
        stmt.bindLong(12, entity.getSpaceType());

        String garageResourceName = entity.getGarageResourceName();
        if (garageResourceName != null) {
            stmt.bindString(13, garageResourceName);
        }

        String garageAreaResourceName = entity.getGarageAreaResourceName();
        if (garageAreaResourceName != null) {
            stmt.bindString(14, garageAreaResourceName);
        }

        String publicResourceName = entity.getPublicResourceName();
        if (publicResourceName != null) {
            stmt.bindString(15, publicResourceName);
        }

        String checkUsername = entity.getCheckUsername();
        if (checkUsername != null) {
            stmt.bindString(16, checkUsername);
        }
        stmt.bindLong(17, entity.getCheckUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first entity column, so it is read at offset + 0. The offset lets
        // the entity's columns start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OrderAddEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row. The argument order must match the OrderAddEntity
        // constructor's parameter order exactly. Every column index is shifted by offset: with
        // offset 3, spaceType is read from cursor column 14. The two NOT NULL columns are read
        // without an isNull check.
        OrderAddEntity entity = new OrderAddEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // positionName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // building
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unit
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // floor
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderDesc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paths
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resourceId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // recordFilePath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // username
                cursor.getInt(offset + 11), // spaceType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // garageResourceName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // garageAreaResourceName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // publicResourceName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // checkUsername
                cursor.getLong(offset + 16) // checkUserId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OrderAddEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one, using the same offsets as the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPositionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuilding(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFloor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaths(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResourceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecordFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsername(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read without an isNull check because the column is declared NOT NULL. A NULL there could
        // not be stored in the primitive int anyway.
        entity.setSpaceType(cursor.getInt(offset + 11));
        entity.setGarageResourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGarageAreaResourceName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPublicResourceName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCheckUsername(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCheckUserId(cursor.getLong(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderAddEntity entity, long rowId) {
        // Runs after an insert. If SQLite assigned rowid 42 to an entity inserted with a null id,
        // the entity's id becomes 42 and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderAddEntity entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderAddEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null entity. It
        // returns false for an entity whose id has not been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh operations for this entity type.
        return true;
    }

}
