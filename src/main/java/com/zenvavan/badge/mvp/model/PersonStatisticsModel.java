/*
 * Forwards the person-statistics requests to the shared Retrofit API from RetrofitClient: the
 * per-project list, two exception lists for a user, and the important-mark update.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PersonStatisticsModel implements PersonStatisticsContract.Model {

    @Override
    public Observable<BaseObjectEntity<List<PersonStatisticsBean>>> getPersonStatisticsList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getPersonStatisticsList(projectId, date);
    }

    /**
     * userId is a long here but a String in getMainMessageList, so a caller holding one form must
     * convert it before calling.
     */
    @Override
    public Observable<BaseObjectEntity<List<InspectBean>>> getCheckExceptionList(long userId, String type, String date) {
        return RetrofitClient.getInstance().getApi().getCheckExceptionList(userId, type, date);
    }

    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getActionExceptionList(long userId, String type, String unitId,String date) {
        return RetrofitClient.getInstance().getApi().getActionExceptionList(userId, type, unitId,date);
    }

    /**
     * importantMark travels as a plain int with no range check, so the server decides which values
     * are valid.
     */
    @Override
    public Observable<BaseObjectEntity> setImportantMark(String projectId, long userId, int importantMark) {
        return RetrofitClient.getInstance().getApi().setImportantMark(projectId, userId, importantMark);
    }
}
