// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text without its spaces, tabs and line breaks; null stays null. */
    public static String removeBlanks(String content) {
        return content == null ? null : content.replaceAll("\\s", "");
    }

    /** The text's length counting an ASCII character as one and any other as two. */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            int c = str.charAt(i);
            count += c > 0 && c < 127 ? 1 : 2;
        }
        return count;
    }
}
