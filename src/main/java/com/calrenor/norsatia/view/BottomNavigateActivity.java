/*
 * Builds the bottom tab bar from a string array, giving each tab its index as its tag and this
 * screen as its click listener. Every tab change, whether from a click, the starting intent or a
 * later intent, goes through showTab, which records the tab, loads its page or adds the profile
 * fragment, swaps the visible container and recolours the tabs. On each resume it runs the update
 * check with the application's update config, and it forwards the storage permission result to the
 * downloader. It opens without a session; isContinueProcess sends the user to login, passing the
 * current tab along.
 */
package com.calrenor.norsatia.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.util.DownloadUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.activity.WebViewActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.fragment.UserFragment;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * The main screen: tabs 0-3 are H5 pages in one WebView, tab 4 the profile (UserFragment). The
 * "tabId" extra picks the tab, also when the screen is reopened.
 */
public class BottomNavigateActivity extends BaseActivity implements INotCheckLogin {

    /**
     * Indexed by tab number 0 to 3; tab 4 has no page here, and showTab only indexes this array
     * for other tabs.
     */
    private static final String[] PAGES = {HttpConfig.Html5.PROPERTY, HttpConfig.Html5.PROPERTY_LIST,
            HttpConfig.Html5.MESSAGE, HttpConfig.Html5.CUSTOMER};

    private WebView webView;

    private View userLay;

    private LinearLayout tabs;

    /**
     * The tab last shown, kept so that a later intent without a "tabId" extra stays on it and
     * login can return to it.
     */
    private int tabId;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bottom_layout;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.bottom_web);
        // Gives the tab WebView the same JavaScript settings and window.app bridge that
        // WebViewActivity uses.
        WebViewActivity.setUp(webView);
        userLay = findViewById(R.id.bottom_user);
        tabs = (LinearLayout) findViewById(R.id.bottom_tabs);
        String[] names = getResources().getStringArray(R.array.bottom_tabs);
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12);
            // The tag is the tab index that onClick reads back, so tab order must match PAGES and
            // the profile tab must be at index 4.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 makes every tab share the bar's width equally.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // A missing extra starts on tab 0.
        showTab(getIntent().getIntExtra("tabId", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored session opens this screen without passing login, so the update check runs here
        // too.
        DownloadUtils.getInstance().checkUpdate(this, getApp().getConfigBean());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the downloader's storage request is passed on; other request codes are left to the
        // base class.
        if (requestCode == DownloadUtils.STORAGE_PERMISSION_REQUEST_CODE) {
            DownloadUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falling back to the current tabId keeps the shown tab when the new intent carries no
        // tab.
        showTab(intent.getIntExtra("tabId", tabId));
    }

    @Override
    public void onClick(View v) {
        // Every click reaching this screen is read as a tab click, using the index stored by
        // initView.
        showTab((Integer) v.getTag());
    }

    private void showTab(int tab) {
        tabId = tab;
        // Tab 4 shows the fragment container rather than a page, so the WebView keeps whatever it
        // last loaded.
        if (tab == 4) {
            // Added once; UserFragment refreshes itself in onResume.
            if (getSupportFragmentManager().findFragmentById(R.id.bottom_user) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.bottom_user, new UserFragment()).commit();
            }
        } else {
            // Each switch to a page tab reloads its URL, even when that tab was already showing.
            webView.loadUrl(PAGES[tab]);
        }
        // Exactly one of the two containers is visible: the WebView for tabs 0 to 3, the profile
        // for tab 4.
        webView.setVisibility(tab == 4 ? View.GONE : View.VISIBLE);
        userLay.setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
        // Recolours every tab so only the chosen one uses the theme colour, for example tab 2 in
        // theme colour and the rest gray.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == tab ? R.color.theme_color : R.color.default_nine_gray_color));
        }
    }

    /**
     * Reports whether a session exists, without side effects, unlike isContinueProcess.
     */
    public boolean isExecutable() {
        return getApp().isLogin();
    }

    /**
     * True with a session. Without one it opens login, which can come back to this tab.
     */
    public boolean isContinueProcess() {
        if (getApp().isLogin()) {
            return true;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("disBack", true);
        // Passing the current tab lets the login screen bring the user back to it.
        intent.putExtra("tabId", tabId);
        startActivity(intent);
        return false;
    }
}
