/*
 * Builds the spot-check and report-order menu from a comma-separated module list read through
 * SPHelper. Depending on whether "抽检", "报事" or both are present, it shows a two-tab header or a
 * single title, creates the matching SpotCheckFragment and OrderWorkFragment children, and hands
 * them to FragmentSwitchUtils to show inside contentView. The tab views and the child fragments
 * are kept in two lists indexed alike, so tab clicks, setCheck and refreshView all address
 * children by position. Child pages are refreshed whenever this fragment is shown again and when
 * OrderAddActivity returns a successful result.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.v2.menu.order_manage.OrderAddActivity;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.FragmentSwitchUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽检、报事菜单
 */
public class OrderSpotManageFragment extends BaseFragment {
    /**
     * Request code that ties the OrderAddActivity launch in onViewClicked to the refresh in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_ORDER = 2001;
    @BindView(R.id.textSpotCheck)
    TextView textSpotCheck;
    @BindView(R.id.textWorkCheck)
    TextView textWorkCheck;
    @BindView(R.id.layoutSpotWorkCheck)
    LinearLayout layoutSpotWorkCheck;
    @BindView(R.id.layoutSpotWorkCheckSingle)
    LinearLayout layoutSpotWorkCheckSingle;
    @BindView(R.id.textCheckName)
    TextView textCheckName;
    @BindView(R.id.layoutAddOrder)
    RelativeLayout layoutAddOrder;

    /**
     * Child pages in display order, where index i matches index i of mTabViewList. It holds two
     * entries (spot check, then report order), one, or none, as chosen in addSpotMenuData.
     */
    private List<FragmentSwitchUtils.FragmentSwitchBean> fragments;
    /**
     * Created in addSpotMenuData only when the module list is non-empty; the tab click handlers
     * use it.
     */
    private FragmentSwitchUtils fragmentSwitchUtils;
    private List<View> mTabViewList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_spot_manage;
    }

    @Override
    protected void init() {
        initFragmentList();
    }

    private void initFragmentList() {
        fragments = new ArrayList<>();
        mTabViewList = new ArrayList<>();
        addSpotMenuData();
    }

    /**
     * 判断字符串数组中是否包含某字符串元素
     *
     * @param substring 某字符串
     * @param source    字符串数组
     * @return 包含则返回true，否则返回false
     */
    public boolean isListHasString(String[] source, String substring) {
        // Exact, case-sensitive match on each element. Entries are not trimmed, so "报事, 抽检" yields
        // the element " 抽检", which does not match "抽检".
        for (int i = 0; i < source.length; i++) {
            if (source[i].equals(substring)) {
                return true;
            }
        }
        return false;
    }

    private void addSpotMenuData() {
        String moduleList = SPHelper.getOrderManageModuleContent();
        if (!TextUtils.isEmpty(moduleList)) {
            String[] modules = moduleList.split(",");
            if (modules != null) {
                // Both modules: the two-tab header is shown and the add button hidden, because the
                // spot-check tab opens first. For example, "抽检,报事" gives tabs [textSpotCheck,
                // textWorkCheck] and fragments [SpotCheckFragment, OrderWorkFragment].
                if (isListHasString(modules, "抽检") && isListHasString(modules, "报事")) {
                    layoutAddOrder.setVisibility(View.GONE);
                    layoutSpotWorkCheck.setVisibility(View.VISIBLE);
                    layoutSpotWorkCheckSingle.setVisibility(View.GONE);
                    mTabViewList.add(textSpotCheck);
                    fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new SpotCheckFragment(), "SpotCheckFragment"));
                    mTabViewList.add(textWorkCheck);
                    fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new OrderWorkFragment(), "OrderWorkFragment"));
                } else if (isListHasString(modules, "抽检")) {
                    layoutAddOrder.setVisibility(View.GONE);
                    layoutSpotWorkCheck.setVisibility(View.GONE);
                    layoutSpotWorkCheckSingle.setVisibility(View.VISIBLE);
                    textCheckName.setText("抽检工单");
                    mTabViewList.add(textSpotCheck);
                    fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new SpotCheckFragment(), "SpotCheckFragment"));
                } else if (isListHasString(modules, "报事")) {
                    layoutAddOrder.setVisibility(View.VISIBLE);
                    layoutSpotWorkCheck.setVisibility(View.GONE);
                    layoutSpotWorkCheckSingle.setVisibility(View.VISIBLE);
                    textCheckName.setText("报事工单");
                    mTabViewList.add(textWorkCheck);
                    fragments.add(new FragmentSwitchUtils.FragmentSwitchBean(new OrderWorkFragment(), "OrderWorkFragment"));
                } else {
                    layoutSpotWorkCheck.setVisibility(View.GONE);
                    layoutSpotWorkCheckSingle.setVisibility(View.GONE);
                }
                // Position 0 is opened and its tab styled; with a single module that is its only
                // page.
                fragmentSwitchUtils = new FragmentSwitchUtils(getActivity(), OrderSpotManageFragment.this, fragments, R.id.contentView);
                fragmentSwitchUtils.switchFragmentInFragment(0);
                setCheck(0);
            } else {
                layoutSpotWorkCheck.setVisibility(View.GONE);
            }
        } else {
            layoutSpotWorkCheck.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.textSpotCheck, R.id.textWorkCheck, R.id.layoutAddOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These two tabs can only be reached in the two-module layout, where position 0 is the
            // spot-check page and 1 the report-order page. The add button is shown only alongside
            // the report-order page.
            case R.id.textSpotCheck:
                layoutAddOrder.setVisibility(View.GONE);
                fragmentSwitchUtils.switchFragmentInFragment(0);
                setCheck(0);
                break;
            case R.id.textWorkCheck:
                layoutAddOrder.setVisibility(View.VISIBLE);
                fragmentSwitchUtils.switchFragmentInFragment(1);
                setCheck(1);
                break;
            case R.id.layoutAddOrder:
                // The result comes back through onActivityResult under this request code.
                startActivityForResult(new Intent(getActivity(), OrderAddActivity.class), REQUEST_CODE_ADD_ORDER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增工单返回到待处理
        if (requestCode == REQUEST_CODE_ADD_ORDER && resultCode == Activity.RESULT_OK) {
            // A new order was added, so every OrderWorkFragment child reloads.
            refreshNoDealOrderView();
        }
    }

    /**
     * 设置选中的标签
     */
    private void setCheck(int position) {
        // Only the view at position and views currently selected are restyled; unselected views
        // keep their layout styling. Every entry is cast to TextView, so mTabViewList must hold
        // only text views.
        View view;
        for (int i = 0; i < mTabViewList.size(); i++) {
            view = mTabViewList.get(i);
            if (i == position) {
                view.setSelected(true);
                ((TextView) view).getPaint().setFakeBoldText(true);
                ((TextView) view).setTextColor(0xffffffff);
                view.setBackgroundResource(R.drawable.bg_all_round_green_30);
            } else if (view.isSelected()) {
                view.setSelected(false);
                ((TextView) view).getPaint().setFakeBoldText(false);
                ((TextView) view).setTextColor(0xff969799);
                view.setBackgroundResource(0);
            }
        }
    }

    /**
     * 刷新子页面
     */
    @Override
    public void refreshView() {
        // Relies on the order set in addSpotMenuData: with two children, index 0 is
        // SpotCheckFragment and index 1 is OrderWorkFragment. A single child is checked by type,
        // and with none nothing is refreshed.
        if (fragments.size() == 2) {
            ((SpotCheckFragment) fragments.get(0).getFragment()).refreshView();
            ((OrderWorkFragment) fragments.get(1).getFragment()).refreshView();
        } else if (fragments.size() == 1) {
            if (fragments.get(0).getFragment() instanceof SpotCheckFragment) {
                ((SpotCheckFragment) fragments.get(0).getFragment()).refreshView();
            } else if (fragments.get(0).getFragment() instanceof OrderWorkFragment) {
                ((OrderWorkFragment) fragments.get(0).getFragment()).refreshView();
            }
        }
    }

    /**
     * 刷新报事工单页面
     */
    public void refreshNoDealOrderView() {
        // Scans every child and refreshes any OrderWorkFragment, so it works for both the one-page
        // and two-page layouts.
        if (fragments != null && fragments.size() > 0) {
            for (FragmentSwitchUtils.FragmentSwitchBean bean : fragments) {
                if (bean.getFragment() instanceof OrderWorkFragment) {
                    ((OrderWorkFragment) bean.getFragment()).refreshView();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the child pages; being hidden resets the shared static
        // ClickUtils.lastClickTimeOrderManage to 0.
        if (!hidden) {
            refreshView();
        } else {
            ClickUtils.lastClickTimeOrderManage = 0;
        }
    }

    @Override
    public void clearListData() {

    }
}
