/*
 * Walks the app's start path under Robolectric. It builds the launcher activity, waits for the
 * splash to start its next screen, builds that screen, and then builds any screen the main screen
 * starts in turn. For each screen, show prints the visible view tree and saves a PNG under
 * target/. Dialogs shown so far are printed after the main screen. activityClass turns each
 * started intent back into a buildable class.
 */
package com.quavarex.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start command (README): launches the manifest's launcher activity with the app-server
 * stand-in running, lets it reach the screen it opens (and the one that screen opens over
 * itself), prints each screen's views (class, id, text) and the dialogs shown, and writes a PNG
 * of each screen under target/. Not part of the
 * test run: `mvn test -Dtest=AppStart`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        // The manifest's launcher intent is used instead of a fixed class, so the run follows
        // whichever activity is declared as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().visible().get();
        show(splash, "start-1-splash");
        // The splash starts its next screen only after background work, so the main looper is
        // idled until an intent is queued.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, unlike the peek above.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
        // A condition that already holds still idles the main looper once, running work the main
        // screen posted during setup.
        idleUntil(() -> true);
        show(main, "start-2-main");
        // This lists every dialog shown so far in the run, whichever screen showed it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog shown:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // A null intent means the main screen opened nothing more.
        Intent then = shadowOf(main).getNextStartedActivity();
        if (then != null) {
            show(Robolectric.buildActivity(activityClass(then), then).setup().visible().get(), "start-3-over-main");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent's component names the class. A class missing from the classpath fails the
            // run as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        System.out.println("== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The decor view must already have a size from setup and visible. A zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture target/" + name + ".png");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                // An id with no resource entry name is printed as its raw number.
                id = " #" + view.getId();
            }
        }
        // Buttons and other TextView subclasses also have their text printed in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Children print depth first, each level indented two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
