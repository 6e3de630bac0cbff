/*
 * Exercises the account screen reached from the mine tab's header. Each test starts as a guest
 * through AccountSteps.toMineAsGuest and opens the screen with openAccount. Results are checked on
 * two sides: what the screens show (texts, toasts, visibility) and what the server reports through
 * AccountSteps.data for the current token. The avatar test registers a gallery activity with the
 * package manager and feeds results back through ShadowActivity, first the album pick and then the
 * crop. The deletion test depends on the server's cancel state carrying over between two visits to
 * the delete screen.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BindPhoneActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_UserInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_UserOutActivity;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/** The account screen from the mine tab's header: binding an e-mail, the avatar, the nickname, deleting the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    /**
     * Waits up to 5 s for the account activity and then for its "Nickname" row, so callers never
     * search a screen whose rows are not drawn yet.
     */
    private XPDLC_UserInfoActivity openAccount(FragmentActivity main) {
        AppHarness.tap(main, R.id.fragment_mine_head_login_layout);
        XPDLC_UserInfoActivity info = (XPDLC_UserInfoActivity) AppHarness.waitFor(XPDLC_UserInfoActivity.class, 5000);
        assertNotNull("account screen", info);
        AppHarness.pumpUntil(() -> AccountSteps.findText(info.getWindow().getDecorView(), "Nickname") != null, 5000);
        return info;
    }

    /**
     * Read on each call, so it reflects whatever token the app stores at that moment.
     */
    private String token() {
        return XPDLC_UserUtils.getToken(app);
    }

    @Test
    public void boundEmailLogsBackIntoTheGuestAccount() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        // Saved before binding so the last checks can prove the e-mail login returns to this same
        // account rather than a new one.
        String guest = XPDLC_UserUtils.getUID(app);
        XPDLC_UserInfoActivity info = openAccount(main);
        Activity bind = AccountSteps.open(info, "Bind", XPDLC_BindPhoneActivity.class);
        AccountSteps.enterEmailAndCode(bind, "guest@example.com", true);
        // On success the bind screen finishes itself, and the account screen then lists the bound
        // address.
        assertTrue(bind.isFinishing());
        assertTrue(AppHarness.pumpUntil(() -> AccountSteps.findText(info.getWindow().getDecorView(), "guest@example.com") != null, 5000));
        info.finish();

        // Log out in the settings, then log in with the e-mail from the mine tab's header.
        XPDLC_SettingActivity settings = AccountSteps.open(main, "Settings", XPDLC_SettingActivity.class);
        AppHarness.tap(settings, R.id.activity_settings_logout);
        // Logout asks for confirmation, and the positive button confirms it.
        AccountSteps.tapAlert(DialogInterface.BUTTON_POSITIVE);
        assertFalse(XPDLC_UserUtils.isLogin(app));
        // Scrolls back to the top so the header is on screen before it is tapped.
        AccountSteps.scrollTop(main);
        AppHarness.tap(main, R.id.fragment_mine_head_login_layout);
        Activity login = AppHarness.waitFor(AppHarness.appClass(AppHarness.LOGIN), 5000);
        assertNotNull("login screen", login);
        // The login screen's e-mail option opens the same bind activity class, used here to log
        // in.
        AppHarness.tap(login, R.id.fragment_login_third_login);
        Activity emailLogin = AppHarness.waitFor(XPDLC_BindPhoneActivity.class, 5000);
        AccountSteps.enterEmailAndCode(emailLogin, "guest@example.com", true);
        assertTrue(XPDLC_UserUtils.isLogin(app));
        assertEquals(guest, XPDLC_UserUtils.getUID(app));
        // Back on the mine tab, it shows the account's id again.
        AppHarness.tap(main, R.id.activity_main_welfare);
        // Switching to welfare and back makes the mine tab show again; the id text must be both
        // shown and equal to "ID: " plus the saved uid.
        AppHarness.tap(main, R.id.activity_main_mine);
        TextView id = main.findViewById(R.id.fragment_mine_head_user_info_id);
        assertTrue(AppHarness.pumpUntil(() -> id.isShown() && ("ID: " + guest).contentEquals(id.getText()), 5000));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndShown() throws Exception {
        // Granted up front so the avatar flow does not stop at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A gallery app is installed.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        gallery.activityInfo.applicationInfo = new ApplicationInfo();
        gallery.activityInfo.applicationInfo.packageName = "com.example.gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        // A 300x200 solid-colour JPEG in the cache dir is the picked image; being non-square, it
        // gives the crop screen real work.
        File picked = new File(app.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FragmentActivity main = AccountSteps.toMineAsGuest();
        XPDLC_UserInfoActivity info = openAccount(main);
        // The server's avatar before the change, compared with the final value.
        String before = AccountSteps.data("/user/data", token()).get("avatar").getAsString();

        AppHarness.tap(info, R.id.user_info_avatar_layout);
        AccountSteps.tapTextInDialog("Choose from album");
        ShadowActivity shadow = shadowOf(info);
        // The album pick is expected under request code 1077; other intents started for a result
        // are skipped.
        ShadowActivity.IntentForResult pick = nextForResult(shadow, 1077);
        assertNotNull("album opened", pick);
        // Answers the pick with RESULT_OK and a file: URI for the JPEG, as a gallery would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHarness.pump(300);

        // The crop screen: OK writes the square and answers with its own request code (69).
        ShadowActivity.IntentForResult crop = nextForResult(shadow, 69);
        assertNotNull("crop opened", crop);
        // Built from the intent the app sent, so the crop screen takes its source and output from
        // it; setup takes it through create, start and resume.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        assertFalse("crop screen closed at once", cropper.get().isFinishing());
        AccountSteps.tapText(cropper.get(), cropper.get().getString(android.R.string.ok));
        assertTrue(cropper.get().isFinishing());
        // Hands the cropper's own result code and data back to the account screen, which continues
        // into the upload.
        shadow.receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());

        // Polls the server for up to 15 s until the avatar URL contains /upload/. A failed query
        // while the upload is running counts as not yet.
        assertTrue(AppHarness.pumpUntil(() -> {
            try {
                return AccountSteps.data("/user/data", token()).get("avatar").getAsString().contains("/upload/");
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        String after = AccountSteps.data("/user/index", token()).get("avatar").getAsString();
        assertFalse(after.equals(before));
        AppHarness.pump(2000);
        AppHarness.screenshot(info, "account_avatar_uploaded");
    }

    /**
     * Reads started-for-result intents in order and returns the first with the given code, or null
     * once none remain. Each call uses up what it skips, so calls must follow the app's start
     * order: 1077 for the pick, then 69 for the crop.
     */
    private static ShadowActivity.IntentForResult nextForResult(ShadowActivity shadow, int requestCode) {
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null && next.requestCode != requestCode) {
            // other starts (none expected) are skipped
        }
        return next;
    }

    @Test
    public void nicknameChangesAndOneCharacterIsRefused() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        XPDLC_UserInfoActivity info = openAccount(main);
        AccountSteps.tapText(info, "Nickname");
        // The nickname editor is a dialog fragment found by its tag.
        DialogFragment dialog = AppHarness.waitForDialog(info, "XPDLC_SetCodeDialog", 3000);
        assertNotNull("nickname dialog", dialog);
        EditText field = dialog.getDialog().findViewById(R.id.set_edit_code);
        field.setText("M");
        AppHarness.tapInDialog(dialog, R.id.dialog_set_code_sure);
        // A one-character name is refused with the size toast and the dialog stays open, so the
        // same field is reused for the valid name.
        assertEquals(app.getString(R.string.UserInfoActivity_namesize), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        field.setText("Mo Reader");
        AppHarness.tapInDialog(dialog, R.id.dialog_set_code_sure);
        assertTrue(AppHarness.pumpUntil(() -> AccountSteps.findText(info.getWindow().getDecorView(), "Mo Reader") != null, 5000));
        // The server's nickname shows the change was sent, not only drawn on screen.
        assertEquals("Mo Reader", AccountSteps.data("/user/index", token()).get("nickname").getAsString());
    }

    @Test
    public void deletingTheAccountIsPendingUntilRecalled() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        XPDLC_UserInfoActivity info = openAccount(main);
        XPDLC_UserOutActivity out = AccountSteps.open(info, "Delete account", XPDLC_UserOutActivity.class);
        AppHarness.pump(1000);
        // Before any request, the screen shows the agreement line.
        assertEquals("I have read and agree to the 《Account Cancellation Notice》", ((TextView) out.findViewById(R.id.activity_userout_text)).getText().toString());
        // The agreement is ticked before apply is tapped.
        AppHarness.tap(out, R.id.activity_userout_img_layout);
        AppHarness.tap(out, R.id.activity_userout_apply);
        assertTrue(AppHarness.pumpUntil(() -> app.getString(R.string.UserInfoActivity_outuser_applyyet).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server's cancel status is 1 after the apply and returns to 0 after the recall below.
        assertEquals(1, AccountSteps.data("/cancel/index", token()).get("status").getAsInt());

        AppHarness.pump(500);
        // Opened again with a request pending, the screen offers only the recall button; apply and
        // the agreement text are hidden.
        XPDLC_UserOutActivity pending = AccountSteps.open(info, "Delete account", XPDLC_UserOutActivity.class);
        View recall = pending.findViewById(R.id.activity_userout_apply_out);
        assertTrue(AppHarness.pumpUntil(recall::isShown, 5000));
        assertFalse(pending.findViewById(R.id.activity_userout_apply).isShown()); // only withdrawal is offered
        assertFalse(pending.findViewById(R.id.activity_userout_text).isShown());
        AppHarness.screenshot(pending, "account_delete_pending");
        AccountSteps.click(recall);
        // Recalling shows its own toast and resets the server's status.
        assertTrue(AppHarness.pumpUntil(() -> app.getString(R.string.UserInfoActivity_outuser_applyno).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, AccountSteps.data("/cancel/index", token()).get("status").getAsInt());
    }
}
