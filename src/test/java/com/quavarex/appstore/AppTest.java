package com.quavarex.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the app's tests: the stand-in app server on 127.0.0.1 (the app is pointed at it), and
 * the app started from its launcher as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("appstore.server", server.url());
            System.setProperty("appstore.buyershow", server.url());
        }
    }

    /** Runs the main looper until the condition holds: HTTP answers come from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a view (a list, so that its rows are bound) on a 1080 x 1920 screen. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the video view's player, its clock going on, until it reaches the end of the video, and checks it met no error. */
    public static void playToTheEnd(VideoView view) {
        ExoPlayer exo = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mMediaPlayer"), "mInternalPlayer");
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the player's clock
            return exo.getPlayerError() != null || exo.getPlaybackState() == Player.STATE_ENDED;
        });
        assertNull(exo.getPlayerError());
    }

    /** Starts the launcher (the splash), waits for the start-up data, and opens the main screen it opens. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        idleUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
