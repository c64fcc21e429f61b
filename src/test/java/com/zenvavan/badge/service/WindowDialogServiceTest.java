package com.zenvavan.badge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.presenter.PersonStatisticsPresenter;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/** J08: a request answered 401 brings up the one "login expired" prompt; confirming ends the session. */
@RunWith(RobolectricTestRunner.class)
public class WindowDialogServiceTest {

    private int replies;

    @Test
    public void expiredSessionPromptsOnceAndLogsOut() {
        TestSupport.login(TestSupport.MANAGER);
        SPHelper.setToken("a-token-the-backend-never-issued");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonStatisticsPresenter presenter = new PersonStatisticsPresenter();
        presenter.attachView(new View(activity));
        presenter.getPersonStatisticsList("p1", "2026-12-16");
        presenter.getPersonStatisticsList("p1", "2026-12-16");
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        TestSupport.waitFor(() -> replies == 2);
        // each 401 starts the service; the service shows one prompt however often it is started
        WindowDialogService service = Robolectric.buildService(WindowDialogService.class).create().get();
        Intent started;
        int starts = 0;
        while ((started = shadowApp.getNextStartedService()) != null) {
            assertEquals(WindowDialogService.class.getName(), started.getComponent().getClassName());
            service.onStartCommand(started, 0, ++starts);
        }
        assertEquals(2, starts);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SPHelper.getToken());
        assertEquals("", SPHelper.getProjectId());
        assertEquals(0L, SPHelper.getUserId());
        assertTrue(activity.isFinishing());
    }

    private class View implements PersonStatisticsContract.View {
        private final AppCompatActivity owner;

        View(AppCompatActivity owner) {
            this.owner = owner;
        }

        @Override
        public <T> AutoDisposeConverter<T> bindAutoDispose() {
            return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
        }

        @Override
        public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> object) {
        }

        @Override
        public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> object) {
        }

        @Override
        public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> object) {
        }

        @Override
        public void onSetImportantMarkSuccess(BaseObjectEntity object) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            replies++;
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onNetError(String msg) {
        }
    }
}
