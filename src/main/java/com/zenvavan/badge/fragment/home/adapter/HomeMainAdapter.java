/*
 * Binds RealTimeDataBean entries to rows of the item_home_main layout, showing a person's name, a
 * manager badge, an online status and a location line. The location text depends first on
 * signalType (0, 3, 1 or anything else) and then on the status and resource fields. "--" is the
 * fallback whenever the person is not online or nothing is known. setData refills the list held
 * from the constructor and redraws every row, and isSelected picks the row background.
 */
package com.zenvavan.badge.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.bean.RealTimeDataBean;

import java.util.ArrayList;
import java.util.List;

public class HomeMainAdapter extends BaseQuickAdapter<RealTimeDataBean, BaseViewHolder> {
    private List<RealTimeDataBean> data = new ArrayList<>();
    private Context mContext;

    public HomeMainAdapter(Context context, List<RealTimeDataBean> data) {
        super(R.layout.item_home_main, data);
        this.data = data;
        this.mContext = context;
    }

    /**
     * The held list is cleared before the argument's items are added, so the argument must not be
     * that same list.
     */
    public void setData(List<RealTimeDataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RealTimeDataBean realTimeDataBean) {
        TextView textFloor = (TextView) holder.getView(R.id.textFloor);
        TextView textName = (TextView) holder.getView(R.id.textName);
        TextView textStatus = (TextView) holder.getView(R.id.textStatus);
        TextView imageManager = (TextView) holder.getView(R.id.imageManager);
        textName.setText(realTimeDataBean.name);
        // personType can be null. Only an explicit 0 shows the badge; null and any other value
        // hide it.
        if (null != realTimeDataBean.personType) {
            if (realTimeDataBean.personType == 0) {
                imageManager.setVisibility(View.VISIBLE);
            } else {
                imageManager.setVisibility(View.GONE);
            }
        } else {
            imageManager.setVisibility(View.GONE);
        }

        // Status "1" reads as online (在线). Status "3" and an empty or null status read as offline
        // (离线). Any other value reads as initializing (初始化). Each case has its own text colour.
        if (!TextUtils.isEmpty(realTimeDataBean.status)) {
            if (realTimeDataBean.status.equals("1")) {
                textStatus.setText("在线");
                textStatus.setTextColor(0xFF52C41A);
            } else if (realTimeDataBean.status.equals("3")) {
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

        // Signal type 0 uses the region flag. isRegion 0 shows the resource name, or "园区外"
        // (outside the park) when the name is empty. isRegion 1 shows "公区" (public area), and
        // other values show "--".
        if (realTimeDataBean.signalType == 0) {
            if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                if (realTimeDataBean.status.equals("1")) {
                    if (realTimeDataBean.isRegion == 0) {
                        if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                            textFloor.setText(realTimeDataBean.resourceName);
                        } else {
                            textFloor.setText("园区外");
                        }
                    } else if (realTimeDataBean.isRegion == 1) {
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
        } else if (realTimeDataBean.signalType == 3) {
            if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                if (realTimeDataBean.status.equals("1")) {
                    if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                        textFloor.setText(realTimeDataBean.resourceName);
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
        } else if (realTimeDataBean.signalType == 1) {
            if (!TextUtils.isEmpty(realTimeDataBean.status)) {
                if (realTimeDataBean.status.equals("1")) {
                    if (!TextUtils.isEmpty(realTimeDataBean.resourceName)) {
                        // Expected format is "building-unit--floor". For example, "3-2--5" becomes
                        // "3栋2单元-5层". When the part before "--" has no "-", the unit is left
                        // out, and a missing floor shows as empty.
                        if (realTimeDataBean.resourceName.contains("--")) {
                            String floorName = realTimeDataBean.resourceName;
                            String[] split = floorName.split("--", -1);
                            String buildAndUnit = split[0];
                            String floor = split[1];
                            // This split has no limit, so trailing empty parts are dropped: a
                            // prefix like "3-" counts as one part and the unit is left out.
                            String[] split1 = buildAndUnit.split("-");
                            if (split1.length > 1) {
                                textFloor.setText(split1[0] + "栋" + split1[1] + "单元-" + floor + "层");
                            } else {
                                textFloor.setText(split1[0] + "栋-" + floor + "层");
                            }
                        } else {
                            // Without "--", the name is split on "-": "3" gives "3栋", "3-2" gives
                            // "3栋2单元", and "3-2-5" gives "3栋2单元5层". Parts after the third are
                            // ignored, and because trailing empty strings are dropped, "3-" also
                            // gives just "3栋".
                            String floorName = realTimeDataBean.resourceName;
                            String[] split = floorName.split("-");
                            if (split.length == 1) {
                                textFloor.setText(split[0] + "栋");
                            } else if (split.length == 2) {
                                textFloor.setText(split[0] + "栋" + split[1] + "单元");
                            } else {
                                textFloor.setText(split[0] + "栋" + split[1] + "单元" + split[2] + "层");
                            }
                        }
                        textFloor.setTextColor(0xFF323233);
                    } else {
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
            // Any other signal type shows "--" in the normal colour.
            textFloor.setText("--");
            textFloor.setTextColor(0xFF323233);
        }
        // The selected row gets a green-tinted background and all others a gray one. Both cases
        // are set because views are recycled.
        RelativeLayout layoutItem = (RelativeLayout) holder.getView(R.id.layoutItem);
        if (realTimeDataBean.isSelected) {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_green_ceeeec_4);
        } else {
            layoutItem.setBackgroundResource(R.drawable.bg_all_round_gray_f6f7fa_4);
        }
    }
}
