/*
 * Shows a person picker dialog with a search box and a scrolling list, and hands the tapped person
 * to OnPersonSelectListener. Callers construct it and must call builder() before anything else,
 * because builder() creates the views, Dialog and adapter that the other methods use.
 * setPersonList, setOnPersonSelectListener and show() follow. personCopyList keeps the full set
 * from setPersonList, and personList holds the visible rows, refilled in place on each keystroke.
 * Both lists hold the same PersonInfoBean objects, so the isSelected and isCanClick flags written
 * through one list are visible through the other.
 */
package com.zenvavan.badge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.adapter.PersonSelectAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectPersonV2Dialog {
    /**
     * Must be an Activity, since the keyboard helpers cast it; any other Context throws
     * ClassCastException once those handlers run.
     */
    private Context context;
    private Dialog dialog;
    /**
     * Obtained once in the constructor; only its width is used, as the minimum width of the
     * inflated root view.
     */
    private Display display;
    private RelativeLayout layoutClean;
    private RecyclerView recyclerPerson;
    private LinearLayout layoutSearchTop;
    private TextView textNoData;
    private EditText editSearch; // 搜索框

    private PersonSelectAdapter adapter;
    /**
     * Rows on screen. The list is given to the adapter in initRecyclerView and only cleared and
     * refilled, never reassigned, with notifyDataSetChanged after each change.
     */
    private List<PersonInfoBean> personList = new ArrayList<>();
    /**
     * Complete set from the last setPersonList call. Searches filter from here, and an empty
     * keyword copies it back into personList.
     */
    private List<PersonInfoBean> personCopyList = new ArrayList<>();

    public SelectPersonV2Dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, attaches the click and text handlers, creates the Dialog and centres
     * its window, then returns this so calls can chain.
     */
    public SelectPersonV2Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_person, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 点击搜索提示
        layoutSearchTop = (LinearLayout) view.findViewById(R.id.layoutSearchTop);
        // Tapping the hint hides it and gives the edit box focus; setFocusableInTouchMode lets
        // later touches focus it, and showInput opens the soft keyboard for it.
        layoutSearchTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutSearchTop.setVisibility(View.GONE);
                editSearch.setFocusable(true);
                editSearch.requestFocus();
                editSearch.setFocusableInTouchMode(true);
                Utils.showInput((Activity) context, editSearch);
            }
        });
        // 无数据界面
        textNoData = (TextView) view.findViewById(R.id.textNoData);
        // 搜索框
        editSearch = (EditText) view.findViewById(R.id.editSearch);
        // The watcher added here touches layoutClean, adapter and recyclerPerson, all assigned
        // further down in builder(), so the text must stay unchanged until builder() returns.
        initEdit();
        // 关闭弹窗
        RelativeLayout layoutClose = (RelativeLayout) view.findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the dismiss listener below, which hides the keyboard and
                // calls onDialogDismiss.
                dialog.dismiss();
            }
        });
        layoutClean = (RelativeLayout) view.findViewById(R.id.layoutClean);
        layoutClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which restores the full list and hides
                // this clear button.
                editSearch.setText("");
            }
        });
        // 初始化列表
        recyclerPerson = (RecyclerView) view.findViewById(R.id.recyclerPerson);
        // The row-click handler refers to dialog, which is assigned on the next line; that is fine
        // because the handler only runs on a later tap.
        initRecyclerView(recyclerPerson);
        dialog = new Dialog(context, R.style.transparentDialog); // 自定义对话框
        dialog.setContentView(view);
        // Fires on every dismissal, whether from the close button, a row tap or a cancel. The
        // listener is called directly here, so setOnPersonSelectListener must come before any
        // dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 隐藏键盘
                Utils.hideInput((Activity) context, editSearch);
                // 关闭弹窗
                onPersonSelectListener.onDialogDismiss();
            }
        });

        // 调整dialog宽度位于屏幕中央
        Window dialogWindow = dialog.getWindow();
        // Under CENTER gravity, x and y are offsets from the centred position, so 0 and 0 leave
        // the window centred.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // 弹窗的区间的高度和宽度
        LinearLayout layoutCenter = view.findViewById(R.id.layoutCenter);
        // The inner panel takes its size from the screen values SPHelper returns, replacing the
        // size the layout file declares.
        layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
        layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        // Tapping the panel background closes the keyboard but keeps the dialog open.
        layoutCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏键盘
                Utils.hideInput((Activity) context, editSearch);
            }
        });
        return this;
    }

    /**
     * 初始化搜索输入框
     */
    private void initEdit() {
        // Only afterTextChanged does work; TextWatcher requires the other two callbacks, which
        // stay empty.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from the full list, so removing characters widens the
                // result. INVISIBLE rather than GONE keeps the clear button's space in the layout.
                String text = editSearch.getText().toString();
                refreshPersonList(text);
                if (!TextUtils.isEmpty(text)) {
                    layoutClean.setVisibility(View.VISIBLE);
                } else {
                    layoutClean.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 刷新人员list
     *
     * @param keyword 关键字
     */
    private void refreshPersonList(String keyword) {
        // 搜索的条件不为空时过滤
        if (!TextUtils.isEmpty(keyword)) {
            // 是否是字母
            if (Utils.isLetter(keyword)) {
                // Keywords that Utils.isLetter accepts are matched, lower-cased, against
                // Utils.getSortLetter of each name; for example, "Wa" is looked up as "wa". Other
                // keywords use a plain substring test on the name.
                List<PersonInfoBean> personListNew = getResultPersonListByLetter(keyword);
                // 更新内容
                personList.clear();
                personList.addAll(personListNew);
            } else {
                List<PersonInfoBean> personListNew = getResultPersonList(keyword);
                // 更新内容
                personList.clear();
                personList.addAll(personListNew);
            }
        } else {
            // An empty box brings back everyone, in the order setPersonList received them.
            personList.clear();
            personList.addAll(personCopyList);
        }
        // 刷新资源池
        adapter.notifyDataSetChanged();
        // 无数据情况
        noDataOption();
    }

    /**
     * 当没有数据的时候
     */
    private void noDataOption() {
        // Exactly one of the empty-state text and the list is visible. This runs after every
        // refill, so a search with no hits shows the message.
        if (personList.size() > 0) {
            textNoData.setVisibility(View.GONE);
            recyclerPerson.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.VISIBLE);
            recyclerPerson.setVisibility(View.GONE);
        }
    }

    /**
     * 获取搜索的字母列表
     *
     * @param keyword 关键字
     * @return 返回数据
     */
    private List<PersonInfoBean> getResultPersonListByLetter(String keyword) {
        // Keeps personCopyList order. Locale.ROOT stops device locale rules, such as the Turkish
        // dotted i, from altering the lower-cased keyword.
        List<PersonInfoBean> resultList = new ArrayList<>();
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            if (Utils.getSortLetter(personInfoBean.name).contains(keyword.toLowerCase(Locale.ROOT))) {
                resultList.add(personInfoBean);
            }
        }
        return resultList;
    }

    /**
     * 获取搜索的人员列表
     *
     * @param keyword 关键字
     * @return 返回数据
     */
    private List<PersonInfoBean> getResultPersonList(String keyword) {
        // A case-sensitive String.contains on the raw name, keeping personCopyList order.
        List<PersonInfoBean> resultList = new ArrayList<>();
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            if (personInfoBean.name.contains(keyword)) {
                resultList.add(personInfoBean);
            }
        }
        return resultList;
    }

    /**
     * 初始化弹窗list
     *
     * @param recyclerView 列表
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        // 构造一个线性排列器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 提高滚动性能
        recyclerView.setNestedScrollingEnabled(false);
        // 初始化adapter
        adapter = new PersonSelectAdapter(context, personList);
        // position indexes personList as currently filtered, the same list selectPerson reads, so
        // it passes through unchanged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the selection is recorded and reported.
                dialog.dismiss();
                selectPerson(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 选中某个责任人
     *
     * @param position 位置
     */
    private void selectPerson(int position) {
        // 人员选中状态设置
        for (int i = 0; i < personList.size(); i++) {
            // Only the tapped row ends up with isSelected true; every other shown row is cleared.
            PersonInfoBean personInfoBean = personList.get(i);
            if (i == position) {
                personInfoBean.isSelected = true;
            } else {
                personInfoBean.isSelected = false;
            }
        }
        // 刷新列表
        adapter.notifyDataSetChanged();
        // 选中的数据
        PersonInfoBean personInfoBean = personList.get(position);
        // The bean reaches the listener with isSelected already true.
        onPersonSelectListener.onPersonSelect(personInfoBean);
    }

    /**
     * 设置人员list
     *
     * @param idKeyValList 人员列表
     * @param id 选中人员的名字
     * @param noClickPersonList 不可点击的人员
     */
    public SelectPersonV2Dialog setPersonList(List<PersonInfoBean> idKeyValList, String id, List<WorkAssignDetailV2Bean.WorkAssignPersonBean> noClickPersonList) {
        // 设置整体资源池
        personList.clear();
        // Both lists receive the caller's beans, so they share objects, and flag writes through
        // either list show in the other.
        personList.addAll(idKeyValList);
        personCopyList.clear();
        personCopyList.addAll(idKeyValList);
        // 标记不可点击的人员
        setNoClickData(noClickPersonList);
        // 定位到选中的人员
        if (!TextUtils.isEmpty(id)) {
            // 获取选中的位置
            int selectPosition = getSelectPosition(id);
            // 设置选中数据
            setDataSelection(selectPosition);
            // 滚动到对应位置
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerPerson.getLayoutManager();
            // Offset 0 puts the selected row at the top edge of the list. When no name equals id,
            // selectPosition is -1, so nobody is selected and the list is not scrolled.
            if (selectPosition >= 0) {
                layoutManager.scrollToPositionWithOffset(selectPosition, 0);
            }
        } else {
            // A null or empty id leaves no row selected.
            clearAllDataSelection();
        }
        // 刷新资源池
        adapter.notifyDataSetChanged();
        // 无数据情况
        noDataOption();
        return this;
    }

    /**
     * 清除所有选中
     */
    private void clearAllDataSelection() {
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            personInfoBean.isSelected = false;
        }
    }

    /**
     * 判断该人是否在不可点击的责任人列表中
     *
     * @param personInfoBean 人员
     * @param noClickPersonList 不可点击的人员
     * @return 是否包含
     */
    private boolean isPersonInNoClickPersonList(PersonInfoBean personInfoBean, List<WorkAssignDetailV2Bean.WorkAssignPersonBean> noClickPersonList) {
        // String.valueOf turns personInfoBean.userId into text before comparing, so a person whose
        // userId prints as 7 matches a WorkAssignPersonBean whose userId is "7". The first hit
        // returns true, and an empty list gives false.
        boolean isContain = false;
        for (int i = 0; i < noClickPersonList.size(); i++) {
            String userId = noClickPersonList.get(i).userId;
            if (userId.equals(String.valueOf(personInfoBean.userId))) {
                return true;
            }
        }
        return isContain;
    }

    /**
     * 设置那些人不可点击
     *
     * @param noClickPersonList 不可点击的人员
     */
    private void setNoClickData(List<WorkAssignDetailV2Bean.WorkAssignPersonBean> noClickPersonList) {
        // Every shown bean gets isCanClick written, false only when its userId appears in
        // noClickPersonList, so flags from an earlier call are overwritten.
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (isPersonInNoClickPersonList(personInfoBean, noClickPersonList)) {
                personInfoBean.isCanClick = false;
            } else {
                personInfoBean.isCanClick = true;
            }
        }
        // The full list gets the same pass, so beans hidden by a search are marked as well.
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            if (isPersonInNoClickPersonList(personInfoBean, noClickPersonList)) {
                personInfoBean.isCanClick = false;
            } else {
                personInfoBean.isCanClick = true;
            }
        }
    }

    /**
     * 设置选中数据
     *
     * @param selectPosition 选中位置
     */
    private void setDataSelection(int selectPosition) {
        // Marks the row at selectPosition and clears the others. With -1 no index matches, so
        // every row is left unselected.
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (i == selectPosition) {
                personInfoBean.isSelected = true;
            } else {
                personInfoBean.isSelected = false;
            }
        }
    }

    /**
     * 按名字获取选中位置，找不到时为-1
     *
     * @param id 人员名字
     * @return 选中位置
     */
    private int getSelectPosition(String id) {
        // The first index whose name equals id wins, so duplicate names resolve to the earliest. A
        // miss returns -1.
        for (int i = 0; i < personList.size(); i++) {
            if (id.equals(personList.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This and show() use the Dialog made in builder(), so builder() must have been called.
     */
    public SelectPersonV2Dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectPersonV2Dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    // 选中某项回调
    private OnPersonSelectListener onPersonSelectListener;

    /**
     * Must be set before any row tap or dismissal, because both call the listener without a check.
     */
    public SelectPersonV2Dialog setOnPersonSelectListener(OnPersonSelectListener onPersonSelectListener) {
        this.onPersonSelectListener = onPersonSelectListener;
        return this;
    }

    public SelectPersonV2Dialog setItemGravity(int gravity) {
        return this;
    }

    /**
     * onPersonSelect fires when a row is tapped, and onDialogDismiss fires on every dismissal,
     * including the one a row tap causes.
     */
    public interface OnPersonSelectListener {
        // 选中某个责任人
        void onPersonSelect(PersonInfoBean personInfoBean);

        // 弹窗关闭
        void onDialogDismiss();
    }
}
