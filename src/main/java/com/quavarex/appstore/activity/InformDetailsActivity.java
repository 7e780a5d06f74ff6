/*
 * Shows the detail screen for one notice. onCreate inflates the view binding, styles the system
 * bars and gives the srl container a white background with rounded top corners and a shadow, then
 * may fetch the notice over HTTP using a string extra from the launching intent. On success the
 * JSON response is parsed into a map and its nested data object is parsed into a second map. When
 * a boolean flag in the response is true, the title, date and HTML body are shown, and the body
 * passes through injectViewportAndWrap before it is loaded into the WebView. A loading dialog
 * covers the request and is dismissed in both callbacks.
 */
package com.quavarex.appstore.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.dialog.DialogUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.quavarex.appstore.databinding.ActivityInformDetailsBinding;
import com.quavarex.ddfxk1.R;
import callback.HttpCallback;
import json.JsonUtils;
import request.PayRequest;
import keys.MusicKeys;

import java.util.ArrayList;
import java.util.HashMap;

public class InformDetailsActivity extends AppCompatActivity {

    private ActivityInformDetailsBinding binding;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInformDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.background);
        immersionBar.navigationBarColor(com.just.agentweb.R.color.white);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();

        ShapeAppearanceModel model = new ShapeAppearanceModel();

        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(model);
        // Only the two top corners get a 20dp radius; the bottom corners keep the default size of
        // the empty model.
        builder.setTopLeftCornerSize(DialogUtils.dpToPx(this, 20));
        builder.setTopRightCornerSize(DialogUtils.dpToPx(this, 20));
        ShapeAppearanceModel shapeAppearanceModel = builder.build();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeAppearanceModel);
        drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        drawable.setElevation(DialogUtils.dpToPx(this, 16));
        drawable.setShadowColor(Color.parseColor("#eeeeee"));
        drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        drawable.setShadowCompatRotation(0);
        // SHADOW_COMPAT_MODE_ALWAYS makes the drawable paint its own shadow on every API level, so
        // the 16dp elevation and the #eeeeee shadow color show up.
        drawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
        drawable.initializeElevationOverlay(this);
        ViewCompat.setBackground(binding.srl,drawable);

        if (!DialogUtils.isNetworkConnected()) {
            // The dialog shown here is kept in the shared DialogUtils.loadingDialog field, which
            // both callbacks dismiss.
            DialogUtils.showLoadingDialog(InformDetailsActivity.this);

            PayRequest payRequest = new PayRequest();

            // The URL is a key value joined to the intent extra; if the extra is missing, Java
            // string concatenation appends the text "null".
            payRequest.url = MusicKeys.getKey("", "") + getIntent().getStringExtra(MusicKeys.getKey("", ""));

            payRequest.getRequest().enqueue(new HttpCallback() {
                @SuppressLint("")
                @Override
                public final void onSuccess(int code, Object result) {
                    String response = (String) result;
                    // The dialog is dismissed before parsing, so a parse failure below still
                    // leaves it closed.
                    DialogUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> responseMap = new JsonUtils().fromJson(response, new HashMapTypeToken2().type);
                        // The nested data value is turned into a HashMap by serializing it back to
                        // JSON and parsing it again.
                        HashMap<String, Object> dataMap = new JsonUtils().fromJson(new JsonUtils().toJson(responseMap.get(MusicKeys.getKey("", ""))), new MapTypeToken4().type);
                        // If the flag is absent, the cast yields null and unboxing throws a
                        // NullPointerException, which the catch below absorbs, leaving the title,
                        // date and body unset.
                        if (((Boolean) responseMap.get(MusicKeys.getKey("", ""))).booleanValue()) {
                            // The delayed transition animates the layout changes caused by the
                            // text updates that follow.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.title.setText(String.valueOf(dataMap.get(MusicKeys.getKey("", ""))));
                            binding.date.setText(String.valueOf(dataMap.get(MusicKeys.getKey("", ""))));

                            WebView webView = binding.webView;
                            WebSettings settings = webView.getSettings();
                            // JavaScript stays off. Pinch zoom is allowed but the on-screen zoom
                            // buttons are hidden, and overview mode scales the page to the view.
                            settings.setJavaScriptEnabled(false);
                            settings.setSupportZoom(true);
                            settings.setBuiltInZoomControls(true);
                            settings.setDisplayZoomControls(false);
                            settings.setUseWideViewPort(false); // 关闭，让内容适应 WebView 宽度
                            settings.setLoadWithOverviewMode(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);

                            String html = String.valueOf(dataMap.get(MusicKeys.getKey("", "")));

                            String content = InformDetailsActivity.this.injectViewportAndWrap(html);

                            System.out.println(content);

                            // The base URL and history URL are both null, and the MIME type and
                            // encoding come from keys.
                            binding.webView.loadDataWithBaseURL(
                                    null,
                                    content,
                                    MusicKeys.getKey("", ""),
                                    MusicKeys.getKey("", ""),
                                    null
                            );
                        }
                    }
                    catch (Exception exception) {
                        // Any parse or cast failure is only logged, and the screen keeps its
                        // initial content.
                        exception.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception exception) {
                    // On failure only the dialog is closed, and nothing else changes on screen.
                    DialogUtils.loadingDialog.dismiss();
                }
            });

        }
    }
    private void imgReset(WebView webView) {
        webView.loadUrl(MusicKeys.getKey("", ""));
    }

    private String injectViewportAndWrap(String html) {
        // Null HTML becomes an empty string, so the WebView gets an empty document rather than an
        // exception.
        if (html == null) return "";
        String src = html.trim();

        String snippet = MusicKeys.getKey("", "");

        // Insert the snippet in place of an existing marker if one is present
        if (src.contains(MusicKeys.getKey("", ""))) {
            // The inner check picks which marker string to replace. Either way, the marker is
            // replaced by a string that places the snippet between two key values.
            if (src.contains(MusicKeys.getKey("", ""))) {
                src = src.replace(MusicKeys.getKey("", ""),
                        MusicKeys.getKey("", "") + snippet + MusicKeys.getKey("", ""));
            } else {
                src = src.replace(MusicKeys.getKey("", ""),
                        MusicKeys.getKey("", "") + snippet + MusicKeys.getKey("", ""));
            }
            // Returning here keeps content that already had a marker from also being wrapped.
            return src;
        }

        // Otherwise wrap the content together with the snippet
        return MusicKeys.getKey("", "") + snippet + MusicKeys.getKey("", "")
               + src + MusicKeys.getKey("", "");
    }
}
