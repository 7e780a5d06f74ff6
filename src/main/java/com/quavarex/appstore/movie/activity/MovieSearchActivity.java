/*
 * Shows a movie search screen: a vertical list of category buttons beside a pager that holds one
 * MovieSearchFragment per category. initActivity fills titles with thirteen entries and derives
 * one button map from each. It then puts the keyword from the launching Intent into the search
 * field and runs search on it. search builds one fragment per title, each with that keyword and
 * its own category argument. Tapping a button selects it and moves the pager to the same index,
 * and the toolbar search action runs search again on the field's text. Buttons and fragments are
 * both built from titles in the same order, so a button's position is its page index.
 */
package com.quavarex.appstore.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivitySearchMovieBinding;
import com.quavarex.appstore.movie.adapter.MovieButtonAdapter;
import com.quavarex.appstore.movie.fragment.MovieSearchFragment;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.music.listener.ActionRouter;

import keys.MusicKeys;

import app.dialog.DialogUtils;

public class MovieSearchActivity extends BaseActivity<ActivitySearchMovieBinding> {

    private MovieButtonAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ToolsClickDispatcher(11,this));

        // The order of these thirteen entries fixes both the button order and the page order, so
        // an entry added here gets both a button and a fragment.
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));
        titles.add(MusicKeys.getString("", ""));

        binding.searchEdit.setText(getIntent().getStringExtra(MusicKeys.getString("", "")));

        // Each map holds a single key whose value substringBetween cuts out of the title; search
        // cuts a different piece of the same title for the fragment argument.
        for (int i = 0; i < titles.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(MusicKeys.getString("", ""), DialogUtils.substringBetween(titles.get(i), "", MusicKeys.getString("", "")));
            listmap.add(map);
        }
        adapter = new MovieButtonAdapter(listmap);
        adapter.setOnItemClickListener(new ActionRouter(3,this));
        // Highlights the first button to match the pager, which starts on page 0 once search
        // installs it.
        adapter.setSelection(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.flRv.setLayoutManager(layoutManager);
        binding.flRv.setAdapter(adapter);

        // Must run after adapter is assigned, because search calls adapter.setSelection.
        search(getIntent().getStringExtra(MusicKeys.getString("", "")));

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * These static bridges let listener objects reach the private handlers through an explicit
     * activity reference.
     */
    public static void onBackClicked(MovieSearchActivity activity,View v) {
        activity.onBackClick(v);
    }
    /**
     * Keeps the button highlight and the visible page in step; one position is valid for both
     * because both lists are built from titles.
     */
    private void onItemClick(View view, HashMap item, int position) {
        adapter.setSelection(position);
        binding.viewPager.setCurrentItem(position);
    }

    public static void onItemClick(MovieSearchActivity activity,View view, HashMap item, int position) {
        activity.onItemClick(view, item, position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, MusicKeys.getString("", "")).setIcon(R.drawable.ic_twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the search item added in onCreateOptionsMenu; other items, such as home, go to
        // the superclass only.
        if (item.getItemId() == 0) {
            search(String.valueOf(binding.searchEdit.getText()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null or empty keyword only shows a toast. Otherwise the work is gated on
     * DialogUtils.isNetworkConnected(). When that gate passes, the keyboard is hidden, the
     * selection returns to the first button and every fragment is replaced, so earlier results are
     * discarded rather than updated.
     */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            if (!DialogUtils.isNetworkConnected()) {
                binding.searchEdit.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(MusicKeys.getString("", ""));
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getApplicationWindowToken(), 0);
                }
                adapter.setSelection(0);
                // Detaching first means no adapter is attached to the pager while fragments is
                // cleared and refilled.
                binding.viewPager.setAdapter(null);
                fragments.clear();
                for (int i = 0; i < titles.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Every fragment gets the same keyword plus its own category piece of its
                    // title; with thirteen titles the pager holds thirteen fragments searching
                    // that one keyword.
                    bundle.putString(MusicKeys.getString("", ""), DialogUtils.substringBetween(titles.get(i), MusicKeys.getString("", ""), ""));
                    bundle.putString(MusicKeys.getString("", ""), keyword);
                    Fragment videoFragment = new MovieSearchFragment();
                    videoFragment.setArguments(bundle);
                    fragments.add(videoFragment);
                }
                LanzouPagerAdapter viewPager2Adapter = new LanzouPagerAdapter(this, fragments);
                // Keeps up to three pages on each side of the current one alive. Swiping is off
                // and pages run vertically, so only the button list changes pages.
                binding.viewPager.setOffscreenPageLimit(3);
                binding.viewPager.setAdapter(viewPager2Adapter);
                binding.viewPager.setUserInputEnabled(false); /*禁用滑动*/
                binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            }

        } else {
            Toast.makeText(context, MusicKeys.getString("",""), Toast.LENGTH_SHORT).show();
        }
    }
}
