/*
 * Opens the web page screen for the wallet page as a logged-in agent. It checks the URL that was
 * loaded, that JavaScript is on, and that a page title from the chrome client becomes the header
 * title. It also checks that the bridge exposed to JavaScript as "app" opens the customer screen
 * with a project id and name.
 */
package com.calrenor.norsatia.view.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.view.activity.customer.CustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsPageTitledByItAndOpensCustomersFromJavaScript() {
        TestSupport.loginAs("13800000002", "abc12345");
        Intent intent = new Intent(TestSupport.app(), WebViewActivity.class).putExtra("url", HttpConfig.Html5.MY_WALLET);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // The expected URL is the local host on the port from the h5_server_port resource, with
        // the wallet route after "#".
        assertEquals("http://127.0.0.1:" + activity.getString(R.string.h5_server_port) + "/#/my/wallet", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Robolectric's web view runs no page, so the test calls the chrome client itself as a
        // page load would.
        shadow.getWebChromeClient().onReceivedTitle(web, "Wallet");
        assertEquals("Wallet", activity.head_title.getText().toString());

        ((WebViewActivity.JsBridge) shadow.getJavascriptInterface("app")).openCustomer(1001, "Riverside Garden");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), next.getComponent().getClassName());
        // The int 1001 given to openCustomer is expected as the long extra "projectId".
        assertEquals(1001, next.getLongExtra("projectId", 0));
        assertEquals("Riverside Garden", next.getStringExtra("projectName"));
    }
}
