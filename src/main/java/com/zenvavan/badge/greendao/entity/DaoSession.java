/*
 * Builds one DAO for each of the four draft tables, passing this session to each, and exposes them
 * through getters. The constructor sets up all four configs first, then registers each DAO under
 * its entity class. The identity scope type is chosen by the caller, and DaoMaster.newSession
 * passes Session when none is given.
 */
package com.zenvavan.badge.greendao.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table. Each DAO gets its own clone of the master's DaoConfig, so the identity
 * scope belongs to this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Set once in the constructor, so each getter returns the same instance for the whole life of
     * the session.
     */
    private final OrderAddEntityDao orderAddEntityDao;
    private final TrendsDetailEntityDao trendsDetailEntityDao;
    private final InspectDetailEntityDao inspectDetailEntityDao;
    private final CleanerOrderCommitEntityDao cleanerOrderCommitEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        orderAddEntityDao = new OrderAddEntityDao(sessionConfig(daoConfigMap, OrderAddEntityDao.class, type), this);
        trendsDetailEntityDao = new TrendsDetailEntityDao(sessionConfig(daoConfigMap, TrendsDetailEntityDao.class, type), this);
        inspectDetailEntityDao = new InspectDetailEntityDao(sessionConfig(daoConfigMap, InspectDetailEntityDao.class, type), this);
        cleanerOrderCommitEntityDao = new CleanerOrderCommitEntityDao(sessionConfig(daoConfigMap, CleanerOrderCommitEntityDao.class, type), this);

        // Registering by entity class lets the base session's generic calls, given only an entity,
        // find the DAO that owns that entity's table.
        registerDao(OrderAddEntity.class, orderAddEntityDao);
        registerDao(TrendsDetailEntity.class, trendsDetailEntityDao);
        registerDao(InspectDetailEntity.class, inspectDetailEntityDao);
        registerDao(CleanerOrderCommitEntity.class, cleanerOrderCommitEntityDao);
    }

    /**
     * The map must hold a config for daoClass, or get returns null and clone throws; DaoMaster
     * registers all four classes before any session is made. The scope set on the clone decides
     * whether loaded entities are cached by key.
     */
    private static DaoConfig sessionConfig(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public OrderAddEntityDao getOrderAddEntityDao() {
        return orderAddEntityDao;
    }

    public TrendsDetailEntityDao getTrendsDetailEntityDao() {
        return trendsDetailEntityDao;
    }

    public InspectDetailEntityDao getInspectDetailEntityDao() {
        return inspectDetailEntityDao;
    }

    public CleanerOrderCommitEntityDao getCleanerOrderCommitEntityDao() {
        return cleanerOrderCommitEntityDao;
    }

}
