/*
 * Shows a web page in an AgentWeb view and turns the page's download requests into Aria download
 * tasks. initActivity loads a URL taken from an intent extra and sends page titles to the toolbar
 * through the chrome client. It also routes WebView download events through onDownloadRequested to
 * builtInDownload, which builds a save path under external storage and then opens
 * DownloadActivity. The toolbar menu reloads the current URL, copies it or hands it off. mAgentWeb
 * is set only in initActivity, so back handling and the menu depend on that method having run.
 */
package com.quavarex.appstore.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityBrowserBinding;
import com.quavarex.ddfxk1.R;

import keys.MusicKeys;
import app.dialog.DialogUtils;
import app.dialog.StorageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    private AgentWeb mAgentWeb = null;
    private String imagePath1 = null;
    private WebViewClient mWebViewClient = new BrowserWebViewClient();
    /**
     * Copies each received page title into the toolbar, replacing the empty title that
     * initActivity sets.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            binding.toolBar.setTitle(title);
        }
    };


    /**
     * Builds the target folder from the external storage root, decoded path pieces and the app
     * name string, and creates it when missing. It then queues the file with Aria and opens the
     * download list. The extend field stored on the task is read from an intent extra, so it is
     * null when the starter did not supply one.
     */
    private void builtInDownload(String url, String contentDisposition, String mimetype) {
        // Any exception from dismissing the shared loading dialog, such as a NullPointerException
        // when that static field is null, is printed and ignored so the download still goes ahead.
        try {
            DialogUtils.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogUtils.createDialog(this, MusicKeys.decode("", "")).show();
        if (!StorageUtils.fileExists(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getResources().getString(R.string.app_name) + MusicKeys.decode("", ""))) {
            StorageUtils.ensureDirectory(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getResources().getString(R.string.app_name) + MusicKeys.decode("", ""));
        }
        String fileName;
        try {
            // URLUtil guesses the name from the URL, the Content-Disposition value and the MIME
            // type, and the result is then percent-decoded with a decoded charset name. An unknown
            // charset is rethrown as an unchecked RuntimeException, which aborts the download
            // before any task is created.
            fileName = URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimetype), MusicKeys.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // ignoreCheckPermissions and ignoreFilePathOccupy turn off Aria's permission check and its
        // check for a path already used by another task. The name goes through fileNameOf after
        // decoding because decoding can turn %2F into a slash, and that slash would lead out of
        // the folder.
        Aria.download(this).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(MusicKeys.decode("", ""))).setFilePath(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getResources().getString(R.string.app_name) + MusicKeys.decode("", "") + fileNameOf(fileName)).create();
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Makes the name a single path segment: slash, backslash and NUL become underscores, and the
     * names . and .. become _ and __. For example a/b.apk gives a_b.apk, and a null title gives
     * the text null through String.valueOf(Object).
     */
    private static String fileNameOf(CharSequence title) {
        String name = String.valueOf(title).replace('/', '_').replace('\\', '_').replace('\0', '_');
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    // material.search.ScreenClickDispatcher case 4
    public static void onViewClicked(BrowserActivity activity, View view) {
        // Static bridge so code outside the class can reach the private back handler, which closes
        // this activity.
        activity.onBackClicked(view);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Has the WebView DownloadListener parameter list so it can be passed as a method reference;
     * the user agent and content length are accepted but not used.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        builtInDownload(url, contentDisposition, mimetype);
    }

    /**
     * Static bridge to the private download handler for callers outside this class.
     */
    public static void startDownload(BrowserActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    /**
     * Sets up white immersive bars, a toolbar whose up arrow finishes the activity, and an
     * AgentWeb view that fills binding.root. getSupportActionBar is checked with requireNonNull,
     * so a missing action bar fails here with a NullPointerException.
     */
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(com.just.agentweb.R.color.white);
        immersionBar.navigationBarColor(com.just.agentweb.R.color.white);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();
        this.binding.toolBar.setTitle("");
        setSupportActionBar(this.binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        this.binding.toolBar.setNavigationOnClickListener(this::onBackClicked);
        // The start URL is an intent extra read under a decoded key. Links to other pages open
        // directly in this view, and links with unknown schemes are intercepted by AgentWeb.
        this.mAgentWeb = AgentWeb.with(this).setAgentWebParent(this.binding.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(getResources().getColor(R.color.zts)).setWebChromeClient(this.mWebChromeClient).setWebViewClient(this.mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT).interceptUnkownUrl().createAgentWeb().ready().go(getIntent().getStringExtra(MusicKeys.decode("", "")));
        this.mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The download listener is attached after createAgentWeb because only then does the
        // WebView exist.
        this.mAgentWeb.getWebCreator().getWebView().setDownloadListener(this::onDownloadRequested);
    }

    @Override
    public void onBackPressed() {
        // AgentWeb.back returns true when it handled the press, for example by going back in page
        // history; the activity closes only when it returns false.
        if (!this.mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds three items with ids 0, 1 and 2, which onOptionsItemSelected matches. Only the
        // refresh item is forced into the toolbar; the other two go to the overflow menu.
        menu.add(0, 0, 0, MusicKeys.decode("", "")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, MusicKeys.decode("", ""));
        menu.add(0, 2, 0, MusicKeys.decode("", ""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each id is tested in its own if. Every selection, the home button included, also goes to
        // super, and super's result is returned.
        int itemId = menuItem.getItemId();
        if (itemId == 0) {
            this.mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (itemId == 1) {
            // Copies the URL the WebView currently shows as plain text, then shows a notice.
            DialogUtils.setPrimaryClip((ClipboardManager) getSystemService(MusicKeys.decode("", "")), ClipData.newPlainText(MusicKeys.decode("", ""), this.mAgentWeb.getWebCreator().getWebView().getUrl()));
            DialogUtils.createNotice(this, MusicKeys.decode("", "")).show();
        }
        if (itemId == 2) {
            // Builds an intent whose action is a decoded string and whose data is the current URL,
            // then starts it.
            Uri uri = Uri.parse(this.mAgentWeb.getWebCreator().getWebView().getUrl());
            Intent intent = new Intent();
            intent.setAction(MusicKeys.decode("", ""));
            intent.setData(uri);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
