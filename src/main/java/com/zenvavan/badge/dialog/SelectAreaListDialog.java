/*
 * Shows a dialog with a three-level checklist of work areas, their units and each unit's floors,
 * and returns only the checked part. Row clicks from the adapter go to the toggle methods. These
 * flip floor isSelected flags, then rebuild the unit, area and global tri-state flags from floor
 * counts, then refresh the whole list. builder() must run first, because it creates the dialog,
 * views and adapter that setTaskList, show and the setters use. The beans are shared with the
 * caller and changed in place; confirming builds new area and unit copies that hold only the
 * selected floors.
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
import com.zenvavan.badge.fragment.v2.stage.assign.adapter.WorkResourceAdapter;
import com.zenvavan.badge.fragment.v2.stage.assign.listener.OnWorkResourceClickListener;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择任务弹窗
 */
public class SelectAreaListDialog {

    /**
     * Used for inflation, the layout manager, the adapter and the warning toast.
     */
    private Context context;
    /**
     * Only its width is read, as the minimum width of the inflated root view.
     */
    private Display display;
    private Dialog dialog;
    private ImageView imageSel;//全选控件
    private LinearLayout layoutOption;
    private LinearLayout layoutSelectAll;//全选控件背景
    private TextView btnConfirm;//确认控件
    private RecyclerView recyclerTask;//任务列表控件
    private TextView textNoData;//无数据提示控件

    /**
     * Created in initRecyclerView during builder() and bound to resourceList itself, so changes to
     * that list show only after notifyDataSetChanged; it is null until builder() runs.
     */
    private WorkResourceAdapter adapter;

    /**
     * After setTaskList this holds the caller's own beans (addAll adds references), so every
     * selection and expand flag written here is visible on the caller's objects.
     */
    private List<ResourceDetailBean> resourceList = new ArrayList<>();//任务数据

    /**
     * Global tri-state together with isAllSelected: both false means partly selected. Only
     * setStatusInAllTask writes these two flags, and they decide what a click on the select-all
     * row does.
     */
    private boolean isNothingSelected = true;//是否全不选状态
    private boolean isAllSelected = false;//是否全选状态

    /**
     * Reads the default display once, so builder() can take its width.
     */
    public SelectAreaListDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a new view and creates a new Dialog, replacing the fields from any
     * earlier call. setTaskList, show and the setters all depend on what is built here.
     */
    public SelectAreaListDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_select_work_area, null);

        // Makes the root at least as wide as the display, so the content is not wrapped to its
        // natural width.
        view.setMinimumWidth(display.getWidth());

        imageSel = view.findViewById(R.id.imageSel);
        layoutOption = view.findViewById(R.id.layoutOption);
        layoutSelectAll = view.findViewById(R.id.layoutSelectAll);
        LinearLayout layoutSelectAll = view.findViewById(R.id.layoutSelectAll);
        // A tap on the select-all row toggles the whole tree through onAllTaskSelectClickOption.
        layoutSelectAll.setOnClickListener(new View.OnClickListener() {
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
        // The close row only dismisses, so the caller gets onDialogDismiss without onTaskSelect.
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

        // Runs on every dismissal: confirm, the close row, and back key or outside touch when
        // these are allowed. On confirm, onDialogDismiss therefore comes after onTaskSelect; on
        // cancel it is the only callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onTaskSelectListener != null) {
                    onTaskSelectListener.onDialogDismiss();
                }
            }
        });

        // Centers the window, and the zero x and y offsets leave placement to the gravity alone.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // 调整dialog背景大小
        LinearLayout layoutCenter = view.findViewById(R.id.layoutCenter);
        // Sets the center layout to screen width. Its height comes from SPHelper.getScreenHeight()
        // when Utils.getDeviceBrand() equals "Redmi" ignoring case, and from getScreenHeightMax()
        // otherwise.
        layoutCenter.getLayoutParams().width = SPHelper.getScreenWidth();
        if (Utils.getDeviceBrand().equalsIgnoreCase("Redmi")) {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeight();
        } else {
            layoutCenter.getLayoutParams().height = SPHelper.getScreenHeightMax();
        }

        return this;
    }

    /**
     * 更新无数据选项文案
     */
    private void noDataOption() {
        // A non-empty list shows the list, the select-all row and the option bar and hides the
        // no-data text; an empty list reverses all four. Only setTaskList calls this, so
        // visibility follows the last list given.
        if (resourceList.size() > 0) {
            //有数据
            layoutSelectAll.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
            recyclerTask.setVisibility(View.VISIBLE);
            layoutOption.setVisibility(View.VISIBLE);
        } else {
            //无数据
            layoutSelectAll.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
            recyclerTask.setVisibility(View.GONE);
            layoutOption.setVisibility(View.GONE);
        }
    }

    /**
     * 工作区域-展开/收起按钮点击
     *
     * @param position 工作区域当前位置
     */
    private void onWorkAreaClickOption(int position) {
        // Only the area's expand flag read by the adapter changes; selection flags stay as they
        // are, so no status is recomputed.
        ResourceDetailBean bean = resourceList.get(position);
        bean.isUnitShown = !bean.isUnitShown;
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 楼号-展开/收起按钮点击
     *
     * @param areaPosition 工作区域当前位置
     * @param unitPosition 楼号当前位置
     */
    private void onWorkAreaUnitClickOption(int areaPosition, int unitPosition) {
        // Flips whether this unit's floors are shown; like the area toggle, it leaves every
        // selection flag alone.
        ResourceDetailBean areaBean = resourceList.get(areaPosition);
        List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
        ResourceDetailBean.UnitBean unitBean = unitList.get(unitPosition);
        unitBean.isFloorShown = !unitBean.isFloorShown;
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 工作区域-选择按钮点击
     *
     * @param position 工作区域当前位置
     */
    private void onWorkAreaSelectClickOption(int position) {
        // The three branches give two outcomes: a fully selected area is cleared, and an area with
        // none or some floors selected becomes fully selected. Example: an area whose floors are
        // [on, off] is partial, so both become on. A unit with a null floor list is skipped and
        // keeps its flags. A null unit list goes straight to the global recompute.
        ResourceDetailBean bean = resourceList.get(position);
        List<ResourceDetailBean.UnitBean> unitList = bean.childList;//楼号数据
        if (unitList != null) {
            for (int j = 0; j < unitList.size(); j++) {
                ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                if (floorList != null) {
                    if (bean.isAllSelected) {
                        //工作区域-当前处于全选状态，则将其下所有楼层置为不选
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            floorBean.isSelected = false;
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    } else if (bean.isNothingSelected) {
                        //工作区域-当前处于全不选状态，则将其下所有楼层置为选中
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            floorBean.isSelected = true;
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    } else {
                        //工作区域-当前处于半选状态，则将其下所有楼层置为选中
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            floorBean.isSelected = true;
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    }
                }
            }
            //判断工作区域下所有楼号状态
            setStatusInBuilding(bean);
        }
        //判断所有工作区域状态
        setStatusInAllTask();
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 楼号-选择按钮点击
     *
     * @param areaPosition 工作区域当前位置
     * @param unitPosition 楼号当前位置
     */
    private void onWorkAreaUnitSelectClickOption(int areaPosition, int unitPosition) {
        // Same toggle rule at unit level: all selected clears every floor, none or partial selects
        // every floor. The area and the global state are then rebuilt, because one unit can change
        // its area's state and the select-all icon.
        ResourceDetailBean areaBean = resourceList.get(areaPosition);
        List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
        ResourceDetailBean.UnitBean unitBean = unitList.get(unitPosition);
        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
        if (floorList != null) {
            if (unitBean.isAllSelected) {
                //楼号-当前处于全选状态，则将其下所有楼层置为不选
                for (int i = 0; i < floorList.size(); i++) {
                    ResourceDetailBean.FloorBean floorBean = floorList.get(i);
                    floorBean.isSelected = false;
                }
                //判断单个楼号下所有楼层状态
                setStatusInUnit(unitBean);
            } else if (unitBean.isNothingSelected) {
                //楼号-当前处于全不选状态，则将其下所有楼层置为全选
                for (int i = 0; i < floorList.size(); i++) {
                    ResourceDetailBean.FloorBean floorBean = floorList.get(i);
                    floorBean.isSelected = true;
                }
                //判断单个楼号下所有楼层状态
                setStatusInUnit(unitBean);
            } else {
                //楼号-当前处于半选状态，则将其下所有楼层置为全选
                for (int i = 0; i < floorList.size(); i++) {
                    ResourceDetailBean.FloorBean floorBean = floorList.get(i);
                    floorBean.isSelected = true;
                }
                //判断单个楼号下所有楼层状态
                setStatusInUnit(unitBean);
            }
        }
        //判断单个工作区域下所有楼号状态
        setStatusInBuilding(resourceList.get(areaPosition));
        //判断所有工作区域状态
        setStatusInAllTask();
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置单个楼号下所有楼层状态
     *
     * @param unitBean 楼号数据
     */
    private void setStatusInUnit(ResourceDetailBean.UnitBean unitBean) {
        // Derives the unit state from counts: 0 selected means nothing, a count equal to the list
        // size means all, anything else is partial. Example: 2 of 3 floors selected sets both
        // flags false. An empty floor list gives 0 and lands in "nothing" because the zero test
        // comes first. A null list leaves the flags as they were.
        int selectFloorCount = getSelectedFloorCountInUnit(unitBean);
        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
        if (floorList != null) {
            if (selectFloorCount == 0) {
                //已选楼层数为0，则将该楼号状态置为全不选
                unitBean.isNothingSelected = true;
                unitBean.isAllSelected = false;
            } else if (selectFloorCount == floorList.size()) {
                //已选楼层数和楼层总数相等，则将该楼号状态置为全选择
                unitBean.isNothingSelected = false;
                unitBean.isAllSelected = true;
            } else {
                unitBean.isNothingSelected = false;
                unitBean.isAllSelected = false;
            }
        }
    }

    /**
     * 设置单个工作区域下所有楼号状态
     *
     * @param areaBean 工作区域数据
     */
    private void setStatusInBuilding(ResourceDetailBean areaBean) {
        // Counts floors across every unit of the area and ignores the unit flags, so the result
        // depends only on floor isSelected. Example: unit A has 2 floors on and unit B has 1 floor
        // off; 2 of 3 is partial. An area with no floors counts 0 of 0, which gives "nothing
        // selected".
        int selectFloorCount = getSelectedFloorCountInBuilding(areaBean);
        List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
        int totalCount = 0;
        if (unitList != null) {
            for (int i = 0; i < unitList.size(); i++) {
                ResourceDetailBean.UnitBean unitBean = unitList.get(i);
                List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                if (floorList != null) {
                    totalCount += floorList.size();
                }
            }
        }
        if (selectFloorCount == 0) {
            //已选楼层数为0，则将该工作区域状态置为全不选
            areaBean.isNothingSelected = true;
            areaBean.isAllSelected = false;
        } else if (selectFloorCount == totalCount) {
            //已选楼层数和楼层总数相等，则将该工作区域状态置为全选择
            areaBean.isNothingSelected = false;
            areaBean.isAllSelected = true;
        } else {
            //半选状态
            areaBean.isNothingSelected = false;
            areaBean.isAllSelected = false;
        }
    }

    /**
     * 获取单个工作区域下已选的楼层数
     *
     * @param areaBean 工作区域数据
     */
    private int getSelectedFloorCountInBuilding(ResourceDetailBean areaBean) {
        // Collects the selected floors into a temporary list and uses only its size; null unit or
        // floor lists add nothing.
        List<ResourceDetailBean.FloorBean> floorSelectList = new ArrayList<>();
        List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
        if (unitList != null) {
            for (int i = 0; i < unitList.size(); i++) {
                ResourceDetailBean.UnitBean unitBean = unitList.get(i);
                List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                if (floorList != null) {
                    for (int j = 0; j < floorList.size(); j++) {
                        ResourceDetailBean.FloorBean floorBean = floorList.get(j);
                        if (floorBean.isSelected) {
                            floorSelectList.add(floorBean);
                        }
                    }
                }
            }
        }
        return floorSelectList.size();
    }

    /**
     * 获取单个楼号下已选的楼层数
     *
     * @param unitBean 楼号数据
     */
    private int getSelectedFloorCountInUnit(ResourceDetailBean.UnitBean unitBean) {
        // Same counting for one unit; a null floor list returns 0.
        List<ResourceDetailBean.FloorBean> floorSelectList = new ArrayList<>();
        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                ResourceDetailBean.FloorBean floorBean = floorList.get(i);
                if (floorBean.isSelected) {
                    floorSelectList.add(floorBean);
                }
            }
        }
        return floorSelectList.size();
    }

    /**
     * 全选-选择按钮点击
     */
    private void onAllTaskSelectClickOption() {
        // Global toggle: when all are selected every floor is cleared, otherwise every floor is
        // selected. Each unit and area is then rebuilt before the global state. Example: 4 of 10
        // floors selected is partial, so all 10 become selected and the icon switches to
        // normal_sel.
        if (isAllSelected) {
            //当前处于全选状态，则将所有工作区域置为不选
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceDetailBean areaBean = resourceList.get(i);
                List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
                if (unitList != null) {
                    for (int j = 0; j < unitList.size(); j++) {
                        ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                        if (floorList != null) {
                            for (int k = 0; k < floorList.size(); k++) {
                                ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                                floorBean.isSelected = false;
                            }
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    }
                }
                //判断单个工作区域下所有楼号状态
                setStatusInBuilding(areaBean);
            }
        } else if (isNothingSelected) {
            //当前处于全不选状态，则将所有工作区域置为全选
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceDetailBean areaBean = resourceList.get(i);
                List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
                if (unitList != null) {
                    for (int j = 0; j < unitList.size(); j++) {
                        ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                        if (floorList != null) {
                            for (int k = 0; k < floorList.size(); k++) {
                                ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                                floorBean.isSelected = true;
                            }
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    }
                }
                //判断单个工作区域下所有楼号状态
                setStatusInBuilding(areaBean);
            }
        } else {
            //当前处于半选状态，则将所有工作区域置为全选
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceDetailBean areaBean = resourceList.get(i);
                List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
                if (unitList != null) {
                    for (int j = 0; j < unitList.size(); j++) {
                        ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                        if (floorList != null) {
                            for (int k = 0; k < floorList.size(); k++) {
                                ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                                floorBean.isSelected = true;
                            }
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    }
                }
                //判断单个工作区域下所有楼号状态
                setStatusInBuilding(areaBean);
            }
        }

        //判断所有工作区域状态
        setStatusInAllTask();

        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置所有工作区域状态
     */
    private void setStatusInAllTask() {
        // Sets the global tri-state from selected floors against all floors, and the select-all
        // icon with it: event_notice_no_sel for none, normal_sel for all, normal_no_all_sel for
        // partial. An empty resourceList gives 0 of 0 and the "none" icon. It uses imageSel, so it
        // only works after builder().
        int selectFloorCount = getSelectedFloorCountInAllTask();
        int totalCount = 0;
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean areaBean = resourceList.get(i);
            List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
            if (unitList != null) {
                for (int j = 0; j < unitList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                    List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                    if (floorList != null) {
                        totalCount += floorList.size();
                    }
                }
            }
        }
        if (selectFloorCount == 0) {
            //已选楼层数为0，则将全选状态置为全不选
            isNothingSelected = true;
            isAllSelected = false;
            imageSel.setImageResource(R.mipmap.event_notice_no_sel);
        } else if (selectFloorCount == totalCount) {
            //已选楼层数和楼层总数相等，则将全选状态置为全选择
            isNothingSelected = false;
            isAllSelected = true;
            imageSel.setImageResource(R.mipmap.normal_sel);
        } else {
            //半选状态
            isNothingSelected = false;
            isAllSelected = false;
            imageSel.setImageResource(R.mipmap.normal_no_all_sel);
        }
    }

    /**
     * 获取所有工作区域下已选的楼层数
     */
    private int getSelectedFloorCountInAllTask() {
        // Counts selected floors across all areas and units, skipping null child lists.
        List<ResourceDetailBean.FloorBean> floorSelectList = new ArrayList<>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean areaBean = resourceList.get(i);
            List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
            if (unitList != null) {
                for (int j = 0; j < unitList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                    List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                    if (floorList != null) {
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            if (floorBean.isSelected) {
                                floorSelectList.add(floorBean);
                            }
                        }
                    }
                }
            }
        }
        return floorSelectList.size();
    }

    /**
     * 楼层-选择按钮点击
     *
     * @param areaPosition  工作区域当前位置
     * @param unitPosition  楼号当前位置
     * @param floorPosition 楼层当前位置
     */
    private void onWorkAreaFloorClickOption(int areaPosition, int unitPosition, int floorPosition) {
        // Flips one floor, then rebuilds the unit, area and global state. Each level counts floors
        // directly, so their order does not change the result. All three must still run, or the
        // row checkboxes and the select-all icon fall out of step with the floors.
        ResourceDetailBean areaBean = resourceList.get(areaPosition);
        List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
        ResourceDetailBean.UnitBean unitBean = unitList.get(unitPosition);
        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
        ResourceDetailBean.FloorBean floor = floorList.get(floorPosition);
        floor.isSelected = !floor.isSelected;
        //判断单个楼号下所有楼层状态
        setStatusInUnit(resourceList.get(areaPosition).childList.get(unitPosition));
        //判断单个工作区域下所有楼号状态
        setStatusInBuilding(resourceList.get(areaPosition));
        //判断所有工作区域状态
        setStatusInAllTask();
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets up a vertical list with nested scrolling off. Each adapter callback passes its
     * positions through unchanged, and they index straight into resourceList and its child lists.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WorkResourceAdapter(context, resourceList);
        adapter.setOnWorkResourceClickListener(new OnWorkResourceClickListener() {
            @Override
            public void onWorkAreaClick(int position) {
                onWorkAreaClickOption(position);
            }

            @Override
            public void onWorkAreaUnitClick(int areaPosition, int unitPosition) {
                onWorkAreaUnitClickOption(areaPosition, unitPosition);
            }

            @Override
            public void onWorkAreaSelectClick(int position) {
                onWorkAreaSelectClickOption(position);
            }

            @Override
            public void onWorkAreaUnitSelectClick(int areaPosition, int unitPosition) {
                onWorkAreaUnitSelectClickOption(areaPosition, unitPosition);
            }

            @Override
            public void onWorkAreaFloorClick(int areaPosition, int unitPosition, int floorPosition) {
                onWorkAreaFloorClickOption(areaPosition, unitPosition, floorPosition);
            }

        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 确认按钮点击
     */
    private void doConfirm() {
        // Copies each kept unit and area with only the selected subset as its childList, so the
        // beans in resourceList, which the caller also holds, keep all their entries. Example: an
        // area with unit A (floors 1 and 2, only 2 selected) and unit B (nothing selected) comes
        // back holding only unit A with floor 2.
        List<ResourceDetailBean> resultAreaList = new ArrayList<>();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean areaBean = resourceList.get(i);
            List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
            List<ResourceDetailBean.UnitBean> resultUnitList = new ArrayList<>();
            if (unitList != null) {
                for (int j = 0; j < unitList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                    List<ResourceDetailBean.FloorBean> resultFloorList = new ArrayList<>();
                    List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                    if (floorList != null) {
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            if (floorBean.isSelected) {
                                resultFloorList.add(floorBean);
                            }
                        }
                    }
                    // Units with no selected floor are dropped from the result.
                    if (resultFloorList.size() > 0) {
                        // The copy carries only id, resourceId, resourceName and parentResourceId.
                        // Any other field keeps the value a new UnitBean gets, and its childList
                        // holds the caller's original selected floor beans.
                        ResourceDetailBean.UnitBean resultUnit = new ResourceDetailBean.UnitBean();
                        resultUnit.id = unitBean.id;
                        resultUnit.resourceId = unitBean.resourceId;
                        resultUnit.resourceName = unitBean.resourceName;
                        resultUnit.parentResourceId = unitBean.parentResourceId;
                        resultUnit.childList = resultFloorList;
                        resultUnitList.add(resultUnit);
                    }
                }
            }
            if (resultUnitList.size() > 0) {
                // The area copy also carries resourceType and status. Its childList is the pruned
                // unit list.
                ResourceDetailBean resultArea = new ResourceDetailBean();
                resultArea.id = areaBean.id;
                resultArea.resourceId = areaBean.resourceId;
                resultArea.resourceName = areaBean.resourceName;
                resultArea.resourceType = areaBean.resourceType;
                resultArea.status = areaBean.status;
                resultArea.childList = resultUnitList;
                resultAreaList.add(resultArea);
            }
        }
        // If nothing is selected anywhere, a warning toast shows, the dialog stays open and no
        // callback runs.
        if (resultAreaList.size() == 0) {
            Toasty.warning(context, "请选择负责区域").show();
            return;
        }
        // The pruned copies are delivered before dismiss, so onDialogDismiss follows this call.
        onTaskSelectListener.onTaskSelect(resultAreaList);
        dialog.dismiss();
    }

    /**
     * 取消按钮点击
     */
    private void doCancel() {
        dialog.dismiss();
    }

    /**
     * Refills the same list object the adapter holds with the caller's beans. A null or empty id
     * list clears every floor; otherwise floors whose resourceId is in the list are marked. The
     * method then refreshes the list and updates the empty-state views, so it must come after
     * builder().
     */
    public SelectAreaListDialog setTaskList(List<ResourceDetailBean> taskList, List<String> taskSelectIdList) {
        resourceList.clear();
        resourceList.addAll(taskList);
        if (taskSelectIdList == null || taskSelectIdList.size() <= 0) {
            clearAllDataSelection();
        } else {
            setDataSelection(taskSelectIdList);
        }
        adapter.notifyDataSetChanged();
        noDataOption();
        return this;
    }

    /**
     * 清除所有数据选择
     */
    private void clearAllDataSelection() {
        // Clears every floor and rebuilds each unit and area. An empty resourceList still reaches
        // setStatusInAllTask, which shows the "none" icon.
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceDetailBean areaBean = resourceList.get(i);
            List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
            if (unitList != null) {
                for (int j = 0; j < unitList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                    List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                    if (floorList != null) {
                        for (int k = 0; k < floorList.size(); k++) {
                            ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                            floorBean.isSelected = false;
                        }
                    }
                    //判断单个楼号下所有楼层状态
                    setStatusInUnit(unitBean);
                }
            }
            //判断单个工作区域下所有楼号状态
            setStatusInBuilding(areaBean);
        }
        //判断所有工作区域状态
        setStatusInAllTask();
    }

    /**
     * 设置记录的已经选中的数据
     *
     * @param taskSelectIdList 记录的已经选中的数据
     */
    private void setDataSelection(List<String> taskSelectIdList) {
        // For each id, scans every floor of every area. Within one unit the break stops at the
        // first matching floor, but other units are still searched. Unmatched floors are not
        // cleared, so any isSelected already true on the incoming beans stays true. Statuses are
        // rebuilt on every id pass; because they read only floor flags, the end state is the same
        // as one final rebuild.
        for (int i = 0; i < taskSelectIdList.size(); i++) {
            String taskId = taskSelectIdList.get(i);
            for (int j = 0; j < resourceList.size(); j++) {
                ResourceDetailBean areaBean = resourceList.get(j);
                List<ResourceDetailBean.UnitBean> unitList = areaBean.childList;//楼号数据
                if (unitList != null) {
                    for (int k = 0; k < unitList.size(); k++) {
                        ResourceDetailBean.UnitBean unitBean = unitList.get(k);
                        List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;//楼层数据
                        if (floorList != null) {
                            for (int l = 0; l < floorList.size(); l++) {
                                ResourceDetailBean.FloorBean floorBean = floorList.get(l);
                                if (floorBean.resourceId.equals(taskId)) {
                                    floorBean.isSelected = true;
                                    break;
                                }
                            }
                        }
                        //判断单个楼号下所有楼层状态
                        setStatusInUnit(unitBean);
                    }
                }
                //判断单个工作区域下所有楼号状态
                setStatusInBuilding(areaBean);
            }
        }
        //判断所有工作区域状态
        setStatusInAllTask();
    }

    /**
     * Passes through to the Dialog built in builder().
     */
    public SelectAreaListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectAreaListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the Dialog created by builder().
     */
    public void show() {
        dialog.show();
    }

    public SelectAreaListDialog setItemGravity(int gravity) {
        return this;
    }

    /**
     * Read only when confirm or dismissal happens, so it can be set before or after builder().
     */
    private OnTaskSelectListener onTaskSelectListener;

    public SelectAreaListDialog setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
        return this;
    }

    /**
     * onTaskSelect receives new area and unit beans wrapping the caller's selected floor beans.
     * onDialogDismiss runs after each dismissal, whether by confirm or by cancel.
     */
    public interface OnTaskSelectListener {
        void onTaskSelect(List<ResourceDetailBean> resultAreaList);

        void onDialogDismiss();
    }

}
