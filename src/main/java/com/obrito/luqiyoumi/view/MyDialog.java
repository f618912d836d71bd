package com.obrito.luqiyoumi.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Builds dialogs around an inflated layout. They are returned unshown; callers call show().
 */
public class MyDialog {

    public static AlertDialog showDialog(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }

    /**
     * Same as showDialog, but the window background is transparent so only the layout's own
     * background is drawn.
     */
    public static AlertDialog showVideoGold(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
