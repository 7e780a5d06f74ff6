/*
 * Shows a collapsing-toolbar screen whose tabs each host a MovieFragment, plus a button that opens
 * a search screen. initActivity styles the system bars, wires the listeners and fills titles. A
 * single background thread then builds one fragment per title and posts setupViewPager back to the
 * UI thread, where TabLayoutMediator labels each tab from the matching title. titles and fragments
 * share indexes, so both must be complete before the pager is attached.
 */
package com.quavarex.appstore.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMovieBinding;
import com.quavarex.appstore.movie.fragment.MovieFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keys.MusicKeys;

import app.dialog.DialogUtils;

public class MovieActivity extends BaseActivity<ActivityMovieBinding> {
    /**
     * Entry i supplies both the label of tab i and the argument of fragment i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void setTabText(TabLayout.Tab tab, int position) {
        // The label is cut from the same title string whose other part becomes the fragment
        // argument in loadFragments.
        tab.setText(DialogUtils.substringBetween(titles.get(position), "", MusicKeys.decode("", "")));
    }

    private void setupViewPager() {
        LanzouPagerAdapter adapter = new LanzouPagerAdapter(this, fragments);
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // tabs does not rebuild their fragments.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        // The mediator calls setTabText for each adapter position, so position indexes titles
        // directly and titles must hold at least as many entries as fragments.
        new TabLayoutMediator(binding.tab, binding.viewPager, this::setTabText).attach();
    }

    private void loadFragments() {
        // Runs on the executor thread, so only plain objects and bundles are built here and no
        // views are touched.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(MusicKeys.decode("", ""), DialogUtils.substringBetween(titles.get(i), MusicKeys.decode("", ""), ""));
            Fragment fragment = new MovieFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Adapter and mediator touch views, so they are set up on the UI thread, only after every
        // fragment has been added.
        runOnUiThread(this::setupViewPager);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentBar();
        bar.titleBar(binding.appbar);
        // 33 is a normal UI mode type with night mode on
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(MusicKeys.decode("",""));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.fab.setOnClickListener(this::onSearchClicked);
        // Six titles yield six tabs and six fragments.
        titles.add(MusicKeys.decode("",""));
        titles.add(MusicKeys.decode("",""));
        titles.add(MusicKeys.decode("",""));
        titles.add(MusicKeys.decode("",""));
        titles.add(MusicKeys.decode("",""));
        titles.add(MusicKeys.decode("",""));
        // shutdown lets the already queued task finish, then lets the thread end instead of
        // keeping it idle.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadFragments);
        executor.shutdown();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSearchClicked(View v) {
        // An empty query only shows a toast and launches nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, MusicKeys.decode("",""), Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, MovieSearchActivity.class).putExtra(MusicKeys.decode("",""), String.valueOf(binding.textInputEditText.getText())));
        }
    }

    /**
     * Static forwarders let code holding an activity instance reach the private handlers.
     */
    public static void onBackClicked(MovieActivity activity, View v) {
        activity.onBackClicked(v);
    }

    public static void onSearchClicked(MovieActivity activity, View v) {
        activity.onSearchClicked(v);
    }

    public static void setTabText(MovieActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabText(tab, position);
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass lifecycle handling.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
