package com.quavarex.appstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.InformDetailsActivity;
import com.quavarex.appstore.activity.LoginActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.VipActivity;
import com.quavarex.appstore.activity.ZhuceActivity;
import com.quavarex.appstore.fragment.HomeThreeFragment;
import com.quavarex.appstore.fragment.HomeTwoFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.ddfxk1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.dialog.DialogUtils;

/** Account, VIP, news and the Me tab, from the app's start (hidden URLs and keys take their failure paths). */
public class AccountTest extends AppTest {

    /** The main screen after the start, with the log-in it opens for a new user set aside. */
    private static MainActivity main() {
        MainActivity main = launch().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    private static <F extends Fragment> F tab(MainActivity main, View item, Class<F> type) {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newsTabAndNoticeScreenTakeTheirFailurePaths() {
        MainActivity main = main();
        assertEquals(0, tab(main, main.binding.itemTwo, HomeTwoFragment.class).binding.tab.getTabCount());
        Robolectric.buildActivity(InformDetailsActivity.class, new Intent().putExtra("", "1")).setup();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
    }

    @Test
    public void meTabOpensDownloadsAndSavesTheLockPasswordOnlyWhenBothMatch() {
        MainActivity main = main();
        MyFragment me = tab(main, main.binding.itemThree, MyFragment.class);
        me.binding.one.performClick();
        assertEquals(DownloadActivity.class.getName(), next(main));

        me.binding.iconCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.textInputEditText1)).setText("1234");
        ((EditText) sheet.findViewById(R.id.textInputEditText2)).setText("4321");
        sheet.findViewById(R.id.button2).performClick();
        SharedPreferences lock = main.getSharedPreferences("", Context.MODE_PRIVATE);
        assertTrue(sheet.isShowing());
        assertNull(lock.getString("", null));

        ((EditText) sheet.findViewById(R.id.textInputEditText2)).setText("1234");
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("1234", lock.getString("", null));
    }

    @Test
    public void personalCentreClearsTheCacheAndLogsOut() throws Exception {
        MainActivity main = main();
        MyFragment me = tab(main, main.binding.itemThree, MyFragment.class);
        HomeThreeFragment centre = (HomeThreeFragment) me.getChildFragmentManager().findFragmentById(R.id.home_three);
        File cached = new File(main.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        centre.binding.deleteCache.performClick();
        idleUntil(() -> !cached.exists() && !DialogUtils.loadingDialog.isShowing());

        centre.binding.logout.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logInAndRegisterNeedBothFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.textInputEditText)).setText("demo");
        login.findViewById(R.id.button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        ((EditText) login.findViewById(R.id.textInputEditText1)).setText("demo123");
        login.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        login.findViewById(R.id.register).performClick();
        ZhuceActivity register = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        assertEquals(ZhuceActivity.class.getName(), next(login));
        ((EditText) register.findViewById(R.id.textInputEditText1)).setText("secret");
        register.findViewById(R.id.button).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void vipPaymentComesBackUnpaid() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(R.id.b2).performClick();
        vip.findViewById(R.id.button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(vip).peekNextStartedActivity());
    }
}
