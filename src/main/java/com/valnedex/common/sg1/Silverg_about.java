/*
 * Builds the about screen entirely in code and fills it from SG1's app state and the starting
 * intent. The toolbar is added to the layout before it becomes the action bar. The home item
 * finishes the activity.
 */
package com.valnedex.common.sg1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * About and help screen: a toolbar with the app name and version, and a WebView showing the page
 * given in the intent's "url" extra. The views are built in code, as this package has no
 * resources of its own.
 */
public class Silverg_about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this, null);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(this);
        // A height of 0 with weight 1 makes the WebView take all the height left under the
        // toolbar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // setContentView comes first, so the toolbar is already in the layout when it becomes the
        // action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().a("About, Help");
        getSupportActionBar().a(true);
        // " Lite" is added only when liteApp is true and fullVersion is false.
        String title = SG1.appName + (SG1.liteApp && !SG1.fullVersion ? " Lite" : "");
        // trim drops the trailing space when versionName is empty.
        toolbar.setSubtitle((title + " " + SG1.versionName).trim());

        String url = getIntent().getStringExtra("url");
        // Without a "url" extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        SG1.lockPortrait(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen and returns to the one that started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
