/*
 * Loads the address passed in the "url" intent extra into a WebView and shows a progress bar while
 * the page loads. The activity registers itself with the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.obrito.luqiyoumi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrito.luqiyoumi.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_webaty)
    WebView webView;

    @BindView(R.id.pb_webaty)
    ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it, so a focused field on the page stays
        // visible when the soft keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        String extra = intent.getStringExtra("url");
        Log.d("WebSettings", extra);
        webView.getSettings();
        webView.loadUrl(extra);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar at that percentage, so 40 shows it 40% full.
                // At 100 the bar is removed from the layout.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(newProgress);
                }
            }
        });
        // With a plain WebViewClient set, links the user follows load inside this WebView rather
        // than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
