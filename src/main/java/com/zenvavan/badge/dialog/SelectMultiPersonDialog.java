/*
 * Shows a centered dialog where the user ticks several people from a searchable list and confirms
 * the choice. builder() must run first, because it inflates every view and creates the adapter and
 * the Dialog that setPersonList, setCancelable and show rely on. personCopyList keeps every person
 * passed in, and personList is the filtered subset the adapter displays. Both lists hold the same
 * bean objects, so a tick made while a search is active is kept in the full set. Confirming passes
 * the ticked beans to the listener, and any dismissal hides the keyboard and calls
 * onDialogDismiss, so the listener must be set before either can happen.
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
import com.zenvavan.badge.fragment.v2.person.adapter.MultiPersonSelectAdapter;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：选择任务人员的弹出框
 */
public class SelectMultiPersonDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout layoutClean;
    private TextView textNoData;
    private LinearLayout layoutSearchTop;
    private EditText editSearch;
    private TextView btnConfirm;
    private RecyclerView recyclerPerson;

    private MultiPersonSelectAdapter adapter;

    /**
     * The adapter holds this exact list, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<PersonInfoBean> personList = new ArrayList<>();
    /**
     * Unfiltered source for both search filters and for doConfirm; it is only replaced by
     * setPersonList.
     */
    private List<PersonInfoBean> personCopyList = new ArrayList<>();

    public SelectMultiPersonDialog(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Collects selected rows from personCopyList, the full set, so selected people hidden by the
     * search text are included.
     */
    private void doConfirm() {
        List<PersonInfoBean> list = new ArrayList<>();
        for (int i = 0; i < personCopyList.size(); i++) {
            PersonInfoBean personInfoBean = personCopyList.get(i);
            if (personInfoBean.isSelected){
                list.add(personInfoBean);
            }
        }

        // With nothing ticked, a warning toast is shown and the dialog stays open without calling
        // the listener.
        if (list.size() == 0) {
            Toasty.warning(context, "请选择人员").show();
            return;
        }

        // The listener receives the selection before dismiss(), and dismiss() then triggers the
        // dismiss listener, which calls onDialogDismiss as well.
        onPersonSelectListener.onPersonSelect(list);
        dialog.dismiss();
    }

    /**
     * Inflates the layout, wires every click and text handler, and builds the Dialog; all view
     * fields and the adapter are first assigned here.
     */
    public SelectMultiPersonDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_person_multi, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doConfirm();
            }
        });

        layoutSearchTop = view.findViewById(R.id.layoutSearchTop);
        // Tapping the search placeholder hides it and opens the keyboard on the EditText; the cast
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
        // This needs editSearch to be assigned first; the watcher uses layoutClean, which is
        // assigned later, but it only runs when the text changes.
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
                // Clearing the text fires afterTextChanged, which restores the full list and hides
                // this button again.
                editSearch.setText("");
            }
        });

        recyclerPerson = view.findViewById(R.id.recyclerPerson);
        initRecyclerView(recyclerPerson);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);
        // This runs for every way the dialog closes (the close button, confirm, back or outside
        // taps), so onDialogDismiss is reported each time.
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
        // Zero offsets together with CENTER gravity keep the window exactly centered.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 设置尺寸和位置
        LinearLayout linearLayout = view.findViewById(R.id.layoutCenter);
        // These sizes from SPHelper override whatever width and height the layout file declares
        // for the panel.
        linearLayout.getLayoutParams().width = SPHelper.getScreenWidth();
        linearLayout.getLayoutParams().height = SPHelper.getScreenHeightMax();
        // Tapping the panel background only hides the keyboard, since this listener does not
        // dismiss the dialog.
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
                String text = editSearch.getText().toString();
                refreshPersonList(text);

                if (!TextUtils.isEmpty(text)) {
                    layoutClean.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE instead of GONE keeps the clear button's space, so the search row
                    // does not shift while typing.
                    layoutClean.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void refreshPersonList(String text) {
        if (!TextUtils.isEmpty(text)) {


            // Input that Utils.isLetter accepts is matched against the sort-letter form of each
            // name, and any other input is matched against the name itself.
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
            // Empty search text restores every person, including their current tick state, since
            // the beans are shared.
            personList.clear();
            personList.addAll(personCopyList);
        }
        adapter.notifyDataSetChanged();

        noDataOption();
    }

    private void noDataOption() {
        // With an empty result the list is hidden and the "no data" text is shown in its place.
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
            // Only the query is lowercased, so a match depends on getSortLetter returning text in
            // the same case.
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
            // This is a plain, case-sensitive substring test on the name.
            if (name.contains(text)) {
                list.add(personInfoBean);
            }
        }
        return list;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given personList itself, which is why every later update refills that
        // list and calls notifyDataSetChanged.
        adapter = new MultiPersonSelectAdapter(context, personList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPerson(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectPerson(int position) {
        // The position indexes the filtered list; if a search leaves 2 of 10 rows, tapping
        // position 1 toggles the second visible person, and the change also shows in
        // personCopyList through the shared bean.
        PersonInfoBean personInfoBean = personList.get(position);
        personInfoBean.isSelected = !personInfoBean.isSelected;
        adapter.notifyDataSetChanged();
    }

    /**
     * builder() must have run, because this uses the adapter and views; selectList must not be
     * null.
     */
    public SelectMultiPersonDialog setPersonList(List<PersonInfoBean> list, List<PersonInfoBean> selectList) {
        personList.clear();
        personList.addAll(list);

        personCopyList.clear();
        personCopyList.addAll(list);

        // 处理选中的人员
        if (selectList.size() > 0) {
            setDataSelection(selectList);
        } else {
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

    private void setDataSelection(List<PersonInfoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            PersonInfoBean selectBean = list.get(i);
            for (int j = 0; j < personList.size(); j++) {
                PersonInfoBean personInfoBean = personList.get(j);
                // Once a bean with this userId is marked, the search stops, so only the first
                // match is ticked; selected ids that are not in the list are ignored.
                if (personInfoBean.userId == selectBean.userId) {
                    personInfoBean.isSelected = true;
                    break;
                }
            }
        }
    }

    public SelectMultiPersonDialog setCancelable(boolean cancel) {
        // Like setCanceledOnTouchOutside and show, this calls into the Dialog, which exists only
        // after builder().
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectMultiPersonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnPersonSelectListener {
        void onPersonSelect(List<PersonInfoBean> list);

        void onDialogDismiss();
    }

    private OnPersonSelectListener onPersonSelectListener;

    public SelectMultiPersonDialog setOnPersonSelectListener(OnPersonSelectListener listener) {
        this.onPersonSelectListener = listener;
        return this;
    }

    public SelectMultiPersonDialog setItemGravity(int itemGravity) {
        return this;
    }

}
