/*
 * Copies text to the system clipboard and reports the length of its current text through the
 * legacy text ClipboardManager. Both methods do nothing, or return 0, when the clipboard service
 * is unavailable.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtils {
    public static final void copyToClipboard(Context context, CharSequence content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setText(content);
        }
    }
    
    public static final int getClipboardLength(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no service or no text on the clipboard, the result is 0, so an empty
        // clipboard and a missing one look the same.
        CharSequence text = clipboard != null ? clipboard.getText() : null;
        if (text != null) {
            return text.length();
        }
        return 0;
    }
}
