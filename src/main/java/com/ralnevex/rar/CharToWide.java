/*
 * Chooses the charset for decoding and encoding archive names that are not stored as Unicode. The
 * setting value comes from the preferences or, when unset, from the device language, through
 * getDefaultLocale. charset reads the preference on every conversion, so a changed setting applies
 * to the next name.
 */
package com.ralnevex.rar;

import com.ralnevex.rar.utils.SystemF;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Converts archive names stored without Unicode. The "prefs_arc_charset" setting holds the ANSI
 * and OEM (DOS) charsets of one language as "ansi,oem"; the native side asks for either.
 */
public class CharToWide {
    /**
     * Each row holds a display name, the setting value and the space-separated language codes, or
     * language-country codes, it fits.
     */
    private static final String[][] LOCALES = {
            {"Western European", "windows-1252,IBM437", "en"},
            {"Central European", "windows-1250,IBM852", "pl cs sk hu sl hr ro"},
            {"Cyrillic", "windows-1251,IBM866", "ru uk be bg sr"},
            {"Greek", "windows-1253,x-IBM737", "el"},
            {"Turkish", "windows-1254,IBM857", "tr"},
            {"Hebrew", "windows-1255,IBM862", "he iw"},
            {"Arabic", "windows-1256,x-IBM720", "ar fa"},
            {"Baltic", "windows-1257,IBM775", "lt lv et"},
            {"Vietnamese", "windows-1258,IBM850", "vi"},
            {"Thai", "x-windows-874,x-IBM874", "th"},
            {"Japanese", "Shift_JIS,Shift_JIS", "ja"},
            {"Chinese Simplified", "GBK,GBK", "zh"},
            {"Chinese Traditional", "Big5,Big5", "zh-TW"},
            {"Korean", "EUC-KR,EUC-KR", "ko"},
    };

    // Display name to setting value, in the order shown.
    public Map<String, String> getLocaleNames() {
        // LinkedHashMap keeps the table order for display.
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] l : LOCALES)
            names.put(l[0], l[1]);
        return names;
    }

    // The setting value that fits the device language.
    public String getDefaultLocale() {
        Locale locale = Locale.getDefault();
        String full = locale.getLanguage() + "-" + locale.getCountry();
        // Padding with spaces matches whole codes only; an exact language-country match comes
        // first, so zh_TW gives Big5 rather than the GBK of plain "zh".
        for (String[] l : LOCALES)
            if ((" " + l[2] + " ").contains(" " + full + " "))
                return l[1];
        // Second pass on the language alone: zh_CN finds no "zh-CN" and falls back to "zh".
        for (String[] l : LOCALES)
            if ((" " + l[2] + " ").contains(" " + locale.getLanguage() + " "))
                return l[1];
        // No match gives the Western European pair.
        return LOCALES[0][1];
    }

    private Charset charset(boolean oem) {
        String value = SystemF.getSharedPref().getString("prefs_arc_charset", getDefaultLocale());
        String[] pair = value.split(",");
        try {
            // A value without a comma serves both the ANSI and the OEM side.
            return Charset.forName(pair[oem && pair.length > 1 ? 1 : 0]);
        } catch (Exception e) {
            // An unknown or unsupported charset name falls back to the platform default.
            return Charset.defaultCharset();
        }
    }

    public String convertToWide(byte[] buf, boolean oem) {
        return new String(buf, charset(oem));
    }

    public byte[] convertFromWide(String str, boolean oem) {
        return str.getBytes(charset(oem));
    }
}
