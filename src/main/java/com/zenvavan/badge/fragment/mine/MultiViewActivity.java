/*
 * Shows a screen with a title bar and a PathMultiView, sizes the view's parent from the screen
 * width, and gives the view a fixed list of five RectBean entries. The base activity calls
 * setLayoutId and init. init sets up the status and navigation bars, wires the title bar, and then
 * applies the size and the data through the already bound fields.
 */
package com.zenvavan.badge.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseActivity;
import com.zenvavan.badge.fragment.home.bean.RectBean;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.widget.PathMultiView;

import java.util.ArrayList;
import java.util.List;

public class MultiViewActivity extends BaseActivity{

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutParent)
    RelativeLayout layoutParent;
    @BindView(R.id.pathMultiView)
    PathMultiView pathMultiView;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        initTitleBar();

        //默认高度
        layoutParent.getLayoutParams().height = (int) (SPHelper.getScreenWidth() * 0.7);

        // The parent's height was set just above to 70% of the screen width, truncated to an int.
        // For example, a 1080 px wide screen gives 756 px. The entries are passed in the order
        // they are added.
        List<RectBean> rectList = new ArrayList<>();
        rectList.add(new RectBean(0.2f, 0.3f));
        rectList.add(new RectBean(0.3f, 0.8f));
        rectList.add(new RectBean(0.38f, 0.8f));
        rectList.add(new RectBean(0.4f, 0.6f));
        rectList.add(new RectBean(0.5f, 0.5f));
        pathMultiView.setRectList(rectList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_multi_view;
    }

    /**
     * Only the left action does anything, and it finishes the activity. Title and right clicks are
     * ignored.
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

}
