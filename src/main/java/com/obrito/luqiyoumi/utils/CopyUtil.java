package com.obrito.luqiyoumi.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {

    /**
     * Puts text on the system clipboard as plain text; label is the clip's description, which the
     * user does not see.
     */
    public static void copyPath(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
