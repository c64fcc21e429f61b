/*
 * Shows one beacon on a map so its position can be saved again or the beacon unbound. init reads
 * the beacon from the intent, copies its coordinates into beaconLat/beaconLng, fills the title and
 * device name, forwards map creation and asks for fine location. Only a full grant runs initMap.
 * initMap centres the camera on the stored point, draws a fixed marker there and installs location
 * and camera listeners that overwrite beaconLat/beaconLng. The confirm button and the title bar's
 * right action each open a confirmation dialog, and confirming builds a JSON body for the
 * presenter; the presenter's success callbacks report RESULT_OK and close the screen.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BeaconContract.View so the presenter attached in init can report loading, errors and
 * the install or uninstall result back to this screen.
 */
public class BeaconDetailPublicActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textDeviceId)
    TextView textDeviceId;

    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Stays null until initMap runs after a full location grant, which is why drawBeaconInArea
     * checks it before adding a marker.
     */
    private AMap aMap;
    /**
     * Read once in init; every later method dereferences it without a null check, including both
     * request builders.
     */
    private BeaconBean beaconBean;

    /**
     * Built on first use by animTranslate and reused for every later camera settle.
     */
    private AnimatorSet animatorSet;
    @BindView(R.id.imageCenter)
    ImageView imageCenter;

    /**
     * Coordinates sent on save. They start at the stored position; a location fix writes them
     * only until the first finished camera move, after which the map centre wins.
     */
    private double beaconLat;
    private double beaconLng;
    /**
     * Set by the first onCameraChangeFinish and never cleared, so from then on location fixes no
     * longer touch the coordinates.
     */
    private boolean cameraMoved;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_beacon_detail_public;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before any request can be made, so its view
        // callbacks reach this activity.
        mPresenter = new BeaconPresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // The intent must carry a serialized BeaconBean under the key beaconBean; a missing extra
        // makes the next line throw.
        beaconBean = (BeaconBean) getIntent().getSerializableExtra("beaconBean");
        beaconLat = beaconBean.latitude;
        beaconLng = beaconBean.longitude;

        initTitleBar();
        textDeviceId.setText(beaconBean.deviceName);
        //地图SDK初始化
        mMapView.onCreate(savedInstanceState);
        // The map is set up only after location permission is fully granted. If permission is
        // refused, aMap stays null, no marker is drawn and the coordinates keep the stored position.
        initPermission();

    }

    /**
     * initMap runs only when onGranted reports every requested permission granted; a partial grant
     * or a denial only shows a warning toast and leaves the map unconfigured.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initMap();
                        } else {
                            Toasty.warning(BeaconDetailPublicActivity.this, "获取位置权限失败").show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never marks a permanent refusal, so the message tells the user to grant
                        // location permission by hand.
                        if (never) {
                            Toasty.warning(BeaconDetailPublicActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
                        } else {
                            Toasty.warning(BeaconDetailPublicActivity.this, "获取位置权限失败").show();
                        }
                    }
                });
    }

    /**
     * Runs once per full grant from initPermission, and registers the listeners that decide which
     * coordinates doConfirm later sends.
     */
    private void initMap() {

        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);  //是否显示缩放按钮
        aMap.getUiSettings().setRotateGesturesEnabled(false);  //是否可以旋转地图
        aMap.getUiSettings().setLogoBottomMargin(-150);  //隐藏高德LOGO
        aMap.setTrafficEnabled(false);//关闭实时路况图层
        aMap.showBuildings(true);   //显示3D建筑物模型
        aMap.showMapText(true);  //是否显示地图中的文字
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //地图初始化定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位模式：只定位一次
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        // Anchors the location icon at its centre so it sits on the fix rather than above it.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_location_icon_new)));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        //绘制地图时定位
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(beaconBean.latitude,beaconBean.longitude), 16));

        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        //设置定位监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听 地图点位显示使用该坐标
                if (location != null && !cameraMoved) {
                    // A location fix is used only until the first camera move settles, so it
                    // cannot replace a position the user chose by panning.
                    beaconLat = location.getLatitude();
                    beaconLng = location.getLongitude();
                }
            }
        });
        //设置地图移动监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Whatever centre a pan or zoom stops on becomes the save position, overriding the
                // stored value and any earlier fix; panning to 31.2, 121.5 makes a later save send
                // latitude 31.2 and longitude 121.5.
                beaconLat = cameraPosition.target.latitude;
                beaconLng = cameraPosition.target.longitude;
                cameraMoved = true;
                //地图移动结束，中心图标添加动画
                animTranslate();
            }
        });
        // The marker shows the stored position and is never moved, so after panning it stays on
        // the old point while beaconLat/beaconLng follow the map centre.
        drawBeaconInArea(new LatLng(beaconBean.latitude,beaconBean.longitude));
    }

    /**
     * 绘制信标
     */
    private void drawBeaconInArea(LatLng latLng) {
        //绘制标注
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.beacon_cover_icon));
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        if (aMap != null) {
            aMap.addMarker(options);
        }
    }

    /**
     * Pulses imageCenter by shrinking it to half size and back on both axes over 300 ms; it is
     * called after each camera settle.
     */
    public void animTranslate() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(imageCenter, "scaleX", 1.0f, 0.5f, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(imageCenter, "scaleY", 1.0f, 0.5f, 1.0f).setDuration(300));
        }
        animatorSet.start();
    }

    /**
     * MapView needs each activity lifecycle step forwarded: onCreate is passed on in init and the
     * hooks below pass on onDestroy, onResume, onPause and onSaveInstanceState.
     */
    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }


    /**
     * This screen makes no building, area or beacon-list requests, so these contract callbacks do
     * nothing.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> entity) {

    }

    @Override
    public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> entity) {

    }

    @Override
    public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> entity) {

    }

    @Override
    public void onSaveAreaDivideDataSuccess(BaseObjectEntity entity) {

    }

    /**
     * RESULT_OK tells the launching screen the position was saved before this screen closes.
     */
    @Override
    public void onInstallBeaconSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUninstallBeaconSuccess(BaseObjectEntity entity) {
        Toasty.success(this, "解绑成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        showProgressDialog("请求中...");
    }


    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * A connected device shows the server's message; an offline device gets a fixed network-error
     * text instead.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    /**
     * The title shows the beacon's area name; the back action closes without saving and the right
     * action starts the unbind confirmation.
     */
    private void initTitleBar() {
        mTitleBar.setTitle(beaconBean.beaconAreaName);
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
                unbindBeacon();
            }
        });
    }

    /**
     * Nothing is sent until the dialog's confirm action fires; touching outside the dialog only
     * dismisses it.
     */
    public void unbindBeacon() {
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                unbindBeaconRequest(beaconBean);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("是否将此信标解除关联？");
        dialog.setDialogConfirmText("解除");
        dialog.setDialogConfirmColor(0xFFFF3D00);
    }


    /**
     * Identifies the beacon by id, iotId and the bean's own projectId. A JSONException is only
     * printed, and no request is made.
     */
    private void unbindBeaconRequest(BeaconBean beaconBean) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", beaconBean.id);
            obj.put("iotId", beaconBean.iotId);
            obj.put("projectId", beaconBean.projectId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
            mPresenter.uninstallBeacon(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only btnConfirm is bound to this handler, so any other id falls through with no action.
     */
    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnConfirm:
                showSaveDialog();
                break;
        }
    }

    public void showSaveDialog() {
        CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                doConfirm();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("是否保存？");
        dialog.setDialogConfirmText("保存");
        dialog.setDialogConfirmColor(0xFF1DC3B9);
    }


    /**
     * Sends the current beaconLat/beaconLng: the stored position, or what a fix or camera settle
     * replaced it with.
     */
    private void doConfirm() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", beaconBean.id);
            obj.put("iotId", beaconBean.iotId);
            obj.put("deviceName", beaconBean.deviceName);
            // productKey is a fixed constant sent with every save.
            obj.put("productKey", "rORXQDvM");
            // Unlike unbinding, the project id here comes from SPHelper, not from the bean.
            obj.put("projectId", SPHelper.getProjectId());
            // JSONObject.put rejects NaN or infinite doubles with JSONException; the catch below
            // then prints the trace and no save request is sent.
            obj.put("longitude", beaconLng);
            obj.put("latitude", beaconLat);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
            mPresenter.installBeacon(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
