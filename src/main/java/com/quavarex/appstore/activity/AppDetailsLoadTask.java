/*
 * Fills the app details views from strings passed in at construction, reaching the activity
 * through the host's activity field. run sets the icon, description, banner image, name, info
 * lines and download label in that order, then calls onDetailsLoaded. Any exception stops the
 * sequence, prints the trace and shows an error dialog; views already set keep their new values
 * and onDetailsLoaded is not called. Because it writes to views, it has to run on the main thread.
 */
package com.quavarex.appstore.activity;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.util.Preconditions;
import transform.CornerTransform;
import app.dialog.DialogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import keys.MusicKeys;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;
import options.TransformOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Fills the app details screen with the loaded data; shows a dialog if anything fails.
 */
public final class AppDetailsLoadTask implements Runnable {
    /**
     * Holder whose activity field supplies every view, resource and intent used in run.
     */
    public final DetailPageHost host;
    public final String descriptionHtml;
    public final String imageUrl;
    public final String appName;
    public final String infoText;
    public final String downloadText;

    @Override
    public final void run() {
        AppDetailsActivity activity = this.host.activity;
        try {
            // The icon is loaded only for a non-null, non-empty URL and cropped to a circle;
            // otherwise the icon view keeps what it already shows.
            if (AppDetailsActivity.getIconUrl(activity) != null && !AppDetailsActivity.getIconUrl(activity).isEmpty()) {
                Glide.with(activity).load(AppDetailsActivity.getIconUrl(activity)).circleCrop()
                        .into(AppDetailsActivity.getBinding(activity).icon);
            }
            // The description is parsed as HTML in legacy mode; null or empty input clears the
            // text instead of leaving old content.
            if (this.descriptionHtml != null && !this.descriptionHtml.isEmpty()) {
                Spanned spanned = HtmlCompat.fromHtml(this.descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
                AppDetailsActivity.getBinding(activity).text.setText(spanned);
            } else {
                AppDetailsActivity.getBinding(activity).text.setText("");
            }
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            // These options are built but never applied to a request.
            RequestOptions options = new RequestOptions()
                    .override(widthPixels, widthPixels)
                    .decode(Bitmap.class).diskCacheStrategy(DiskCacheStrategy.ALL);
            DownsampleStrategy transformType = DownsampleStrategy.DEFAULT;
            Option<DownsampleStrategy> transform = DownsampleStrategy.OPTION;
            Preconditions.checkNotNull(transformType);
            options.set(transform, transformType);
            Priority priority = Priority.IMMEDIATE;
            RequestBuilder builder;
            TransformOptions transformOptions;
            // The passed URL is used only when it contains the marker string. A null or
            // non-matching URL falls back to the app info map, and the image is left untouched if
            // that map is empty or its entry is not a non-empty String.
            if (this.imageUrl != null && this.imageUrl.contains(MusicKeys.decode("", ""))) {
                builder = Glide.with(activity).load(this.imageUrl).dontAnimate()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(priority);
                transformOptions = TransformOptions.of(new CornerTransform(300, true));
                builder.apply(transformOptions).into(AppDetailsActivity.getBinding(activity).image);
            } else if (!FirstActivity.appInfo.isEmpty()) {
                Object image = FirstActivity.appInfo.get(MusicKeys.decode("", ""));
                if (image instanceof String && !((String) image).isEmpty()) {
                    builder = Glide.with(activity).load((String) image).dontAnimate()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(priority);
                    transformOptions = TransformOptions.of(new CornerTransform(300, true));
                    builder.apply(transformOptions).into(AppDetailsActivity.getBinding(activity).image);
                }
            }
            // A null name or info becomes an empty string; the two extra lines come from intent
            // extras and may be absent.
            AppDetailsActivity.getBinding(activity).name.setText(this.appName == null ? "" : this.appName);
            AppDetailsActivity.getBinding(activity).info.setText(this.infoText == null ? "" : this.infoText);
            AppDetailsActivity.getBinding(activity).info2.setText(activity.getIntent().getStringExtra(MusicKeys.decode("", "")));
            AppDetailsActivity.getBinding(activity).info3.setText(activity.getIntent().getStringExtra(MusicKeys.decode("", "")));
            TextView downloadView = AppDetailsActivity.getBinding(activity).download;
            String downloadPrefix = MusicKeys.decode("", "");
            // The label is the prefix followed by the download text, or the prefix alone when that
            // text is null.
            downloadView.setText(downloadPrefix.concat(this.downloadText != null ? this.downloadText : ""));
            // Reached only if every step above succeeded.
            AppDetailsActivity.onDetailsLoaded(activity);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.createDialog(activity, MusicKeys.decode("", "")).show();
        }
    }

    public AppDetailsLoadTask(DetailPageHost host, String descriptionHtml, String imageUrl, String appName, String infoText, String downloadText) {
        this.host = host;
        this.descriptionHtml = descriptionHtml;
        this.imageUrl = imageUrl;
        this.appName = appName;
        this.infoText = infoText;
        this.downloadText = downloadText;
    }
}
