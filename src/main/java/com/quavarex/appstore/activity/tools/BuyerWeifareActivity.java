/*
 * Shows a buyer-show image fetched from a web API and lets the user save or share it. initActivity
 * styles the bars, wires the toolbar and two buttons, then calls getImage. When isNetworkConnected
 * returns false, getImage requests JSON with the device's WebView user agent, reads its imgurl
 * field and hands that URL to Glide, whose target passes the bitmap to BuyerWeifareImageLoad.
 * saveImage writes the displayed bitmap as a PNG under the external storage root, asks the media
 * scanner to index it, and reports the path on the UI thread. The loading dialog is closed on each
 * normal path of the request callback and of saveImage.
 */
package com.quavarex.appstore.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityBuyerWeifareBinding;
import com.quavarex.ddfxk1.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import callback.HttpCallback;
import json.JsonUtils;
import request.PayRequest;
import app.dialog.DialogUtils;
import app.dialog.StorageUtils;

public class BuyerWeifareActivity
        extends BaseActivity<ActivityBuyerWeifareBinding> {

    /**
     * Each call starts a new request; nothing stops two requests from running at once if the
     * button is pressed repeatedly.
     */
    private void getImage() {

        if (DialogUtils.isNetworkConnected()) {
        } else {
            DialogUtils.showLoadingDialog(context);

            PayRequest request = new PayRequest();
            // The host can be overridden with the appstore.buyershow system property, while the
            // path and query stay fixed.
            request.url = System.getProperty("appstore.buyershow", "https://api.suyanw.cn") + "/api/tbmjx.php?return=json";
            String headerValue = WebSettings.getDefaultUserAgent(context);
            request.addHeader("User-Agent", headerValue);
            HttpCallback callback =
                    new HttpCallback() {

                        @Override
                        public final void onFailure(Exception e) {
                            e.printStackTrace();
                            DialogUtils.loadingDialog.dismiss();
                        }

                        @Override
                        public final void onSuccess(int code,
                                                    Object result) {

                            String response = (String) result;

                            try {

                                // The dialog is closed before parsing, so a malformed body still
                                // closes it; the exception is then only logged.
                                DialogUtils.loadingDialog.dismiss();
                                String url = (String) ((HashMap) new JsonUtils()
                                        .fromJson(response, new StringMapTypeToken().type)).get("imgurl");

                                RequestBuilder<Bitmap> builder = Glide.with(BuyerWeifareActivity.this
                                        .context).asBitmap().load(url);

                                // Glide loads in the background, so the target receives the bitmap
                                // later, after this callback has returned.
                                builder.into(new BuyerWeifareImageTarget(new BuyerWeifareImageLoad(BuyerWeifareActivity.this)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    };
            request.execute().enqueue(callback);
        }
    }

    public static void onGetImageClick(BuyerWeifareActivity buyerWeifareActivity, View ignored) {
        buyerWeifareActivity.getImage();
    }

    public static void onBackClick(
            BuyerWeifareActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void initActivity(Bundle bundle) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(this.binding.toolbar);
        // Dark font and icons are chosen unless uiMode equals exactly 33.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.toolbar.setTitle("买家福利秀");
        this.setSupportActionBar(this.binding.toolbar);
        // The action bar is non-null here only because setSupportActionBar was called with the
        // toolbar just before.
        ActionBar actionBar = this.getSupportActionBar();
        /** @noinspection ConstantConditions*/
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        this.binding.toolbar.setNavigationOnClickListener(new ToolsClickDispatcher(4, this));
        this.binding.button1.setOnClickListener(new com.google.android.material.search.ScreenClickDispatcher(8, this));
        this.binding.button2.setOnClickListener(new com.google.android.material.datepicker.DownloadClickDispatcher(4, this));


        // Fetches a first image as soon as the screen is set up.
        this.getImage();
    }

    public static void saveImage(BuyerWeifareActivity activity) {
        try {
            Drawable shown = activity.binding.img.getDrawable();
            // Only a BitmapDrawable yields a bitmap. Any other drawable, or none at all, writes no
            // file and just closes the dialog.
            Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            String dirPath = "/" + activity.context.getString(R.string.app_name) + "/图片/";
            // Names use only hours, minutes and seconds, so saves at the same second on any day
            // share one name (for example Image-14-05-09.png), and the later write replaces the
            // earlier file.
            String fileName = "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png";
            String absolutePath = null;
            if (bitmap != null) {

                // The directory is created only when missing; the File objects below are built
                // from the same joined path.
                if (!StorageUtils.fileExists(StorageUtils.externalStorageRoot().concat(dirPath))) {
                    StorageUtils.ensureDirectory(StorageUtils.externalStorageRoot().concat(dirPath));
                }

                File dir = new File(StorageUtils.externalStorageRoot().concat(dirPath));
                File file = new File(dir, fileName);
                FileOutputStream stream = null;

                try {
                    stream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    // The path is set only after compress and flush succeed, so a failed write
                    // skips the scan and only closes the dialog.
                    absolutePath = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether or not the write failed.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (absolutePath != null) {

                String savedPath = absolutePath;
                // Runs once the scan completes, on the scanner's callback thread. It broadcasts a
                // scan intent for the returned uri and closes the dialog, then posts the toast
                // with runOnUiThread because the toast needs the UI thread.
                MediaScannerConnection.OnScanCompletedListener listener = (path, uri) -> {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(uri);
                    activity.context.sendBroadcast(intent);
                    DialogUtils.loadingDialog.dismiss();
                    activity.runOnUiThread(new androidx.core.content.res.ValueTaskRunnable(4, activity, savedPath));
                };

                MediaScannerConnection.scanFile(activity.context, new String[]{absolutePath}, null, listener);
            } else {

                DialogUtils.loadingDialog.dismiss();
            }
        } catch (Throwable thrown) {
            // rethrow throws the caught value itself, unchanged, so checked exceptions leave
            // saveImage neither declared nor wrapped; the outer throw is never reached.
            throw rethrow(thrown);
        }
    }

    private static void shareImage(BuyerWeifareActivity activity) {
        DialogUtils.showLoadingDialog(activity.context);
        (new Thread(new androidx.core.view.StepTaskRunnable(9, activity))).start();
    }

    public static void showSavedToast(BuyerWeifareActivity activity, String path) {
        // substringBetween gets the storage root as its start marker, so the message shows the
        // path relative to that root.
        String message = "已保存到：" + DialogUtils.substringBetween(path, StorageUtils.externalStorageRoot(), "");
        DialogUtils.createMessage(activity.context, message).show();
    }

    public static void onShareClick(
            BuyerWeifareActivity activity, View view) {
        shareImage(activity);
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
