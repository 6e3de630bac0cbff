package com.telsario.reader.xpdlc_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language: a code kept under "Language" ("en", "tw", "es", ...), or, when none is kept,
 * the system language mapped onto the supported ones. Codes go to the server as `language`.
 */
public class XPDLC_LanguageUtil {

    private static String toCode(Locale locale) {
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            return ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) ? "tw" : "zh";
        }
        return language;
    }

    private static Locale toLocale(String code) {
        switch (code) {
            case "tw":
                return Locale.TRADITIONAL_CHINESE;
            case "zh":
                return Locale.SIMPLIFIED_CHINESE;
            case "en":
                return Locale.UK;
            default:
                return new Locale(code);
        }
    }

    /**
     * The system language mapped like the automatic row of the language screen.
     */
    private static String getSystemCode() {
        Locale system = Resources.getSystem().getConfiguration().locale;
        if (system == null) system = Locale.getDefault();
        switch (system.getLanguage()) {
            case "es":
            case "pt":
            case "th":
                return system.getLanguage();
            case "zh":
                return "tw";
            default:
                return "en";
        }
    }

    public static String getLANGUAGE(Context context) {
        String code = context == null ? null : XPDLC_ShareUtils.getString(context, "Language", "");
        return TextUtils.isEmpty(code) ? getSystemCode() : code;
    }

    /**
     * The language of the locale the app's resources use now (e.g. "zh" for both Chinese forms).
     */
    public static String getLanguage(Context context) {
        Locale locale = context == null ? null : context.getResources().getConfiguration().locale;
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }

    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getResources().getString(resId);
    }

    /**
     * Applies the kept language to the context's and the application's resources; returns its code.
     */
    public static String recoverLanguage(Context context) {
        String code = getLANGUAGE(context);
        Locale locale = toLocale(code);
        applyLocale(context, locale);
        if (context != null) applyLocale(context.getApplicationContext(), locale);
        return code;
    }

    /**
     * A non-null locale becomes the kept language (cleared when it is what the system maps to).
     * With a class given, the app restarts from its launcher screen in the new language.
     */
    public static void reFreshLanguage(Locale locale, Activity activity, Class<?> cls) {
        if (activity == null) return;
        if (locale != null) {
            String code = toCode(locale);
            XPDLC_ShareUtils.putString(activity, "Language", code.equals(getSystemCode()) ? null : code);
        }
        recoverLanguage(activity);
        if (cls != null) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Context context, Locale locale) {
        if (context == null) return;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (locale.equals(configuration.locale)) return;
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
