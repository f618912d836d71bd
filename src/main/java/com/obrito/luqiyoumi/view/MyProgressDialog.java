package com.obrito.luqiyoumi.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog used while the update package downloads.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }
}
