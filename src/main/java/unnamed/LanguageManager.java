package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The languages the settings offer: code to the name shown in the language list.
 */
public final class LanguageManager {
    private static LanguageManager instance;

    public final Map<String, String> languageMap = new LinkedHashMap<>();

    private LanguageManager() {
        String[] entries = {"en", "English", "ar", "العربية", "de", "Deutsch", "es", "Español",
                "fr", "Français", "hi", "हिन्दी", "id", "Bahasa Indonesia", "it", "Italiano",
                "ja", "日本語", "ko", "한국어", "pt", "Português", "ru", "Русский", "tr", "Türkçe",
                "vi", "Tiếng Việt", "zh", "中文"};
        for (int i = 0; i < entries.length; i += 2) {
            languageMap.put(entries[i], entries[i + 1]);
        }
    }

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /** The name of a known code; empty for an unknown or empty one. */
    public String getLanguageName(String code) {
        String name = code == null ? null : languageMap.get(code);
        return name == null ? "" : name;
    }

    /** The name shown for a code in the language list. */
    public String getDisplayName(String code) {
        return getLanguageName(code);
    }
}
