/*
 * Shows a centered full-screen dialog that lists work-area units, lets the user pick one or more,
 * and returns the picked units on confirm. Call builder() first, because it inflates the layout
 * and creates the adapter and the Dialog that setTaskList, setCancelable,
 * setCanceledOnTouchOutside and show all use. setTaskList copies the units into resourceList,
 * which the adapter shares, and marks the units whose id appears in the given map. After that,
 * each click flips isSelected flags on those beans, and setStatusInAllTask recomputes the
 * select-all icon and the two state flags. Confirm hands the selected beans to the listener and
 * dismisses the dialog, which also fires onDialogDismiss.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign.adapter.WorkAreaPublicAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectWorkAreaPublicDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView btnConfirm;
    private LinearLayout layoutSelectAll;
    private RecyclerView recyclerTask;
    private LinearLayout layoutOption;
    private ImageView imageSel;
    private TextView textNoData;
    private WorkAreaPublicAdapter adapter;
    /**
     * The adapter is given this same list instance, so the list is only cleared and refilled,
     * never reassigned; assigning a new list would leave the adapter drawing the old one.
     */
    private List<ResourceDetailBean.UnitBean> resourceList = new ArrayList<>();
    /**
     * Kept in step with the selection by setStatusInAllTask; the start values match an empty list.
     */
    private boolean isNothingSelected = true;
    private boolean isAllSelected = false;
    private OnTaskSelectListener onTaskSelectListener;

    public SelectWorkAreaPublicDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SelectWorkAreaPublicDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_work_area, null);

        // Lets the inflated content stretch at least as wide as the default display.
        view.setMinimumWidth(display.getWidth());

        imageSel = view.findViewById(R.id.imageSel);
        layoutOption = view.findViewById(R.id.layoutOption);

        layoutSelectAll = view.findViewById(R.id.layoutSelectAll);
        LinearLayout layoutOptionSelect = view.findViewById(R.id.layoutSelectAll);
        // Tapping the select-all row selects every unit, or clears them all when all are already
        // selected.
        layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllTaskSelectClickOption();
            }
        });
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        });
        RelativeLayout layoutClose = view.findViewById(R.id.layoutClose);
        // Closing reports no selection, but onDialogDismiss still fires through the dismiss
        // listener set below.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancel();
            }
        });
        textNoData = view.findViewById(R.id.textNoData);
        recyclerTask = view.findViewById(R.id.recyclerTask);
        initRecyclerView(recyclerTask);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);
        // Runs on each dismissal, whether from close, confirm or a cancel. After a confirm, the
        // listener therefore gets onTaskSelect first and onDialogDismiss second.
        dialog.setOnDismissListener(dialog1 -> {
            if(onTaskSelectListener != null) {
                onTaskSelectListener.onDialogDismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // The window is centered with zero offset.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        LinearLayout layoutCenter = view.findViewById(R.id.layoutCenter);
        // The content panel is sized from stored screen metrics rather than from the Display. It
        // takes the full stored width, and its height depends on device brand: getScreenHeight on
        // Redmi and getScreenHeightMax elsewhere.
        int screenWidth = SPHelper.getScreenWidth();
        layoutCenter.getLayoutParams().width = screenWidth;
        if(Utils.getDeviceBrand().equalsIgnoreCase("Redmi")) {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeight();
        } else {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        }
        return this;
    }

    /**
     * An empty list hides the select-all row, the list and the option bar, and shows the no-data
     * text; a list with any item reverses this. It runs at the end of setTaskList, after the list
     * is refilled.
     */
    private void noDataOption() {
        if(resourceList.size() > 0) {
            layoutSelectAll.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
            recyclerTask.setVisibility(View.VISIBLE);
            layoutOption.setVisibility(View.VISIBLE);
        } else {
            layoutSelectAll.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
            recyclerTask.setVisibility(View.GONE);
            layoutOption.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the whole list. When every unit is selected, all are cleared; with none or only some
     * selected, all are selected. For example, 1 of 3 selected becomes 3 of 3, and a second tap
     * gives 0 of 3.
     */
    private void onAllTaskSelectClickOption() {
        if(isAllSelected) {
            for(int i = 0; i < resourceList.size(); i++) {
                resourceList.get(i).isSelected = false;
            }
        } else {
            if(isNothingSelected) {
                for(int i = 0; i < resourceList.size(); i++) {
                    resourceList.get(i).isSelected = true;
                }
            } else {
                for(int i = 0; i < resourceList.size(); i++) {
                    resourceList.get(i).isSelected = true;
                }
            }
        }
        setStatusInAllTask();
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps the selected count to one of three states and icons. A count of 0 means nothing
     * selected, a count equal to the list size means all selected, and anything between means
     * partial; with 3 units and 2 selected, the partial icon shows. An empty list takes the first
     * branch because 0 is tested before the size comparison.
     */
    private void setStatusInAllTask() {
        int selectedFloorCountInAllTask = getSelectedFloorCountInAllTask();
        if(selectedFloorCountInAllTask == 0) {
            isNothingSelected = true;
            isAllSelected = false;
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        } else if(selectedFloorCountInAllTask == resourceList.size()) {
            isNothingSelected = false;
            isAllSelected = true;
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else {
            isNothingSelected = false;
            isAllSelected = false;
            imageSel.setImageResource(R.mipmap.normal_no_all_sel);
        }
    }

    /**
     * Counts the units whose isSelected is true by collecting them into a temporary list.
     */
    private int getSelectedFloorCountInAllTask() {
        List<ResourceDetailBean.UnitBean> selectedList = new ArrayList<>();
        for(int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            if(unitBean.isSelected) {
                selectedList.add(unitBean);
            }
        }
        return selectedList.size();
    }

    /***************************** recyclerView *************************************/

    private void initRecyclerView(RecyclerView rv) {
        // The adapter is bound to resourceList itself, so flag changes on the beans appear after
        // notifyDataSetChanged.
        LinearLayoutManager layoutSelection = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutSelection);
        rv.setNestedScrollingEnabled(false);
        adapter = new WorkAreaPublicAdapter(context, resourceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onWorkAreaItemClickOption(position);
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Flips one unit by its adapter position, then refreshes the select-all state and redraws all
     * rows.
     */
    private void onWorkAreaItemClickOption(int position) {
        resourceList.get(position).isSelected = !resourceList.get(position).isSelected;
        setStatusInAllTask();
        adapter.notifyDataSetChanged();
    }

    /******************************************************************************/

    private void doConfirm() {
        // Gathers the selected units in list order. With none selected, a warning toast is shown
        // and the dialog stays open. Otherwise the listener, which must already be set, receives
        // the selection before the dialog is dismissed.
        List<ResourceDetailBean.UnitBean> selectList = new ArrayList<>();
        for(int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            if(unitBean.isSelected) {
                selectList.add(unitBean);
            }
        }
        if(selectList.size() == 0) {
            Toasty.warning(context, "请选择负责区域").show();
        } else {
            onTaskSelectListener.onTaskSelect(selectList);
            dialog.dismiss();
        }
    }

    private void doCancel() {
        dialog.dismiss();
    }

    /**
     * Replaces the shown units with list, then applies the saved selection: a non-empty map marks
     * matching ids, and a null or empty map clears every flag. The beans are shared with the
     * caller, so their isSelected flags change in place. It needs builder() to have run, since it
     * uses the adapter and views.
     */
    public SelectWorkAreaPublicDialog setTaskList(List<ResourceDetailBean.UnitBean> list, HashMap<String, List<String>> mapSelected) {
        resourceList.clear();
        resourceList.addAll(list);
        if(mapSelected != null && mapSelected.size() > 0) {
            setDataSelection(mapSelected);
        } else {
            clearAllDataSelection();
        }
        adapter.notifyDataSetChanged();
        noDataOption();
        return this;
    }

    private void clearAllDataSelection() {
        for(int i = 0; i < resourceList.size(); i++) {
            resourceList.get(i).isSelected = false;
        }
        setStatusInAllTask();
    }

    /**
     * Keys only lead to their id lists. Each id in each list selects the first unit with that id,
     * and ids with no matching unit are ignored. Units not named keep the isSelected value they
     * arrived with; a map {a:[1,3]} over units 1, 2 and 3 selects 1 and 3 and leaves 2 as it was.
     */
    private void setDataSelection(HashMap<String, List<String>> mapSelected) {
        List<String> keyList = new ArrayList<>(mapSelected.keySet());
        for(int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            List<String> areaIds = mapSelected.get(key);
            for(int j = 0; j < areaIds.size(); j++) {
                String areaId = areaIds.get(j);
                for(int k = 0; k < resourceList.size(); k++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(k);
                    if(unitBean.id.equals(areaId)) {
                        unitBean.isSelected = true;
                        break;
                    }
                }
            }
        }
        setStatusInAllTask();
    }

    /**
     * This setter and the next are valid only after builder(), which creates the dialog.
     */
    public SelectWorkAreaPublicDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectWorkAreaPublicDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectWorkAreaPublicDialog setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
        return this;
    }

    /**
     * onTaskSelect receives only selected units and is never called with an empty list;
     * onDialogDismiss follows any dismissal.
     */
    public interface OnTaskSelectListener {
        void onTaskSelect(List<ResourceDetailBean.UnitBean> unitList);
        void onDialogDismiss();
    }

    public SelectWorkAreaPublicDialog setItemGravity(int itemGravity) {
        return this;
    }
}
