/*
 * Shows a full-width dialog listing who covered one point of a building, taken from the
 * PointCoverBean given at construction. onCreate inflates the layout shared with
 * AreaPublicCoverInfoDialog and wires the close button. It then builds the adapter over
 * coverInfoList and calls initData, which fills that list and stretches two divider lines to the
 * row count. The order matters: initData calls notifyDataSetChanged, so the adapter must exist
 * first. With a null bean, the title, list and line heights keep their layout defaults.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.area.adapter.BuildingPersonWorkCoverDetailAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaBuildingCoverInfoDialog extends Dialog {
    private Context context;
    private String parentResourceName;
    private BuildingHighFrequencyWorkDetailBean.PointCoverBean pointCoverBean;

    RecyclerView recyclerCoverInfo;
    TextView textAreaPublic;

    View line1, line2;

    /**
     * Passed by reference to the adapter, so initData refills it in place instead of replacing it,
     * and the adapter sees the new rows.
     */
    private List<BuildingHighFrequencyWorkDetailBean.CoverDetailBean> coverInfoList = new ArrayList<>();
    private BuildingPersonWorkCoverDetailAdapter adapter;

    /**
     * Leaves context and pointCoverBean null: initRecyclerView then passes a null context, and
     * initData shows nothing.
     */
    public AreaBuildingCoverInfoDialog(Context context) {
        super(context);
    }

    /**
     * This is the constructor that supplies everything initData needs: the parent name for the
     * title and the bean for the rows.
     */
    public AreaBuildingCoverInfoDialog(Context context, int themeResId, String parentResourceName, BuildingHighFrequencyWorkDetailBean.PointCoverBean pointCoverBean) {
        super(context, themeResId);
        this.context = context;
        this.parentResourceName = parentResourceName;
        this.pointCoverBean = pointCoverBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_public_cover_info);
        LinearLayout llDialog = findViewById(R.id.layoutDialog);
        ViewGroup.LayoutParams lp = llDialog.getLayoutParams();
        lp.width = SPHelper.getScreenWidth();
        recyclerCoverInfo = findViewById(R.id.recyclerCoverInfo);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        textAreaPublic = findViewById(R.id.textAreaPublic);
        findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRecyclerView(recyclerCoverInfo);
        lp.width = SPHelper.getScreenWidth();
        initData();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BuildingPersonWorkCoverDetailAdapter(context, coverInfoList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        if (pointCoverBean != null) {
            // The title joins the parent and point names with a hyphen, so "Building A" and
            // "Lobby" give "Building A-Lobby". A null parentResourceName prints as the text
            // "null".
            textAreaPublic.setText(parentResourceName + "-" + pointCoverBean.resourceName);
            List<BuildingHighFrequencyWorkDetailBean.CoverDetailBean> taskCoverList = pointCoverBean.userPointCoverList;
            // Clearing first keeps rows from doubling if initData runs again. A null
            // userPointCoverList leaves the list empty.
            coverInfoList.clear();
            if (taskCoverList != null) {
                coverInfoList.addAll(taskCoverList);
            }
            adapter.notifyDataSetChanged();
            int totalRowCount = 0;
            // The row total is the sum of time-range counts over all entries. Entries whose range
            // list is null add nothing.
            for (BuildingHighFrequencyWorkDetailBean.CoverDetailBean coverDetailBean : coverInfoList) {
                List<BuildingHighFrequencyWorkDetailBean.RangeTimeCoverBean> rangeTimeCoverList = coverDetailBean.rangeTimeCoverList;
                if (rangeTimeCoverList != null) {
                    totalRowCount += rangeTimeCoverList.size();
                }
            }
            ViewGroup.LayoutParams lp1 = line1.getLayoutParams();
            ViewGroup.LayoutParams lp2 = line2.getLayoutParams();
            // one row per time range plus the header row
            int height = (totalRowCount + 1) * DensityUtils.dip2px(context, 35);
            // For example, entries with 2 and 3 ranges give 5 rows, so the height is 6 × 35dp. At
            // 105px per 35dp that is 630px for both lines, so the dividers span the whole table.
            lp1.height = height;
            lp2.height = height;
        }
    }
}
