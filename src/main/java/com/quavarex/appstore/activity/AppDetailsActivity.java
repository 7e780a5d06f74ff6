/*
 * Shows one app's detail page and downloads it. onCreate reads the page address and VIP flag from
 * the Intent, fetches the page, scrapes the icon, name, size and text, and posts them to
 * AppDetailsLoadTask. That task calls onDetailsLoaded, which runs initSiftApp to scrape a block of
 * request parameters and post them for the recommended apps. WebView downloads enter
 * startDownload, which starts an Aria task keyed by its URL. Aria events come back through the
 * listener proxy to running and taskComplete, which update the download button. The static methods
 * let the separate listener, task and callback classes reach the private state.
 */
package com.quavarex.appstore.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.search.ScreenClickDispatcher;
import com.quavarex.appstore.databinding.ActivityAppDetailsBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.HttpCallback;
import app.dialog.DialogUtils;
import app.dialog.PatternExtractor;
import utils.RoundedCornerTreatment;
import app.dialog.StorageUtils;
import request.PayRequest;
import keys.MusicKeys;

public class AppDetailsActivity extends AppCompatActivity {
    private ActivityAppDetailsBinding binding;
    /**
     * Address of the download started by startDownload; running and taskComplete ignore Aria
     * events for any other task key.
     */
    private String url;
    /**
     * Boxed copy of the Intent's VIP flag, false when the extra is absent, so it is never null; it
     * gates the options in handleDownloadClick.
     */
    private Boolean isVip;
    /**
     * Local file of the finished download, set by taskComplete and opened by the download button;
     * null until a matching task completes.
     */
    private String path;
    /**
     * Page address from the Intent; String.valueOf turns a missing extra into the text "null"
     * rather than a null reference.
     */
    String folderUrl;
    /**
     * Base address for the parameter post in initSiftApp, derived once in onCreate from folderUrl.
     */
    String dom;
    /**
     * These values are scraped by initSiftApp from the detail page and sent as the post's
     * parameters; the static setters and getters let the callback classes read or replace them.
     */
    private String type;
    private String userId;
    private String page;
    private String replacement;
    private String token;
    private String key;
    private String uploader;
    private String lanzou;
    private String image;
    /**
     * Only read or replaced through getListmap and setListmap; nothing in this class fills it.
     */
    private ArrayList<HashMap<String, Object>> listmap=new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object>map =new HashMap<String, Object>();
    private String fileId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppDetailsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Status and navigation bar styling
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.background);
        immersionBar.navigationBarColor(com.just.agentweb.R.color.white);
        immersionBar.autoDarkModeEnable(true);
        // The settings above take effect only when init applies them to the window.
        immersionBar.init();
        binding.fanhui.setOnClickListener(new ToolsClickDispatcher(0,this));
        binding.fenxiang.setOnClickListener(new ScreenClickDispatcher(2,this));

        new RoundedCornerTreatment(getResources(),0.0f);


        com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel = new com.google.android.material.shape.ShapeAppearanceModel();

        // The builder starts from a default model with square corners, so only the two top corners
        // get the 20dp rounding.
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder = new com.google.android.material.shape.ShapeAppearanceModel.Builder(shapeAppearanceModel);

        // 20dp corner sizes
        builder.setTopLeftCornerSize(DialogUtils.dpToPx(this,20f));
        builder.setTopRightCornerSize(DialogUtils.dpToPx(this,20f));

        com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel1 = builder.build();

        com.google.android.material.shape.MaterialShapeDrawable drawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeAppearanceModel1);
        drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        // Elevation in pixels sets the shadow size; the always compat mode below makes the
        // drawable paint that shadow itself on every API level.
        drawable.setElevation(DialogUtils.dpToPx(this,16f));
        drawable.setShadowColor(0xFFEEEEEE);// 淡灰色阴影
        drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        drawable.setShadowCompatRotation(0);
        drawable.setShadowCompatibilityMode(com.google.android.material.shape.MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS); // 兼容模式

        // Sets up the elevation overlay from this activity's theme, which can tint the fill by
        // elevation in dark themes.
        drawable.initializeElevationOverlay(this);

        ViewCompat.setBackground(binding.nestedScrollView, drawable);



        // Registration lets Aria route this activity's task events through the listener proxy to
        // running and taskComplete; onDestroy unregisters it.
        Aria.download(this).register();
        // 获取传递过来的值
        folderUrl = String.valueOf(getIntent().getStringExtra(MusicKeys.decode("", "")));
        isVip = getIntent().getBooleanExtra(MusicKeys.decode("", ""), false);

        // Picks one of two base addresses by whether folderUrl contains a marker, then appends the
        // first pattern match found in folderUrl; initSiftApp posts to this base plus a fixed
        // path.
        dom = (folderUrl.contains(MusicKeys.decode("", "")) ? MusicKeys.decode("", "") : MusicKeys.decode("", "")) + PatternExtractor.extractFirstMatch(folderUrl);
        // The page request below is sent only when isNetworkConnected returns false; otherwise no
        // details are fetched here.
        if (!DialogUtils.isNetworkConnected()){

            PayRequest params = new PayRequest();
            params.url = (getIntent().getStringExtra(MusicKeys.decode("", "")));
            params.addHeader(MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(this));
            params.post().enqueue(new HttpCallback() {
                @SuppressLint("")
                @Override
                public final void onSuccess(int code, Object result) {
                    String html = (String) result;
                    // Handle success
                    try {

                        // Each field is the text between two fixed markers in the HTML; image is
                        // kept in a field because the icon loader, the browser Intent and the
                        // download task reuse it.
                        image = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));

                        String app_up = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        String app_name = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        String app_info = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));

                        String content = null;
                        String app_size = null;
                        // Size is parsed only when the page has the size marker; otherwise both
                        // app_size and content stay null and are passed on as null.
                        if (html.contains(MusicKeys.decode("", ""))){
                            String size_text = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));



                            Pattern sizePattern = Pattern.compile(MusicKeys.decode("", ""), Pattern.CASE_INSENSITIVE);
                            Matcher sizeMatcher = sizePattern.matcher(size_text);

                            // content is the first case-insensitive match in the size text, with
                            // the text matched by a second pattern stripped out, or empty when
                            // nothing matches.
                            if (sizeMatcher.find()){
                                content=sizeMatcher.group().replaceAll(MusicKeys.decode("", ""),"");
                            } else {
                                content = "";
                            }
                            // app_size is the size text with three fixed substrings and the
                            // content text removed, then trimmed.
                            app_size = size_text.replace(MusicKeys.decode("", ""), "")
                                    .replace(MusicKeys.decode("", ""), "")
                                    .replace(MusicKeys.decode("", ""), "")

                                    .replace(content!= null ? content : "", "")
                                    .trim();
                        }




                        // post queues the display task on the root view's UI thread, where the
                        // binding can be updated.
                        binding.getRoot().post(new AppDetailsLoadTask(new DetailPageHost(AppDetailsActivity.this), app_size, content, app_up, app_name, app_info));
                    } catch (Exception e) {

                        // Handle error
                        e.printStackTrace();
                        // Any exception while scraping hands the same host to a fallback runnable,
                        // also run on the UI thread.
                        binding.getRoot().post(new androidx.appcompat.widget.TargetTaskRunnable(6, new DetailPageHost(AppDetailsActivity.this)));

                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    // Network failures are only logged; nothing is shown to the user.
                    e.printStackTrace();
                }
            });

        }




        // Downloads the page offers go through DownloadStartListener into startDownload, which
        // creates the Aria task.
        binding.webview.setDownloadListener(new DownloadStartListener(this,0));
        binding.webview.setWebViewClient(new AppDetailsWebViewClient());
        binding.download.setOnClickListener(new ClickHandler(0,this));

    }


    private void handleBackClick(View view) {
        finish();
    }


    private void handleShareClick(View view) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(MusicKeys.decode("", ""));
        // Share text is a value from FirstActivity.appInfo; String.valueOf turns a missing entry
        // into "null".
        shareIntent.putExtra(MusicKeys.decode("", ""), String.valueOf(FirstActivity.appInfo.get(MusicKeys.decode("", ""))));
        shareIntent.setType(MusicKeys.decode("", ""));
        // The chooser lets the user pick the receiving app each time, even when a default exists.
        startActivity(Intent.createChooser(shareIntent, MusicKeys.decode("", "")));

    }


    /**
     * Fetches the same page again, reads its parameter block and posts the values to dom plus a
     * fixed path. Like onCreate, it sends only when isNetworkConnected returns false; the first
     * request's failure is ignored and scraping errors are only logged.
     */
    private void initSiftApp() {
        if (!DialogUtils.isNetworkConnected()){

            PayRequest params = new PayRequest();
            params.url = (getIntent().getStringExtra(MusicKeys.decode("", "")));
            params.addHeader(MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(this));
            params.post().enqueue(new HttpCallback() {
                @Override
                public final void onSuccess(int code, Object result) {
                    String html = (String) result;
                    try {
                        // Extract the request parameters from the page and post them
                        String paramsText = DialogUtils.substringBetween(html, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        type = DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        fileId = DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        userId = DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        // page, token and key are found indirectly: the parameter block names a
                        // variable, and its value is read from where that name plus a fixed suffix
                        // appears elsewhere in the HTML.
                        page = DialogUtils.substringBetween(html, DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", "")) + MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        replacement = DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        token = DialogUtils.substringBetween(html, DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", "")) + MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        key = DialogUtils.substringBetween(html, DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", "")) + MusicKeys.decode("", ""), MusicKeys.decode("", ""));
                        uploader = DialogUtils.substringBetween(paramsText, MusicKeys.decode("", ""), MusicKeys.decode("", ""));

                        // The eight scraped values become the second request's parameters; its
                        // reply goes to AppDetailsLoadCallback, which reaches this activity
                        // through SiftAppsHost.
                        PayRequest request = new PayRequest();
                        request.url = dom + MusicKeys.decode("", "");
                        request.addHeader(MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
                        request.addParam(MusicKeys.decode("", ""), type);
                        request.addParam(MusicKeys.decode("", ""), fileId);
                        request.addParam(MusicKeys.decode("", ""), userId);
                        request.addParam(MusicKeys.decode("", ""), page);
                        request.addParam(MusicKeys.decode("", ""), replacement);
                        request.addParam(MusicKeys.decode("", ""), token);
                        request.addParam(MusicKeys.decode("", ""), key);
                        request.addParam(MusicKeys.decode("", ""), uploader);
                        request.build().enqueue(new AppDetailsLoadCallback(new SiftAppsHost(AppDetailsActivity.this)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                }
            });

        }


    }


    @SuppressLint("")
    public void running(DownloadTask task) {

        // Aria calls this for each running task; only the one whose key matches url updates the
        // button, with the percent between two fixed labels.
        if (task.getKey().equals(url)) {

            binding.download.setText(MusicKeys.decode("", "") + task.getPercent() + MusicKeys.decode("", ""));

        }

    }

    public void taskComplete(DownloadTask task) {

        // On completion of the matching task the button text changes and path records the file,
        // which handleDownloadClick opens on the next tap.
        if (task.getKey().equals(url)) {

            binding.download.setText(MusicKeys.decode("", ""));
            path=task.getFilePath();

        }

    }

    private void handleDownloadClick(View view) {
        // The button text decides the action: when it equals this label the file at path is
        // opened; any other text starts the option flow below.
        if (binding.download.getText().equals(MusicKeys.decode("", ""))){
            try {
                // Failures while opening the file are caught and only logged.
                DialogUtils.openFile(this,path);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (!DialogUtils.isNetworkConnected()) {
                // Options are offered when the membership is valid or the app is not flagged VIP;
                // otherwise VipActivity opens instead.
                if (DialogUtils.isMembershipValid() || !isVip) {
                    // The link comes straight from the Intent, not from the scraped page.
                    String finalUrl = getIntent().getStringExtra(MusicKeys.decode("", ""));
                    DialogUtils.showOptionsDialog(AppDetailsActivity.this, new DialogUtils.DialogCallback() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            // The cancel path opens BrowserActivity with the link and the scraped
                            // icon.
                            Intent intent = new Intent(AppDetailsActivity.this, BrowserActivity.class);
                            intent.putExtra(MusicKeys.decode("", ""), finalUrl);
                            intent.putExtra(MusicKeys.decode("", ""), image);
                            startActivity(intent);

                        }

                        @Override
                        public void onConfirm(DialogInterface dialog) {

                            // The confirm path copies the link to the clipboard under a fixed
                            // label, shows a toast and closes the dialog.
                            ClipboardManager clipboard = (ClipboardManager) AppDetailsActivity.this.getSystemService(MusicKeys.decode("", ""));
                            ClipData clip = ClipData.newPlainText(MusicKeys.decode("", ""), finalUrl);
                            DialogUtils.setPrimaryClip(clipboard, clip);

                            Toast.makeText(AppDetailsActivity.this, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        }

                        @Override
                        public void onNeutralClick(DialogInterface dialog) {

                            // The neutral path hands the link to another app through an Intent
                            // with a fixed action and the link as its data.
                            Intent browser = new Intent(MusicKeys.decode("", ""), Uri.parse(finalUrl));
                            startActivity(browser);
                            dialog.dismiss();

                        }
                    });


                } else {
                    Intent intent = new Intent(AppDetailsActivity.this, VipActivity.class);
                    startActivity(intent);
                }

            }

        }

    }


    /**
     * Storing url first lets running and taskComplete recognise this task's events.
     */
    private void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.url = url;
        try {
            // The loading dialog may not exist or not be showing; any exception from dismissing it
            // is caught so the download still starts.
            DialogUtils.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }

        DialogUtils.createDialog(this,MusicKeys.decode("", "") ).show();

        // The download folder is built from external storage, fixed separators and the app_name
        // string, and created when missing.
        String downloadDir = StorageUtils.externalStorageRoot()+ MusicKeys.decode("", "") + getResources().getString(R.string.app_name) +MusicKeys.decode("", "");
        if (!StorageUtils.fileExists(downloadDir)){
            StorageUtils.ensureDirectory(downloadDir);
        }


        // ignoreFilePathOccupy lets Aria reuse a path another task already holds, and the extend
        // field stores the icon URL with the task. The file name comes from the shown app name, so
        // that text must be filled before a download begins.
        Aria.download(AppDetailsActivity.this)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(image)
                .setFilePath(StorageUtils.externalStorageRoot()+MusicKeys.decode("", "") + getResources().getString(R.string.app_name) +MusicKeys.decode("", "")+binding.name.getText()+MusicKeys.decode("", ""))
                .create();

        // DownloadActivity opens right after the task is created, without waiting for it to start.
        Intent intent=new Intent(AppDetailsActivity.this,DownloadActivity.class);
        startActivity(intent);

    }

    // ClickHandler 0 (the download button)
    public static void handleClick(AppDetailsActivity activity, View view) {
        onDownloadClick(activity, view);
    }

    /**
     * handleClick and onDownloadClick both lead to handleDownloadClick; the static form lets
     * classes outside the activity reach the private handler.
     */
    public static void onDownloadClick(AppDetailsActivity activity, View view) {
        activity.handleDownloadClick(view);
    }

    public static void setFileId(AppDetailsActivity activity, String fid) {
        activity.fileId = fid;
    }

    /**
     * Same path as onDetailsLoaded: both run initSiftApp.
     */
    public static void runInitSiftApp(AppDetailsActivity activity) {
        activity.initSiftApp();
    }

    public static void setToken(AppDetailsActivity activity, String t) {
        activity.token = t;
    }

    public static String getUploader(AppDetailsActivity activity) {
        return activity.uploader;
    }

    public static String getImage(AppDetailsActivity activity) {
        return activity.image;
    }

    public static ActivityAppDetailsBinding getBinding(AppDetailsActivity activity) {
        return activity.binding;
    }

    public static ArrayList getListmap(AppDetailsActivity activity) {
        return activity.listmap;
    }

    public static void setKey(AppDetailsActivity activity, String k) {
        activity.key = k;
    }

    public static void setUploader(AppDetailsActivity activity, String up) {
        activity.uploader = up;
    }

    public static void onBackClick(AppDetailsActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static String getKey(AppDetailsActivity activity) {
        return activity.key;
    }

    public static void setListmap(AppDetailsActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static void setType(AppDetailsActivity activity, String lx) {
        activity.type = lx;
    }

    public static String getType(AppDetailsActivity activity) {
        return activity.type;
    }

    public static String getReplacement(AppDetailsActivity activity) {
        return activity.replacement;
    }

    public static void setUserId(AppDetailsActivity activity, String uid) {
        activity.userId = uid;
    }

    // DownloadStartListener 0 (the webview's downloads)
    public static void startDownload(AppDetailsActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        onDownloadStart(activity, url, userAgent, contentDisposition, mimetype, contentLength);
    }

    // AppDetailsLoadTask: the icon is the detail page's image
    public static String getIconUrl(AppDetailsActivity activity) {
        return activity.image;
    }

    // AppDetailsLoadTask, once the details are shown: then the recommended apps
    public static void onDetailsLoaded(AppDetailsActivity activity) {
        activity.initSiftApp();
    }

    // AppDetailsLoadCallback (the recommended app's VIP flag)
    public static Boolean getVip(AppDetailsActivity activity) {
        return activity.isVip;
    }

    public static void onDownloadStart(AppDetailsActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startDownload(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    /**
     * getVip and getIsVip return the same field.
     */
    public static Boolean getIsVip(AppDetailsActivity activity) {
        return activity.isVip;
    }

    public static void setReplacement(AppDetailsActivity activity, String rep) {
        activity.replacement = rep;
    }

    public static String getToken(AppDetailsActivity activity) {
        return activity.token;
    }

    public static void setImage(AppDetailsActivity activity, String image) {
        activity.image = image;
    }

    public static String getUserId(AppDetailsActivity activity) {
        return activity.userId;
    }

    public static void setPage(AppDetailsActivity activity, String pg) {
        activity.page = pg;
    }

    public static void onShareClick(AppDetailsActivity activity, View view) {
        activity.handleShareClick(view);
    }

    public static String getPage(AppDetailsActivity activity) {
        return activity.page;
    }

    public static String getFileId(AppDetailsActivity activity) {
        return activity.fileId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the register in onCreate, so Aria stops calling into a destroyed
        // activity.
        Aria.download(this).unRegister();
    }


}
