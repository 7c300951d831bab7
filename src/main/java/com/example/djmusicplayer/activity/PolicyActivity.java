/*
 * Shows the privacy policy page bundled with the app in a WebView, with a back icon that runs the
 * normal back handling.
 */
package com.example.djmusicplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gama.djmixer.musicmixer.player.R;

public class PolicyActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/privacy_policy.html");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
