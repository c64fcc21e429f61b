/*
 * Wraps four greenDAO DAOs from the application's DaoSession behind one lazily created instance.
 * It offers insert, update, query and delete methods filtered by project id and, in most cases,
 * username. Several delete methods take the user and project from SPHelper, query the matching
 * rows and delete them one by one. Inspect detail rows are matched by today's device date, inspect
 * id and project, and inserting one first removes any rows with that key. Trends rows use
 * UploadStatus 2: updateTrendsDetailEntity sets it, and the NotFailure query leaves those rows
 * out.
 */
package com.zenvavan.badge.greendao;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntity;
import com.zenvavan.badge.greendao.entity.CleanerOrderCommitEntityDao;
import com.zenvavan.badge.greendao.entity.InspectDetailEntity;
import com.zenvavan.badge.greendao.entity.InspectDetailEntityDao;
import com.zenvavan.badge.greendao.entity.OrderAddEntity;
import com.zenvavan.badge.greendao.entity.OrderAddEntityDao;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntity;
import com.zenvavan.badge.greendao.entity.TrendsDetailEntityDao;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.List;

public class DatabaseUtils {
    private static DatabaseUtils databaseUtils;
    /**
     * The DAO fields are set when the instance is built, so BadgeApp.application and its
     * DaoSession must exist before the first getInstance call.
     */
    private CleanerOrderCommitEntityDao cleanerOrderCommitEntityDao = BadgeApp.application.getDaoSession().getCleanerOrderCommitEntityDao();
    private InspectDetailEntityDao inspectDetailEntityDao = BadgeApp.application.getDaoSession().getInspectDetailEntityDao();
    private TrendsDetailEntityDao trendsDetailEntityDao = BadgeApp.application.getDaoSession().getTrendsDetailEntityDao();
    private OrderAddEntityDao orderAddEntityDao = BadgeApp.application.getDaoSession().getOrderAddEntityDao();

    /**
     * The instance is created on the first call; every later call returns that same object.
     */
    public static DatabaseUtils getInstance() {
        if (databaseUtils == null) {
            databaseUtils = new DatabaseUtils();
        }
        return databaseUtils;
    }


    /**
     * greenDAO joins several where conditions with AND, so this returns only rows matching both
     * project and username, or an empty list.
     */
    public List<OrderAddEntity> queryOrderAddEntityList(String username, String projectId) {
        return orderAddEntityDao.queryBuilder()
                .where(OrderAddEntityDao.Properties.ProjectId.eq(projectId), OrderAddEntityDao.Properties.Username.eq(username))
                .build()
                .list();
    }

    public List<OrderAddEntity> queryOrderAddEntityList(long id, String username, String projectId) {
        return orderAddEntityDao.queryBuilder()
                .where(OrderAddEntityDao.Properties.ProjectId.eq(projectId), OrderAddEntityDao.Properties.Username.eq(username), OrderAddEntityDao.Properties.Id.eq(id))
                .build()
                .list();
    }

    public void insertOrderAddEntity(OrderAddEntity entity) {
        orderAddEntityDao.insert(entity);
    }

    public void updateOrderAddEntity(OrderAddEntity entity) {
        orderAddEntityDao.update(entity);
    }

    /**
     * Deletes every stored order-add row for this user and project, one row per delete call.
     */
    public void deleteOrderAddEntity(String username, String projectId) {
        List<OrderAddEntity> orderAddEntities = orderAddEntityDao.queryBuilder()
                .where(OrderAddEntityDao.Properties.ProjectId.eq(projectId), OrderAddEntityDao.Properties.Username.eq(username))
                .build()
                .list();
        if (orderAddEntities != null) {
            for (int i = 0; i < orderAddEntities.size(); i++) {
                orderAddEntityDao.delete(orderAddEntities.get(i));
            }
        }
    }

    /**
     * Only the entity's id is used; username and project come from SPHelper, so a row saved under
     * another user or project is left in place.
     */
    public void deleteOrderAddEntity(OrderAddEntity orderAddEntity) {
        List<OrderAddEntity> orderAddEntities = queryOrderAddEntityList(orderAddEntity.getId(), SPHelper.getUsername(), SPHelper.getProjectId());
        if (orderAddEntities != null) {
            for (int i = 0; i < orderAddEntities.size(); i++) {
                orderAddEntityDao.delete(orderAddEntities.get(i));
            }
        }
    }

    public void insertTrendsDetailEntity(TrendsDetailEntity entity) {
        trendsDetailEntityDao.insert(entity);
    }

    /**
     * Writes the entity exactly as given, unlike updateTrendsDetailEntity below, which changes
     * UploadStatus first.
     */
    public void updateTrendsDetailEntityAfterSubmit(TrendsDetailEntity entity) {
        trendsDetailEntityDao.update(entity);
    }

    /**
     * Forces UploadStatus to 2 before saving, which removes the row from
     * queryTrendsDetailEntityAllListNotFailure results.
     */
    public void updateTrendsDetailEntity(TrendsDetailEntity entity) {
        entity.setUploadStatus(2);
        trendsDetailEntityDao.update(entity);
    }

    /**
     * Deletes by the entity's trendsId under the current SPHelper user and project, so any
     * duplicate rows with that key are also removed.
     */
    public void deleteTrendsDetailEntity(TrendsDetailEntity trendsDetailEntity) {
        List<TrendsDetailEntity> trendsDetailEntities = queryTrendsDetailEntityList(trendsDetailEntity.getTrendsId(), SPHelper.getUsername(), SPHelper.getProjectId());
        if (trendsDetailEntities != null) {
            for (int i = 0; i < trendsDetailEntities.size(); i++) {
                trendsDetailEntityDao.delete(trendsDetailEntities.get(i));
            }
        }
    }

    public List<TrendsDetailEntity> queryTrendsDetailEntityList(String trendsId, String username, String projectId) {
        return trendsDetailEntityDao.queryBuilder()
                .where(TrendsDetailEntityDao.Properties.TrendsId.eq(trendsId), TrendsDetailEntityDao.Properties.ProjectId.eq(projectId), TrendsDetailEntityDao.Properties.Username.eq(username))
                .build()
                .list();
    }

    public List<TrendsDetailEntity> queryTrendsDetailEntityAllList(String username, String projectId) {
        return trendsDetailEntityDao.queryBuilder()
                .where(TrendsDetailEntityDao.Properties.ProjectId.eq(projectId), TrendsDetailEntityDao.Properties.Username.eq(username))
                .build()
                .list();
    }

    /**
     * Example: if the user's rows have UploadStatus 0, 1 and 2, only the rows with 0 and 1 are
     * returned.
     */
    public List<TrendsDetailEntity> queryTrendsDetailEntityAllListNotFailure(String username, String projectId) {
        return trendsDetailEntityDao.queryBuilder()
                .where(TrendsDetailEntityDao.Properties.ProjectId.eq(projectId),
                        TrendsDetailEntityDao.Properties.Username.eq(username),
                        TrendsDetailEntityDao.Properties.UploadStatus.notEq(2))
                .build()
                .list();
    }

    /**
     * No order is set, so when several rows match, which one comes back as the first is not fixed;
     * returns null when none match.
     */
    public TrendsDetailEntity queryTrendsDetailEntityEntity(String trendsId, String username, String projectId) {
        List<TrendsDetailEntity> trendsDetailEntities = trendsDetailEntityDao.queryBuilder()
                .where(TrendsDetailEntityDao.Properties.TrendsId.eq(trendsId), TrendsDetailEntityDao.Properties.ProjectId.eq(projectId), TrendsDetailEntityDao.Properties.Username.eq(username))
                .build()
                .list();
        if (trendsDetailEntities != null && trendsDetailEntities.size() > 0) {
            return trendsDetailEntities.get(0);
        }
        return null;
    }

    /**
     * Deleting first leaves at most one row per today's date, inspect id and current project,
     * since this insert is the only one added after the delete.
     */
    public void insertInspectDetailEntity(InspectDetailEntity inspectDetailEntity) {
        deleteInspectDetailEntity(inspectDetailEntity);
        inspectDetailEntityDao.insert(inspectDetailEntity);
    }

    public void deleteInspectDetailEntity(InspectDetailEntity entity) {
        // The key is today's device date and SPHelper's project, not the date or project stored in
        // the entity, and no username filter is applied. An entity dated another day therefore
        // does not replace its own older row.
        List<InspectDetailEntity> inspectDetailEntities = queryInspectDetailEntityList(BasisTimesUtils.getDeviceTimeOfYMD(), entity.getInspectId(), SPHelper.getProjectId());
        if (inspectDetailEntities != null) {
            for (int i = 0; i < inspectDetailEntities.size(); i++) {
                inspectDetailEntityDao.delete(inspectDetailEntities.get(i));
            }
        }
    }

    public void updateInspectDetailEntity(InspectDetailEntity entity) {
        inspectDetailEntityDao.update(entity);
    }

    /**
     * Returns the first matching row, or null when no row has this date, inspect id and project.
     */
    public InspectDetailEntity queryInspectDetailEntity(String date, String inspectId, String projectId) {
        List<InspectDetailEntity> inspectDetailEntities = inspectDetailEntityDao.queryBuilder()
                .where(InspectDetailEntityDao.Properties.Date.eq(date), InspectDetailEntityDao.Properties.InspectId.eq(inspectId), InspectDetailEntityDao.Properties.ProjectId.eq(projectId))
                .build()
                .list();
        if (inspectDetailEntities != null && inspectDetailEntities.size() > 0) {
            return inspectDetailEntities.get(0);
        }
        return null;
    }

    public List<InspectDetailEntity> queryInspectDetailEntityList(String date, String inspectId, String projectId) {
        return inspectDetailEntityDao.queryBuilder()
                .where(InspectDetailEntityDao.Properties.Date.eq(date), InspectDetailEntityDao.Properties.InspectId.eq(inspectId), InspectDetailEntityDao.Properties.ProjectId.eq(projectId))
                .build()
                .list();
    }


    /**
     * Narrows the user and project rows to one order id; an empty list means no commit is stored
     * for it.
     */
    public List<CleanerOrderCommitEntity> queryCleanerOrderCommitEntityList(String orderId, String username, String projectId) {
        return cleanerOrderCommitEntityDao.queryBuilder()
                .where(CleanerOrderCommitEntityDao.Properties.ProjectId.eq(projectId), CleanerOrderCommitEntityDao.Properties.Username.eq(username), CleanerOrderCommitEntityDao.Properties.OrderId.eq(orderId))
                .build()
                .list();
    }

    public void insertCleanerOrderCommitEntity(CleanerOrderCommitEntity entity) {
        cleanerOrderCommitEntityDao.insert(entity);
    }

    public void updateCleanerOrderCommitEntity(CleanerOrderCommitEntity entity) {
        cleanerOrderCommitEntityDao.update(entity);
    }

    public List<CleanerOrderCommitEntity> queryCleanerOrderEntityList(String username, String projectId) {
        return cleanerOrderCommitEntityDao.queryBuilder()
                .where(CleanerOrderCommitEntityDao.Properties.ProjectId.eq(projectId), CleanerOrderCommitEntityDao.Properties.Username.eq(username))
                .build()
                .list();
    }

    /**
     * Removes every commit row with this entity's orderId for the current SPHelper user and
     * project.
     */
    public void deleteCleanerOrderEntity(CleanerOrderCommitEntity entity) {
        List<CleanerOrderCommitEntity> cleanerOrderCommitEntities = queryCleanerOrderCommitEntityList(entity.getOrderId(), SPHelper.getUsername(), SPHelper.getProjectId());
        if (cleanerOrderCommitEntities != null) {
            for (int i = 0; i < cleanerOrderCommitEntities.size(); i++) {
                cleanerOrderCommitEntityDao.delete(cleanerOrderCommitEntities.get(i));
            }
        }
    }
}
