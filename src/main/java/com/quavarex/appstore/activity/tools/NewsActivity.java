/*
 * Shows a single article screen: setup styles the system bars and toolbar, may fetch a JSON
 * payload through PayRequest, and fills the images, body text and labels from it. The parsed
 * payload is kept in map, which the options-menu download later reads to enqueue a file with Aria
 * before it opens DownloadActivity. A toggle group switches between two content panels, and static
 * forwarders expose the private handlers and map to code outside the class.
 */
package com.quavarex.appstore.activity.tools;

import keys.MusicKeys;
import strings.TextResources;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.ToggleGroupCheckedListener;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityNewsBinding;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import json.JsonUtils;
import json.JsonException;

import app.dialog.DialogUtils;
import app.dialog.StorageUtils;

import transform.CornerTransform;
import request.PayRequest;
import options.TransformOptions;
import callback.HttpCallback;
import dispatch.ClickDispatcher;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
	/**
	 * Holds the inner object taken from the response; it starts empty, so anything reading it
	 * before a successful response finds no entries.
	 */
	private HashMap<String, Object> map = new HashMap<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
			ImmersionBar immersionBar = ImmersionBar.with(this);
			immersionBar.titleBar(binding.toolbar);
			immersionBar.statusBarColor(android.R.color.transparent);
			immersionBar.navigationBarColor(R.color.zts);
			// 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
			immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
			immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
			immersionBar.init();
			setSupportActionBar(binding.toolbar);
			binding.ctl.setTitle(TextResources.decode("", ""));
			binding.ctl.setSubtitle(TextResources.decode("", ""));
			binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(6, this));
			// The loading dialog and request run only when DialogUtils.isNetworkConnected()
			// returns false; otherwise the views keep their layout defaults and map stays empty.
			if (!DialogUtils.isNetworkConnected()) {
				DialogUtils.showLoadingDialog(context);
				PayRequest request = new PayRequest();
				request.title = TextResources.decode("", "");
				request.request().execute(new HttpCallback() {
					@Override
					public void onSuccess(int stateCode, Object result) {
						String response = (String) result;
						// Dismissed before parsing, so the dialog closes even if a step below
						// throws.
						DialogUtils.loadingDialog.dismiss();
						try {
							map = new JsonUtils().fromJson(response, new StringObjectMapTypeToken().type);
							// Replaces the top-level map with the value under one key: that value
							// is serialised again and parsed as a string-to-object map, and every
							// later lookup reads from this inner object.
							map = new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new StringObjectMapTypeTokenAlt().type);
							RequestManager imgManager = Glide.with(context);
							// Both images load from map values with no animation, immediate
							// priority and a CornerTransform of 300; the next two lines do the
							// same for binding.image.
							imgManager.asDrawable().load(map.get(MusicKeys.decode("", ""))).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.bitmapTransform(new CornerTransform(300, true))).into(binding.img);
							RequestManager imageManager = Glide.with(context);
							imageManager.asDrawable().load(map.get(MusicKeys.decode("", ""))).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.bitmapTransform(new CornerTransform(300, true))).into(binding.image);
							// Animates the layout change caused by filling the text views below.
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							// The value under this key must be a JSON array of strings; it goes
							// back through JSON into a list and is then copied to an array.
							String[] paragraphs = ((ArrayList<String>) new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new StringListTypeToken().type)).toArray(new String[0]);
							StringBuilder text = new StringBuilder();
							// Each paragraph is followed by two newlines, so ["a", "b"] becomes
							// "a\n\nb\n\n", which ends with a blank line.
							for (String paragraph : paragraphs) {
								text.append(paragraph).append("\n\n");
							}
							binding.news.setText(text.toString());
							binding.name.setText(TextResources.decode("", ""));
							// The cast needs the value under each of these keys to be a string or
							// null.
							binding.date.setText((CharSequence) map.get(TextResources.decode("", "")));
							binding.weiyu.setText((CharSequence) map.get(TextResources.decode("", "")));
						} catch (JsonException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Exception e) {
						// A failed request only closes the dialog; map and the views stay as they
						// were.
						DialogUtils.loadingDialog.dismiss();
					}
				});
			}
			binding.toggle.addOnButtonCheckedListener(new ToggleGroupCheckedListener(this, 1));
	}
	private void backClick(View view) {
		onBackPressed();
	}
	private void toggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		// Only checked events act: b1 shows linear1 and hides linear2, b2 does the reverse, and
		// unchecking a button changes nothing.
		if ((checkedId == R.id.b1) && isChecked) {
			TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
			binding.linear1.setVisibility(View.VISIBLE);
			binding.linear2.setVisibility(View.GONE);
		}
		if ((checkedId == R.id.b2) && isChecked) {
			TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
			binding.linear1.setVisibility(View.GONE);
			binding.linear2.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Static forwarders give outside code access to the private handlers and to map.
	 */
	public static void onToolbarBackClick(NewsActivity activity, View view) {
		activity.backClick(view);
	}
	public static HashMap getMap(NewsActivity activity) {
		return activity.map;
	}
	public static void onToggleChecked(NewsActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		activity.toggleChecked(group, checkedId, isChecked);
	}
	public static void setMap(NewsActivity activity, HashMap map) {
		activity.map = map;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_news, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Matches the selected item by its title, which must be a String for the cast to succeed.
		if (((String) item.getTitle()).equals(TextResources.decode("", ""))) {
			// The file name is a prefix, then the current time in the decoded pattern, then a
			// suffix.
			String imageName = TextResources.decode("", "") + new SimpleDateFormat(TextResources.decode("", "")).format(new Date()) + TextResources.decode("", "");
			 // Enqueues the download from values in map and skips the permission and occupied-path
			 // checks; if a key is missing, String.valueOf turns the null into the text "null".
			 // The target path joins the external storage root, the app name and the file name.
			 Aria.download(context).load(String.valueOf(map.get(TextResources.decode("", "")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(TextResources.decode("", "")))).setFilePath(StorageUtils.externalStorageRoot() + TextResources.decode("", "") + getString(R.string.app_name) + TextResources.decode("", "") + imageName)
			.create();
			// Opens the download screen right after the task is created, without waiting for
			// progress.
			startActivity(new Intent(context, DownloadActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
}
