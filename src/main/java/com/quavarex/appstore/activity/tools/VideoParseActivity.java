/*
 * Takes a pasted video link, joins it to the currently chosen parse endpoint, runs VideoParser on
 * the result and plays the returned video in the embedded player. initActivity sets up the
 * transparent bars, the player and its controller, four movie entries for the list and four
 * endpoint entries, and wires listener classes that call back into the static on... bridges near
 * the end, which forward to private handlers. The api and position fields are shared state: the
 * options-menu dialog checks the row at position, and handleSourceSelected updates both together.
 * Two drawer popups change playback speed and scale type and record the chosen label in the speed
 * and proportion fields, so a reopened popup marks that row. The lifecycle callbacks pause, resume
 * and release the player.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.MapFiller;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.DrawerPopupView;
import com.quavarex.appstore.activity.ActionClickListener;
import com.quavarex.appstore.activity.DialogDispatchClickListener;
import com.quavarex.appstore.adapter.VideoParseAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ActivityVideoParsseBinding;
import com.quavarex.ddfxk1.R;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import app.music.listener.EventDispatcher;
import okhttp3.OkHttpClient;
import listener.ClickDispatcher;
import videoparse.VideoInfo;
import parser.VideoParser;
import xyz.doikki.videocontroller.StandardVideoController;
import app.dialog.DialogUtils;
import app.dialog.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The binding and context used throughout come from BaseActivity, since neither is declared here;
 * binding carries typed references to the views of the layout.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Endpoint entries, four of them, each a map filled in initActivity; index i here is row i of
     * the source dialog, and MapReader.readText on an entry yields the value stored in api.
     */
    private ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();

    /**
     * Backing list for the VideoParseAdapter on moviesRv; an item click hands the clicked map to
     * handleMovieItemClick.
     */
    private ArrayList<HashMap<String, Object>> movies = new ArrayList<>();

    /**
     * Built once in initActivity and attached to the player before anything is played.
     */
    private StandardVideoController controller;

    /**
     * Prefix joined in front of the pasted link in getVideoUrl; starts as the value of endpoint
     * entry 0 and is replaced only by handleSourceSelected.
     */
    private String api;

    /**
     * Index within movies_api of the endpoint held in api; starting at 0 matches the initial api
     * value, and it is passed as the checked row when the dialog opens.
     */
    private int position = 0;

    /**
     * Label of the last chosen speed; SpeedPopupView.onCreate compares it against each row label
     * to decide which row to mark.
     */
    private String speed = TextResources.getString("", "");

    /**
     * Label of the last chosen scale type, read the same way by ProportionPopupView.onCreate.
     */
    private String proportion = TextResources.getString("", "");

    /**
     * 获取视频解析链接
     *
     * @param api api为解析链接，url_str为获取的原链接
     */
    private void getVideoUrl(String api, String url_str) {
        // When DialogUtils.isNetworkConnected() returns true the method ends here, before any
        // dialog, toast or player change.
        if (DialogUtils.isNetworkConnected()) {
            return;
        }
        // Both listener callbacks dismiss this dialog through DialogUtils.loadingDialog, so
        // whichever callback fires closes it.
        DialogUtils.showLoadingDialog(this.context);
        // Stops and frees the video currently loaded, so the old one does not keep playing while
        // the request runs; onSuccess later sets the new URL.
        binding.videoview.release();
        Toast.makeText(this.context, TextResources.getString("", ""), Toast.LENGTH_SHORT).show();

        // The cast requires context to be an Activity; otherwise a ClassCastException is thrown
        // here.
        Activity activity = (Activity) this.context;
        // The shared instance is reused only when it belongs to this activity; an instance left by
        // another activity object is replaced, so callbacks never reach a finished screen.
        if (VideoParser.instance == null || VideoParser.instance.activity != activity) {
            VideoParser.instance = new VideoParser(activity);
        }
        VideoParser parser = VideoParser.instance;
        // Timeouts, user agent, listener, client and url are all set before execute, so each
        // request runs with these values.
        parser.connectTimeout = 50000L;
        parser.readTimeout = 15000L;
        // userAgent is static, so this value applies to every VideoParser instance, not only the
        // one used here.
        VideoParser.userAgent = WebSettings.getDefaultUserAgent(this.context);
        parser.listener = new VideoParser.VideoParseActivityListener() {
            @Override
            public void onError() {
                // On failure only the dialog and a toast change; the result layout keeps its
                // previous visibility.
                DialogUtils.loadingDialog.dismiss();
                Toast.makeText(context, TextResources.getString("", ""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(VideoInfo item) {
                DialogUtils.loadingDialog.dismiss();
                // The delayed transition must begin before the visibility change, so
                // AutoTransition animates the layout appearing.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.layout.setVisibility(View.VISIBLE);
                Toast.makeText(context, TextResources.getString("", ""), Toast.LENGTH_SHORT).show();

                binding.videoview.setUrl(item.getUrl());
                binding.videoview.start();

                // Both buttons are rebound on each success, so they always act on the latest
                // parsed item; each gets a new VideoParseResult wrapping this activity.
                binding.button1.setOnClickListener(new MusicKgClickListener(1, new VideoParseResult(VideoParseActivity.this), item));
                binding.button2.setOnClickListener(new ActionClickListener(1, new VideoParseResult(VideoParseActivity.this), item));
            }
        };
        // A new OkHttpClient is created for every request.
        parser.httpClient = new OkHttpClient();
        // The request URL is SumUtils.concat of the endpoint prefix and the pasted text, built
        // from the api argument rather than the field.
        parser.url = android.support.v4.media.SumUtils.concat(api, url_str);
        parser.execute();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar font and dark navigation icons are requested whenever the configuration
        // uiMode differs from 33; init() then applies all options set on the builder.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // Registering the toolbar as action bar lets the item added in onCreateOptionsMenu show in
        // it.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(TextResources.getString("", ""));
        binding.ctl.setSubtitle(TextResources.getString("", ""));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.ViewClickDispatcher(7, this));

        ViewUtils.doOnApplyWindowInsets(
                binding.linear, new InsetsPaddingListener(binding.linear, 0));

        // The player factory is set before any URL is given to the player, so playback uses the
        // ExoPlayer-based backend.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());

        // Components are added to the controller before it is attached to the player on the last
        // step.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        binding.videoview.setVideoController(controller);
        // Each movie map is filled by nested MapFiller.putAndNext calls: the inner call runs
        // first, its return value becomes an argument of the outer call, and the outer call's
        // return value is the key for the final put.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(MapFiller.putAndNext("", "", map1,
                MapFiller.putAndNext("", "", map1, TextResources.getString("", ""), "", ""), "", ""),
                TextResources.getString("", ""));
        movies.add(map1);

        // Same construction as the first entry; the four movie maps differ only in the strings
        // passed in.
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(MapFiller.putAndNext("", "", map2,
                MapFiller.putAndNext("", "", map2, TextResources.getString("", ""), "", ""), "", ""),
                TextResources.getString("", ""));
        movies.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(MapFiller.putAndNext("", "", map3,
                MapFiller.putAndNext("", "", map3, TextResources.getString("", ""), "", ""), "", ""),
                TextResources.getString("", ""));
        movies.add(map3);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put(MapFiller.putAndNext("", "", map4,
                MapFiller.putAndNext("", "", map4, TextResources.getString("", ""), "", ""), "", ""),
                TextResources.getString("", ""));
        movies.add(map4);


        // Endpoint maps use a single putAndNext call whose return value is the key of the final
        // put.
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put(MapFiller.putAndNext("", "", map5, TextResources.getString("", ""), "", ""), TextResources.getString("", ""));
        movies_api.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put(MapFiller.putAndNext("", "", map6, TextResources.getString("", ""), "", ""), TextResources.getString("", ""));
        movies_api.add(map6);

        HashMap<String, Object> map7 = new HashMap<>();
        map7.put(MapFiller.putAndNext("", "", map7, TextResources.getString("", ""), "", ""), TextResources.getString("", ""));
        movies_api.add(map7);

        HashMap<String, Object> map8 = new HashMap<>();
        map8.put(MapFiller.putAndNext("", "", map8, TextResources.getString("", ""), "", ""), TextResources.getString("", ""));
        movies_api.add(map8);

        // Must run after movies_api is filled, otherwise get(0) throws IndexOutOfBoundsException;
        // taking entry 0 keeps api consistent with position 0.
        api = androidx.constraintlayout.core.MapReader.readText("", "", movies_api.get(0));

        // Typing clears the error that handleParseClick sets for an empty field, so the message
        // disappears as soon as the text changes.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.fab.setOnClickListener(new ClickDispatcher(8, this));

        binding.textInputLayout.setEndIconOnClickListener(new com.google.android.material.search.PasteClickDispatcher(5, this));

        // The transition begins before the adapter is set, so the list appearing is animated.
        TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
        // The adapter keeps the movies list passed here, and item clicks go through
        // EventDispatcher back to this activity.
        BaseAdapter adapter = new VideoParseAdapter(movies);
        adapter.setOnItemClickListener(new EventDispatcher(5, this));
        binding.moviesRv.setAdapter(adapter);
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the only id onOptionsItemSelected acts on; SHOW_AS_ACTION_ALWAYS keeps it
        // as an icon in the toolbar.
        menu.add(Menu.NONE, 0, 0, TextResources.getString("", ""))
                .setIcon(R.drawable.ic_twotone_format_list_numbered_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);

    }

    //当menu被选择时
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the item with id 0 opens the dialog; any other id falls straight through to super.
        if (item.getItemId() == 0) {

            // Names are read in list order, so dialog row i matches movies_api index i, which
            // handleSourceSelected relies on.
            String[] apiNames = new String[movies_api.size()];
            for (int i = 0; i < movies_api.size(); i++) {
                apiNames[i] = androidx.constraintlayout.core.MapReader.readText("", "", movies_api.get(i));
            }

            // The single-choice list has no listener, so tapping a row only moves the check; the
            // positive button reads the checked row through DialogDispatchClickListener, and the
            // null negative listener just dismisses the dialog, leaving api and position
            // unchanged.
            final AlertDialog alertDialog = new MaterialAlertDialogBuilder(this.context)
                    .setPositiveButton(TextResources.getString("", ""), new DialogDispatchClickListener(this, 3))
                    .setNegativeButton(TextResources.getString("", ""), null)
                    .setSingleChoiceItems(apiNames, position, null)
                    .create();
            alertDialog.setTitle(TextResources.getString("", ""));
            alertDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called: outside full screen the activity finishes with its exit transition, and
     * in full screen back only leaves full screen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
        } else {
            // scanForActivity can return null, and then full screen is left as it is.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                // The orientation request is cleared before full screen ends, so the screen is no
                // longer held in the orientation chosen for full screen.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                binding.videoview.stopFullScreen();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super frees the player when the activity is destroyed; getVideoUrl
        // releases it the same way before each new request.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity and, through onResume, resumes when it returns.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * The which argument is ignored; the row is read from the list's check state because the
     * single-choice list has no listener. A result of -1 means no row is checked and nothing
     * changes. Example: with row 2 checked, api becomes the value of endpoint entry 2 and position
     * becomes 2, so the next dialog opens with row 2 checked.
     */
    private void handleSourceSelected(DialogInterface dialogInterface, int which) {
        ListView listView = ((AlertDialog) dialogInterface).getListView();
        int checkedItem = listView.getCheckedItemPosition();
        if (checkedItem != -1) {
            api = androidx.constraintlayout.core.MapReader.readText("", "", movies_api.get(checkedItem));
            position = checkedItem;
            Toast.makeText(context, TextResources.getString("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drawer popup with five rows, each a card and a text view; rows 3 to 5 set speeds 1.25, 1.5
     * and 2, and setNormalSpeed and setThreeQuarterSpeed set 1 and 0.75 when called through the
     * static bridges. Each choice sets the player speed, stores its label in speed and recolors
     * the five labels.
     */
    public class SpeedPopupView extends DrawerPopupView {
        public SpeedPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_speed;
        }

        @Override
        public void onCreate() {
            super.onCreate();

            TextView textView1 = findViewById(R.id.textview1);
            TextView textView2 = findViewById(R.id.textview2);
            TextView textView3 = findViewById(R.id.textview3);
            TextView textView4 = findViewById(R.id.textview4);
            TextView textView5 = findViewById(R.id.textview5);

            // Each comparison is made on its own, so the marked row is whichever label equals the
            // speed stored by the last choice.
            if (getSpeed(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView1);
            }
            if (getSpeed(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView2);
            }
            if (getSpeed(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView3);
            }
            if (getSpeed(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView4);
            }
            if (getSpeed(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            }

            // Rows 1 and 2 use listener classes given this popup and the labels in a reordered
            // list; ProportionPopupView passes the same classes 1 instead of 0.
            findViewById(R.id.cardview1).setOnClickListener(new DrawerClickListener(this, textView1, textView2, textView3, textView4, textView5, 0));

            findViewById(R.id.cardview2).setOnClickListener(new DrawerItemClickListener(this, textView2, textView1, textView3, textView4, textView5, 0));

            findViewById(R.id.cardview3).setOnClickListener(v -> {
                // The player speed changes first, then the label is stored so the next popup marks
                // this row.
                binding.videoview.setSpeed(1.25f);
                setSpeed(VideoParseActivity.this, TextResources.getString("", ""));

                // Four labels get a color from Color.parseColor and the remaining one goes through
                // OptionColors.markChosen.
                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            });

            findViewById(R.id.cardview4).setOnClickListener(v -> {
                binding.videoview.setSpeed(1.5f);
                setSpeed(VideoParseActivity.this, TextResources.getString("", ""));

                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            });

            findViewById(R.id.cardview5).setOnClickListener(v -> {
                binding.videoview.setSpeed(2f);
                setSpeed(VideoParseActivity.this, TextResources.getString("", ""));

                textView5.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView1);
            });
        }

        /**
         * Speed 1 with the same record-and-recolor steps as the inline handlers; reached through
         * onNormalSpeedClick.
         */
        private void setNormalSpeed(TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View v) {
            binding.videoview.setSpeed(1f);
            setSpeed(VideoParseActivity.this, TextResources.getString("", ""));

            textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
            android.support.v4.media.OptionColors.markChosen("", "", textView5);
        }

        /**
         * Speed 0.75, reached through onThreeQuarterSpeedClick.
         */
        private void setThreeQuarterSpeed(TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View v) {
            binding.videoview.setSpeed(0.75f);
            setSpeed(VideoParseActivity.this, TextResources.getString("", ""));

            textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
            android.support.v4.media.OptionColors.markChosen("", "", textView5);
        }
    }

    /**
     * Drawer popup for the player's scale type, with the same five-row layout and marking rule as
     * SpeedPopupView; rows 1 to 3 set DEFAULT, 16_9 and ORIGINAL inline, and MATCH_PARENT and
     * CENTER_CROP come from the methods below through the static bridges.
     */
    public class ProportionPopupView extends DrawerPopupView {
        public ProportionPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_proportion;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            TextView textView1 = findViewById(R.id.textview1);
            TextView textView2 = findViewById(R.id.textview2);
            TextView textView3 = findViewById(R.id.textview3);
            TextView textView4 = findViewById(R.id.textview4);
            TextView textView5 = findViewById(R.id.textview5);

            // The row whose label equals the stored proportion is marked when the popup is built.
            if (getProportion(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView1);
            }
            if (getProportion(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView2);
            }
            if (getProportion(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView3);
            }
            if (getProportion(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView4);
            }
            if (getProportion(VideoParseActivity.this).equals(TextResources.getString("", ""))) {
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            }

            findViewById(R.id.cardview1).setOnClickListener(v -> {
                // The scale type is applied to the player before its label is stored in
                // proportion.
                binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                setProportion(VideoParseActivity.this, TextResources.getString("", ""));

                textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            });

            findViewById(R.id.cardview2).setOnClickListener(v -> {
                binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
                setProportion(VideoParseActivity.this, TextResources.getString("", ""));

                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            });

            findViewById(R.id.cardview3).setOnClickListener(v -> {
                binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
                setProportion(VideoParseActivity.this, TextResources.getString("", ""));

                textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
                textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
                android.support.v4.media.OptionColors.markChosen("", "", textView5);
            });

            // Rows 4 and 5 use the shared listener classes with 1, passing this popup and the
            // labels with the clicked row's label first.
            findViewById(R.id.cardview4).setOnClickListener(new DrawerClickListener(this, textView4, textView2, textView3, textView1, textView5, 1));

            findViewById(R.id.cardview5).setOnClickListener(new DrawerItemClickListener(this, textView5, textView2, textView3, textView4, textView1, 1));
        }

        /**
         * Applies SCREEN_SCALE_MATCH_PARENT; reached through onMatchParentScaleClick.
         */
        private void setMatchParentScale(TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View v) {
            binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
            setProportion(VideoParseActivity.this, TextResources.getString("", ""));

            textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
            android.support.v4.media.OptionColors.markChosen("", "", textView5);
        }

        /**
         * Applies SCREEN_SCALE_CENTER_CROP; reached through onCenterCropScaleClick.
         */
        private void setCenterCropScale(TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View v) {
            binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            setProportion(VideoParseActivity.this, TextResources.getString("", ""));

            textView1.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView2.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView3.setTextColor(Color.parseColor(TextResources.getString("", "")));
            textView4.setTextColor(Color.parseColor(TextResources.getString("", "")));
            android.support.v4.media.OptionColors.markChosen("", "", textView5);
        }
    }

    /**
     * Opens VideoParseBrowserActivity with a single extra read from the clicked map;
     * String.valueOf turns a missing key into the text "null" rather than throwing.
     */
    private void handleMovieItemClick(View view, HashMap<String, Object> item, int position) {
        Intent intent = new Intent(context, VideoParseBrowserActivity.class);
        intent.putExtra(TextResources.getString("", ""), String.valueOf(item.get(TextResources.getString("", ""))));
        startActivity(intent);
    }

    private void handlePasteClick(View view) {
        // The field's whole text is replaced by the clipboard text, not appended to.
        binding.textInputEditText.setText(DialogUtils.getClipboardText(context));
    }

    /**
     * Example: an empty field shows an error on textInputLayout and sends nothing; any other text
     * is passed with the current api to getVideoUrl.
     */
    private void handleParseClick(View view) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(TextResources.getString("", ""));
        }
    }

    private void handleBackClick(View view) {
        // Goes through onBackPressed, so the toolbar arrow also leaves full screen before it
        // finishes the activity.
        onBackPressed();
    }

    /**
     * Static bridges let listener classes elsewhere reach the private handlers; each passes its
     * arguments through unchanged.
     */
    public static void onMovieItemClick(VideoParseActivity videoParseActivity, View view, HashMap<String, Object> item, int position) {
        videoParseActivity.handleMovieItemClick(view, item, position);
    }

    public static void onPasteClick(VideoParseActivity videoParseActivity, View view) {
        videoParseActivity.handlePasteClick(view);
    }

    public static void onParseClick(VideoParseActivity videoParseActivity, View view) {
        videoParseActivity.handleParseClick(view);
    }

    public static void onBackClick(VideoParseActivity videoParseActivity, View view) {
        videoParseActivity.handleBackClick(view);
    }

    public static void onSourceSelected(VideoParseActivity videoParseActivity, DialogInterface dialogInterface, int which) {
        videoParseActivity.handleSourceSelected(dialogInterface, which);
    }

    /**
     * Accessors for the speed and proportion fields, used by the popups both to mark a row and to
     * store a new choice.
     */
    public static String getProportion(VideoParseActivity videoParseActivity) {
        return videoParseActivity.proportion;
    }

    public static String getSpeed(VideoParseActivity videoParseActivity) {
        return videoParseActivity.speed;
    }

    public static void setSpeed(VideoParseActivity videoParseActivity, String speed) {
        videoParseActivity.speed = speed;
    }

    public static void setProportion(VideoParseActivity videoParseActivity, String proportion) {
        videoParseActivity.proportion = proportion;
    }

    /**
     * Bridges to the popups' private methods, passing the labels in the order the caller gives
     * them.
     */
    public static void onNormalSpeedClick(SpeedPopupView popup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        popup.setNormalSpeed(textView, textView2, textView3, textView4, textView5, view);
    }

    public static void onThreeQuarterSpeedClick(SpeedPopupView popup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        popup.setThreeQuarterSpeed(textView, textView2, textView3, textView4, textView5, view);
    }

    public static void onMatchParentScaleClick(ProportionPopupView popup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        popup.setMatchParentScale(textView, textView2, textView3, textView4, textView5, view);
    }

    public static void onCenterCropScaleClick(ProportionPopupView popup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        popup.setCenterCropScale(textView, textView2, textView3, textView4, textView5, view);
    }
}
