/*
 * Shows a centered, searchable list of people from which exactly one is picked, and a tap on a row
 * closes the dialog and reports that person. builder() must run before setPersonList,
 * setCancelable or show, because it creates the views, the adapter and the Dialog. setPersonList
 * loads the people and sets each bean's isCanClick flag from a list of users to disable. It can
 * also highlight a person by name and scroll to that row. personCopyList keeps the full set,
 * personList holds the currently filtered rows shown by the adapter, and both share the same
 * beans.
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
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.adapter.PersonSelectAdapter;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：选择任务人员的弹出框
 */
public class SelectPersonAreaDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout layoutClean;
    private TextView textNoData;
    private LinearLayout layoutSearchTop;
    private EditText editSearch;
    private RecyclerView recyclerPerson;

    private PersonSelectAdapter adapter;

    /**
     * Adapter-backed list; it is changed only in place, because the adapter keeps this reference.
     */
    private List<PersonInfoBean> personList = new ArrayList<>();
    /**
     * Full list used by both search filters; it is rebuilt only in setPersonList.
     */
    private List<PersonInfoBean> personCopyList = new ArrayList<>();

    public SelectPersonAreaDialog(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, wires the handlers and creates the Dialog; every view field and the
     * adapter are first assigned here.
     */
    public SelectPersonAreaDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_person, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        layoutSearchTop = view.findViewById(R.id.layoutSearchTop);
        // Tapping the placeholder hides it and opens the keyboard on the search box; the cast
        // requires the context to be an Activity.
        layoutSearchTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutSearchTop.setVisibility(View.GONE);
                editSearch.setFocusable(true);
                editSearch.requestFocus();
                editSearch.setFocusableInTouchMode(true);
                Utils.showInput((Activity) context, editSearch);
            }
        });

        textNoData = view.findViewById(R.id.textNoData);

        editSearch = view.findViewById(R.id.editSearch);
        initEdit();

        RelativeLayout layoutClose = view.findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layoutClean = view.findViewById(R.id.layoutClean);
        layoutClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which restores the full list and
                // hides this button.
                editSearch.setText("");
            }
        });

        recyclerPerson = view.findViewById(R.id.recyclerPerson);
        initRecyclerView(recyclerPerson);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);
        // This runs on every dismissal, including the one a row tap causes, so onDialogDismiss is
        // always reported and requires the listener to be set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Utils.hideInput((Activity) context, editSearch);
                onPersonSelectListener.onDialogDismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 设置尺寸和位置
        LinearLayout linearLayout = view.findViewById(R.id.layoutCenter);
        // These screen-based sizes from SPHelper override the panel's layout dimensions.
        linearLayout.getLayoutParams().width = SPHelper.getScreenWidth();
        linearLayout.getLayoutParams().height = SPHelper.getScreenHeightMax();
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideInput((Activity) context, editSearch);
            }
        });

        return this;
    }

    private void initEdit() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The list is filtered again on each edit, and the clear button shows only while
                // there is text.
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

    private void refreshPersonList(String text) {
        if (!TextUtils.isEmpty(text)) {


            // Input that Utils.isLetter accepts is matched against each name's sort-letter form,
            // and any other input is matched as a substring of the name.
            if (Utils.isLetter(text)) {
                List<PersonInfoBean> list = getResultPersonListByLetter(text);
                personList.clear();
                personList.addAll(list);
            } else {
                List<PersonInfoBean> list = getResultPersonList(text);
                personList.clear();
                personList.addAll(list);
            }

        } else {
            // Empty text restores every person from the full list.
            personList.clear();
            personList.addAll(personCopyList);
        }
        adapter.notifyDataSetChanged();

        noDataOption();
    }

    private void noDataOption() {
        // An empty result hides the list and shows the "no data" text instead.
        if (personList.size() > 0) {
            textNoData.setVisibility(View.GONE);
            recyclerPerson.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.VISIBLE);
            recyclerPerson.setVisibility(View.GONE);
        }
    }

    private List<PersonInfoBean> getResultPersonListByLetter(String text) {
        List<PersonInfoBean> list = new ArrayList<>();
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            String name = personInfoBean.name;
            String sortLetter = Utils.getSortLetter(name);
            // Only the query is lowercased, so matches depend on getSortLetter producing the same
            // case.
            if (sortLetter.contains(text.toLowerCase(Locale.ROOT))) {
                list.add(personInfoBean);
            }
        }
        return list;
    }

    private List<PersonInfoBean> getResultPersonList(String text) {
        List<PersonInfoBean> list = new ArrayList<>();
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            String name = personInfoBean.name;
            // This is a case-sensitive substring match on the raw name.
            if (name.contains(text)) {
                list.add(personInfoBean);
            }
        }
        return list;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives personList itself, so refilling that list and calling
        // notifyDataSetChanged is how the rows change.
        adapter = new PersonSelectAdapter(context, personList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row tap closes the dialog; this handler does not read isCanClick, and the
                // chosen person is then reported through selectPerson.
                dialog.dismiss();
                selectPerson(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectPerson(int position) {
        // Only the visible rows are updated: with 3 of 10 people shown, tapping position 1 marks
        // that person and clears the other 2, while the 7 hidden beans keep their previous flags.
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (i == position) {
                personInfoBean.isSelected = true;
            } else {
                personInfoBean.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        // The reported bean comes from the filtered list, so the position must index personList
        // rather than personCopyList.
        onPersonSelectListener.onPersonSelect(personList.get(position));
    }

    /**
     * builder() must have run, because this reads recyclerPerson's layout manager; noClickList
     * must not be null, and an empty one enables every person.
     */
    public SelectPersonAreaDialog setPersonList(List<PersonInfoBean> list, String personName, List<StationReplaceInfoBean.UserBean> noClickList) {
        personList.clear();
        personList.addAll(list);

        personCopyList.clear();
        personCopyList.addAll(list);

        // Each bean's isCanClick is recomputed on every call, so users missing from noClickList
        // become clickable again.
        setNoClickData(noClickList);

        if (!TextUtils.isEmpty(personName)) {
            // When no name matches, the position is -1; setDataSelection then clears every flag,
            // because no index equals -1.
            int position = getSelectPosition(personName);
            // 处理选择的高亮
            setDataSelection(position);

            // 定位到选择的位置
            LinearLayoutManager manager = (LinearLayoutManager) recyclerPerson.getLayoutManager();
            if (position >= 0) {
                // An offset of 0 puts the matched row at the top of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }

        } else {
            // Without a name, every stale selection is cleared.
            clearAllDataSelection();
        }

        adapter.notifyDataSetChanged();

        // 没有数据的时候
        noDataOption();

        return this;
    }

    private void clearAllDataSelection() {
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            personInfoBean.isSelected = false;
        }
    }

    /**
     * Linear scan by userId, so setNoClickData costs list size times noClickList size comparisons.
     */
    private boolean isPersonInNoClickPersonList(PersonInfoBean personInfoBean, List<StationReplaceInfoBean.UserBean> noClickList) {
        for (int i = 0; i < noClickList.size(); i++) {
            if (noClickList.get(i).userId == personInfoBean.userId) {
                return true;
            }
        }
        return false;
    }

    private void setNoClickData(List<StationReplaceInfoBean.UserBean> noClickList) {
        // Both lists are walked, although right after setPersonList they hold the same beans.
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (isPersonInNoClickPersonList(personInfoBean, noClickList)) {
                personInfoBean.isCanClick = false;
            } else {
                personInfoBean.isCanClick = true;
            }
        }
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            if (isPersonInNoClickPersonList(personInfoBean, noClickList)) {
                personInfoBean.isCanClick = false;
            } else {
                personInfoBean.isCanClick = true;
            }
        }
    }

    private void setDataSelection(int position) {
        // When the position is in range, exactly one bean ends up selected; any other value leaves
        // none selected.
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (i == position) {
                personInfoBean.isSelected = true;
            } else {
                personInfoBean.isSelected = false;
            }
        }
    }

    /**
     * Uses an exact, case-sensitive name match, and the first match wins. If no name matches, -1
     * is returned, so nothing is highlighted or scrolled to.
     */
    private int getSelectPosition(String personName) {
        for (int i = 0; i < personList.size(); i++) {
            PersonInfoBean personInfoBean = personList.get(i);
            if (personName.equals(personInfoBean.name)) {
                return i;
            }
        }
        return -1;
    }

    public SelectPersonAreaDialog setCancelable(boolean cancel) {
        // Like setCanceledOnTouchOutside and show, this calls into the Dialog, which exists only
        // after builder().
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectPersonAreaDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnPersonSelectListener {
        /**
         * Single-selection counterpart: one bean is passed per row tap.
         */
        void onPersonSelect(PersonInfoBean personInfoBean);

        void onDialogDismiss();
    }

    private OnPersonSelectListener onPersonSelectListener;

    public SelectPersonAreaDialog setOnPersonSelectListener(OnPersonSelectListener listener) {
        this.onPersonSelectListener = listener;
        return this;
    }

    public SelectPersonAreaDialog setItemGravity(int itemGravity) {
        return this;
    }

}
