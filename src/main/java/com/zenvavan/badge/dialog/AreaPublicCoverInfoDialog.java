/*
 * Shows a full-width dialog for one public area: its name as the title and a list of coverage
 * entries, each with time ranges. The two beans come from the constructor and are read separately,
 * so either one may be null. onCreate inflates the layout, wires the close button, and builds the
 * adapter over coverInfoList before initData runs. That order is needed because initData refills
 * the list and notifies the adapter. initData also sets two divider lines to the table's height.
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
import com.zenvavan.badge.fragment.v2.area.adapter.PublicPersonWorkCoverDetailAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaPublicCoverInfoDialog extends Dialog {
    private Context context;
    private AreaPublicWorkDetailBean areaPublicWorkDetailBean;
    private PersonWorkCoverInfoBean coverInfoBean;

    RecyclerView recyclerCoverInfo;
    TextView textAreaPublic;

    View line1, line2;

    /**
     * Shared by reference with the adapter, so initData changes its contents in place and then
     * calls notifyDataSetChanged.
     */
    private List<PersonWorkCoverInfoBean.CoverDetailBean> coverInfoList = new ArrayList<>();
    private PublicPersonWorkCoverDetailAdapter adapter;

    /**
     * This constructor stores no context or beans, so initData shows nothing.
     */
    public AreaPublicCoverInfoDialog(Context context) {
        super(context);
    }

    /**
     * Supplies the context used for the layout manager, adapter and dip2px, along with the title
     * bean and the coverage bean.
     */
    public AreaPublicCoverInfoDialog(Context context, int themeResId, AreaPublicWorkDetailBean areaPublicWorkDetailBean, PersonWorkCoverInfoBean coverInfoBean) {
        super(context, themeResId);
        this.context = context;
        this.areaPublicWorkDetailBean = areaPublicWorkDetailBean;
        this.coverInfoBean = coverInfoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_public_cover_info);
        LinearLayout llDialog = findViewById(R.id.layoutDialog);
        ViewGroup.LayoutParams lp = llDialog.getLayoutParams();
        // Forces the dialog root to the full screen width in pixels. The later assignment in
        // onCreate writes the same value to the same params object.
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
        adapter = new PublicPersonWorkCoverDetailAdapter(context, coverInfoList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The title is set even when coverInfoBean is null.
        if (areaPublicWorkDetailBean != null) {
            // The name is shown as given. A null resourceName shows as empty text, not as the word
            // "null".
            textAreaPublic.setText(areaPublicWorkDetailBean.resourceName);
        }
        if (coverInfoBean != null) {
            List<PersonWorkCoverInfoBean.CoverDetailBean> taskCoverList = coverInfoBean.taskCoverList;
            // Clearing first keeps rows from doubling if initData runs again. A null taskCoverList
            // leaves the list empty.
            coverInfoList.clear();
            if (taskCoverList != null) {
                coverInfoList.addAll(taskCoverList);
            }
            adapter.notifyDataSetChanged();
            int totalRowCount = 0;
            // Counts one row per time range across all entries. Entries with a null range list
            // count as zero.
            for (PersonWorkCoverInfoBean.CoverDetailBean coverDetailBean : coverInfoList) {
                List<PersonWorkCoverInfoBean.RangeTimeCoverBean> rangeTimeCoverList = coverDetailBean.rangeTimeCoverList;
                if (rangeTimeCoverList != null) {
                    totalRowCount += rangeTimeCoverList.size();
                }
            }
            ViewGroup.LayoutParams lp1 = line1.getLayoutParams();
            ViewGroup.LayoutParams lp2 = line2.getLayoutParams();
            // one row per time range plus the header row
            int height = (totalRowCount + 1) * DensityUtils.dip2px(context, 35);
            // For example, 3 entries with 1, 2 and 0 ranges give 3 rows, so the height is (3 + 1)
            // × 35dp. At 105px per 35dp that is 420px for both divider lines.
            lp1.height = height;
            lp2.height = height;
        }
    }
}
