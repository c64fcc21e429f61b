/*
 * Shows a centred full-screen dialog that lists units, each holding floors, where floors can be
 * ticked one at a time, a whole unit at once, or all at once. builder() inflates the layout, wires
 * the click handlers and creates the adapter and the Dialog, so it must run before setTaskList(),
 * show() or the dialog setters. setTaskList() refills the list the adapter already holds and
 * restores earlier ticks from a map. Each click changes floor isSelected flags, then recomputes
 * the per-unit flags and the overall tri-state, then redraws. Confirm hands the listener copies of
 * the units carrying only their ticked floors, and every close calls onDialogDismiss.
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

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.stage.assign.adapter.WorkAreaAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkAreaClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectWorkAreaDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private RecyclerView recyclerTask;
    private WorkAreaAdapter adapter;
    /**
     * The adapter is given this exact list in initRecyclerView, so setTaskList refills it in place
     * rather than replacing it. The elements are the caller's unit objects, so floor flags changed
     * here show on them too.
     */
    private List<ResourceDetailBean.UnitBean> resourceList = new ArrayList<ResourceDetailBean.UnitBean>();
    private TextView btnConfirm;
    private TextView textNoData;
    private LinearLayout layoutSelectAll;
    private LinearLayout layoutOption;
    /**
     * Overall tri-state over every floor of every unit, kept by setStatusInAllTask: nothing
     * ticked, all ticked, or partial when both flags are false. onAllTaskSelectClickOption reads
     * it to decide what the select-all row does next.
     */
    private boolean isNothingSelected = true;
    private boolean isAllSelected = false;
    private ImageView imageSel;

    private OnTaskSelectListener onTaskSelectListener;

    public SelectWorkAreaDialog(Context context) {
        this.context = context;
        // Only the default display is kept; builder() uses its width as the content view's minimum
        // width.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the adapter, the views the other methods touch, and the Dialog itself, then returns
     * this for chaining; every other public method depends on it having run.
     */
    public SelectWorkAreaDialog builder() {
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

        // The dismiss listener runs on confirm, cancel and any other close, so after a confirm
        // onDialogDismiss follows onTaskSelect.
        dialog = new Dialog(context, R.style.transparentDialog);
        dialog.setContentView(view);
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
        // The centre panel is sized from SPHelper's screen values: width always, height from
        // getScreenHeight when the device brand equals Redmi ignoring case, otherwise from
        // getScreenHeightMax.
        layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
        if (Utils.getDeviceBrand().equalsIgnoreCase("Redmi")) {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeight();
        } else {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        }

        return this;
    }

    /**
     * With no units, the list, the select-all row and the option bar are hidden and the no-data
     * text is shown; with one or more units it is the reverse.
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
     * Flips only isFloorShown on the unit at this position; no selection flag changes, and the
     * whole list is redrawn.
     */
    private void onWorkAreaClickOption(int position) {
        boolean status = resourceList.get(position).isFloorShown;

        resourceList.get(position).isFloorShown = !status;
        adapter.notifyDataSetChanged();

    }

    /**
     * Unit checkbox: if the unit is all-selected, every floor is cleared; in the nothing or
     * partial state, every floor is ticked. Example: a unit with 3 floors and 1 ticked has both
     * unit flags false, so the click ticks all 3 and setStatusInUnit marks it all-selected. The
     * choice relies on the unit flags having been refreshed by setStatusInUnit after earlier floor
     * changes. A unit with null children is left as it is, but the overall state is still
     * recomputed.
     */
    private void onWorkAreaSelectClickOption(int position) {
        ResourceDetailBean.UnitBean unitBean = resourceList.get(position);
        List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
        if (floorBeans != null) {
            boolean isAllSelected = unitBean.isAllSelected;
            boolean isNothingSelected = unitBean.isNothingSelected;
            if (isAllSelected) {
                for (int i = 0; i < floorBeans.size(); i++) {
                    ResourceDetailBean.FloorBean floorBean = floorBeans.get(i);
                    floorBean.isSelected = false;
                }
                setStatusInUnit(unitBean);
            } else {
                if (isNothingSelected) {
                    for (int i = 0; i < floorBeans.size(); i++) {
                        ResourceDetailBean.FloorBean floorBean = floorBeans.get(i);
                        floorBean.isSelected = true;
                    }
                    setStatusInUnit(unitBean);
                } else {
                    for (int i = 0; i < floorBeans.size(); i++) {
                        ResourceDetailBean.FloorBean floorBean = floorBeans.get(i);
                        floorBean.isSelected = true;
                    }
                    setStatusInUnit(unitBean);
                }
            }

        }
        setStatusInAllTask();
        adapter.notifyDataSetChanged();

    }

    /**
     * Derives the unit's two flags from its ticked count. Zero gives nothing-selected, a count
     * equal to the floor count gives all-selected, and anything between clears both. Null children
     * leave the flags unchanged. An empty floor list counts 0 and becomes nothing-selected,
     * because the zero test comes first.
     */
    private void setStatusInUnit(ResourceDetailBean.UnitBean unitBean) {
        int selectedSize = getSelectedFloorCountInUnit(unitBean);
        List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
        if (floorBeans != null) {
            if (selectedSize == 0) {
                unitBean.isNothingSelected = true;
                unitBean.isAllSelected = false;
            } else if (selectedSize == floorBeans.size()) {
                unitBean.isNothingSelected = false;
                unitBean.isAllSelected = true;
            } else {
                unitBean.isNothingSelected = false;
                unitBean.isAllSelected = false;
            }
        }
    }

    /**
     * Counts ticked floors by gathering them into a scratch list and returning its size; null
     * children give 0.
     */
    private int getSelectedFloorCountInUnit(ResourceDetailBean.UnitBean unitBean) {
        List<ResourceDetailBean.FloorBean> selectedFloorList = new ArrayList<ResourceDetailBean.FloorBean>();
        List<ResourceDetailBean.FloorBean> floorList = unitBean.children;
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                ResourceDetailBean.FloorBean floor = floorList.get(i);

                if (floor.isSelected) {
                    selectedFloorList.add(floor);
                }
            }
        }

        return selectedFloorList.size();

    }

    /**
     * Select-all row: when every floor everywhere is ticked, all are cleared; otherwise, whether
     * nothing or only part is ticked, all are ticked. The choice uses the flags from the last
     * setStatusInAllTask call. Each unit and the overall state are then recomputed from the new
     * floor flags.
     */
    private void onAllTaskSelectClickOption() {
        if (isAllSelected) {
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
                if (floorBeans != null) {
                    for (int j = 0; j < floorBeans.size(); j++) {
                        ResourceDetailBean.FloorBean floorBean = floorBeans.get(j);
                        floorBean.isSelected = false;
                    }
                }
                setStatusInUnit(unitBean);
            }
        } else {
            if (isNothingSelected) {
                for (int i = 0; i < resourceList.size(); i++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                    List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
                    if (floorBeans != null) {
                        for (int j = 0; j < floorBeans.size(); j++) {
                            ResourceDetailBean.FloorBean floorBean = floorBeans.get(j);
                            floorBean.isSelected = true;
                        }
                    }
                    setStatusInUnit(unitBean);
                }
            } else {
                for (int i = 0; i < resourceList.size(); i++) {
                    ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
                    List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
                    if (floorBeans != null) {
                        for (int j = 0; j < floorBeans.size(); j++) {
                            ResourceDetailBean.FloorBean floorBean = floorBeans.get(j);
                            floorBean.isSelected = true;
                        }
                    }
                    setStatusInUnit(unitBean);
                }
            }
        }
        setStatusInAllTask();
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the ticked count with the total floors across all units, where null children add 0,
     * and sets the tri-state and the select-all icon. Example: units with 3 and 2 floors and 5
     * ticked give all-selected, while 2 ticked give partial. With no floors at all both counts are
     * 0, and the first branch sets nothing-selected. imageSel must already exist, so builder() has
     * to have run.
     */
    private void setStatusInAllTask() {
        int selectSize = getSelectedFloorCountInAllTask();
        int floorSize = 0;
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
            if (floorBeans != null) {
                floorSize += floorBeans.size();
            }
        }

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
     * Same counting as the per-unit version, summed over every unit.
     */
    private int getSelectedFloorCountInAllTask() {
        List<ResourceDetailBean.FloorBean> selectedFloorList = new ArrayList<ResourceDetailBean.FloorBean>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            List<ResourceDetailBean.FloorBean> floorList = unitBean.children;
            if (floorList != null) {
                for (int j = 0; j < floorList.size(); j++) {
                    ResourceDetailBean.FloorBean floor = floorList.get(j);

                    if (floor.isSelected) {
                        selectedFloorList.add(floor);
                    }
                }
            }
        }

        return selectedFloorList.size();

    }

    /**
     * Toggles a single floor, then refreshes its unit's flags before the overall state so both
     * icons agree. Both indexes come from the adapter and must be in range, and the unit must have
     * a children list.
     */
    private void onWorkAreaFloorClickOption(int workAreaIndex, int floorIndex) {
        ResourceDetailBean.UnitBean unitBean = resourceList.get(workAreaIndex);
        List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
        ResourceDetailBean.FloorBean floorBean = floorBeans.get(floorIndex);
        floorBean.isSelected = !floorBean.isSelected;
        setStatusInUnit(unitBean);
        setStatusInAllTask();
        adapter.notifyDataSetChanged();

    }

    /**
     * Nested scrolling is turned off on the list. Unit-row taps, unit-checkbox taps and floor taps
     * from the adapter are routed to the handlers above, which change resourceList and redraw.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorkAreaAdapter(context, resourceList);
        adapter.setOnWorkAreaClickListener(new OnWorkAreaClickListener() {
            @Override
            public void onWorkAreaClick(int position) {
                onWorkAreaClickOption(position);
            }

            @Override
            public void onWorkAreaUnitClick(int workAreaIndex, int unitIndex) {

            }

            @Override
            public void onWorkAreaUnitSelectClick(int workAreaIndex, int unitIndex) {

            }

            @Override
            public void onWorkAreaFloorClick(int workAreaIndex, int floorIndex) {
                onWorkAreaFloorClickOption(workAreaIndex, floorIndex);
            }

            @Override
            public void onWorkAreaSelectClick(int position) {
                onWorkAreaSelectClickOption(position);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Collects units with at least one selected floor. Units with none are left out.
     */
    private void doConfirm() {
        List<ResourceDetailBean.UnitBean> selectedUnitList = new ArrayList<ResourceDetailBean.UnitBean>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            List<ResourceDetailBean.FloorBean> floorList = unitBean.children;
            List<ResourceDetailBean.FloorBean> selectedFloorList = new ArrayList<ResourceDetailBean.FloorBean>();
            if (floorList != null) {
                for (int j = 0; j < floorList.size(); j++) {
                    ResourceDetailBean.FloorBean floor = floorList.get(j);

                    if (floor.isSelected) {
                        selectedFloorList.add(floor);
                    }
                }
            }
            // 如果当前小区有已经选择的楼层，则添加到列表中
            if (selectedFloorList.size() > 0) {
                // A copy carries the selected floors, so the caller's own unit keeps all of its
                // floors for the next time the dialog opens.
                ResourceDetailBean.UnitBean selectedUnit = new ResourceDetailBean.UnitBean();
                selectedUnit.id = unitBean.id;
                selectedUnit.resourceId = unitBean.resourceId;
                selectedUnit.resourceName = unitBean.resourceName;
                selectedUnit.parentResourceId = unitBean.parentResourceId;
                selectedUnit.children = selectedFloorList;
                selectedUnitList.add(selectedUnit);
            }
        }
        // With nothing ticked, a warning toast is shown and the dialog stays open, so the listener
        // is not called.
        if (selectedUnitList.size() == 0) {
            Toasty.warning(context, "请选择负责区域").show();
            return;
        }
        // The listener must have been set before confirm can succeed; the dismiss that follows
        // also triggers onDialogDismiss.
        onTaskSelectListener.onTaskSelect(selectedUnitList);
        dialog.dismiss();

    }

    /**
     * Closes without calling onTaskSelect; ticks made so far remain on the unit objects, and only
     * the dismiss callback runs.
     */
    private void doCancel() {
        dialog.dismiss();

    }

    /**
     * Loads units and restores ticks. A null or empty map clears every floor. Otherwise the floors
     * named in the map are ticked on top of whatever flags the units already carry, since
     * setDataSelection only sets flags and never clears them. Uses the adapter and views, so
     * builder() must come first.
     */
    public SelectWorkAreaDialog setTaskList(List<ResourceDetailBean.UnitBean> resourceList, HashMap<String, List<String>> selectedDataList) {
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
     * The floors' isSelected flags are reset, then unit flags and the select-all state are
     * recomputed from them.
     */
    private void clearAllDataSelection() {
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean.UnitBean unitBean = resourceList.get(i);
            List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
            if (floorBeans != null) {
                for (int j = 0; j < floorBeans.size(); j++) {
                    ResourceDetailBean.FloorBean floorBean = floorBeans.get(j);
                    floorBean.isSelected = false;
                }
            }
            setStatusInUnit(unitBean);

        }
        setStatusInAllTask();

    }

    /**
     * Keys are matched against each unit's parentResourceId and the listed strings against floor
     * ids. Every unit with that parentResourceId is searched, and the first floor with a matching
     * id is ticked. Example: {"A": ["f1","f2"]} ticks f1 and f2 in units whose parentResourceId is
     * "A". Matched units get their flags recomputed after each listed id, while units matching no
     * key keep their earlier unit flags. Each map value must be a non-null list.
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
                    if (unitBean.parentResourceId.equals(unitId)) {
                        List<ResourceDetailBean.FloorBean> floorBeans = unitBean.children;
                        if (floorBeans != null) {
                            for (int m = 0; m < floorBeans.size(); m++) {
                                ResourceDetailBean.FloorBean floorBean = floorBeans.get(m);
                                if (floorBean.id.equals(floorId)) {
                                    floorBean.isSelected = true;
                                    break;
                                }
                            }
                        }

                        setStatusInUnit(unitBean);
                    }
                }
            }


        }
        setStatusInAllTask();
    }

    /**
     * The setters below act on the Dialog created in builder(), so they must be called after it.
     */
    public SelectWorkAreaDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectWorkAreaDialog setItemGravity(int gravity) {
        return this;
    }

    public SelectWorkAreaDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectWorkAreaDialog setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
        return this;
    }

    /**
     * onTaskSelect gets copies of the units whose children are only the selected floors.
     * onDialogDismiss follows on every close.
     */
    public interface OnTaskSelectListener {
        void onTaskSelect(List<ResourceDetailBean.UnitBean> list);

        void onDialogDismiss();
    }
}
