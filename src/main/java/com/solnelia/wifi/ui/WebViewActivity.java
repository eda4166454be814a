/*
 * Displays the page named by the "url" extra in a WebView with JavaScript on, zoom off and a
 * single-column layout, under a coloured status bar. Tapped links load in the same WebView instead
 * of leaving the app, and the back control finishes the activity.
 */
package com.solnelia.wifi.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.FinishClickListener;

import com.solnelia.wifi.databinding.ActivityWebViewBinding;
import com.wifimaster.speed.R;

import com.gyf.immersionbar.ImmersionBar;

public class WebViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Status bar colour
        statusBar.statusBarColor(R.color.color3F74FE);
        statusBar.navigationBarColor(R.color.white);
        statusBar.navigationBarDarkIcon(true, 0.2f);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is null when the extra is absent, and it goes straight to loadUrl.
        String url = getIntent().getStringExtra("url");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setUseWideViewPort(false);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        binding.back.setOnClickListener(new FinishClickListener(this));
    }
}
