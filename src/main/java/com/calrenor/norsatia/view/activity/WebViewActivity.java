package com.calrenor.norsatia.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.navigation.Navigator;

/**
 * Shows the H5 page of the "url" extra, titled by the page.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initView() {
        WebView webView = (WebView) findViewById(R.id.web_view);
        setUp(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                head_title.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Prepares a WebView for the app's H5 pages: JavaScript on, links open in the view, and
     * window.app (JsBridge) for the pages to call.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void setUp(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(webView.getContext()), "app");
    }

    /**
     * What the H5 pages may call as window.app.
     */
    public static class JsBridge {
        private final Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /** Opens the project's customer list (a property page's customers). */
        @JavascriptInterface
        public void openCustomer(long projectId, String projectName) {
            new Navigator().navigateToCustomerActivity(context, projectId, projectName);
        }
    }
}
