/*
 * Fills a details screen from the launching Intent's string extras: an image, a name, an HTML
 * description, remarks and a date, plus a list built by splitting one more extra into pieces. Each
 * piece becomes a map that MovieButtonAdapter shows as one row. onItemClicked builds a
 * three-button dialog for one row's map, and onDialogShown attaches that dialog's click handling
 * once it is on screen. The public static methods at the end take the activity as their first
 * argument and forward to its private handlers.
 */
package com.quavarex.appstore.movie.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.ViewClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.activity.CopyActionClickListener;
import com.quavarex.appstore.adapter.DispatchClickListener;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMovieDetailsBinding;
import com.quavarex.appstore.movie.adapter.MovieButtonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.music.listener.MusicEventDispatcher;

import transform.CornerTransform;

import keys.MusicKeys;

import app.dialog.DialogUtils;
import app.dialog.InsetsPaddingListener;

import popup.DialogShowListener;

import options.TransformOptions;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    /**
     * Backing list for MovieButtonAdapter: initActivity appends one map per split piece, each
     * holding two entries, and hands this same list instance to the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Icons stay dark unless uiMode is exactly 33, which is UI_MODE_NIGHT_YES (0x20) combined
        // with UI_MODE_TYPE_NORMAL (0x01); any other combination keeps dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(MusicKeys.decode    ("",""));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if there is no action bar; setSupportActionBar on the line before
        // installs the toolbar as one, so a bar is present here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(11, this));
        ViewUtils.doOnApplyWindowInsets(binding.rv,new InsetsPaddingListener(binding.rv,15));
        // A cache of 9999 keeps nearly every off-screen row view alive instead of rebinding it, at
        // the cost of memory on long lists.
        binding.rv.setItemViewCacheSize(9999);
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 在滚动过程中，隐藏或显示里面的视图
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
            // The header layout hides once the app bar has scrolled 60 px or more: an offset of
            // -45 leaves it visible, while -60 or -200 hides it, and the transition started just
            // before animates each change.
            binding.layout.setVisibility((Math.abs(verticalOffset) >= 60) ?  View.INVISIBLE : View.VISIBLE);
        });
        // With SIZE_ORIGINAL on both axes, Glide decodes the image from the extra at its source
        // size, then circle-crops it and applies the corner transform.
        Glide.with(context).load(getIntent().getStringExtra(MusicKeys.decode    ("",""))).dontAnimate().circleCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.create(new CornerTransform(300,true))).into(binding.image);
        binding.name.setText(getIntent().getStringExtra(MusicKeys.decode    ("","")));
        // If this extra is missing, requireNonNull throws and setup fails; otherwise one substring
        // is removed before the text is parsed as compact HTML.
        binding.content.setText(HtmlCompat.fromHtml(Objects.requireNonNull(getIntent().getStringExtra(MusicKeys.decode    ("",""))).replace(MusicKeys.decode    ("",""), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(MusicKeys.decode    ("","")));
        binding.pubdate.setText(getIntent().getStringExtra(MusicKeys.decode    ("","")));
        // Each piece from the split becomes one row, and a missing extra throws here just as
        // above. The two substringBetween calls take the parts on either side of a marker and
        // store them under the keys that the dialog and handlers later read back.
        for (String item : Objects.requireNonNull(getIntent().getStringExtra(MusicKeys.decode    ("",""))).split(MusicKeys.decode    ("",""))) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(MusicKeys.decode    ("",""), DialogUtils.substringBetween(item,"",MusicKeys.decode    ("","")));
            map.put(MusicKeys.decode    ("",""), DialogUtils.substringBetween(item,MusicKeys.decode    ("",""),""));
            listmap.add(map);
        }
        // Starting the transition before setAdapter lets the list's first layout animate in.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(listmap);
        movieButtonAdapter.setOnItemClickListener(new MusicEventDispatcher(7,this));
        binding.rv.setAdapter(movieButtonAdapter);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void openInPlayer(AlertDialog alertDialog,HashMap  map, View view) {
        // onDialogShown replaced the buttons' click handling, so the dialog no longer closes on a
        // click and must be dismissed here explicitly.
        alertDialog.dismiss();
        Intent intent = new Intent();
        // String.valueOf turns a missing map entry into the text "null" instead of failing, so
        // PlayerActivity always gets two string extras plus a boolean false.
        intent.putExtra(MusicKeys.decode    ("",""), String.valueOf(map.get(MusicKeys.decode    ("",""))));
        intent.putExtra(MusicKeys.decode    ("",""), String.valueOf(map.get(MusicKeys.decode    ("",""))));
        intent.putExtra(MusicKeys.decode    ("",""), false);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }

    private void copyToClipboard(AlertDialog alertDialog, HashMap map, View view) {
        alertDialog.dismiss();
        // The clip holds one map value passed through String.valueOf, and a short toast then
        // confirms the copy.
        DialogUtils.setPrimaryClip((ClipboardManager) context.getSystemService(MusicKeys.decode    ("","")), ClipData.newPlainText(MusicKeys.decode    ("",""), String.valueOf(map.get(MusicKeys.decode    ("","")))));
        Toast.makeText(context, MusicKeys.decode    ("",""), Toast.LENGTH_SHORT).show();
    }

    private void onDialogShown(AlertDialog alertDialog, HashMap map, DialogInterface dialog) {
        // getButton returns the buttons only after the dialog has been shown, which is why this
        // wiring runs from the show listener and not right after create.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(new CopyActionClickListener(this, alertDialog, map, 1));
        // This handler never dismisses the dialog: if no app handles the Intent, the exception is
        // printed and the dialog stays open.
        negativeButton.setOnClickListener(view -> {
            try {
                Intent vlc = new Intent();
                //设置intent的Action属性
                vlc.setAction(MusicKeys.decode    ("",""));
                //要播放的文件需使用Uri.parse来转换
                Uri uri = Uri.parse(String.valueOf(map.get(MusicKeys.decode    ("",""))));
                //设置intent的data和Type属性
                vlc.setDataAndType(uri, MusicKeys.decode    ("",""));
                //跳转
                startActivity(vlc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        neutralButton.setOnClickListener(new DispatchClickListener(this, alertDialog, map, 1));
    }


    private void onItemClicked(View view, HashMap map, int position) {
        // The three buttons are registered with null listeners just so they exist; their click
        // handling is attached after show.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setNeutralButton(MusicKeys.decode    ("",""), null).setNegativeButton(MusicKeys.decode    ("",""), null).setPositiveButton(MusicKeys.decode    ("",""), null).create();
        alertDialog.setTitle(MusicKeys.decode    ("",""));
        alertDialog.setMessage(String.valueOf(map.get(MusicKeys.decode    ("",""))));
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, map));
        alertDialog.show();
    }

    // Static entry points used by the listener classes
    public static void handleBackClick(MovieDetailsActivity activity, View view) {
        // Each static method here only forwards its arguments to the matching private method, so
        // behavior changes belong in those methods.
        activity.onNavigationClicked(view);
    }

    public static void dispatchDialogShown(MovieDetailsActivity activity, AlertDialog alertDialog, HashMap map, DialogInterface dialog) {
        activity.onDialogShown(alertDialog, map, dialog);
    }

    public static void handlePlayClick(MovieDetailsActivity activity, AlertDialog alertDialog, HashMap map, View view) {
        activity.openInPlayer(alertDialog, map, view);
    }

    public static void onDialogClick(MovieDetailsActivity activity, AlertDialog alertDialog, HashMap map, View view) {
        activity.copyToClipboard(alertDialog, map, view);
    }

    public static void showActionDialog(MovieDetailsActivity activity, View view, HashMap map, int position) {
        activity.onItemClicked(view, map, position);
    }
}
