/*
 * Hosts two MessageTabFragment pages, pending and processed, in a ViewPager with a TabLayout, and
 * shows the selected tab's label in black bold. It also keeps selectDate, a "yyyy-MM-dd" string
 * shown in Chinese with its weekday. The previous-day and next-day buttons change it, and so does
 * a date picker capped at today. Each date change, and each time the fragment is shown again,
 * calls refreshView, which asks both tab fragments to reload.
 */
package com.zenvavan.badge.fragment.message;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;
import com.zenvavan.badge.fragment.home.adapter.CommPagerAdapter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MessageNewFragment extends BaseFragment{
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.image_reduce_one_day)
    ImageView image_reduce_one_day;
    @BindView(R.id.layout_reduce_one_day)
    RelativeLayout layout_reduce_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    private CommPagerAdapter pagerAdapter;
    /**
     * Entry 0 is the pending page and entry 1 the processed page. refreshView casts both entries
     * to MessageTabFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This is only read when the first tab is selected in init, so the pending tab is the one that
     * opens.
     */
    private int index = 0;
    /**
     * Every reader splits this on "-" and parses three numbers, so it must keep the yyyy-MM-dd
     * shape.
     */
    public String selectDate;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message_new;
    }

    @Override
    protected void init() {
        initDate();
        // getInstance(0) and getInstance(1) line up with the titles passed to CommPagerAdapter.
        for(int i=0;i<2;i++) {
            MessageTabFragment messageTabFragment = MessageTabFragment.getInstance(i);
            fragments.add(messageTabFragment);
        }
        tabLayout.addTab(tabLayout.newTab().setText("待处理"));
        tabLayout.addTab(tabLayout.newTab().setText("已处理"));
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"待处理","已处理"});
        // This keeps both page fragments alive instead of letting the pager destroy the one out of
        // view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for(int i=0;i<tabLayout.getTabCount();i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(getActivity(),i));
                if(tabAt.getCustomView() != null) {
                    // The custom view's parent is the tab's own view. It is tagged with the tab
                    // index so its click handler can compare that index with the selected tab.
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textTabItem = (TextView) tabView.findViewById(R.id.textTabItem);
                            int position = (int) tabView.getTag();
                            // The label turns black and bold only if this tab is now selected.
                            // Otherwise it goes back to the unselected colour and normal weight.
                            if(position == tabLayout.getSelectedTabPosition()) {
                                textTabItem.setTextColor(Color.BLACK);
                                TextPaint tp3 = textTabItem.getPaint();
                                tp3.setFakeBoldText(true);

                            }else {
                                textTabItem.setTextColor(-6908007);
                                TextPaint tp3 = textTabItem.getPaint();
                                tp3.setFakeBoldText(false);
                            }
                        }
                    });
                }
            }
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTabOption(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTabOption(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is also styled directly. Selecting a tab that is already selected reaches
        // onTabReselected, which does nothing here, so the selected style would otherwise be
        // missing at start.
        tabLayout.getTabAt(index).select();
        selectTabOption(tabLayout.getTabAt(0),true);
    }

    @Override
    public void refreshView() {
        ((MessageTabFragment)fragments.get(0)).refreshAllList();
        ((MessageTabFragment)fragments.get(1)).refreshAllList();
    }

    @Override
    public void clearListData() {

    }

    private void selectTabOption(TabLayout.Tab tab,boolean isSelect) {
        // This assumes a custom view was set on the tab. A tab without one would throw
        // NullPointerException here.
        TextView textView = (TextView) ((View) tab.getCustomView().getParent()).findViewById(R.id.textTabItem);
        if(isSelect) {
            textView.setTextColor(Color.BLACK);
            TextPaint tp3 = textView.getPaint();
            tp3.setFakeBoldText(true);
        }else {
            textView.setTextColor(-6908007);
            TextPaint tp3 = textView.getPaint();
            tp3.setFakeBoldText(false);
        }
    }

    /**
     * Reloads both tabs exactly as refreshView does, but can be called from outside this fragment.
     */
    public void refreshAllTabMessageListAfterDeal() {
        ((MessageTabFragment) fragments.get(0)).refreshAllList();
        ((MessageTabFragment) fragments.get(1)).refreshAllList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, both tabs reload. When it is hidden,
        // ClickUtils.lastClickTime5 is set back to 0.
        if (!hidden) {
            refreshView();
        }else {
            ClickUtils.lastClickTime5 = 0;
        }
    }

    @OnClick({R.id.layout_add_one_day,R.id.layout_reduce_one_day,R.id.layoutSelectDate})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.layout_reduce_one_day:
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day:
                dateAddOneDay();
                break;
        }
    }

    /**
     * Calendar handles month and year rollover. The first of a month steps back to the last day of
     * the month before, and the result is formatted back to yyyy-MM-dd.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        Date yesterday = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(yesterday);
        calendar.add(Calendar.DAY_OF_MONTH, -1);//-1代表是昨天，1代表明天
        String dateAfter = sdf.format(calendar.getTime());
        String weekOfDate = BasisTimesUtils.getWeek(dateAfter);
        textDate.setText(getChineseDate(dateAfter)+" "+weekOfDate);
        selectDate = dateAfter;
        setAddOneDayClickOption(dateAfter);
        refreshView();
    }


    /**
     * This always moves forward one day. setAddOneDayClickOption disables the button once today is
     * reached, so it cannot pass today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        Date yesterday = BasisTimesUtils.getDateOfYMD(selectDate);
        calendar.setTime(yesterday);
        calendar.add(Calendar.DAY_OF_MONTH, 1);//-1代表是昨天，1代表明天
        String dateAfter = sdf.format(calendar.getTime());
        String weekOfDate = BasisTimesUtils.getWeek(dateAfter);
        textDate.setText(getChineseDate(dateAfter)+" "+weekOfDate);
        selectDate = dateAfter;
        setAddOneDayClickOption(dateAfter);
        refreshView();
    }

    /**
     * Integer.parseInt drops leading zeros, so a month of "03" and a day of "05" print as 3月 and
     * 5日.
     */
    private String getChineseDate(String date) {
        String[] split = date.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        String chineseDate = year+"年"+ month +"月" + day +"日";
        return chineseDate;
    }

    private void initDate() {
        String dateTime = BasisTimesUtils.getDeviceTimeOfYMD();
        String weekOfDate = BasisTimesUtils.getWeek(dateTime);
        textDate.setText(getChineseDate(dateTime)+" "+weekOfDate);
        selectDate = dateTime;
        setAddOneDayClickOption(dateTime);
    }

    private void selectDate() {
        String[] split = selectDate.split("-");
        int year = Integer.parseInt(split[0]);
        // DatePickerDialog counts months from 0, so one is subtracted here. onDateSet adds it back
        // before building the string.
        int month = Integer.parseInt(split[1])-1;
        int day = Integer.parseInt(split[2]);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                String date = i+"-"+ Utils.parseNumber(i1+1)+"-"+ Utils.parseNumber(i2);
                String weekOfDate = BasisTimesUtils.getWeek(date);
                textDate.setText(getChineseDate(date)+" "+weekOfDate);
                selectDate = date;
                setAddOneDayClickOption(date);
                refreshView();
            }
        }, year, month, day);
        // The picker's latest selectable date is today on the device.
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        dialog.show();
    }

    /**
     * The next-day button is disabled and greyed out only when the selected date is today.
     */
    private void setAddOneDayClickOption(String selectDate) {
        if(ifDateIsToday(BasisTimesUtils.getDeviceTimeOfYMD(),selectDate)){
            layout_add_one_day.setEnabled(false);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }else {
            layout_add_one_day.setEnabled(true);
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Both strings are parsed with the same pattern and their millisecond times compared. If
     * either fails to parse, the result is false, which leaves the next-day button enabled.
     */
    public boolean ifDateIsToday(String today,String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date todayDate = dateFormat.parse(today);
            Date date1 = dateFormat.parse(date);
            boolean result = date1.getTime() == todayDate.getTime();
            return result;
        } catch (Exception e) {
            return false;
        }
    }
}
