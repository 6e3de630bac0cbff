package com.telsario.reader.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsario.reader.AppHarness;
import com.telsario.reader.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps the account tests share: the first run up to the main screen, the server's log, direct server calls. */
final class AccountSteps {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    static {
        // The stand-in prints the e-mail codes it "sends": keep a copy of stdout to read them.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.write(b);
                }
            }
        }, true));
    }

    private AccountSteps() {
    }

    /** Fresh install to the main screen as a guest. */
    static FragmentActivity toMainAsGuest() {
        FragmentActivity main = AppHarness.toMainAsGuest();
        DialogFragment popup = AppHarness.waitForDialog(main, "XPDLC_NewActivityDialog", 1500);
        if (popup != null) AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);
        return main;
    }

    /** Fresh install to the mine tab as a guest. */
    static FragmentActivity toMineAsGuest() {
        FragmentActivity main = toMainAsGuest();
        AppHarness.tap(main, R.id.activity_main_mine);
        TextView name = main.findViewById(R.id.fragment_mine_head_user_name);
        AppHarness.pumpUntil(() -> name.getText().toString().startsWith("Reader"), 5000);
        return main;
    }

    /** Taps the row or button showing the text (scrolling lists down to find it) and waits for the screen it opens. */
    static <T extends Activity> T open(Activity from, String text, Class<T> screen) {
        tapText(from, text);
        return screen.cast(AppHarness.waitFor(screen, 5000));
    }

    static void tapText(Activity activity, String text) {
        View view = null;
        for (int i = 0; i < 12 && view == null; i++) {
            view = findText(activity.getWindow().getDecorView(), text);
            if (view == null) {
                scrollLists(activity.getWindow().getDecorView());
                AppHarness.pump(200);
            }
        }
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity);
        tapView(view);
    }

    /** Taps the text inside a showing plain dialog. */
    static void tapTextInDialog(String text) {
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        tapView(view);
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    static void tapView(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the activity's lists back to their first row. */
    static void scrollTop(Activity activity) {
        scrollTop(activity.getWindow().getDecorView());
        AppHarness.pump(300);
    }

    private static void scrollTop(View root) {
        if (root instanceof RecyclerView) ((RecyclerView) root).scrollToPosition(0);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scrollTop(((ViewGroup) root).getChildAt(i));
        }
    }

    private static void scrollLists(View root) {
        if (root instanceof RecyclerView && root.isShown()) ((RecyclerView) root).scrollBy(0, 400);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scrollLists(((ViewGroup) root).getChildAt(i));
        }
    }

    /** The showing AlertDialog's button (e.g. DialogInterface.BUTTON_POSITIVE), tapped. */
    static void tapAlert(int which) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** The last code the stand-in logged for the address. */
    static String emailCode(String email) {
        Pattern p = Pattern.compile("email code for " + Pattern.quote(email.toLowerCase()) + ": (\\d{6})");
        String code = null;
        AppHarness.pumpUntil(() -> {
            synchronized (LOG) {
                return p.matcher(new String(LOG.toByteArray(), StandardCharsets.UTF_8)).find();
            }
        }, 5000);
        synchronized (LOG) {
            Matcher m = p.matcher(new String(LOG.toByteArray(), StandardCharsets.UTF_8));
            while (m.find()) code = m.group(1);
        }
        return code;
    }

    /** On the e-mail screen (BindPhone): asks for a code, then sends the code the given function picks. */
    static void enterEmailAndCode(Activity bind, String email, boolean rightCode) {
        ((EditText) bind.findViewById(R.id.activity_bind_phone_text)).setText(email);
        AppHarness.tap(bind, R.id.activity_bind_phone_get_message_btn);
        String code = emailCode(email);
        if (!rightCode) code = String.valueOf((Integer.parseInt(code) + 1) % 1000000);
        ((EditText) bind.findViewById(R.id.activity_bind_phone_message)).setText(String.format("%06d", Integer.parseInt(code)));
        AppHarness.tap(bind, R.id.activity_bind_phone_btn);
        AppHarness.pump(1500);
    }

    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View v) {
        v.performClick();
        AppHarness.pump(300);
    }

    /** Asks the stand-in directly, as the app does; returns the reply (code, msg, data). */
    static JsonObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    /** The data of a call made with the given token. */
    static JsonObject data(String path, String token) throws Exception {
        return call(path, "{\"token\":\"" + token + "\"}").getAsJsonObject("data");
    }
}
