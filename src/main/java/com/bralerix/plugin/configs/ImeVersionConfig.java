/*
 * Records, for each of four keyboard packages, the lowest version code that supports each plugin
 * kind (theme, emoji, sticker, sound), and returns the minimum that applies to this plugin. The
 * static initializer fills the tables once, before any caller can read them. getSupportVersion
 * picks a table by the prefix of a fixed plugin-kind string and looks the package up there.
 */
package com.bralerix.plugin.configs;

import java.util.LinkedHashMap;

public class ImeVersionConfig {

    public static final String KIKA_PKG_NAME = "com.qisiemoji.inputmethod";
    public static final String PRO_PKG_NAME = "com.emoji.coolkeyboard";
    public static final String IKEY_PKG_NAME = "com.emoji.ikeyboard";
    public static final String LITE_PKG_NAME = "com.ikeyboard.theme.petal";

    public static LinkedHashMap<String, Integer> themeSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundSupportImeVersionMap = new LinkedHashMap<>();

    static {
        themeSupportImeVersionMap.put(KIKA_PKG_NAME, 129);
        themeSupportImeVersionMap.put(PRO_PKG_NAME, 10);
        themeSupportImeVersionMap.put(IKEY_PKG_NAME, 34);
        // The Lite package appears only in the theme table, so it has no minimum for the other
        // plugin kinds.
        themeSupportImeVersionMap.put(LITE_PKG_NAME, 1);

        emojiSupportImeVersionMap.put(KIKA_PKG_NAME, 78);
        emojiSupportImeVersionMap.put(PRO_PKG_NAME, 21);
        emojiSupportImeVersionMap.put(IKEY_PKG_NAME, 159);

        stickerSupportImeVersionMap.put(KIKA_PKG_NAME, 221);
        stickerSupportImeVersionMap.put(PRO_PKG_NAME, 81);
        stickerSupportImeVersionMap.put(IKEY_PKG_NAME, 131);

        soundSupportImeVersionMap.put(KIKA_PKG_NAME, 162);
        soundSupportImeVersionMap.put(PRO_PKG_NAME, 23);
        soundSupportImeVersionMap.put(IKEY_PKG_NAME, 51);
    }


    /**
     * The fixed string starts with "theme", so the theme table is the one consulted; for example,
     * KIKA_PKG_NAME gives 129. The map value is an Integer unboxed to int, so a package missing
     * from the chosen table throws NullPointerException rather than returning 0.
     */
    public static int getSupportVersion(String imePackageName) {

        // 插件类型由前缀决定
        if ("themeTheme_Circuit_ikey".startsWith("theme")) {
            return themeSupportImeVersionMap.get(imePackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("emoji")) {
            return emojiSupportImeVersionMap.get(imePackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("sticker")) {
            return stickerSupportImeVersionMap.get(imePackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("sound")) {
            return soundSupportImeVersionMap.get(imePackageName);
        }
        return 0;

    }
}
