/*
 * Drives the account, VIP, news and Me-tab screens under Robolectric, starting from the launched
 * main screen or from a freshly built activity. The helpers click a view, drain the main looper,
 * and then read either the fragment manager or the shadow's queue of started intents, so each
 * assertion sees only what that click queued. Rows and goods are handed straight to adapters
 * because the screens' own requests end on their failure paths. ShadowToast counts are a running
 * total across a test, so each expected count depends on the order of the clicks before it.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.InformDetailsActivity;
import com.quavarex.appstore.activity.LoginActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.VipActivity;
import com.quavarex.appstore.activity.ZhuceActivity;
import com.quavarex.appstore.adapter.InformListAdapter;
import com.quavarex.appstore.adapter.PayGoodsAdapter;
import com.quavarex.appstore.fragment.HomeThreeFragment;
import com.quavarex.appstore.fragment.HomeTwoFragment;
import com.quavarex.appstore.fragment.InformListFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.ddfxk1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.dialog.DialogUtils;
import listener.ClickDispatcher;

/** Account, VIP, news and the Me tab, from the app's start (hidden URLs and keys take their failure paths). */
public class AccountTest extends AppTest {

    /** The main screen after the start, with the log-in it opens for a new user set aside. */
    private static MainActivity main() {
        // The log-in intent has to be consumed here because getNextStartedActivity pops from the
        // shadow's queue; otherwise a test's later next() call would read this intent instead of
        // the one its own click started.
        MainActivity main = launch().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    /**
     * Clicks a bottom-bar item and drains the looper so the fragment transaction commits. It then
     * returns the first attached fragment of the requested type, and fails the test rather than
     * returning null when there is none.
     */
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
        // If nothing was started, getNextStartedActivity gives null and the chained call throws,
        // which fails the test just as an assertion would.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newsTabAndNoticeScreenTakeTheirFailurePaths() {
        MainActivity main = main();
        // The news category request fails, so the tab strip under the news tab holds 0 tabs.
        assertEquals(0, tab(main, main.binding.itemTwo, HomeTwoFragment.class).binding.tab.getTabCount());

        // A category's list (its address hidden: the refresh fails) with two rows handed in as its answer
        // would bind them; a row opens the notice.
        InformListFragment news = new InformListFragment(1);
        // commitNow attaches the fragment synchronously, so its binding exists before the adapter
        // is set on it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            HashMap<String, Object> row = new HashMap<>();
            // Each row carries its id under the key the adapter reads; the second row's id, "2",
            // is the value the notice intent must carry.
            row.put("", id);
            rows.add(row);
        }
        InformListAdapter adapter = new InformListAdapter(rows);
        // Row clicks go through the fragment, whose startActivity passes through the host
        // activity; that is why the intent is read from main's shadow.
        adapter.setOnItemClickListener(new ClickDispatcher(4, news));
        news.binding.rv.setAdapter(adapter);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, so the
        // list must be laid out before a row can be clicked.
        layOut(news.binding.rv);
        news.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(InformDetailsActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("2", notice.getStringExtra(""));

        // Building the notice screen from that intent starts its detail request. Waiting for the
        // loading dialog to close shows that the failure path dismisses it.
        Robolectric.buildActivity(InformDetailsActivity.class, notice).setup();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
    }

    @Test
    public void meTabOpensDownloadsAndSavesTheLockPasswordOnlyWhenBothMatch() {
        MainActivity main = main();
        MyFragment me = tab(main, main.binding.itemThree, MyFragment.class);
        me.binding.one.performClick();
        assertEquals(DownloadActivity.class.getName(), next(main));

        // Idling lets the sheet appear, so getLatestDialog returns the sheet and not an earlier
        // dialog.
        me.binding.iconCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.textInputEditText1)).setText("1234");
        ((EditText) sheet.findViewById(R.id.textInputEditText2)).setText("4321");
        // The two entries differ (1234 and 4321), so saving is refused: the sheet stays open and
        // the key below stays null.
        sheet.findViewById(R.id.button2).performClick();
        SharedPreferences lock = main.getSharedPreferences("", Context.MODE_PRIVATE);
        assertTrue(sheet.isShowing());
        assertNull(lock.getString("", null));

        ((EditText) sheet.findViewById(R.id.textInputEditText2)).setText("1234");
        // With both entries set to 1234 the sheet closes and the stored value is 1234.
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("1234", lock.getString("", null));
    }

    @Test
    public void personalCentreClearsTheCacheAndLogsOut() throws Exception {
        MainActivity main = main();
        MyFragment me = tab(main, main.binding.itemThree, MyFragment.class);
        // The personal-centre fragment is a child of the Me fragment, so it is looked up in the
        // child manager by its container id.
        HomeThreeFragment centre = (HomeThreeFragment) me.getChildFragmentManager().findFragmentById(R.id.home_three);
        // A real file in the cache directory gives the clear action something observable to
        // remove.
        File cached = new File(main.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        centre.binding.deleteCache.performClick();
        // Clearing finishes after the click returns, so the test waits until the file is gone and
        // the loading dialog is closed.
        idleUntil(() -> !cached.exists() && !DialogUtils.loadingDialog.isShowing());

        // Logging out must start the log-in screen with its boolean extra set to true and finish
        // the main screen.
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
        // Only the first field is filled, so the click is refused with exactly one toast.
        login.findViewById(R.id.button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        ((EditText) login.findViewById(R.id.textInputEditText1)).setText("demo123");
        login.findViewById(R.id.button).performClick();
        // Once both fields are filled, the toast count stays at 1, so the click gets past the
        // check without a second toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        login.findViewById(R.id.register).performClick();
        // Robolectric does not start activities from intents, so the register screen is built
        // separately; next(login) confirms that the register click targeted it.
        ZhuceActivity register = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        assertEquals(ZhuceActivity.class.getName(), next(login));
        ((EditText) register.findViewById(R.id.textInputEditText1)).setText("secret");
        // Only the second field is filled on the register screen, so it is refused with a toast,
        // bringing the total to 2.
        register.findViewById(R.id.button).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void vipPaymentComesBackUnpaid() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The membership state is read before paying so the end of the test can show that a failed
        // payment leaves it unchanged.
        Boolean member = DialogUtils.isMembershipValid();
        vip.findViewById(R.id.button).performClick();
        assertEquals("pick a good first", 1, ShadowToast.shownToastCount());

        // The goods' address is hidden: one good is handed in as its answer would be (its keys hidden too).
        HashMap<String, Object> good = new HashMap<>();
        good.put("", "1");
        ArrayList<HashMap<String, Object>> goods = new ArrayList<>(Collections.singletonList(good));
        // The activity's data field and the adapter are given the same list, so the row a click
        // selects is also a row the activity holds.
        ReflectionHelpers.setField(vip, "data", goods);
        RecyclerView list = vip.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(vip, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new PayGoodsAdapter(goods));
        layOut(list);
        // After the only row and the other button are clicked, pressing pay adds no toast (the
        // count stays 1), so the selection passed the check.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        vip.findViewById(R.id.b2).performClick();
        vip.findViewById(R.id.button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // The payment's address is hidden: it fails, says so, and opens no payment page.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        // peekNextStartedActivity leaves the queue untouched; null means no payment page was
        // started.
        assertNull(shadowOf(vip).peekNextStartedActivity());
        assertEquals(member, DialogUtils.isMembershipValid());

        // The screen opened again, before its goods come in, asks for a good again.
        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The new screen has no goods yet, so pay is refused again, which is the third toast of
        // the test.
        again.findViewById(R.id.button).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
