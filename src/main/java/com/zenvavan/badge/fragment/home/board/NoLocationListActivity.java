/*
 * Shows a pull-to-refresh list of track records for the person ids passed in the launching intent,
 * and opens a map screen for a record the user picks. init attaches the presenter, reads the ids,
 * sets up the refresh layout and the list, then sends a JSON request built from the project id and
 * those ids. The success callback refills the shared trackList and then asks for the garage area
 * tree. The tree's callback fills each record's resourceName from a matching child entry and
 * redraws the list. Both error callbacks end the refresh and choose between the list and the empty
 * view by whether trackList already holds records.
 */
package com.zenvavan.badge.fragment.home.board;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.home.adapter.NoLocationAdapter;
import com.zenvavan.badge.fragment.home.bean.BoardDataRateBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapLayerBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBeanV2;
import com.zenvavan.badge.fragment.home.bean.TrackTestBean;
import com.zenvavan.badge.fragment.home.bean.WorkTotalTimeBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.interfaces.OnScanMapClickListener;
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无定位
 */
public class NoLocationListActivity extends BaseMvpActivity<BoardDataPresenter> implements BoardDataContract.View {

    /**
     * Filled by NoLocationListActivity_ViewBinding from this id and set back to null by its
     * unbind, so the field cannot be private.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Wraps the list and is hidden in favour of layoutNoData whenever trackList is empty.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerNoLocation)
    RecyclerView recyclerNoLocation;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * Read from the intent in init; each entry becomes one element of the personIds array in every
     * request, including each pull-to-refresh.
     */
    private ArrayList<String> incrediblePersonIdList;//无定位人员列表
    /**
     * The adapter holds this same list object, so it is only cleared and refilled and never
     * reassigned; the positions in the click callbacks index into it.
     */
    private List<InCredibleTrackBean> trackList = new ArrayList<>();//出界路径列表
    /**
     * Null until the garage area response arrives; setResourceName reads it.
     */
    private List<GarageAreaListBean> garageAreaListBeanList;//车库树型列表对象

    private NoLocationAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_no_location;
    }

    @Override
    protected void init() {
        // Attached before any request so that the presenter's callbacks reach this view.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();
        // Must be read before noLocationInfoRequest below, which loops over it.
        incrediblePersonIdList = (ArrayList<String>) getIntent().getSerializableExtra("incrediblePersonIdList");
        initRefresh();
        initRecyclerView(recyclerNoLocation);
        noLocationInfoRequest();
    }

    //初始化下拉刷新layout
    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so it sets the default header for the
        // class, not only for this screen's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 设置主题色，参数一为头的背景颜色，参数二为文字和图标的颜色
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                // 返回一个经典刷新头
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // The request carries no paging, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 请求无定位人员列表接口
                noLocationInfoRequest();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NoLocationAdapter(this, trackList);
        adapter.setOnScanMapClickListener(new OnScanMapClickListener() {
            @Override
            public void onScanOutingPathClick(int position) {
                // The adapter's position indexes trackList directly, which works because both
                // share one list.
                InCredibleTrackBean bean = trackList.get(position);
                // The route button opens the map only when the record has at least one track
                // point; otherwise it shows a warning toast.
                if (bean.trackList != null && bean.trackList.size() > 0) {
                    Intent intent = new Intent(NoLocationListActivity.this, NoLocationMapActivity.class);
                    intent.putExtra("trackBean", bean);
                    startActivity(intent);
                } else {
                    Toasty.warning(NoLocationListActivity.this, "暂无出界路径").show();
                }
            }

            @Override
            public void onScanLastLocationClick(int position) {
                InCredibleTrackBean bean = trackList.get(position);
                // Either a name or an id is enough, so a record whose name has not yet been
                // resolved from the garage tree can still open the map by its id.
                if (!TextUtils.isEmpty(bean.resourceName) || !TextUtils.isEmpty(bean.resourceId)) {
                    Intent intent = new Intent(NoLocationListActivity.this, NoLocationMapActivity.class);
                    intent.putExtra("trackBean", bean);
                    startActivity(intent);
                } else {
                    Toasty.warning(NoLocationListActivity.this, "暂无最后位置").show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        //点击监听
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Only the left button acts: it closes the screen. Title and right clicks do
                // nothing.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    //全部无定位人员信息查询
    private void noLocationInfoRequest() {
        try {
            // With ids ["a","b"], the body is {"projectId": <saved project id>, "personIds":
            // ["a","b"]}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("projectId", SPHelper.getProjectId());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < incrediblePersonIdList.size(); i++) {
                jsonArray.put(incrediblePersonIdList.get(i));
            }
            jsonObject.put("personIds", jsonArray);
            // The presenter makes the call and reports back through showLoading/hideLoading and
            // one of onGetIncredibleTrackListSuccess, onError or onNetError.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.getIncredibleTrackList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        // finishRefresh(0) stops the refresh header at once, so a failed pull does not keep
        // spinning.
        refreshLayout.finishRefresh(0);
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // Records from an earlier load stay on screen after a failure; the empty view appears only
        // if nothing was loaded before.
        if (trackList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError(String msg) {
        refreshLayout.finishRefresh(0);
        // When the device is connected, the server's message is shown; otherwise a fixed
        // network-error text is shown.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        if (trackList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {
        // Runs after each track-list success. A null entity or null data leaves the record names
        // and the list unchanged.
        if (null != baseObjectEntity) {
            garageAreaListBeanList = baseObjectEntity.data;
            if (null != garageAreaListBeanList) {
                // Every current record is resolved first, then the list is redrawn once.
                for (int i = 0; i < trackList.size(); i++) {
                    InCredibleTrackBean bean = trackList.get(i);
                    setResourceName(bean);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //根据资源id去车库树型对象中比对获取资源名称
    private void setResourceName(InCredibleTrackBean trackBean) {
        // Walks two levels: each top node's childList. A child whose resourceId equals the
        // record's sets the name to parentRemark-childRemark, for example parent "B1" and child
        // "A03" give "B1-A03". A later match overwrites an earlier one, and a record with no match
        // keeps the name it had.
        for (int i = 0; i < garageAreaListBeanList.size(); i++) {
            GarageAreaListBean bean = garageAreaListBeanList.get(i);
            List<GarageAreaListBean.GarageAreaChildBean> childList = bean.childList;
            // Top nodes with a null or empty childList are skipped.
            if (null != childList && childList.size() > 0) {
                for (int j = 0; j < childList.size(); j++) {
                    GarageAreaListBean.GarageAreaChildBean childBean = childList.get(j);
                    if (childBean.resourceId.equals(trackBean.resourceId)) {
                        trackBean.resourceName = bean.remark + "-" + childBean.remark;
                    }
                }
            }
        }
    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> baseObjectEntity) {
        // A null entity leaves trackList as it was, but the visibility switch, the refresh finish
        // and the garage request below still run.
        if (null != baseObjectEntity) {
            List<InCredibleTrackBean> trackBeanList = baseObjectEntity.data;
            // The list is cleared even when data is null, so an empty response shows the empty
            // view.
            trackList.clear();
            if (null != trackBeanList) {
                for (int i = 0; i < trackBeanList.size(); i++) {
                    InCredibleTrackBean bean = trackBeanList.get(i);
                    trackList.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The empty view replaces the list when no records are held.
        if (trackList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh(0);
        //获取车库树型数据
        mPresenter.getGarageAreaList(128, SPHelper.getProjectId());
    }

    /**
     * The remaining callbacks are required by BoardDataContract.View, and this screen leaves them
     * empty.
     */
    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> baseObjectEntity) {

    }

    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {

    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> projectEntity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> workTimeEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> baseObjectEntity) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> baseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> baseObjectEntity) {

    }
}
