/*
 * Tests reach the settings or about screen from the mine tab as a guest and read each setting's
 * effect straight off views and the window. The tests check background colour, window brightness,
 * tab and row texts after a language restart, a removed cache file with its size label, and the
 * version line. The language test takes the splash intent the app asked for, closes every screen,
 * and starts that intent itself before checking the new texts.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.suke.widget.SwitchButton;
import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_AboutUsActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_DarkModeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_LanguageSwitchActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


/** The settings from the mine tab: dark mode, eye-care mode, language, clearing the cache; and the about screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    /**
     * Guest on the mine tab, then the "Settings" row; fails at once if the settings screen never
     * opens.
     */
    private XPDLC_SettingActivity openSettings() {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        XPDLC_SettingActivity settings = AccountSteps.open(main, "Settings", XPDLC_SettingActivity.class);
        assertNotNull("settings", settings);
        return settings;
    }

    private static int background(Activity activity, int id) {
        // The view's background must be a plain ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Flips the SwitchButton in code, then pumps 300 ms so the switch's effect is applied before
     * the caller reads it.
     */
    private static void toggle(Activity activity, int id) {
        SwitchButton button = activity.findViewById(id);
        button.setChecked(!button.isChecked());
        AppHarness.pump(300);
    }

    @Test
    public void darkModeRecoloursTheScreens() {
        XPDLC_SettingActivity settings = openSettings();
        // The light background colour, kept to compare against after each mode choice.
        int light = background(settings, R.id.activity_settings_layout);
        // The settings screen stays alive beneath the dark mode screen, so its colours are read
        // after each choice there.
        XPDLC_DarkModeActivity dark = AccountSteps.open(settings, "Dark mode", XPDLC_DarkModeActivity.class);
        toggle(dark, R.id.activity_dark_mode_system_SwitchButton);
        AppHarness.tap(dark, R.id.activity_dark_mode_dark_layout);
        assertNotEquals(light, background(settings, R.id.activity_settings_layout));
        assertEquals("Dark", ((TextView) settings.findViewById(R.id.activity_settings_dark_mode_text)).getText().toString());
        AppHarness.screenshot(settings, "account_settings_dark");

        AppHarness.tap(dark, R.id.activity_dark_mode_ordinary_layout);
        // Choosing the ordinary mode must bring back the exact starting colour.
        assertEquals(light, background(settings, R.id.activity_settings_layout));
    }

    @Test
    public void eyeCareModeDimsTheScreen() {
        XPDLC_SettingActivity settings = openSettings();
        toggle(settings, R.id.activity_settings_night_mode_SwitchButton);
        // Eye-care mode sets the window brightness to a dim value above 0 and at most 0.2.
        float dimmed = settings.getWindow().getAttributes().screenBrightness;
        assertTrue(dimmed > 0 && dimmed <= 0.2f);
        toggle(settings, R.id.activity_settings_night_mode_SwitchButton);
        // A negative screenBrightness is the window's "no override" value, which hands brightness
        // back to the system.
        assertTrue(settings.getWindow().getAttributes().screenBrightness < 0);
    }

    @Test
    public void traditionalChineseRestartsTheAppInIt() {
        XPDLC_SettingActivity settings = openSettings();
        XPDLC_LanguageSwitchActivity language = AccountSteps.open(settings, "Language", XPDLC_LanguageSwitchActivity.class);
        // The row is found by its Traditional Chinese label.
        AccountSteps.tapText(language, "繁體中文");
        // The language screen finishes once a language is picked.
        assertTrue(language.isFinishing());
        // The splash intent the app asked to start within 3 s, captured so the test can replay it.
        Intent restart = AppHarness.asked(AppHarness.appClass(AppHarness.SPLASH), 3000);
        assertNotNull("the app restarts", restart);
        // The restart clears the task: the old screens close before the splash starts.
        AppHarness.closeAll();
        // Replays the captured intent on a fresh start, then waits up to 15 s for main.
        AppHarness.start(restart);
        FragmentActivity main = (FragmentActivity) AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000);
        assertNotNull("main screen", main);
        DialogFragment popup = AppHarness.waitForDialog(main, "XPDLC_NewActivityDialog", 1500);
        // Closes the new-activity popup when it shows, so the tab texts can be read and tapped.
        if (popup != null) AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);
        // The bottom tabs must now be in Traditional Chinese.
        assertEquals("書架", text(main, R.id.activity_main_Bookshelf));
        assertEquals("書城", text(main, R.id.activity_main_Bookstore));
        assertEquals("我的", text(main, R.id.activity_main_mine));
        AppHarness.screenshot(main, "account_main_tw");

        AppHarness.tap(main, R.id.activity_main_mine);
        // Gives the mine tab time to load its content before the wallet title is read.
        AppHarness.pump(1500);
        assertEquals("我的錢包", text(main, R.id.fragment_mine_head_wallet_info_title));
        AppHarness.screenshot(main, "account_mine_tw");
        // The mine rows are the server's words, in the language the app asks for; the settings rows are the app's.
        XPDLC_SettingActivity again = AccountSteps.open(main, "設定", XPDLC_SettingActivity.class);
        // The settings title and the clear-cache row come from the app's own resources.
        assertEquals("設定", text(again, R.id.public_sns_topbar_title));
        assertEquals("清除快取", text(again, R.id.activity_settings_clear_cache_title));
        AppHarness.screenshot(again, "account_settings_tw");
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; its text is read as a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // An 8192-byte file under the cache folder makes the size label non-zero when settings
        // opens.
        File junk = new File(app.getCacheDir(), "chapters/junk.bin");
        // The chapters folder may not exist yet, so it is created before the write.
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[8192]);
        }
        XPDLC_SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.activity_settings_clear_cache_size);
        assertNotEquals("0 B", size.getText().toString());
        // Tapping the row asks for confirmation, and the positive button of the alert confirms it.
        AccountSteps.tapText(settings, "Clear cache");
        AccountSteps.tapAlert(DialogInterface.BUTTON_POSITIVE);
        // The file must be deleted within 5 s, and the size label must then read "0 B".
        assertTrue(AppHarness.pumpUntil(() -> !junk.exists(), 5000));
        assertTrue(AppHarness.pumpUntil(() -> "0 B".contentEquals(size.getText()), 3000));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        XPDLC_AboutUsActivity about = AccountSteps.open(main, "About", XPDLC_AboutUsActivity.class);
        // The installed package's versionName, which the about screen shows after "Version ".
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.activity_about_appversion)).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.activity_about_app_name)).getText().toString());
        // The contact e-mail from resources must appear somewhere on the screen.
        View email = AccountSteps.findText(about.getWindow().getDecorView(), app.getString(R.string.AboutActivity_email_value));
        assertNotNull(email);
        // Opening the about screen must not close it.
        assertFalse(about.isFinishing());
        AppHarness.screenshot(about, "account_about");
    }
}
