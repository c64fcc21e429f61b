/*
 * Binds cleaning real-time records for the left-hand list: the name, the post, an online status
 * label, and a location line whose wording depends on the signal type. A location is shown only
 * when the status is exactly "1"; otherwise the line prints "--". setData swaps the list contents
 * in place, and selection is shown by the row background.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 保洁实时数据
 */

public class CleanDataLeftAdapter extends BaseQuickAdapter<RealTimeDataBean, BaseViewHolder> {
    private List<RealTimeDataBean> data = new ArrayList<>();
    private Context mContext;

    public CleanDataLeftAdapter(Context context, List<RealTimeDataBean> data) {
        super(R.layout.item_clean_info_left, data);
        // Same reference as the base adapter's list, which setData mutates.
        this.data = data;
        this.mContext = context;
    }

    public void setData(List<RealTimeDataBean> realTimeDataBeanList) {
        // Clears and refills the shared list, then redraws every row. Handing in this adapter's
        // own list leaves it empty.
        data.clear();
        data.addAll(realTimeDataBeanList);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RealTimeDataBean item) {
        TextView textFloor = holder.getView(R.id.textFloor);
        TextView textName = holder.getView(R.id.textName);
        TextView textStation = holder.getView(R.id.textStation);
        TextView textStatus = holder.getView(R.id.textStatus);

        textName.setText(item.name);
        textStation.setText(item.postName);
        //1在线 3离线 其他为初始化
        if (!TextUtils.isEmpty(item.status)) {
            if (item.status.equals("1")) {
                textStatus.setText("在线");
                textStatus.setTextColor(0xFF52C41A);
            } else if (item.status.equals("3")) {
                textStatus.setText("离线");
                textStatus.setTextColor(0xFF323233);
            } else {
                textStatus.setText("初始化");
                textStatus.setTextColor(0xFF969799);
            }
        } else {
            textStatus.setText("离线");
            textStatus.setTextColor(0xFF323233);
        }


        // Each branch below sets both the text and the color of textFloor, so recycled rows never
        // keep a stale location or color.
        if (item.signalType == 0) {

            if (!TextUtils.isEmpty(item.status)) {
                if (item.status.equals("1")) {
                    // For signal type 0 the location comes from isRegion. A value of 0 shows
                    // resourceName, falling back to 园区外 when it is empty; 1 shows 公区 whatever
                    // resourceName holds; anything else shows --.
                    if (item.isRegion == 0) {
                        //园区外
                        if (!TextUtils.isEmpty(item.resourceName)) {
                            textFloor.setText(item.resourceName);
                        } else {
                            textFloor.setText("园区外");
                        }
                    } else if (item.isRegion == 1) {
                        //公区
                        textFloor.setText("公区");
                    } else {
                        textFloor.setText("--");
                    }
                } else {
                    textFloor.setText("--");
                }
            } else {
                textFloor.setText("--");
            }

            textFloor.setTextColor(0xFF323233);

        } else if (item.signalType == 3) {
            // Signal type 3 shows resourceName unchanged when online, or -- when it is empty.
            if (!TextUtils.isEmpty(item.status)) {
                if (item.status.equals("1")) {
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        textFloor.setText(item.resourceName);
                    } else {
                        textFloor.setText("--");
                    }
                } else {
                    textFloor.setText("--");
                }
            } else {
                textFloor.setText("--");
            }

            textFloor.setTextColor(0xFF323233);
        } else if (item.signalType == 1) {
            if (!TextUtils.isEmpty(item.status)) {
                if (item.status.equals("1")) {
                    if (!TextUtils.isEmpty(item.resourceName)) {
                        // A double dash separates the building-unit part from the floor. "2-3--5"
                        // splits into "2-3" and "5", then "2-3" splits into "2" and "3", giving
                        // 2栋3单元-5层. Without a floor part, or without a dash in the first part,
                        // resourceName is shown as is.
                        if (item.resourceName.contains("--")) {
                            String[] splitResult = item.resourceName.split("--");
                            if (splitResult.length > 1 && splitResult[0].split("-").length > 1) {
                                String bzNumber = splitResult[0];
                                String floor = splitResult[1];

                                String[] strs = bzNumber.split("-");
                                String bld = strs[0];
                                String unit = strs[1];

                                textFloor.setText(bld + "栋" + unit + "单元-" + floor + "层");
                            } else {
                                textFloor.setText(item.resourceName);
                            }
                            textFloor.setTextColor(0xFF323233);
                        } else {
                            // Without a double dash, single dashes separate the parts: "2-3-5"
                            // gives 2栋3单元5层. Names with fewer than three parts are shown as is,
                            // and parts after the third are ignored.
                            String[] strs = item.resourceName.split("-");
                            if (strs.length > 2) {
                                String bld = strs[0];
                                String unit = strs[1];
                                String floor = strs[2];
                                textFloor.setText(bld + "栋" + unit + "单元" + floor + "层");
                            } else {
                                textFloor.setText(item.resourceName);
                            }
                            textFloor.setTextColor(0xFF323233);
                        }
                    } else {
                        // An online record with an empty location is the only case drawn in amber;
                        // the offline and unknown cases use dark text.
                        textFloor.setText("--");
                        textFloor.setTextColor(0xFFFAAD14);
                    }
                } else {
                    textFloor.setText("--");
                    textFloor.setTextColor(0xFF323233);
                }
            } else {
                textFloor.setText("--");
                textFloor.setTextColor(0xFF323233);
            }


        } else {
            // Any signal type other than 0, 1 and 3 shows no location.
            textFloor.setText("--");
            textFloor.setTextColor(0xFF323233);
        }


        RelativeLayout layoutItem = holder.getView(R.id.layoutItem);
        if (item.isSelected) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_ceeeec_4);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f7fa_4);
        }
    }
}
