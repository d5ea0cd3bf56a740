/*
 * Tab fragment that loads its HOME_URL in a WebView and keeps link navigation inside it. After any
 * page on HOME_URL's host finishes, it injects a script that fills the username and password
 * inputs and submits the first tableForm. isHomeHost is the only gate on that script and compares
 * hosts only.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.utils.Log;

public class Tab3Fragment extends Fragment {
    private static final String HOME_URL = "http://wap.homestay.example/app/app_minsusearch.html";
    private RootTabActivity activity;
    private WebView webView;
    private View rootView;

    public static Tab3Fragment getInstance(){
        return new Tab3Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires RootTabActivity as the host activity; with any other host this cast throws
        // ClassCastException.
        activity = (RootTabActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached, and the fragment manager places it into the container.
        rootView = inflater.inflate(R.layout.activity_web,container,false);
        webView = (WebView)rootView.findViewById(R.id.web_data);
        WebSettings webSettings  = webView.getSettings();
        // JavaScript is needed for the login script: with it disabled, the javascript: URL in
        // onPageFinished has no effect.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked link reloads this WebView, and returning true stops the system
                // from handling the URL elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // js 脚本语句必须和页面内的 form id 以及 input id 相一致，用于登录
                Log.d("admin","网页加载完了");
                // Any page finishing on the same host gets the script, not only the first load of
                // HOME_URL; pages on other hosts only get the default behavior.
                if (!isHomeHost(url)) {
                    super.onPageFinished(view,url);
                    return;
                }
                String uname = "帐号";
                String password = "密码";
                view.loadUrl("javascript: {"
                        + "document.getElementById('username').value = '" + uname + "';"
                        + "document.getElementById('password').value = '" + password + "';"
                        + "var frms = document.getElementsByName('tableForm');"
                        + "frms[0].submit(); };");
                super.onPageFinished(view,url);
            }
        });
        webView.loadUrl(HOME_URL);
        return rootView;
    }

    private static boolean isHomeHost(String url) {
        // A null URL or a hostless URL makes host null and the result false; host equality ignores
        // case, so a host differing only in capital letters still passes.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HOME_URL).getHost());
    }


}
