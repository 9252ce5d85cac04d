/*
 * Shows the privacy policy page in a WebView with JavaScript turned on. On Back it goes to one of
 * two screens, chosen by the "from" extra it was started with.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {
    WebView abtWebView;
    /**
     * Set from the "from" extra in onCreate and compared in onBackPressed, so that extra must
     * always be supplied.
     */
    String fromScreen;
@Override
    public void onBackPressed() {
    Intent intent;
    // Only the exact value "fromregister" returns to MainActivity; any other value goes to
    // PinVerificationActivity.
    if(fromScreen.equals("fromregister")){
            intent=new Intent(PrivacyPolicyActivity.this,MainActivity.class);
        }
        else {
            intent=new Intent(PrivacyPolicyActivity.this,PinVerificationActivity.class);
        }
        startActivity(intent);
        finish();
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacyactivity);
       // getExtras returns null when the Intent has no extras, and the call then throws
       // NullPointerException.
       fromScreen=getIntent().getExtras().getString("from");
       abtWebView = (WebView) findViewById(R.id.webview_aboutus);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        abtWebView.setWebViewClient(new WebViewClient());
        View hp = findViewById(R.id.hp2);
        TextView tx2 = (TextView) hp.findViewById(R.id.htext);
        tx2.setText("You are here >> Privacy Policy");
        abtWebView.loadUrl("https://www.clinic.example/privacy-policy");
        WebSettings webSettings = abtWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }


}
