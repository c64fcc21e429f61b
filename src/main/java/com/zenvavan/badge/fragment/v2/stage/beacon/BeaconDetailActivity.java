/*
 * Shows one existing beacon, passed in as the serialized "beaconBean" extra, and lets the user
 * unlink it from its area. The title shows the beacon's area name and the text view shows its
 * deviceName. The title bar's right button opens a confirmation dialog; confirming sends the
 * beacon's id, iotId and projectId to BeaconPresenter.uninstallBeacon, and a successful unlink
 * returns RESULT_OK and closes the screen. The confirm button only shows a saved message and
 * returns RESULT_OK, without any request.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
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
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconDetailActivity extends BaseMvpActivity<BeaconPresenter> implements BeaconContract.View {

	@BindView(R.id.titleBar)
	TitleBar mTitleBar;
	@BindView(R.id.textDeviceId)
	TextView textDeviceId;
	/**
	 * Read once in init and dereferenced there without a null check, so the "beaconBean" extra has
	 * to be present.
	 */
	private BeaconBean beaconBean;

	@SuppressLint("NonConstantResourceId")
	@OnClick({R.id.btnConfirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnConfirm:
				// Leads straight to doConfirm, with no dialog and no server call.
				doConfirm();
				break;
			default:
				break;
		}

	}

	@Override
	protected void init() {
		mPresenter = new BeaconPresenter();
		mPresenter.attachView(this);
		ImmersionBar.with(this)
				.statusBarDarkFont(true)   //指定状态栏字体颜色为深色
				.navigationBarDarkIcon(true) //指定导航栏icon深色
				.navigationBarColor(R.color.white)
				.statusBarColor(R.color.white)
				.fitsSystemWindows(true)
				.init();
		// The bean has to be read before initTitleBar, which takes the title from beaconAreaName.
		beaconBean = (BeaconBean) getIntent().getSerializableExtra("beaconBean");
		initTitleBar();
		textDeviceId.setText(beaconBean.deviceName);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_beacon_detail;
	}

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
				// The right button only opens the unlink dialog; no request is sent until the user
				// confirms.
				unbindBeacon();
			}
		});
	}

	/**
	 * 弹出提示框得到答案
	 */
	public void unbindBeacon() {
		// Confirming passes the beacon read in init to unbindBeaconRequest; touching outside the
		// dialog dismisses it without sending anything.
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

	private void unbindBeaconRequest(BeaconBean beaconBean) {
		try {
			// Example body: an id of 7, an iotId "a1" and a projectId of 3 give
			// {"id":7,"iotId":"a1","projectId":3}.
			JSONObject json = new JSONObject();
			json.put("id",beaconBean.id);
			json.put("iotId",beaconBean.iotId);
			json.put("projectId",beaconBean.projectId);
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			// The outcome arrives at onUninstallBeaconSuccess, onError or onNetError.
			mPresenter.uninstallBeacon(body);
		} catch (JSONException e) {
			// A JSON failure is only printed; no request is sent and the user sees nothing.
			e.printStackTrace();
		}
	}

	private void doConfirm() {
		// Reports success and returns RESULT_OK without contacting the server.
		Toasty.success(this, "保存成功").show();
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
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onUninstallBeaconSuccess(BaseObjectEntity baseEntity) {
		Toasty.success(this, "解绑成功").show();
		// RESULT_OK tells the opening screen that the beacon was unlinked.
		setResult(RESULT_OK);
		finish();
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
