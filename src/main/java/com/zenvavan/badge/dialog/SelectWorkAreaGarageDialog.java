/*
 * Shows the same centred full-screen layout, but each unit is a single selectable row with its own
 * isSelected flag, and floors play no part. builder() wires the close, confirm and select-all
 * handlers and creates a quick adapter whose item clicks toggle units; it must run before
 * setTaskList(), show() or the dialog setters. setTaskList() refills the list the adapter holds
 * and restores ticks from a map of id lists. Each click changes unit flags, recomputes the
 * select-all tri-state and icon, then redraws. Confirm passes the ticked unit objects themselves
 * to the listener, and every close calls onDialogDismiss.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zenvavan.badge.fragment.v2.stage.assign.adapter.WorkAreaGarageAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectWorkAreaGarageDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerTask;
    private WorkAreaGarageAdapter adapter;
    /**
     * The adapter is given this exact list, so setTaskList refills it in place; the elements are
     * the caller's units, so their isSelected flags change directly.
     */
    private List<ResourceDetailBean.UnitBean> resourceList = new ArrayList<ResourceDetailBean.UnitBean>();
    private TextView btnConfirm;
    private TextView textNoData;
    private LinearLayout layoutSelectAll;
    private LinearLayout layoutOption;
    /**
     * Tri-state over the units, kept by setStatusInAllTask: nothing ticked, all ticked, or partial
     * when both flags are false.
     */
    private boolean isNothingSelected = true;
    private boolean isAllSelected = false;
    private ImageView imageSel;

    private OnTaskSelectListener onTaskSelectListener;

    public SelectWorkAreaGarageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the adapter, the views and the Dialog that every other public method uses, and
     * returns this for chaining.
     */
    public SelectWorkAreaGarageDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_work_area, null);
        Window dialogWindow;
        view.setMinimumWidth(display.getWidth());

        imageSel = view.findViewById(R.id.imageSel);
        layoutOption = view.findViewById(R.id.layoutOption);
        layoutSelectAll = view.findViewById(R.id.layoutSelectAll);
        LinearLayout layoutSelectAll=view.findViewById(R.id.layoutSelectAll);
        layoutSelectAll.setOnClickListener(new View.OnClickListener() {
            //添加点击事件
            @Override
            public void onClick(View v) {
                onAllTaskSelectClickOption();
            }
        });

        btnConfirm=view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        });
        RelativeLayout layoutClose=view.findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancel();
            }
        });

        textNoData=view.findViewById(R.id.textNoData);

        recyclerTask=view.findViewById(R.id.recyclerTask);
        initRecyclerView(recyclerTask);

        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);
        // Runs on confirm, cancel and any other close, so onDialogDismiss also follows a confirm.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onTaskSelectListener != null) {
                    onTaskSelectListener.onDialogDismiss();
                }
            }
        });



        Window window = dialog.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);

        LinearLayout layoutCenter = view.findViewById(R.id.layoutCenter);
        layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
        // The centre panel height comes from getScreenHeight when the brand equals Redmi ignoring
        // case, and from getScreenHeightMax otherwise.
        if (Utils.getDeviceBrand().equalsIgnoreCase("Redmi")) {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeight();
        } else {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        }

        return this;
    }

    /**
     * Hides the list, the select-all row and the option bar and shows the no-data text when there
     * are no units; with one or more units it is the reverse.
     */
    private void noDataOption() {
        if (resourceList.size() > 0) {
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
     * Select-all row: when every unit is ticked, all are cleared; in the nothing or partial state,
     * all are ticked. Example: 4 units with 1 ticked is partial, so a click ticks all 4 and
     * setStatusInAllTask then shows the all-selected icon.
     */
    private void onAllTaskSelectClickOption() {
        if (isAllSelected) {
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                unitBean.isSelected=false;

            }
        } else {
            if (isNothingSelected) {
                for (int i = 0; i < resourceList.size(); i++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                    unitBean.isSelected=true;
                }
            } else {
                for (int i = 0; i < resourceList.size(); i++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                    unitBean.isSelected=true;
                }
            }
        }
        setStatusInAllTask();
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the ticked units with the number of units: zero gives nothing-selected, equal gives
     * all-selected, otherwise partial. An empty list has both counts 0 and lands in
     * nothing-selected, because the zero test comes first.
     */
    private void setStatusInAllTask() {
        int selectSize = getSelectedFloorCountInAllTask();
        int floorSize = resourceList.size();

        if (selectSize == 0) {
            isNothingSelected = true;
            isAllSelected = false;
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        } else if (selectSize == floorSize) {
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
     * Returns the number of units with isSelected set, counted through a scratch list.
     */
    private int getSelectedFloorCountInAllTask() {
        List<ResourceDetailBean.UnitBean> selectedFloorList = new ArrayList<ResourceDetailBean.UnitBean>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            if (unitBean.isSelected) {
                selectedFloorList.add(unitBean);
            }
        }

        return selectedFloorList.size();

    }


    /**
     * Item clicks from BaseQuickAdapter carry the row position, which indexes resourceList
     * directly because the adapter shows that same list.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorkAreaGarageAdapter(context, resourceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onWorkAreaItemClickOption(position);
            }
        });

        recyclerView.setAdapter(adapter);
    }
    /**
     * Toggles one unit and recomputes the overall state before redrawing.
     */
    private void onWorkAreaItemClickOption(int position) {
        ResourceDetailBean.UnitBean item = resourceList.get(position);
        item.isSelected=!item.isSelected;
        setStatusInAllTask();
        adapter.notifyDataSetChanged();

    }
    /**
     * The listener receives the same unit objects held in resourceList, not copies. With none
     * ticked, a warning toast is shown and the dialog stays open.
     */
    private void doConfirm() {
        List<ResourceDetailBean.UnitBean> selectedUnitList = new ArrayList<ResourceDetailBean.UnitBean>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean item = resourceList.get(i);

            if(item.isSelected){
                selectedUnitList.add(item);
            }
        }
        if (selectedUnitList.size() == 0) {
            Toasty.warning(context, "请选择负责区域").show();
            return;
        }
        onTaskSelectListener.onTaskSelect(selectedUnitList);
        dialog.dismiss();

    }

    /**
     * Closes without calling onTaskSelect; only the dismiss callback runs, and ticks stay on the
     * units.
     */
    private void doCancel() {
        dialog.dismiss();

    }

    /**
     * A null or empty map clears every unit flag; otherwise the listed ids are ticked on top of
     * the existing flags. Requires builder() first.
     */
    public SelectWorkAreaGarageDialog setTaskList(List<ResourceDetailBean.UnitBean> resourceList, HashMap<String, List<String>> selectedDataList) {
        this.resourceList.clear();
        this.resourceList.addAll(resourceList);

        if (selectedDataList == null || selectedDataList.size() == 0) {
            clearAllDataSelection();
        } else {
            setDataSelection(selectedDataList);
        }
        adapter.notifyDataSetChanged();
        noDataOption();
        return this;

    }

    /**
     * Clears the unit flags and recomputes the select-all state.
     */
    private void clearAllDataSelection() {
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
          unitBean.isSelected=false;

        }
        setStatusInAllTask();
    }

    /**
     * Map keys only lead to their lists. Each listed string is compared with unit ids, and the
     * first matching unit is ticked. Example: {"k": ["u2"]} ticks the unit whose id is "u2",
     * whatever the key. Each map value must be a non-null list.
     */
    private void setDataSelection(HashMap<String, List<String>> selectedDataList) {
        List<String> unitIdList = new ArrayList<String>(selectedDataList.keySet());
        for (int i = 0; i < unitIdList.size(); i++) {
            String unitId = unitIdList.get(i);
            List<String> floorIdList = selectedDataList.get(unitId);
            for (int k = 0; k < floorIdList.size(); k++) {
                String floorId = floorIdList.get(k);
                for (int j = 0; j < resourceList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(j);
                    if (unitBean.id.equals(floorId)) {
                        unitBean.isSelected=true;
                        break;
                    }
                }
            }


        }
        setStatusInAllTask();
    }

    /**
     * The setters below act on the Dialog created in builder(), so they must be called after it.
     */
    public SelectWorkAreaGarageDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectWorkAreaGarageDialog setItemGravity(int gravity) {
        return this;
    }

    public SelectWorkAreaGarageDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectWorkAreaGarageDialog setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
        return this;
    }

    public interface OnTaskSelectListener {
        void onTaskSelect(List<ResourceDetailBean.UnitBean> list);

        void onDialogDismiss();
    }
}
