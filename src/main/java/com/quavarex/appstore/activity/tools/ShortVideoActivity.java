/*
 * Hosts a screen where the user types or pastes a share text, picks one of the parsing endpoints
 * in FirstActivity.shortvideo_api, and plays the result in an ExoPlayer-backed video view. A click
 * on the floating button runs onParseClick, which takes the request method, headers and body from
 * the list entry at position and hands them with the api address to getVideoUrl. That method sends
 * the request through PayRequest, cuts the response text into pieces and starts one background
 * thread per piece, each with a result handler bound to this activity. The options menu dialog
 * changes api and position together, and static accessors let other classes read and set the
 * video, cover, avatar, mp3 and videoUrl fields.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.TargetTaskRunnable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.internal.ViewUtils;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityShortVideoBinding;
import com.quavarex.ddfxk1.R;

import java.util.HashMap;

import task.ShortVideoLinkRunnable;

import json.JsonUtils;

import request.PayRequest;

import common.UrlCodec;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;

import app.dialog.InsetsPaddingListener;
import app.dialog.DialogUtils;
import callback.HttpCallback;
import reflect.TypeToken;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    /**
     * mp3, cover, avatar and video are written only through the static setters at the end of the
     * class.
     */
    private String mp3;
    /**
     * Overwritten on every pass of the JSON-branch loop in getVideoUrl, just before that pass
     * starts its thread, and read back through the static getVideoUrl(ShortVideoActivity).
     */
    private String videoUrl;
    private String cover;
    private String avatar;
    private String video;
    /**
     * Endpoint address passed to getVideoUrl. It is set from entry 0 in initActivity and replaced
     * in onApiSelected, and it stays null if the list is empty because initActivity catches the
     * IndexOutOfBoundsException.
     */
    private String api;
    /**
     * Built once in initActivity with its control components and attached to the video view.
     */
    private StandardVideoController controller;
    /**
     * Index of the selected entry in FirstActivity.shortvideo_api. onParseClick reads the request
     * details from this entry and the chooser dialog preselects it. It starts at 0 to match the
     * api taken from entry 0.
     */
    private int position = 0;

    /**
     * 解析方法
     *
     * @param api        解析地址
     * @param method     请求方法
     * @param header     请求头
     * @param data       请求数据
     * @param userInput  输入内容
     * @param bilibili   是否以JSON字符串提交
     */
    private void getVideoUrl(String api, String method, HashMap<String, String> header, HashMap<String, String> data, String userInput, boolean bilibili) {
        if (!DialogUtils.isNetworkConnected()) {
            // Releases the current playback before a new parse starts.
            binding.videoview.release();
            // The loading dialog is shown once here, and every callback below dismisses
            // DialogUtils.loadingDialog, on success and on error alike.
            DialogUtils.showLoadingDialog(context);
            // JSON branch: the data map is serialized with JsonUtils and sent as the body with a
            // media type parsed from a resource string. The return below keeps the method-based
            // branches from also running. onParseClick passes false here.
            if (bilibili) {
                PayRequest upload = new PayRequest();
                upload.headers = header;
                upload.content = new JsonUtils().toJson(data);
                String mediaType = TextResources.getText("", "");
                upload.mediaType = okhttp3.MediaType.Companion.parse(mediaType);
                upload.url = api;
                upload.build().execute(new HttpCallback() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onResponse(int responseCode, Object result) {
                        // The cast and the dismiss run before the try, so only exceptions from the
                        // parsing below reach the catch.
                        String text = (String) result;
                        DialogUtils.loadingDialog.dismiss();
                        try {
                            // Only a response that contains the resource marker is parsed.
                            // Otherwise the result panel is hidden with an animated transition and
                            // a toast is shown.
                            if (text.contains(TextResources.getText("", ""))) {
                                String encoded;
                                String key;
                                // A second marker test chooses which resource pair names the
                                // separator used to cut the response into pieces.
                                if (text.contains(TextResources.getText("", ""))) {
                                    encoded = "";
                                    key = "";
                                } else {
                                    encoded = "";
                                    key = "";
                                }
                                String separator = TextResources.getText(encoded, key);
                                // The piece of the response returned by
                                // DialogUtils.substringBetween is split on the same separator.
                                // Split removes the separator, so each pass below puts it back in
                                // front before encoding.
                                String[] parts = DialogUtils.substringBetween(text, separator, "").split(separator);
                                for (String s : parts) {
                                    videoUrl = UrlCodec.encode(separator + s.replace(TextResources.getText("", ""), ""));
                                    // For this one separator, the encoded value is replaced by the
                                    // raw text between the separator and another marker, with no
                                    // encoding.
                                    if (separator.equals(TextResources.getText("", ""))) {
                                        videoUrl = separator + DialogUtils.substringBetween(text, separator, TextResources.getText("", ""));
                                    }
                                    // Threads are started inside the loop, one per piece, so later
                                    // passes overwrite videoUrl while earlier threads may already
                                    // be running.
                                    new Thread(new TargetTaskRunnable(7, new ShortVideoJsonResult(ShortVideoActivity.this))).start();
                                }
                            } else {
                                // AutoTransition animates the layout change caused by hiding
                                // binding.linear.
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing ends the same way as a response without
                            // the marker: the panel is hidden and a toast is shown.
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        // A request failure only closes the loading dialog. No toast is shown and
                        // the panel is left as it was.
                        DialogUtils.loadingDialog.dismiss();
                    }
                });
                return;
            }
            // GET branch: data goes into params, and the user input is URL-encoded and appended to
            // the endpoint.
            if (method.equals(TextResources.getText("", ""))) {
                // 创建请求对象
                PayRequest get = new PayRequest();
                get.headers = header;
                get.params = data;
                // The URL is the endpoint string followed directly by the encoded input, with no
                // separator added, so the endpoint must end exactly where the input belongs.
                get.url = androidx.constraintlayout.core.TextBuilder.startWith(api).append(UrlCodec.encode(userInput)).toString();
                get.build().execute(new HttpCallback() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onResponse(int responseCode, Object result) {
                        String input = (String) result;
                        DialogUtils.loadingDialog.dismiss();
                        try {
                            if (input.contains(TextResources.getText("", ""))) {
                                // The response is cut and split as in the JSON branch. Each piece
                                // then has three substrings removed and a fixed resource string
                                // put in front to form a link.
                                String[] parts = DialogUtils.substringBetween(input, TextResources.getText("", ""), "").split(TextResources.getText("", ""));
                                for (String s : parts) {
                                    String url = TextResources.getText("", "") + s.replace(TextResources.getText("", ""), "")
                                            .replace(TextResources.getText("", ""), "")
                                            .replace(TextResources.getText("", ""), "");
                                    // One ShortVideoLinkRunnable thread is started per link, each
                                    // carrying a ShortVideoGetResult bound to this activity.
                                    new Thread(new ShortVideoLinkRunnable(4, new ShortVideoGetResult(ShortVideoActivity.this), url)).start();
                                }
                            } else {
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        DialogUtils.loadingDialog.dismiss();
                    }
                });
            }
            // POST branch: data goes into params with the endpoint unchanged, and the request is
            // sent through buildCall instead of build.
            if (method.equals(TextResources.getText("", ""))) {
                // 创建请求对象
                PayRequest post = new PayRequest();
                post.headers = header;
                post.params = data;
                post.url = api;
                post.buildCall().execute(new HttpCallback() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onResponse(int responseCode, Object result) {
                        String input = (String) result;
                        DialogUtils.loadingDialog.dismiss();
                        try {
                            if (input.contains(TextResources.getText("", ""))) {
                                String[] parts = DialogUtils.substringBetween(input, TextResources.getText("", ""), "").split(TextResources.getText("", ""));
                                // Here the split pieces are passed on unchanged, one thread each,
                                // with a ShortVideoFormResult.
                                for (String url : parts) {
                                    new Thread(new androidx.profileinstaller.ArgumentTaskRunnable(4, new ShortVideoFormResult(ShortVideoActivity.this), url)).start();
                                }
                            } else {
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                binding.linear.setVisibility(View.INVISIBLE);
                                Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        DialogUtils.loadingDialog.dismiss();
                        // Unlike the other branches, this error callback also prints the stack
                        // trace.
                        e.printStackTrace();
                    }
                });
            }
        }
    }


    /**
     * Floating-button handler. It validates the input, then builds the request description from
     * the selected endpoint entry and calls getVideoUrl. Empty input instead shows an error on the
     * input layout, which the text watcher clears on the next edit.
     */
    private void onParseClick(View view) {
        // 如果输入不为空
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // An empty endpoint list stops here with a toast, before get(position) could throw.
            if (FirstActivity.shortvideo_api.isEmpty()) {
                Toast.makeText(context, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
                return;
            }
            // The method, the header map and the body map all come from the entry at position
            // through MapReader.readText. For the body, a resource placeholder in the text is
            // replaced by the URL-encoded input before JSON parsing. The address comes from the
            // api field.
            getVideoUrl(
                    api, //解析地址
                    androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.shortvideo_api.get(position)), //请求方法
                    (HashMap<String, String>) new JsonUtils().fromJson(androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.shortvideo_api.get(position)), new TypeToken<HashMap<String, String>>() {
                    }.type), //header
                    (HashMap<String, String>) new JsonUtils().fromJson(androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.shortvideo_api.get(position)).replace(TextResources.getText("", ""), UrlCodec.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {
                    }.type), //请求数据
                    String.valueOf(binding.textInputEditText.getText()), //输入内容
                    false
            );
        } else {
            // 如果输入为空
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(TextResources.getText("", ""));
        }
    }

    /**
     * Positive-button handler of the chooser. It reads the checked row from the dialog's list
     * view, because for a button press the which argument is the button constant, not a row index.
     */
    private void onApiSelected(DialogInterface dialog, int which) {
        int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // -1 means no row is checked, and then api and position keep their old values. Otherwise
        // both are updated together, so the next parse uses the same entry for the address and the
        // request details.
        if (index != -1) {
            api = androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.shortvideo_api.get(index));
            position = index;
            Toast.makeText(this, TextResources.getText("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the system bars, the toolbar, the player with its controller, the initial endpoint
     * and the input listeners.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(final Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(TextResources.getText("", ""));
        binding.ctl.setSubtitle(TextResources.getText("", ""));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ViewUtils.doOnApplyWindowInsets(binding.linear, new InsetsPaddingListener(binding.linear, 10));
        // Sets the player factory so that playback uses the ExoPlayer backend.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        // 创建控制器
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        binding.videoview.setVideoController(controller); //设置控制器
        try {
            // The initial address is read directly from entry 0 by key. An empty list is caught
            // here and leaves api null, and onParseClick then refuses to parse and shows a toast.
            api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(TextResources.getText("", "")));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果有错误，就恢复
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        // The button and the end icon are wired last, after api has been set.
        binding.fab.setOnClickListener(this::onParseClick);
        binding.textInputLayout.setEndIconOnClickListener(this::pasteFromClipboard);
    }

    /**
     * 选项
     *
     * @param item The menu item that was selected.
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the single item added in onCreateOptionsMenu.
        if (item.getItemId() == 0) {
            // 创建api名称数组
            String[] apiList = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
                apiList[i] = androidx.constraintlayout.core.MapReader.readText("", "", FirstActivity.shortvideo_api.get(i));
            }
            // The single-choice list starts at position and has no click listener. The choice is
            // read only when the positive button fires onApiSelected, and the negative button just
            // dismisses the dialog.
            AlertDialog apiDialog = new MaterialAlertDialogBuilder(this.context).setPositiveButton(TextResources.getText("", ""), this::onApiSelected).setNegativeButton(TextResources.getText("", ""), null).setSingleChoiceItems(apiList, position, null).create();
            apiDialog.setTitle(TextResources.getText("", ""));
            apiDialog.show();
        }
        // Every item, id 0 included, still falls through to super.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 粘贴
     *
     * @param view 视图
     */
    private void pasteFromClipboard(View view) {
        // Replaces the whole field with the clipboard text. The edit also fires the text watcher,
        // which clears any shown error.
        binding.textInputEditText.setText(DialogUtils.getClipboardText(this.context));
    }

    @SuppressLint({"SourceLockedOrientationActivity", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        // Outside full screen the activity finishes with its shared-element transition. In full
        // screen, back only returns to portrait and leaves full screen.
        if (!binding.videoview.isFullScreen()) {
            this.supportFinishAfterTransition();
        } else {
            Activity activity = PlayerUtils.scanForActivity(context);
            // If no activity can be found from context, back does nothing while in full screen.
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

    /**
     * 创建选项
     *
     * @param menu 这是应用程序的标准选项菜单。
     * @return 布尔值
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //创建选项
        menu.add(Menu.NONE, 0, Menu.NONE, TextResources.getText("", ""))
                .setIcon(R.drawable.ic_twotone_format_list_numbered_24)
                //始终作为操作按钮显示在操作栏中
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The item added above has id 0, which matches the check in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * These lifecycle hooks keep the player in step with the activity: release on destroy, pause
     * on pause and resume on resume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Static accessors expose the private fields to other classes. Each one takes the target
     * activity explicitly.
     */
    public static String getVideo(ShortVideoActivity activity) {
        return activity.video;
    }

    public static void setVideo(ShortVideoActivity activity, String video) {
        activity.video = video;
    }

    public static String getCover(ShortVideoActivity activity) {
        return activity.cover;
    }

    public static void setCover(ShortVideoActivity activity, String cover) {
        activity.cover = cover;
    }

    public static void setAvatar(ShortVideoActivity activity, String avatar) {
        activity.avatar = avatar;
    }

    public static void setMp3(ShortVideoActivity activity, String mp3) {
        activity.mp3 = mp3;
    }

    /**
     * This one-argument static form only returns the field and shares nothing but its name with
     * the private request method.
     */
    public static String getVideoUrl(ShortVideoActivity activity) {
        return activity.videoUrl;
    }

    /**
     * onBackClick and handleClick both delegate to onBackPressed, so they follow its full-screen
     * rule.
     */
    public static void onBackClick(ShortVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleClick(ShortVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Static bridge to the private chooser handler, with the same checked-row logic.
     */
    public static void onApiSelected(ShortVideoActivity activity, DialogInterface dialog, int which) {
        activity.onApiSelected(dialog, which);
    }
}
