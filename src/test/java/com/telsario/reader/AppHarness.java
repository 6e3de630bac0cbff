package com.telsario.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app as a device would under Robolectric: the launcher activity, the main looper, the stand-in server. */
public final class AppHarness {
    /** The port that R.string.apiUrl names. */
    public static final int PORT = 18080;
    public static final String SPLASH = "com.telsario.reader.xpdlc_ui.activity.XPDLC_SplashActivity";
    public static final String LOGIN = "com.telsario.reader.xpdlc_ui.activity.XPDLC_LoginActivity";
    public static final String GENDER = "com.telsario.reader.xpdlc_ui.activity.XPDLC_FirstStartActivity";
    public static final String MAIN = "com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity";
    /** Activities started and not yet destroyed, oldest first. */
    private static final List<ActivityController<? extends Activity>> LIVE = new ArrayList<>();

    private AppHarness() {
    }

    /** Starts the stand-in; waits up to two minutes while another run holds the port. */
    public static StubServer startServer() {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return StubServer.start(PORT);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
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
            destroyFinished();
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
            LIVE.add(controller);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rebuilds the activity from its saved state, as the system does after a rotation; the new instance. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> c : LIVE) {
            if (c.get() == activity) {
                c.recreate();
                shadowOf(Looper.getMainLooper()).idle();
                return c.get();
            }
        }
        throw new IllegalStateException("not live: " + activity);
    }

    /** Destroys the activities that finished, as the system does once they have left the screen. */
    public static void destroyFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(LIVE)) {
            if (c.get().isFinishing()) {
                LIVE.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Lets answers still on their way land, then closes every live activity, newest first, as leaving the app with Back does. */
    public static void closeAll() {
        pump(1000);
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            LIVE.get(i).get().finish();
        }
        destroyFinished();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A test's run: the stand-in starts before it; after it the app's screens close (all of them, even when one throws) and the stand-in stops. */
    public static final class Run extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() {
            server = startServer();
        }

        @Override
        protected void after() {
            try {
                closeAll();
            } catch (RuntimeException e) {
                closeAll();
                throw e;
            } finally {
                if (server != null) server.stop();
            }
        }
    }

    /** The app's activity class of that name; null while it is not in the build. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> appClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The newest live activity of the given class, or null. */
    public static <T extends Activity> T live(Class<T> cls) {
        if (cls == null) {
            return null;
        }
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            if (cls.isInstance(LIVE.get(i).get()) && !LIVE.get(i).get().isFinishing()) {
                return cls.cast(LIVE.get(i).get());
            }
        }
        return null;
    }

    /** Taps the activity's view with the given id, as a finger would, and lets the looper run briefly. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        view.performClick();
        pump(300);
    }

    /** Waits until the dialog fragment with the tag shows on the activity; null when it doesn't. */
    public static DialogFragment waitForDialog(FragmentActivity activity, String tag, long ms) {
        DialogFragment[] found = new DialogFragment[1];
        pumpUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                found[0] = (DialogFragment) f;
                return true;
            }
            return false;
        }, ms);
        return found[0];
    }

    /** Taps the view with the given id inside a showing dialog fragment. */
    public static void tapInDialog(DialogFragment dialog, int id) {
        dialog.getDialog().getWindow().getDecorView().findViewById(id).performClick();
        pump(300);
    }

    /**
     * Taps the first bridge link ("javascript:Bridge.method()") of the page the web view loaded last and returns the
     * page. WebView runs no script here, so the page is fetched and the call made as the page names it.
     */
    public static String tapPageBridgeLink(android.webkit.WebView view) throws Exception {
        String page = new java.util.Scanner(new java.net.URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("javascript:(\\w+)\\.(\\w+)\\(\\)").matcher(page);
        if (!m.find()) throw new AssertionError("no bridge link on the page");
        Object bridge = shadowOf(view).getJavascriptInterface(m.group(1));
        java.lang.reflect.Method call = bridge.getClass().getMethod(m.group(2));
        call.setAccessible(true); // the WebView's own reflection reaches the private bridge class
        call.invoke(bridge);
        pump(500);
        return page;
    }

    /** Fresh install from the launcher: accepts the privacy consent and reaches the first launch's gender choice. */
    public static Activity toGenderChoice() {
        DialogFragment consent = waitForDialog((FragmentActivity) launch(), "XPDLC_AuthorityDialogFragment", 10000);
        if (consent == null) throw new AssertionError("no consent dialog");
        tapInDialog(consent, R.id.dialog_authority_ok);
        Activity gender = waitFor(appClass(GENDER), 15000);
        if (gender == null) throw new AssertionError("no gender choice");
        return gender;
    }

    /** Fresh install from the launcher: accepts the privacy consent, skips the gender choice ("next") and reaches the login screen. */
    public static Activity toLogin() {
        tap(toGenderChoice(), R.id.activity_home_viewpager_next);
        Activity login = waitFor(appClass(LOGIN), 15000);
        if (login == null) throw new AssertionError("no login screen");
        pump(500);
        return login;
    }

    /** Fresh install to the main screen, logged in as a device guest. */
    public static FragmentActivity toMainAsGuest() {
        tap(toLogin(), R.id.fragment_login_device_login);
        Activity main = waitFor(appClass(MAIN), 20000);
        if (main == null) throw new AssertionError("no main screen");
        pump(1500);
        return (FragmentActivity) main;
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Waits until the app asks to start an activity of the class; the intent, not started (null: none asked). */
    public static Intent asked(Class<?> cls, long ms) {
        Intent[] found = new Intent[1];
        pumpUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            }
            return found[0] != null;
        }, ms);
        return found[0];
    }

    /** Shown text views under root whose text equals text. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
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

    /** Saves the activity's screen, with the dialog that shows on top of it (dimmed behind), under target/screens/. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = draw(root, root.getWidth() > 0 ? root.getWidth() : 720, root.getHeight() > 0 ? root.getHeight() : 1280);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && ownerOf(dialog) == activity) {
            View top = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0x66000000);
            int gravity = dialog.getWindow().getAttributes().gravity;
            int x = (bitmap.getWidth() - top.getWidth()) / 2;
            int y = (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM
                    ? bitmap.getHeight() - top.getHeight() : (bitmap.getHeight() - top.getHeight()) / 2;
            canvas.translate(x, y);
            top.draw(canvas);
        }
        return save(bitmap, name);
    }

    public static File screenshot(View root, String name) {
        return save(draw(root, root.getWidth() > 0 ? root.getWidth() : 720, root.getHeight() > 0 ? root.getHeight() : 1280), name);
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static Bitmap draw(View root, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static File save(Bitmap bitmap, String name) {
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
