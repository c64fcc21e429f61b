/*
 * Shows a list of projects, lets the user pick one and, on confirm, saves its name and opens the
 * main screen with that project. init attaches a BoardDataPresenter, sets up the title bar and the
 * list, then requests the projects. The presenter replies through onGetProjectListSuccess, which
 * fills the list shared with the adapter and preselects the first entry. Taps move the highlight
 * through selectProject, and the title bar's right button hands the current choice to
 * MainNewActivity through completeSelect. All other contract callbacks do nothing here.
 */
package com.zenvavan.badge.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.adapter.ProjectAdapter;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.HomeDutyInfoEntity;
import com.zenvavan.badge.entity.ProjectEntity;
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
import com.zenvavan.badge.mvp.contract.BoardDataContract;
import com.zenvavan.badge.mvp.presenter.BoardDataPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectProjectActivity extends BaseMvpActivity<BoardDataPresenter> implements BoardDataContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.recyclerProject)
    RecyclerView recyclerProject;

    /**
     * The adapter is given this same list instance, so its contents are changed in place
     * (clear/addAll) rather than by assigning a new list, or the adapter would keep showing the
     * old one.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();
    private ProjectAdapter adapter;

    /**
     * The project that will be confirmed; it stays null until a non-empty list arrives or the user
     * taps an item.
     */
    private ProjectEntity selectEntity;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarDarkIcon(true).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        // The presenter is created and attached before getProjectList at the end of init, which
        // calls mPresenter directly and would fail on a null presenter.
        mPresenter = new BoardDataPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        initTitleBar();
        initRecyclerView(recyclerProject);
        // Runs last so the adapter already exists when the response arrives and calls
        // adapter.notifyDataSetChanged.
        getProjectList();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ProjectAdapter(SelectProjectActivity.this, projectList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The confirmed choice is taken straight from the list, so it always matches the
                // row whose flag selectProject turns on next.
                selectEntity = projectList.get(position);
                selectProject(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps a single highlighted row: the tapped index becomes true and every other flag false.
     * For example, with three projects and a tap on position 2, the flags become false, false,
     * true, and then the whole list is redrawn.
     */
    private void selectProject(int position) {
        for (int i = 0; i < projectList.size(); i++) {
            ProjectEntity entity = projectList.get(i);
            if (i == position) {
                entity.isSelected = true;
            } else {
                entity.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getProjectList() {
        JSONObject json = new JSONObject();
        try {
            // Requests page 1 with a page size of 1000, so up to 1000 projects are fetched in one
            // call and no further pages are requested.
            json.put("page", 1);
            json.put("pageSize", 1000);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json.toString());
            mPresenter.getProjectList(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Going back closes the screen without saving anything to SPHelper.
                SelectProjectActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                completeSelect();
            }
        });
    }

    private void completeSelect() {
        // nothing to confirm while no project has been loaded
        if (selectEntity == null) {
            return;
        }
        // The name is stored in SPHelper before the entity is passed on as the "selectEntity"
        // extra, so other screens can read it later.
        SPHelper.setProjectName(selectEntity.projectName);
        Intent intent = new Intent(this, MainNewActivity.class);
        intent.putExtra("selectEntity", selectEntity);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return to it.
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_project;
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
        Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // When the device is online, the message passed in is shown. Otherwise a generic "network
        // error, try again later" text replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toasty.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toasty.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {
        // If the response or its data is null or empty, nothing changes: the list stays as it was,
        // selectEntity may stay null, and confirm then does nothing.
        if (baseObjectEntity != null) {
            List<ProjectEntity> list = baseObjectEntity.data;
            if (list != null && list.size() > 0) {
                projectList.clear();
                projectList.addAll(list);
                // The first project is marked and stored as selectEntity, so confirming right away
                // picks the first entry without any tap.
                projectList.get(0).isSelected = true;
                adapter.notifyDataSetChanged();
                selectEntity = projectList.get(0);
            }
        }
    }

    /**
     * This callback and the ones after it belong to the shared BoardDataContract.View. The only
     * request this screen makes is getProjectList, so they are left empty.
     */
    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetIncredibleTrackListSuccess(BaseObjectEntity<List<InCredibleTrackBean>> baseObjectEntity) {

    }

    @Override
    public void onGetBoardDataRateSuccess(BaseObjectEntity<BoardDataRateBean> baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetOnBoardBadgeCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetAllPersonDataListSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTotalWorkTimeSuccess(BaseObjectEntity<WorkTotalTimeBean> baseObjectEntity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetRealTimeDataSuccess(BaseObjectEntity<List<RealTimeDataBean>> baseObjectEntity) {

    }

    @Override
    public void onGetDutyConfigInfoSuccess(BaseObjectEntity<HomeDutyInfoEntity> baseObjectEntity) {

    }

    @Override
    public void onUploadFingerPrintInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTrackTestSuccess(BaseObjectEntity<List<TrackTestBean>> baseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> baseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {

    }

    @Override
    public void onGetMapLayerDetailBuildingSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {
    }

    @Override
    public void onGetMapLayerDetailSuccess(BaseObjectEntity<List<MapLayerBean>> baseObjectEntity) {

    }

    @Override
    public void onGetV2RealTimeDataListSuccess(BaseObjectEntity<RealTimeDataBeanV2> baseObjectEntity) {

    }
}
