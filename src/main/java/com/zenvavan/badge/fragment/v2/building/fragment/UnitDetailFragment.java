/*
 * Shows a unit's per-floor work durations as a bar list, together with a list of worker
 * assignments, both filled from the static arrays in this class. init sets up both RecyclerViews
 * before filling them, because the fill steps call the adapters. Floor data is added by a Runnable
 * posted 1000 ms later on the fragment's Handler, while the host MainNewActivity shows a loading
 * dialog; onDestroyView removes that Runnable and closes the dialog. Tapping a floor row marks it
 * selected and opens a WorkTimePopupWindow beside it showing the floor and its time; dismissing
 * the popup clears the selection.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.bean.FloorWorkTimeBean;
import com.zenvavan.badge.fragment.v2.building.adapter.FloorCoverTimeAdapter;
import com.zenvavan.badge.fragment.v2.building.adapter.WorkAssignAdapter;
import com.zenvavan.badge.fragment.v2.building.view.WorkTimePopupWindow;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnitDetailFragment extends BaseFragment {
    private List<FloorWorkTimeBean> timeList = new ArrayList<>();
    private List<WorkAssignBean> workAssignList = new ArrayList<>();
    private FloorCoverTimeAdapter adapter;
    private WorkAssignAdapter workAssignAdapter;
    @BindView(R.id.textHasCoverNumber)
    TextView textHasCoverNumber;
    @BindView(R.id.textNotCoverNumber)
    TextView textNotCoverNumber;
    @BindView(R.id.layoutLine)
    RelativeLayout layoutLine;
    @BindView(R.id.recyclerFloorWorkTime)
    RecyclerView recyclerFloorWorkTime;
    @BindView(R.id.text60)
    TextView text60;
    @BindView(R.id.text30)
    TextView text30;
    @BindView(R.id.recyclerWorkAssign)
    RecyclerView recyclerWorkAssign;
    /**
     * Largest duration found by the most recent getStandardMinute call.
     */
    private long maxMinuteValue;
    private Handler handler = new Handler();
    /**
     * workNameArr and workAreaArr are read with the same index, so workAreaArr must hold at least
     * as many entries as workNameArr.
     */
    public static final String[] workNameArr = {"张三", "李四", "王五"};
    public static final String[] workAreaArr = {"1层", "2-16层", "17-顶层"};
    /**
     * One duration per floor: entry i becomes floor i + 1, giving 41 floors whose largest value is
     * 2200.
     */
    public static final Long[] timeArr = {
            2000L, 1000L,
            1500L, 1000L, 1000L,
            1300L, 1000L, 1000L, 1000L,
            1200L, 1000L, 1000L, 1000L, 1000L, 1000L,
            1000L, 1600L, 1000L, 1000L, 1000L,
            1000L, 1900L, 1000L, 1000L, 1000L, 1000L,
            1800L, 1000L, 2100L, 1000L, 1000L,
            1000L, 1000L, 1000L, 1700L, 1000L,
            1000L, 1000L, 1000L, 1000L, 2200L};


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_unit_detail;
    }

    @Override
    protected void init() {
        // The adapter must exist before getRealWorkTime, because its delayed Runnable calls
        // setStandardMinute and notifyDataSetChanged on it.
        initRecyclerView();
        getRealWorkTime();

        // The same ordering applies here: getWorkAssignData notifies workAssignAdapter, which is
        // created in this call.
        initWorkAssignRecyclerView();
        getWorkAssignData();
    }

    private void getWorkAssignData() {
        workAssignList.clear();
        for (int i = 0; i < workNameArr.length; i++) {
            WorkAssignBean bean = new WorkAssignBean();
            bean.name = workNameArr[i];
            bean.workArea = workAreaArr[i];
            workAssignList.add(bean);
        }
        workAssignAdapter.notifyDataSetChanged();
    }

    private void initWorkAssignRecyclerView() {
        recyclerWorkAssign.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerWorkAssign.setLayoutManager(linearLayoutManager);
        recyclerWorkAssign.setNestedScrollingEnabled(false);
        workAssignAdapter = new WorkAssignAdapter(getActivity(), workAssignList);
        recyclerWorkAssign.setAdapter(workAssignAdapter);
    }

    //获取楼层中清洁时间
    private void getRealWorkTime() {
        ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        // The list is emptied right away and refilled only when the posted Runnable runs a second
        // later.
        timeList.clear();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < timeArr.length; i++) {
                    FloorWorkTimeBean bean = new FloorWorkTimeBean();
                    // Floor labels are the 1-based index followed by 层, so index 0 becomes "1层".
                    bean.floor = (i + 1) + "层";
                    bean.time = timeArr[i];
                    timeList.add(bean);
                }
                // Uses 21 dp per row plus 2 dp, converted to pixels for the device density; for
                // the 41 floors that is 863 dp.
                int height = (timeList.size() * DensityUtils.dip2px(getActivity(), 21) + DensityUtils.dip2px(getActivity(), 2));
                layoutLine.getLayoutParams().height = height;
                long standardMinute = getStandardMinute();
                adapter.setStandardMinute(standardMinute);
                adapter.notifyDataSetChanged();
                ((MainNewActivity) getActivity()).dismissProgressDialog();
            }
        }, 1000);
    }

    //取最大值所在的位置
    private int getMaxPosition() {
        for (int i = 0; i < timeList.size(); i++) {
            if (maxMinuteValue == timeList.get(i).time) {
                return i;
            }
        }
        return 0;
    }

    //用取最大值方法，动态设置坐标轴上每格值
    private long getStandardMinute() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            list.add(timeList.get(i).time);
        }
        //去掉重复的时长
        Set<Long> reqID = new HashSet<>(list);
        list.clear();
        list.addAll(reqID);
        sortByValue(list);
        // list.get(0) needs at least one duration; here timeList has already been filled from the
        // non-empty timeArr.
        maxMinuteValue = list.get(0);

        // Rounds the largest value from Utils.getMinute2 up to the next multiple of 30 above it.
        // For example, 37 gives num 2, max 60 and a returned average of 30; exactly 60 gives num 3
        // and max 90; 0 gives max 30 and average 15.
        int num = (int) (Utils.getMinute2(list.get(0)) / 30) + 1;
        long max = 30 * num;
        long average = max / 2;
        text60.setText("" + max);
        text30.setText("" + average);
        return average;
    }

    //把每个层对应的时长从大到小排序
    private void sortByValue(List<Long> list) {
        //从大到小排序
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return (int) (o2 - o1);
            }
        });
    }

    private void initRecyclerView() {
        recyclerFloorWorkTime.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerFloorWorkTime.setLayoutManager(linearLayoutManager);
        recyclerFloorWorkTime.setNestedScrollingEnabled(false);
        adapter = new FloorCoverTimeAdapter(getActivity(), timeList);
        // Row taps are forwarded along with the tapped row view, which becomes the popup's anchor.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClickOption(position, view);
            }
        });
        recyclerFloorWorkTime.setAdapter(adapter);
        recyclerFloorWorkTime.getRecycledViewPool().setMaxRecycledViews(1, 0);
    }

    //当前选中显示弹框
    private void onItemClickOption(int position, View view) {
        // Single selection: the tapped row is marked and every other row is unmarked before the
        // adapter redraws.
        for (int i = 0; i < timeList.size(); i++) {
            if (i == position) {
                timeList.get(i).isSelected = true;
            } else {
                timeList.get(i).isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        //弹出框显示相应数据
        workTimePop(view, position);
    }

    //弹出框
    private void workTimePop(View view, int position) {
        // A new popup is built on every tap.
        WorkTimePopupWindow mPopWindow = new WorkTimePopupWindow(getActivity());

        //获取popupWindow布局文件
        View contentView = mPopWindow.getContentView();
        /**
         * 先测量popupwindow弹窗的大小，然后根据测量结果来确定偏移量，这样能实现弹窗在点击View居中显示。
         */
        int widthSpec = makeDropDownMeasureSpec(mPopWindow.getWidth());
        int heightSpec = makeDropDownMeasureSpec(mPopWindow.getHeight());
        // Measuring first gives the content a real measured height; without it getMeasuredHeight
        // would be 0 and the popup would not be centred vertically on the row.
        contentView.measure(widthSpec, heightSpec);
        //设置popupWindow显示位置 popupWindow，anchor，xoff，yoff
        int y = -mPopWindow.getContentView().getMeasuredHeight() / 2;
        // Shifts the popup 20 dp to the left and up by half its height plus 10 dp, aligned to the
        // anchor's right or end edge.
        PopupWindowCompat.showAsDropDown(mPopWindow, view, -DensityUtils.dip2px(getActivity(), 20), y
                - DensityUtils.dip2px(getActivity(), 10), Gravity.RIGHT | Gravity.END);
        //设置消失监听
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup unmarks every row, undoing the selection made in
                // onItemClickOption.
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).isSelected = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        //设置数据
        TextView textFloor = contentView.findViewById(R.id.textFloor);
        TextView textWorkTime = contentView.findViewById(R.id.textWorkTime);
        FloorWorkTimeBean bean = timeList.get(position);
        textFloor.setText(bean.floor);
        textWorkTime.setText(Utils.timeConversionCoverInfo(bean.time));
    }

    /**
     * 代码模拟DropDown的测量过程 用于PopupWindow
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // WRAP_CONTENT becomes an UNSPECIFIED spec so the content takes its natural size; any
        // other value is used as an exact size.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
        return measureSpec;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending floor-data Runnable so it cannot touch views after they are destroyed,
        // and closes the dialog that the Runnable would otherwise have closed.
        handler.removeCallbacksAndMessages(null);
        ((MainNewActivity) getActivity()).dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }
}
