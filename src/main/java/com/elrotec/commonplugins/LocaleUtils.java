/*
 * Reads, changes and persists the app's locale. A chosen locale is saved as language and country
 * strings in a private SharedPreferences file named after the package, and updateFromUserLocale
 * reapplies it to the Context's resources. ISO names such as "zh-Hans" or "en-US" are converted to
 * Locale objects and back, with Chinese script subtags mapped to region codes.
 */
package com.elrotec.commonplugins;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class LocaleUtils {

    private static final String LOCALE_FILE = "LOCALE_FILE";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String COUNTRY = "COUNTRY";
    private static final String TAG = "LocaleUtils";

    public static Locale getAppLocale(Context context)
    {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later only the first locale of the configured list is returned.
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        else{
            locale = context.getResources().getConfiguration().locale;
        }

        return locale;
    }

    private static SharedPreferences getLanguageSetting(Context context)
    {
        // For package com.example.game the file is com.example.game_LOCALE_FILE.
        String file_name = context.getPackageName() + "_" + LOCALE_FILE;
        return context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
    }

    public static void saveUserLocale(Context context, Locale locale)
    {
        SharedPreferences pref = getLanguageSetting(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(LANGUAGE, locale.getLanguage());
        editor.putString(COUNTRY, locale.getCountry());
        // apply writes asynchronously, so the values are visible in this process at once but may
        // reach disk later.
        editor.apply();
    }

    public static Locale loadUserLocale(Context context)
    {
        SharedPreferences pref = getLanguageSetting(context);
        String language = pref.getString(LANGUAGE, "");
        String country = pref.getString(COUNTRY, "");

        // With nothing saved the language is empty and null is returned, which updateLocale treats
        // as no change.
        return language.equals("") ? null : new Locale(language, country);
    }

    public static void updateLocale(Context context, Locale locale) {
        if( needUpdateLocale(context, locale) ) {
            // The Configuration from the resources is changed in place and pushed back with
            // updateConfiguration. The locale is then saved so updateFromUserLocale can restore it
            // later.
            Configuration config = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(config, dm);
            saveUserLocale(context, locale);

            Log.d(TAG, "User locale was updated to:" + locale.toString());
        }
    }

    public static boolean needUpdateLocale(Context context, Locale newLocale)
    {
        // Returns false for a null locale or one equal to the current first locale, so setting the
        // same locale neither touches resources nor saves again.
        return ( newLocale != null && !getAppLocale(context).equals(newLocale) );
    }

    public static void updateFromUserLocale(Context context)
    {
        Locale newLocale = loadUserLocale(context);
        updateLocale(context, newLocale);
    }

    private static String changeISONameForAndroid(String ISOName)
    {
        // Maps "zh-Hans" to "zh-CN" and "zh-Hant" to "zh-TW". Longer names drop only the script,
        // so "zh-Hans-SG" becomes "zh-SG", and all other names pass through unchanged.
        String name = ISOName;
        if (ISOName.equals("zh-Hans")) {
            name = "zh-CN";
        } else if (ISOName.startsWith("zh-Hans")) {
            name = ISOName.replaceAll("zh-Hans", "zh");
        } else if (ISOName.equals("zh-Hant")) {
            name = "zh-TW";
        } else if (ISOName.startsWith("zh-Hant")) {
            name = ISOName.replaceAll("zh-Hant", "zh");
        }

        return name;
    }

    public static Locale getLocaleByISOName(String name)
    {
        String final_name = changeISONameForAndroid(name);
        Log.d(TAG, String.format("Source ISO name is '%s', final ISO name is '%s'",name, final_name));

        // Splits at the last hyphen: "en-US" gives language en and country US, while "pt" has no
        // hyphen and gives language pt with an empty country.
        int pos = final_name.lastIndexOf("-");
        String language;
        String country = "";

        if( pos < 0 )
        {
            language = final_name;
        }
        else
        {
            language = final_name.substring(0, pos);
            country = final_name.substring(pos + 1);
        }

        return new Locale(language, country);
    }

    public static void updateLocaleByISOName(Context context, String name)
    {
        Locale locale = getLocaleByISOName(name);
        updateLocale(context, locale);
    }

    public static String localeToISOName(Locale locale)
    {
        String locale_name = "";

        if( locale == null ) {
            locale_name = "";
        }
        else {
            // For Locale en/US this gives "en-US", a locale without a country gives just its
            // language, and null gives an empty string.
            StringBuilder builder = new StringBuilder(locale.getLanguage());
            String country = locale.getCountry();
            if (country.length() > 0) {
                builder.append("-").append(country);
            }
            locale_name = builder.toString();
        }

        return locale_name;
    }
}
