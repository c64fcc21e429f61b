/*
 * Shows the inspection list that the presenter's complete-list request returns for the stored
 * project id and the parent InspectFragment's selectDate, with pull-to-refresh and an empty-state
 * layout. Loading follows the same route as the other tab: init, refreshList, refreshAllList and
 * pulls all call getTaskList, and results arrive in onGetInspectCompleteListSuccess. That callback
 * also splits each item's comma-separated photoUrl into a LocalMedia list for thumbnails and a URL
 * list. When an image is tapped, the URL list is passed to PhotoScanActivity together with the
 * tapped index.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.adapter.InspectRightAdapter;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.interfaces.OnCheckImageClickListener;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.mvp.presenter.ModulePresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the whole ModuleContract.View, but only the loading hooks, the two error callbacks
 * and the complete-list callback do any work here.
 */
public class InspectTabRightFragment extends BaseMvpFragment<ModulePresenter> implements ModuleContract.View {


    @BindView(R.id.recyclerInspectRight)
    RecyclerView recyclerInspect;
    @BindView(R.id.refreshInspectLayoutRight)
    SmartRefreshLayout refreshInspectLayout;
    @BindView(R.id.layoutNoInspectRight)
    LinearLayout layoutNoInspect;

    private InspectRightAdapter inspectRightAdapter;
    /**
     * The adapter is built over this list object; results clear and refill it in place, and the
     * photo fields are set on the same item objects.
     */
    private List<InspectBean> inspectList = new ArrayList<>();

    /**
     * Starts true, so the first load from init shows the dialog; refreshAllList sets it to false,
     * and nothing in this class sets it back to true.
     */
    private boolean isNeedShowProgress = true;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inspect_tab_right;
    }

    @Override
    protected void init() {
        mPresenter = new ModulePresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerInspect);

        // Without a stored project id no request is sent, and the empty layout replaces the
        // refresh layout.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            getTaskList();
        } else {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 当进入此fragment需要刷新列表
     */
    public void refreshList(){
        // An empty list always reloads; a non-empty list reloads only when the right-tab
        // project-change flag is set, and the flag is cleared before the reload.
        if (inspectList.size()==0){
            refreshAllList();
        }else {
            if (ConfigManager.isChangedProjectRefreshInspectRight){
                ConfigManager.isChangedProjectRefreshInspectRight = false;
                refreshAllList();
            }
        }
    }

    /**
     * 更新全部数据
     */
    public void refreshAllList(){
        //刷新列表不需要显示load
        isNeedShowProgress = false;
        getTaskList();
    }

    private void getTaskList() {
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            // Requires the parent fragment to be an InspectFragment for its selectDate, and skips
            // the request when no project id is stored or the presenter is null.
            mPresenter.getInspectCompleteList(SPHelper.getProjectId(), ((InspectFragment)getParentFragment()).selectDate);
        }
    }

    private void initRecyclerView(RecyclerView recyclerInspect) {
        recyclerInspect.setHasFixedSize(true);
        recyclerInspect.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerInspect.setNestedScrollingEnabled(false);

        inspectRightAdapter = new InspectRightAdapter(getActivity(), inspectList);
        inspectRightAdapter.setOnCheckImageClickListener(new OnCheckImageClickListener() {
            @Override
            public void onCheckImageClick(int position, int imageIndex) {
                Intent intent = new Intent(getActivity(), PhotoScanActivity.class);
                intent.putExtra("currentPosition", imageIndex);//图片索引
                intent.putExtra("mUrlList", inspectList.get(position).imageUrlList);
                startActivity(intent);
            }
        });
        recyclerInspect.setAdapter(inspectRightAdapter);
    }

    /**
     * 放大查看用户头像
     */
    private void scanAvatar(String avatarUrl, ImageView avatarImg) {
        // Opens AvatarScanActivity with a shared-element transition named "mineAvatar" on the
        // given ImageView; an empty URL shows a warning and opens nothing.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Intent intent = new Intent(getActivity(), AvatarScanActivity.class);
            intent.putExtra("imageUrl", avatarUrl);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), avatarImg, "mineAvatar").toBundle());
        } else {
            Toasty.warning(getActivity(), "图片显示有误").show();
        }
    }

    /**
     * 事件点友盟统计
     */
    public void clickAgentCount(String value) {
        Map<String, Object> map = new HashMap<>();
        // Sends one attribute built as project name, a slash, then the lowercased username, for
        // example "Site A/alice".
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), value, map);
    }

    private void initRefresh() {
        // Sets the static default header creator, which affects refresh layouts created after this
        // call as well as this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshInspectLayout.setEnableRefresh(true);
        // Allows pull-down refresh only; a pull reruns getTaskList and keeps the current
        // isNeedShowProgress value.
        refreshInspectLayout.setEnableLoadMore(false);
        refreshInspectLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTaskList();
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog appears only while the flag is true; hideLoading always dismisses it, and
        // both need the host activity to be a MainNewActivity.
        if (isNeedShowProgress){
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String errMsg) {
        Toasty.error(getActivity(), errMsg, Toast.LENGTH_SHORT, true).show();
        // Stops the refresh indicator at once, then chooses the empty state from the items kept
        // from the last success.
        refreshInspectLayout.finishRefresh(0);
        if (inspectList.size() == 0) {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        } else {
            layoutNoInspect.setVisibility(View.GONE);
            refreshInspectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String errMsg) {
        // Uses a fixed network message in place of errMsg; the rest matches onError.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        refreshInspectLayout.finishRefresh(0);
        if (inspectList.size() == 0) {
            layoutNoInspect.setVisibility(View.VISIBLE);
            refreshInspectLayout.setVisibility(View.GONE);
        } else {
            layoutNoInspect.setVisibility(View.GONE);
            refreshInspectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInspectCompleteListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity) {
        // A null entity changes nothing; null data clears the list and leads to the empty layout.
        if (baseObjectEntity != null) {
            List<InspectBean> inspects = baseObjectEntity.data;
            inspectList.clear();
            if (inspects != null) {
                inspectList.addAll(inspects);
            }
            inspectRightAdapter.notifyDataSetChanged();
            refreshInspectLayout.finishRefresh(0);
            // For each item with a non-empty photoUrl, builds a LocalMedia list and a URL list of
            // the same length and order. For example, "a.jpg,b.jpg" gives two LocalMedia with
            // paths a.jpg and b.jpg and imageUrlList [a.jpg, b.jpg].
            for (int i = 0; i < inspectList.size(); i++) {
                InspectBean inspect = inspectList.get(i);
                if (!TextUtils.isEmpty(inspect.photoUrl)) {
                    // String.split drops trailing empty pieces, so "a.jpg," yields one URL,
                    // whereas a leading comma keeps an empty first entry.
                    String[] urls = inspect.photoUrl.split(",");
                    List<LocalMedia> selectList = new ArrayList<>();
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (int j = 0; j < urls.length; j++) {
                        //设置一下图片信息，用于缩略图显示，
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(urls[j]);
                        selectList.add(localMedia);
                        imageUrlList.add(urls[j]);
                    }
                    inspect.selectList = selectList;
                    inspect.imageUrlList = imageUrlList;
                }
            }
            // The visibility choice comes after the photo loop, but it depends only on the item
            // count.
            if (inspectList.size() == 0) {
                layoutNoInspect.setVisibility(View.VISIBLE);
                refreshInspectLayout.setVisibility(View.GONE);
            } else {
                layoutNoInspect.setVisibility(View.GONE);
                refreshInspectLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The callbacks from here on have empty bodies, because this tab reacts only to the complete
     * list.
     */
    @Override
    public void onGetProjectListSuccess(BaseObjectEntity<List<ProjectEntity>> baseObjectEntity) {

    }

    @Override
    public void onGetPointTaskListSuccess(BaseObjectEntity<PointTaskBean> baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskCacheSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onConfirmPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onAcceptPointTaskSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetTrendsListSuccess(BaseObjectEntity<List<TrendsBean>> baseObjectEntity) {

    }


    @Override
    public void onGetInspectWaitingListSuccess(BaseObjectEntity<List<InspectBean>> baseObjectEntity) {

    }

    @Override
    public void onSubmitInspectResultSuccess(BaseObjectEntity objectBaseEntity) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }
}
