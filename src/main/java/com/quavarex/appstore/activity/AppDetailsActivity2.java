/*
 * Shows one app's details, fetched by an id from the intent, and downloads its file through the
 * Aria download library. onCreate registers the activity with Aria, reads the app and category ids
 * and may call loadAppDetails. That request's success handler fills appListBean and image, builds
 * the download-choice dialog, loads the images, fills the text views and then fetches
 * same-category apps through initSiftApp. A download starts either from the dialog, through
 * handleDownloadChoice and builtInDownload, or from the WebView's download listener. Both paths
 * store the URL in url, which running and taskComplete check against each task key before they
 * change the download button.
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
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import androidx.core.view.StepTaskRunnable;
import com.quavarex.appstore.adapter.AppAdapter2;
import com.quavarex.appstore.bean.AppListBean;
import com.quavarex.appstore.bean.ResultData;
import com.quavarex.appstore.databinding.ActivityAppDetailsBinding;
import com.quavarex.ddfxk1.R;

import app.dialog.DialogUtils;
import app.music.listener.EventDispatcher;
import request.PayRequest;
import json.JsonUtils;
import callback.HttpCallback;
import options.TransformOptions;
import transform.CornerTransform;
import utils.RoundedCornerTreatment;
import app.dialog.StorageUtils;

import java.util.ArrayList;

public class AppDetailsActivity2 extends AppCompatActivity {
    private ActivityAppDetailsBinding binding;
    /**
     * Filled by loadAppDetails. buildDownloadDialog, loadImagesSafely, callUpdateUiLambda and the
     * dialog handlers all read it, so they must run only after the details have arrived.
     */
    private AppListBean appListBean;
    /**
     * Icon URL of the loaded app, passed to Aria as the task's extend field and to BrowserActivity
     * as an extra.
     */
    private String image;
    /**
     * Same-category apps. The list starts empty, and initSiftApp replaces the whole object rather
     * than adding to it.
     */
    private ArrayList<AppListBean> siftApps = new ArrayList<>();
    /**
     * URL of the download this screen last started. running and taskComplete ignore every task
     * whose key differs from it.
     */
    private String url;
    /**
     * File path of the finished download, set in onTaskCompleteUi and opened by onDownloadClick.
     * It stays null until a tracked task completes.
     */
    private String path;
    private String sortid;
    private String appid;
    /**
     * Built only once the details load, so it is null before then, and a download-button click on
     * the dialog branch does nothing.
     */
    private AlertDialog mDownLineDialog;
    /**
     * Row checked when the dialog is built. It is updated after a positive click, but the dialog
     * already built does not reread it.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 状态栏适配
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.background)
                .navigationBarColor(com.just.agentweb.R.color.white)
                .autoDarkModeEnable(true)
                .init();

        // 初始化点击监听器
        setupClickListeners();
        setupBottomBarBackground();

        // Pairs with unRegister in onDestroy, so Aria stops sending task events to this activity
        // once it is destroyed.
        Aria.download(this).register();
        // Both ids come from intent extras. If the caller leaves one out it is null, and string
        // concatenation then puts the text null into the request URL.
        appid = getIntent().getStringExtra(keys.MusicKeys.decode("", ""));
        sortid = getIntent().getStringExtra(keys.MusicKeys.decode("", ""));

        if (!DialogUtils.isNetworkConnected()) {
            loadAppDetails();
        }

        // The WebView listener is installed on every launch, whether or not the details request
        // runs.
        setupWebView();
    }

    // 启动内置下载页面
    private void builtInDownload(String downloadUrl, String downloadFileName) {
        // Stored before the task is created, so progress callbacks for this URL pass the key check
        // in running and taskComplete.
        this.url = downloadUrl;
        // Any failure to dismiss, such as when no loading dialog exists yet, is swallowed so the
        // download still starts.
        try {
            DialogUtils.loadingDialog.dismiss();
        } catch (Exception e) {
        }
        DialogUtils.create(this, keys.MusicKeys.decode("", "")).show();

        // 设置下载路径
        String downloadPath = StorageUtils.externalStorageRoot() +
                keys.MusicKeys.decode("", "") +
                getString(R.string.app_name) +
                keys.MusicKeys.decode("", "");

        // Creates the folder first so the task has a directory to write into.
        if (!StorageUtils.fileExists(downloadPath)) {
            StorageUtils.ensureDirectory(downloadPath);
        }

        // Permission and occupied-path checks are skipped. The file name is the sanitized name
        // argument followed by a decoded suffix.
        Aria.download(this)
                .load(downloadUrl)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(image)
                .setFilePath(downloadPath + fileNameOf(downloadFileName) + keys.MusicKeys.decode("", ""))
                .create();
        // Opens the download screen at once. Progress still reaches this activity for as long as
        // it stays registered.
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Makes any value safe as a single path segment by replacing both slash kinds with
     * underscores. For example, "a/b\c" becomes "a_b_c", and null becomes "null".
     */
    private static String fileNameOf(Object name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }


    private void initSiftApp() {
        if (!DialogUtils.isNetworkConnected()) {
            PayRequest payRequest = new PayRequest();
            // Same request shape as loadAppDetails, with sortid appended to a decoded base URL.
            payRequest.url = keys.MusicKeys.decode("", "") + sortid;
            payRequest.addHeader(keys.MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(this));
            payRequest.newCall().enqueue(new HttpCallback() {
                @Override
                public final void onSuccess(int code, Object result) {
                    String response = (String) result;
                    try {
                        ResultData resultData = new JsonUtils().fromJson(ResultData.class, response);

                        if (resultData != null && resultData.getSuccess()) {
                            String dataJson = new JsonUtils().toJson(resultData.getData());

                            // The untyped data is serialized back to JSON so it can be parsed
                            // again as a typed AppListBean list.
                            siftApps = new JsonUtils().fromJsonType(dataJson, new AppListTypeToken().type);

                            // The list binding is posted 500 ms later through a Handler created
                            // inside this callback. The activity is wrapped in a CategoryAppsHost,
                            // which is the type bindSiftApps takes.
                            new Handler().postDelayed(new StepTaskRunnable(8, new CategoryAppsHost(AppDetailsActivity2.this)), 500);
                        }
                    } catch (Exception e) {
                        // A parse failure only logs, and siftApps keeps its previous list.
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    // 加载应用详情
    private void loadAppDetails() {
        PayRequest payRequest = new PayRequest();
        // The app id is appended to a decoded base URL, and the WebView's default user agent is
        // sent under a decoded header name.
        payRequest.url = keys.MusicKeys.decode("", "") + appid;
        payRequest.addHeader(keys.MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(this));
        payRequest.newCall().enqueue(new HttpCallback() {
            @Override
            @SuppressLint("")
            public final void onSuccess(int code, Object result) {
                String response = (String) result;
                AppDetailsActivity2 activity = AppDetailsActivity2.this;
                try {
                    ResultData resultData = new JsonUtils().fromJson(ResultData.class, response);
                    if (resultData != null && resultData.getSuccess()) {
                        String dataJson = new JsonUtils().toJson(resultData.getData());
                        // Same JSON round trip as in initSiftApp, here producing a single
                        // AppListBean.
                        activity.appListBean = new JsonUtils().fromJson(AppListBean.class, dataJson);
                        activity.image = activity.appListBean.getIcon();
                        // Order matters. image must be set before loadImagesSafely, and
                        // initSiftApp runs last, so the category request starts only after the
                        // details have parsed.
                        activity.buildDownloadDialog();

                        loadImagesSafely();

                        updateUI();

                        initSiftApp();
                    }
                } catch (Exception e) {
                    // Any parse or view error only logs. Fields already set before the failure
                    // keep their values.
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The icon is always loaded, circle-cropped. The description image is loaded only when the
     * bean has one, at full source size, immediate priority and with a rounded-corner transform.
     */
    private void loadImagesSafely() {
        Glide.with(this)
                .load(image)
                .circleCrop()
                .into(binding.icon);

        if (appListBean.getDescriptionImage() != null) {
            Glide.with(this)
                    .load(appListBean.getDescriptionImage())
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE)
                    .apply(TransformOptions.of(new CornerTransform(300, true)))
                    .into(binding.image);
        }
    }

    /**
     * Gives the scroll container a white background with only its top corners rounded, at 20 dp
     * each, plus a 16 dp elevation and a light grey shadow. The bottom corners stay square.
     */
    private void setupBottomBarBackground() {
        new RoundedCornerTreatment(getResources(), 0.0F);
        // 创建沉浸式阴影效果的圆角矩形背景
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel.Builder()
                .setTopLeftCornerSize(DialogUtils.dpToPx(this, 20))
                .setTopRightCornerSize(DialogUtils.dpToPx(this, 20))
                .build());

        // 设置背景颜色
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));

        // 设置阴影效果
        materialShapeDrawable.setElevation(DialogUtils.dpToPx(this, 16));
        materialShapeDrawable.setShadowColor(0xFFEEEEEE);
        // ALWAYS mode makes the drawable paint its own shadow on every API level instead of
        // relying on platform elevation shadows.
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);

        // 初始化阴影效果
        materialShapeDrawable.initializeElevationOverlay(this);

        // 应用到View的背景
        ViewCompat.setBackground(binding.nestedScrollView, materialShapeDrawable);
    }

    /**
     * Builds one label per download URL, in list order, so a checked row index maps straight back
     * to getDownloadUrls().get(index). The list has no item listener, so tapping a row only moves
     * the check, and the negative button just closes the dialog.
     */
    private void buildDownloadDialog() {
        String[] buttonName = new String[appListBean.getDownloadUrls().size()];
        for (int i = 0; i < buttonName.length; i++) {
            buttonName[i] = appListBean.getDownloadUrls().get(i).getLabel();
        }

        // 创建 AlertDialog
        mDownLineDialog = new MaterialAlertDialogBuilder(this)
                .setTitle(keys.MusicKeys.decode("", ""))
                .setPositiveButton(keys.MusicKeys.decode("", ""), (dialog, which) -> onDownloadChoiceSelected(dialog, which))
                .setNegativeButton(keys.MusicKeys.decode("", ""), null)
                .setSingleChoiceItems(buttonName, selectedPosition, null)
                .create();
    }

    private void onDownloadChoiceSelected(DialogInterface dialog, int which) {
        // Reads the checked row instead of using which, because for a button click which holds the
        // button id, not a row.
        int selectedIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // When nothing is checked, the click does nothing.
        if (selectedIndex != ListView.INVALID_POSITION) {
            selectedPosition = selectedIndex;
            // 获取对应的下载URL并使用
            String downloadUrl = appListBean.getDownloadUrls().get(selectedIndex).getUrl();
            handleDownloadChoice(downloadUrl);
        }
    }

    private void handleDownloadChoice(String downloadUrl) {
        DialogUtils.showChoiceDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                // URLs that contain either decoded marker are downloaded in the app under the
                // app's name. Any other URL opens in BrowserActivity, with the URL and the icon
                // passed as extras.
                if (downloadUrl.contains(keys.MusicKeys.decode("", "")) ||
                        downloadUrl.contains(keys.MusicKeys.decode("", ""))) {
                    // 直接下载
                    builtInDownload(downloadUrl, appListBean.getName());
                } else {
                    // 使用BrowserActivity打开
                    Intent intent = new Intent(AppDetailsActivity2.this, BrowserActivity.class);
                    intent.putExtra(keys.MusicKeys.decode("", ""), downloadUrl);
                    intent.putExtra(keys.MusicKeys.decode("", ""), image);
                    startActivity(intent);
                }
                dialog.dismiss();
            }

            @Override
            public final void onNeutralClick(DialogInterface dialog) {
                // Hands the URL to another app through an intent whose action is decoded at run
                // time. startActivity throws if no installed app handles it.
                Intent intent = new Intent(keys.MusicKeys.decode("", ""), Uri.parse(downloadUrl));
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public final void onConfirm(DialogInterface dialog) {
                // 复制到剪贴板逻辑
                ClipboardManager clipboard = (ClipboardManager) AppDetailsActivity2.this.getSystemService(keys.MusicKeys.decode("", ""));
                ClipData clip = ClipData.newPlainText(keys.MusicKeys.decode("", ""), downloadUrl);
                // The clip goes through DialogUtils rather than straight to the ClipboardManager.
                DialogUtils.setPrimaryClip(clipboard, clip);
                Toast.makeText(AppDetailsActivity2.this, keys.MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void setupWebView() {
        // 设置WebView
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside the view instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });

        // 设置下载监听器
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Same steps as builtInDownload, except the file name comes from the name text view.
            // The user agent, content disposition, MIME type and length are ignored.
            this.url = url;

            try {
                DialogUtils.loadingDialog.dismiss();
            } catch (Exception e) {
            }
            DialogUtils.create(this, keys.MusicKeys.decode("", "")).show();

            // 设置下载路径
            String downloadPath = StorageUtils.externalStorageRoot() +
                    keys.MusicKeys.decode("", "") +
                    getString(R.string.app_name) +
                    keys.MusicKeys.decode("", "");

            if (!StorageUtils.fileExists(downloadPath)) {
                StorageUtils.ensureDirectory(downloadPath);
            }

            // The icon URL is attached as the extend field, as in builtInDownload.
            Aria.download(this)
                    .load(url)
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(image)
                    .setFilePath(downloadPath + fileNameOf(binding.name.getText()) + keys.MusicKeys.decode("", ""))
                    .create();
            startActivity(new Intent(this, DownloadActivity.class));
        });
    }

    // 添加下载进度监听
    public void running(DownloadTask task) {
        // Before any download starts, url is null, so equals returns false and every task is
        // ignored. When a task matches, the view update is posted to the UI thread.
        if (task.getKey().equals(url)) {
            runOnUiThread(() -> {
                onRunningUi(task);
            });
        }
    }

    // 更新下载UI
    private void onRunningUi(final DownloadTask task) {
        // The button shows the task's percent between two decoded strings.
        binding.download.setText(keys.MusicKeys.decode("", "") + task.getPercent() + keys.MusicKeys.decode("", ""));
    }

    public void taskComplete(DownloadTask task) {
        if (task.getKey().equals(url)) {
            runOnUiThread(() -> {
                onTaskCompleteUi(task);
            });
        }
    }

    // 更新UI
    private void onTaskCompleteUi(final DownloadTask task) {
        binding.download.setText(keys.MusicKeys.decode("", ""));
        // onDownloadClick opens this path once the button text matches its decoded marker.
        path = task.getFilePath();
    }

    @SuppressLint("")
    private void updateUI() {
        // The HTTP callback may run off the UI thread, so the view updates are posted to it.
        runOnUiThread(() -> callUpdateUiLambda());
    }

    private void callUpdateUiLambda() {
        binding.name.setText(appListBean.getName());
        binding.text.setText(appListBean.getDescription());
        binding.info.setText(appListBean.getFileType());
        binding.info2.setText(appListBean.getSize());
        binding.info3.setText(appListBean.getCreateTime());
        // The size appears both in its own field and inside the button text.
        binding.download.setText(keys.MusicKeys.decode("", "") + appListBean.getSize() + keys.MusicKeys.decode("", ""));
    }

    // 点击监听器
    private void setupClickListeners() {
        binding.fanhui.setOnClickListener(view -> onBackClick(view));
        binding.fenxiang.setOnClickListener(view -> onShareClick(view));
        binding.download.setOnClickListener(view -> onDownloadClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * These static helpers give outside code access to the private list and handlers of a given
     * activity.
     */
    public static ArrayList<AppListBean> getSiftApps(AppDetailsActivity2 activity) {
        return activity.siftApps;
    }

    // The recommended apps of the same category; a tap opens that app's details (EventDispatcher 4).
    public static void bindSiftApps(CategoryAppsHost host) {
        AppDetailsActivity2 activity = host.activity;
        // The adapter holds the list object itself, so if initSiftApp later replaces siftApps,
        // this adapter does not see the new list.
        AppAdapter2 adapter = new AppAdapter2(activity.siftApps);
        adapter.setOnItemClickListener(new EventDispatcher(4, host));
        activity.binding.rv.setAdapter(adapter);
    }

    public static void onShareClick(AppDetailsActivity2 activity, View view) {
        activity.onShareClick(view);
    }

    public static void onDownloadClick(AppDetailsActivity2 activity, View view) {
        activity.onDownloadClick(view);
    }

    public static void onDialogClick(AppDetailsActivity2 activity, DialogInterface dialog, int which) {
        activity.onDownloadChoiceSelected(dialog, which);
    }

    private void onShareClick(View view) {
        Intent shareIntent = new Intent(keys.MusicKeys.decode("", ""));
        // The share text comes from FirstActivity.appInfo. If the lookup returns null,
        // String.valueOf turns it into the text null.
        shareIntent.putExtra(keys.MusicKeys.decode("", ""), String.valueOf(FirstActivity.appInfo.get(keys.MusicKeys.decode("", ""))));
        shareIntent.setType(keys.MusicKeys.decode("", ""));
        startActivity(Intent.createChooser(shareIntent, keys.MusicKeys.decode("", "")));
    }

    private void onDownloadClick(View view) {
        // When the button text equals the decoded marker, a finished file is expected at path.
        // Errors from openFile, such as a null path, are only logged.
        if (keys.MusicKeys.decode("", "").equals(binding.download.getText())) {
            try {
                DialogUtils.openFile(this, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 显示自定义下载链接弹窗
            if (mDownLineDialog != null && !mDownLineDialog.isShowing()) {
                // Shows the dialog only when it has been built and is not already showing, which
                // avoids a second show call.
                mDownLineDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Aria registration made in onCreate.
        Aria.download(this).unRegister();
    }
}
