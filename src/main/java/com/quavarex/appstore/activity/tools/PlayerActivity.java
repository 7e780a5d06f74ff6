/*
 * Plays one video full screen from a URL passed in the launching Intent, using an ExoPlayer-backed
 * VideoView driven by a StandardVideoController. Intent extras choose live or on-demand controls,
 * decide whether seeking is allowed and set the title. The back button in the title bar finishes
 * the activity. Pause, resume and release calls follow the activity lifecycle, so playback stops
 * with the screen.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityPlayerBinding;
import com.quavarex.ddfxk1.R;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.TitleView;


import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
	/**
	 * Components are added to it before it is attached to the view.
	 */
	private StandardVideoController controller;
	private String speed = TextResources.decode("", "");
	private String proportion = TextResources.decode("", "");

	@Override
	public void initActivity(Bundle savedInstanceState) {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			// hide both bars (on EMUI 3.x the library also hides the navigation bar)
			immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
			immersionBar.init();
			// The player factory is set before the URL and before playback starts.
			binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
			binding.videoView.startFullScreen();
			binding.videoView.setUrl(getIntent().getStringExtra(TextResources.decode("", "")));
			controller = new StandardVideoController(this);
			controller.addControlComponent(new ErrorView(this));
			controller.addControlComponent(new PrepareView(this));
			controller.addControlComponent(new GestureView(this));
			// When this boolean extra is true, the video is forced to 16:9 and gets live controls;
			// otherwise it gets on-demand controls. A missing extra counts as false.
			if (getIntent().getBooleanExtra(TextResources.decode("", ""), false)) {
				binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
				controller.addControlComponent(new LiveControlView(this));
			} else {
				controller.addControlComponent(new VodControlView(this));
			}
			controller.addControlComponent(new CompleteView(this));
			// Seeking is allowed unless this boolean extra is true.
			controller.setCanChangePosition(!getIntent().getBooleanExtra(TextResources.decode("", ""), false));
			TitleView titleView = new TitleView(this);
			// The title bar's back view gets a ToolsClickDispatcher listener built with this
			// activity.
			titleView.findViewById(R.id.back).setOnClickListener(new ToolsClickDispatcher(8, this));
			titleView.setTitle(getIntent().getStringExtra(TextResources.decode("", "")));
			controller.addControlComponent(titleView);
			binding.videoView.setVideoController(controller);
			// Playback starts only after the controller is attached, so every component is in
			// place when it begins.
			binding.videoView.start();
	}
	private void backClick(View view) {
		finish();
	}
	public static void onBackClick(PlayerActivity activity, View view) {
		activity.backClick(view);
	}
	/**
	 * Forwards to onBackClick, so it also finishes the activity.
	 */
	public static void onPlayerControlClick(PlayerActivity activity, View view) {
		onBackClick(activity, view);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player after the activity's own teardown; the view must not play again after
		// this.
		binding.videoView.release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing here and resuming in onResume keeps the video from playing while the screen is
		// hidden.
		binding.videoView.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoView.resume();
	}
}
