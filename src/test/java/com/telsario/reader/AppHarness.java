package com.telsario.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app as a device would under Robolectric: the launcher activity, the main looper, the stand-in server. */
public final class AppHarness {
    /** The port that R.string.apiUrl names. */
    public static final int PORT = 18080;

    private AppHarness() {
    }

    public static StubServer startServer() {
        return StubServer.start(PORT);
    }

    /** Lets the main looper and the clock run for ms of real time, so network answers and delayed posts arrive. */
    public static void pump(long ms) {
        pumpUntil(() -> false, ms);
    }

    /** Runs the main looper until cond holds or ms pass; returns cond. */
    public static boolean pumpUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits until the app asks to start an activity of the given class and starts it. */
    public static Activity waitFor(Class<? extends Activity> cls, long ms) {
        Intent[] found = new Intent[1];
        pumpUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, ms);
        return found[0] == null ? null : start(found[0]);
    }

    /** Saves the activity's screen, with the dialog on top of it if one shows, under target/screens/. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            root = dialog.getWindow().getDecorView();
        }
        return screenshot(root, name);
    }

    public static File screenshot(View root, String name) {
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
