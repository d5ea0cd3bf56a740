/*
 * Shows a remote web page in an embedded WebView and logs in automatically. When a page from the
 * home address's host finishes loading, it injects script that fills the username and password
 * fields and submits the first form named tableForm. onCreateView inflates the layout and
 * configures the WebView. It then installs a client that keeps every link inside the view and
 * loads the home address, so onPageFinished drives the login step.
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

public class Tab4Fragment extends Fragment {
    /**
     * First page loaded; its host is also the one onPageFinished compares against before injecting
     * the login script.
     */
    private static final String HOME_URL = "http://wap.portal.example/center/appuc.html";
    /**
     * Set in onCreate by casting the host activity, so the fragment must be attached to a
     * RootTabActivity or the cast throws ClassCastException.
     */
    private RootTabActivity activity;
    private WebView webView;
    private View rootView;
    /**
     * 创建新的实例
     *
     * @return 新建的实例对象
     */
    public static Tab4Fragment getInstance() {
        return new Tab4Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (RootTabActivity) getActivity();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_web, container, false);

        webView = (WebView) rootView.findViewById(R.id.web_data);
        WebSettings webSettings = webView.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);

        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持屏幕缩放
        webSettings.setBuiltInZoomControls(true);



        webView.setWebViewClient(new WebViewClient() {
            //点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation here
                // instead of handing the URL to an external browser.
                view.loadUrl(url);
                return true;
            }



            @Override
            public void onPageFinished(WebView view, String url) {//会在WebView加载页面完毕的时候回调
                Log.d("admin", "网页加载完了");
                // 只在本站页面填写并提交登录表单
                if (!Uri.parse(HOME_URL).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    super.onPageFinished(view, url);
                    return;
                }
                // The script is a javascript: URL with fixed field values concatenated in; frms[0]
                // needs at least one form named tableForm on the page, otherwise the script fails
                // inside the page.
                String js = "javascript: {"
                        + "document.getElementById('username').value = '" + "帐号" + "';"
                        + "document.getElementById('password').value = '" + "密码" + "';"
                        + "var frms = document.getElementsByName('tableForm');"
                        + "frms[0].submit(); "
                        + "};";
                view.loadUrl(js);
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(HOME_URL);


        return rootView;
    }
}
