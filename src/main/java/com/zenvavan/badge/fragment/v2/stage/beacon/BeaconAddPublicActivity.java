/*
 * Registers a beacon device for an area by combining a camera-scanned device id with a position
 * chosen on an AMap map, then sending both to the server through BeaconPresenter. init reads the
 * area id and name from the launching intent, sets up the title bar and map view, and asks for
 * fine-location permission; the map is configured only when that permission is fully granted.
 * beaconLat and beaconLng are shared state, written by location fixes and by every finished camera
 * move, so the saved point is wherever the map centre (marked by imageCenter) last stopped. The
 * scanned id comes back through onActivityResult with request code 2000, and doConfirm will not
 * send until it is set. A successful install returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.constants.Constants;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideAndBeaconBean;
import com.zenvavan.badge.fragment.v2.stage.area_divide.bean.AreaDivideBean;
import com.zenvavan.badge.fragment.v2.stage.bean.BeaconBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.BeaconContract;
import com.zenvavan.badge.mvp.presenter.BeaconPresenter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconAddPublicActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

	@BindView(R.id.titleBar)
	TitleBar mTitleBar;
	@BindView(R.id.textDeviceId)
	TextView textDeviceId;
	@BindView(R.id.layoutScan)
	LinearLayout layoutScan;
	@BindView(R.id.mapView)
	MapView mMapView;
	@BindView(R.id.imageCenter)
	ImageView imageCenter;
	/**
	 * Holds the id returned by the scan screen; it stays null until a scan succeeds, and doConfirm
	 * refuses to send while it is empty.
	 */
	private String deviceId;
	/**
	 * Both come from the intent extras "id" and "beaconAreaName" and are null when the extra is
	 * absent; id is sent as the "id" field of the install request, and the name becomes the title.
	 */
	private String id,beaconAreaName;
	/**
	 * Coordinates sent with the install request; they stay 0.0 until a location fix arrives or a
	 * camera move finishes, so confirming before either happens sends 0, 0.
	 */
	private double beaconLat,beaconLng;

	/**
	 * Assigned only in initMap, so it stays null when location permission is refused.
	 */
	private AMap aMap;
	/**
	 * Built on the first call to animTranslate and reused on every later call.
	 */
	private AnimatorSet animatorSet;

	@SuppressLint("NonConstantResourceId")
	@OnClick({R.id.layoutScan, R.id.btnConfirm})
	public void onViewClicked(View view) {
		// Only the scan area and the confirm button are bound to this handler; scanning first goes
		// through the camera permission request, and saving first asks for confirmation.
		switch (view.getId()) {
			case R.id.layoutScan:
				scan();
				break;
			case R.id.btnConfirm:
				showSaveDialog();
				break;
			default:
				break;
		}

	}

	@Override
	protected void init() {
		// The presenter has to be attached before any request can report back to this view.
		mPresenter = new BeaconPresenter();
		mPresenter.attachView(this);
		ImmersionBar.with(this)
				.statusBarDarkFont(true)   //指定状态栏字体颜色为深色
				.navigationBarDarkIcon(true) //指定导航栏icon深色
				.navigationBarColor(R.color.white)
				.statusBarColor(R.color.white)
				.fitsSystemWindows(true)
				.init();
		id = getIntent().getStringExtra("id");
		beaconAreaName = getIntent().getStringExtra("beaconAreaName");
		initTitleBar();

		// The map view needs onCreate before the onResume, onPause and onSaveInstanceState calls
		// forwarded further down.
		mMapView.onCreate(savedInstanceState);
		initPermission();
	}

	private void initPermission() {
		// The map is set up only when "all" is true, that is, when every requested permission was
		// granted; a permanent denial ("never") gets a message asking the user to grant it by
		// hand.
		XXPermissions.with(this)
				.permission(Permission.ACCESS_FINE_LOCATION)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (all) {
							initMap();
						} else {
							Toasty.warning(BeaconAddPublicActivity.this, "获取位置权限失败").show();
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						if (never) {
							Toasty.warning(BeaconAddPublicActivity.this, "被永久拒绝授权，请手动授予位置权限").show();
						} else {
							Toasty.warning(BeaconAddPublicActivity.this, "获取位置权限失败").show();
						}
					}
				});

	}

	private void initMap() {
		aMap = mMapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏右侧+-号
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setLogoBottomMargin(-150);//高德logo布局位置
		aMap.setTrafficEnabled(false);//实时路况图层
		aMap.showBuildings(true);//楼块
		aMap.showMapText(true);//文字

		// LOCATION_TYPE_LOCATE locates once and moves the view to the fix; the transparent stroke
		// and fill hide the accuracy circle, and the 0.5, 0.5 anchor centres the custom icon on
		// the point.
		MyLocationStyle locationStyle = new MyLocationStyle();
		locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
		locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
		locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
		locationStyle.anchor(0.5f, 0.5f);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.map_location_icon_new);
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
		aMap.setMyLocationStyle(locationStyle);

		// Zoom level 16 is applied before the location layer is enabled.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Each non-null fix overwrites the beacon coordinates; a null location leaves the previous
		// values in place.
		aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				if (location != null) {
					beaconLat = location.getLatitude();
					beaconLng = location.getLongitude();
				}
			}
		});

		// Only finished camera moves update the coordinates; intermediate positions during a drag
		// are ignored, so releasing the map over a spot makes that map centre the beacon position.
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				beaconLat = cameraPosition.target.latitude;
				beaconLng = cameraPosition.target.longitude;
				// Pulses the centre marker each time the map settles.
				animTranslate();
			}
		});

	}

	/**
	 * 移动点动画
	 */
	public void animTranslate() {
		// Scales imageCenter on both axes from 1 down to 0.5 and back to 1 over 300 ms, so the
		// marker visibly pulses.
		if (null == animatorSet) {
			animatorSet = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageCenter, "scaleX", 1, 0.5f, 1).setDuration(300);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageCenter, "scaleY", 1, 0.5f, 1).setDuration(300);
			animatorSet.playTogether(scaleX, scaleY);
		}
		animatorSet.start();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_beacon_add_public;
	}

	@Override
	public void onDestroy() {
		// The map view is destroyed before the base class tears down the activity.
		if (null != mMapView) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map is resumed after the activity, and in onPause below it is paused after the
		// activity.
		if (null != mMapView) {
			mMapView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (null != mMapView) {
			mMapView.onPause();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != mMapView) {
			mMapView.onSaveInstanceState(outState);
		}
	}

	private void initTitleBar() {
		mTitleBar.setTitle(beaconAreaName);
		// The left button closes without calling setResult, so the caller gets no RESULT_OK.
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

	public void showSaveDialog() {
		// Only the dialog's confirm button leads to doConfirm; touching outside the dialog
		// dismisses it without saving.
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

	private void scan() {
		XXPermissions.with(this)
				.permission(Permission.CAMERA)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						// The scan screen opens only when the camera permission is fully granted
						// and ClickUtils.isFastClickScan() returns true; otherwise the click does
						// nothing.
						if (all && ClickUtils.isFastClickScan()) {
							Intent openCameraIntent = new Intent(BeaconAddPublicActivity.this, CustomCaptureActivity.class);
							// Request code 2000 must match the check in onActivityResult.
							startActivityForResult(openCameraIntent, 2000);
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						if (never) {
							Toasty.warning(BeaconAddPublicActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
						} else {
							Toasty.warning(BeaconAddPublicActivity.this, "获取相机权限失败").show();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 2000 is taken; its "deviceId" extra replaces any
		// earlier scan and is shown on screen.
		if (resultCode == RESULT_OK && requestCode == 2000) {
			deviceId = data.getStringExtra("deviceId");
			textDeviceId.setText(deviceId);
		}
	}

	private void doConfirm() {
		// Rejects both a null id and an empty one.
		if (TextUtils.isEmpty(deviceId)) {
			Toasty.warning(this, "请扫码添加信标设备Id").show();
			return;
		}
		try {
			// The scanned id is sent as "deviceName", the project id is read from SPHelper, and
			// the coordinates are whatever beaconLng and beaconLat held at the moment of
			// confirming.
			JSONObject json = new JSONObject();
			json.put("id",id);
			json.put("deviceName",deviceId);
			json.put("productKey",Constants.DEFAULT_BEACON_PRODUCT_KEY);
			json.put("projectId", SPHelper.getProjectId());
			json.put("longitude",beaconLng);
			json.put("latitude",beaconLat);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			// The presenter reports back through showLoading, hideLoading, onInstallBeaconSuccess,
			// onError or onNetError.
			mPresenter.installBeacon(body);
		} catch (JSONException e) {
			// If building the JSON fails, the trace is printed, no request is sent, and the user
			// sees nothing.
			e.printStackTrace();
		}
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
	public void onError(String errorMsg) {
		Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
	}

	@Override
	public void onNetError(String netErrorMsg) {
		// The server's message is shown only while a network connection exists; otherwise a
		// generic network-error message is shown.
		if (Utils.isNetworkConnected(this)) {
			Toasty.error(this, netErrorMsg, Toast.LENGTH_SHORT, true).show();
		} else {
			Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
		}
	}

	@Override
	public void onInstallBeaconSuccess(BaseObjectEntity baseEntity) {
		Toasty.success(this, "添加成功").show();
		// RESULT_OK tells the opening screen that a beacon was added.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * The remaining contract callbacks are left empty because this screen only calls
	 * installBeacon.
	 */
	@Override
	public void onUninstallBeaconSuccess(BaseObjectEntity baseEntity) {
	}

	@Override
	public void onGetBeaconAreaListSuccess(BaseObjectEntity<List<BeaconBean>> baseEntity) {
	}

	@Override
	public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseEntity) {
	}

	@Override
	public void onGetAreaDivideListSuccess(BaseObjectEntity<List<AreaDivideBean>> baseEntity) {
	}

	@Override
	public void onSaveAreaDivideDataSuccess(BaseObjectEntity baseEntity) {
	}

	@Override
	public void onGetAreaDivideAndBeaconDataSuccess(BaseObjectEntity<AreaDivideAndBeaconBean> baseEntity) {

	}
}
