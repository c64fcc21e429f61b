/*
 * Shows the project's task personnel in a pull-to-refresh list with a local search box, and opens
 * add or edit screens whose successful return reloads the list. The presenter fetches the full
 * list; onGetTaskPersonListSuccess fills personCopyList, the master copy, and refreshPersonList
 * rebuilds personList, the list the adapter displays, from it according to the search keyword.
 * Typing, clearing the search, pulling to refresh and returning with RESULT_OK all lead through
 * reset or refreshPersonList. dealNoDataOption then swaps between the list and an empty-state
 * layout and ends the refresh animation.
 */
package com.zenvavan.badge.fragment.v2.stage.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.adapter.PersonInfoAdapter;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;
import com.zenvavan.badge.mvp.contract.PersonOptionContract;
import com.zenvavan.badge.mvp.presenter.PersonOptionPresenter;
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
import java.util.Locale;

/**
 * 人员管理
 */
public class PersonManageActivity extends BaseMvpActivity<PersonOptionPresenter> implements PersonOptionContract.View {

  @BindView(R.id.titleBar)
  TitleBar mTitleBar;             //标题栏
  @BindView(R.id.layoutNoPerson)
  LinearLayout layoutNoPerson;    //无人员布局
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerPerson)
  RecyclerView recyclerPerson;
  @BindView(R.id.editSearch)
  EditText editSearch;
  @BindView(R.id.layoutClean)
  RelativeLayout layoutClean;     //清空布局

  /**
   * Created in initRecyclerView over personList; refreshPersonList must not run before it exists.
   */
  private PersonInfoAdapter adapter;
  /**
   * The filtered rows on screen; it is handed to the adapter once and only changed in place with
   * clear and addAll, never reassigned.
   */
  private List<PersonInfoBean> personList = new ArrayList<PersonInfoBean>();
  /**
   * Every person from the loads since the last clear, after the test-name filter; search results
   * are always rebuilt from this list, never from personList.
   */
  private List<PersonInfoBean> personCopyList = new ArrayList<PersonInfoBean>();
  /**
   * When true, the next successful load empties both lists before adding; it starts true, reset
   * sets it and the load clears it, so a load that arrives without a preceding reset appends to
   * the existing entries.
   */
  private boolean isNeedClear = true;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_person_manage;
  }

  @Override
  protected void init() {
    // The presenter is attached before any request, since getPersonList at the end of init calls
    // into it.
    mPresenter = new PersonOptionPresenter();
    mPresenter.attachView(this);
    ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init();
    initTitleBar();
    initRefresh();
    initRecyclerView(recyclerPerson);
    initEdit();
    // Runs last because its success callback calls refreshPersonList, which needs the adapter and
    // search box set up above.
    getPersonList();
  }

  private void initRefresh(){
    // The default header creator is a static setting of SmartRefreshLayout, so it applies beyond
    // this screen.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override
      public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        refreshLayout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
        return new ClassicsHeader(context);
      }
    });
    refreshLayout.setEnableRefresh(true);   //是否启用下拉刷新功能
    refreshLayout.setEnableLoadMore(false);   //是否启用上拉加载功能
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads from the server rather than re-filtering, and the flag set in reset makes
        // that load replace the lists.
        reset();
      }
    });
  }

  private void initRecyclerView(RecyclerView view) {
    view.setHasFixedSize(true);
    view.setLayoutManager(new LinearLayoutManager(this));
    view.setNestedScrollingEnabled(false);
    adapter = new PersonInfoAdapter(this, personList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the filtered personList, so the tapped row maps to the person shown
        // even while a search is active.
        PersonInfoBean bean = personList.get(position);
        Intent intent = new Intent(PersonManageActivity.this, PersonEditActivity.class);
        intent.putExtra("personInfoBean", bean);
        // Add and edit share request code 1000; onActivityResult reloads for either when the
        // result is RESULT_OK.
        startActivityForResult(intent, 1000);
      }
    });
    view.setAdapter(adapter);
  }

  @OnClick({R.id.layoutClean})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layoutClean:
        // Setting empty text fires the watcher below, which restores the full list and hides this
        // button.
        editSearch.setText("");
        break;
    }
  }

  private void initEdit() {
    editSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit re-filters; the clear button becomes INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        String keyword = editSearch.getText().toString();
        refreshPersonList(keyword);
        if (!TextUtils.isEmpty(keyword)){
          layoutClean.setVisibility(View.VISIBLE);
        } else {
          layoutClean.setVisibility(View.INVISIBLE);
        }
      }
    });
  }

  /**
   * Rebuilds personList from personCopyList: an empty keyword restores everyone, a keyword that
   * Utils.isLetter accepts is matched against each name's sort-letter string, and any other
   * keyword must appear in the name as typed. E.g. if isLetter accepts "Li", it is lowercased to
   * "li" and kept persons are those whose getSortLetter result contains "li".
   */
  private void refreshPersonList(String keyword){
    if (!TextUtils.isEmpty(keyword)){
      if (Utils.isLetter(keyword)){
        List<PersonInfoBean> list = getResultPersonListByLetter(keyword);
        personList.clear();
        personList.addAll(list);
      } else {
        List<PersonInfoBean> list = getResultPersonList(keyword);
        personList.clear();
        personList.addAll(list);
      }
    } else {
      personList.clear();
      personList.addAll(personCopyList);
    }
    adapter.notifyDataSetChanged();
    // Runs after every rebuild, so a search with no match shows the empty-state layout.
    dealNoDataOption();
  }

  private List<PersonInfoBean> getResultPersonListByLetter(String word){
    List<PersonInfoBean> list = new ArrayList<>();
    for (int i = 0; i < personCopyList.size(); i++){
      PersonInfoBean bean = personCopyList.get(i);
      String name = bean.name;//姓名
      String letter = Utils.getSortLetter(name);//姓名的拼音
      // Only the keyword is lowercased; the string from getSortLetter is compared exactly as
      // returned.
      if (letter.contains(word.toLowerCase(Locale.ROOT))){
        list.add(bean);
      }
    }
    return list;
  }

  private List<PersonInfoBean> getResultPersonList(String word){
    List<PersonInfoBean> list = new ArrayList<>();
    for (int i = 0; i < personCopyList.size(); i++){
      PersonInfoBean bean = personCopyList.get(i);
      String name = bean.name;//姓名
      // Persons with a null name never match in this branch.
      if (name != null && name.contains(word)){
        list.add(bean);
      }
    }
    return list;
  }

  private void searchTopClick(){
    editSearch.setFocusable(true);
    editSearch.requestFocus();
    editSearch.setFocusableInTouchMode(true);
    Utils.showInput(this, editSearch);
  }

  private void getPersonList() {
    mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);
  }

  private void reset(){
    // Arms the flag so the reply replaces the lists rather than extending them.
    isNeedClear = true;
    getPersonList();
  }

  private void initTitleBar(){
    mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(View v) {
        finish();
      }

      @Override
      public void onTitleClick(View v) {

      }

      @Override
      public void onRightClick(View v) {
        Intent intent = new Intent(PersonManageActivity.this, PersonAddActivity.class);
        startActivityForResult(intent, 1000);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes, or an add or edit that returns without RESULT_OK, leave the list as it
    // is.
    if (resultCode == RESULT_OK && requestCode == 1000){
      reset();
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
  public void onError(String message) {
    Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    // Also ends a running pull-to-refresh and shows the empty-state layout when no persons are on
    // screen.
    dealNoDataOption();
  }

  @Override
  public void onNetError(String message) {
    // With a connection reported, the server's message is shown; otherwise a fixed network-error
    // text replaces it.
    boolean result = Utils.isNetworkConnected(this);
    if (result) {
      Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    } else {
      Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }
    dealNoDataOption();
  }

  @Override
  public void onGetUserDetailByPhoneSuccess(BaseObjectEntity<UserDetailBean> entity) {

  }

  @Override
  public void onAddTaskPersonSuccess(BaseObjectEntity entity) {

  }

  @Override
  public void onUpdateTaskPersonSuccess(BaseObjectEntity entity) {

  }

  @Override
  public void onDeleteTaskPersonSuccess(BaseObjectEntity entity) {

  }

  @Override
  public void onGetTaskRoleListSuccess(BaseObjectEntity<List<RoleBean>> entity) {

  }

  @Override
  public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {
    if (entity != null){
      List<PersonInfoBean> list = entity.data;
      // Clearing here rather than in reset keeps the old rows on screen until the new data
      // arrives.
      if (isNeedClear){
        personList.clear();
        personCopyList.clear();
        isNeedClear = false;
      }
      if (list != null){
        // Outside test mode, persons whose name contains "test" are left out of both lists, while
        // a null or empty name is kept. E.g. "test01" and "mytest" are dropped, "Tom", "Test01"
        // and "" stay, since the check is case-sensitive.
        if (!SPHelper.getIsTestModel()){
          for (int i = 0; i < list.size(); i++){
            PersonInfoBean bean = list.get(i);
            String name = bean.name;
            if (!TextUtils.isEmpty(name)){
              if (!name.contains("test")){
                personList.add(bean);
                personCopyList.add(bean);
              }
            } else {
              personList.add(bean);
              personCopyList.add(bean);
            }
          }
        } else {
          personList.addAll(list);
          personCopyList.addAll(list);
        }

      }
      String keyword = editSearch.getText().toString();
      // Reapplies the current search text, so a refresh or a return from editing keeps the user's
      // filter; this also updates the adapter and the empty-state view.
      refreshPersonList(keyword);
    }
  }

  private void dealNoDataOption(){
    // A zero delay stops the refresh header at once, whether or not a pull was in progress.
    refreshLayout.finishRefresh(0);
    // An empty personList, whether from no data or from a search without matches, hides the whole
    // refresh layout in favour of layoutNoPerson.
    if (personList.size() == 0){
      layoutNoPerson.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    } else {
      layoutNoPerson.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    }
  }
}
