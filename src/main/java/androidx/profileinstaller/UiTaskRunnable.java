/*
 * Runs one small job on the stored object, picked by kind. The jobs are writing the app profile,
 * running an RTSP task, starting a search bar's load animation, focusing a search view, or
 * scheduling a delayed permission step. They also include advancing the splash countdown, showing
 * the short-video player and ending a list refresh as failed. Any other kind moves a banner to its
 * next page. The target is cast by kind, so each kind needs its matching object.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.SwitchTaskRunnable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.datepicker.DownloadClickDispatcher;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.search.ScreenClickDispatcher;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.SplashCountdownTask;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;
import com.quavarex.appstore.databinding.ActivityFirstBinding;
import com.quavarex.appstore.databinding.ActivityShortVideoBinding;
import com.quavarex.appstore.databinding.FragmentAppListBinding;
import com.zhpan.bannerview.BannerViewPager;

import permissions.PermissionRequestState;
import ui.MainHandler;

import keys.MusicKeys;
import app.dialog.DialogUtils;

public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        // Each kind runs a different small task on the stored object.
        switch (kind) {
            case 0:
                ProfileInstaller.writeProfile((Context) target);
                return;
            case 1:
                com.google.android.exoplayer2.source.rtsp.RtspTask.run((com.google.android.exoplayer2.source.rtsp.RtspTask) target);
                return;
            case 2:
                ((SearchBar) target).startOnLoadAnimation();
                return;
            case 3:
                ((SearchView) target).requestFocusAndShowKeyboard();
                return;
            case 4:
                PermissionRequestState pendingTarget = (PermissionRequestState) target;
                SwitchTaskRunnable switchTaskRunnable = new SwitchTaskRunnable(8, pendingTarget);
                // The permission step runs 300 ms later on the main handler, as kind 8 of
                // SwitchTaskRunnable on the same pending state.
                MainHandler.handler.postDelayed(switchTaskRunnable, 300L);
                // This break ends the switch just as the other cases' return does, since nothing
                // follows the switch.
                break;
            case 5:
                FirstActivity firstActivity = ((SplashCountdownTask) target).activity;
                ((ActivityFirstBinding) (firstActivity.binding)).materialbutton1.setText(FirstActivity.getCounter(firstActivity) + MusicKeys.key("", ""));
                // Once the counter drops below 2, the timer is cancelled so no later tick runs. A
                // counter of 1 ends the splash, while a counter of 2 keeps it counting.
                if (FirstActivity.getCounter(firstActivity) < 2) {
                    FirstActivity.getTimer(firstActivity).cancel();
                    // The main screen opens only when app info has been loaded. With an empty list
                    // a dialog shows instead, and the splash screen stays.
                    if (FirstActivity.appInfo.size() > 0) {
                        firstActivity.startActivity(new Intent(firstActivity, MainActivity.class));
                    } else {
                        DialogUtils.createDialog(firstActivity, MusicKeys.key("", "")).show();
                    }
                }
                return;
            case 6:
                ShortVideoFormResult videoCallback = (ShortVideoFormResult) target;
                ShortVideoActivity shortVideoActivity = videoCallback.activity;
                // The player is shown only when parsing found a video link; otherwise nothing on
                // the screen changes.
                if (ShortVideoActivity.getVideo(shortVideoActivity) != null) {
                    // The transition starts before the layout becomes visible, so the change
                    // animates.
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) (shortVideoActivity.binding)).getRoot(), new AutoTransition());
                    ((ActivityShortVideoBinding) (shortVideoActivity.binding)).linear.setVisibility(View.VISIBLE);
                    Toast.makeText(shortVideoActivity.context, MusicKeys.key("", ""), Toast.LENGTH_SHORT).show();
                    ((ActivityShortVideoBinding) (shortVideoActivity.binding)).videoview.setUrl(ShortVideoActivity.getVideo(shortVideoActivity));
                    ((ActivityShortVideoBinding) (shortVideoActivity.binding)).videoview.start();
                    ((ActivityShortVideoBinding) (shortVideoActivity.binding)).button1.setOnClickListener(new ScreenClickDispatcher(12, videoCallback));
                    ((ActivityShortVideoBinding) (shortVideoActivity.binding)).button2.setOnClickListener(new DownloadClickDispatcher(8, videoCallback));
                }
                return;
            case 7:
                ((FragmentAppListBinding) target).srl.finishRefresh(false);
                return;
            default:
                BannerViewPager.nextPage((BannerViewPager) target);
                return;
        }
    }

    public UiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
