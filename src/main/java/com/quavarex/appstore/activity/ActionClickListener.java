/*
 * Routes one view click to one of six handlers chosen by an integer mode fixed at construction, so
 * one listener class serves several screens. The untyped target and data are cast only inside
 * onClick, to the types the chosen branch needs. A target and data that don't match the mode
 * therefore fail with a ClassCastException at click time, not at construction. DialogShowListener
 * builds one with mode 2 for the external-open button of a video result dialog.
 */
package com.quavarex.appstore.activity;

/**
 * 点击监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：FirstActivity 以 Intent 打开链接；</li>
 * <li>mode 1：VideoParseActivity 以 Intent 打开视频链接；</li>
 * <li>mode 2：VideoParseBrowserActivity 以 Intent 打开视频链接（带类型）；</li>
 * <li>mode 3：交给 DownloadAdapter 处理下载实体；</li>
 * <li>mode 4：交给 MusicActivity 处理 bottom sheet；</li>
 * <li>其他：交给 BaseBannerAdapter 处理条目点击。</li>
 * </ul>
 * 使用方传入不同类型作为 target，内部按 mode cast 至相应类型。
 */
public final class ActionClickListener implements android.view.View.OnClickListener {

	/**
	 * onClick compares mode against these values; any value outside 0 to 4, negatives included,
	 * falls through to the banner branch.
	 */
	private static final int MODE_FIRST_ACTIVITY_OPEN_URL = 0;

	private static final int MODE_VIDEO_PARSE_OPEN_URL = 1;

	private static final int MODE_VIDEO_PARSE_BROWSER_OPEN_URL = 2;

	private static final int MODE_DOWNLOAD_DELETE = 3;

	private static final int MODE_MUSIC_SHEET_CLICK = 4;

	/**
	 * 选择器。<br>
	 *
	 * 0=FirstActivity；1=VideoParseActivity；2=VideoParseBrowserActivity；3=DownloadAdapter；4=MusicActivity；其他=Banner。
	 */
	public final int mode;

	/**
	 * 宿主。<br>
	 *
	 * mode 0 / 1 / 2=对应 Activity 内的回调实例；mode 3=DownloadAdapter 实例；
	 * mode 4=MusicActivity 实例；其他=BaseBannerAdapter 实例。
	 */
	public final Object target;

	/**
	 * 业务字段：mode 0 为链接；mode 1 / 2 为视频信息；mode 3 为下载实体 {@link com.arialyy.aria.core.common.AbsEntity}；
	 * mode 4 为 dialog 实例；其他为 ViewHolder 实例。
	 */
	public final Object data;

	/**
	 * The three values are stored without checks, so null is accepted here; whether it fails
	 * depends on the branch chosen when the click arrives.
	 */
	public ActionClickListener(int mode, Object target, Object data) {
		this.mode = mode;
		this.target = target;
		this.data = data;
	}

	@Override
	public void onClick(android.view.View v) {
		switch (mode) {
			// This branch has no try block, so an exception from startActivity reaches the caller
			// of onClick, unlike modes 1 and 2.
			case MODE_FIRST_ACTIVITY_OPEN_URL: {
				StartupConfigCallback callback = (StartupConfigCallback) target;
				String url = (String) data;
				android.content.Intent intent = new android.content.Intent(keys.MusicKeys.getString("", ""),
						android.net.Uri.parse(url));
				callback.activity.startActivity(intent);
				break;
			}
			case MODE_VIDEO_PARSE_OPEN_URL: {
				com.quavarex.appstore.activity.tools.VideoParseResult callback =
						(com.quavarex.appstore.activity.tools.VideoParseResult) target;
				videoparse.VideoInfo videoInfo = (videoparse.VideoInfo) data;
				try {
					// The action and the parsed URL are set in separate calls. Any exception is
					// caught and printed, so a failed launch leaves only a stack trace behind.
					android.content.Intent intent = new android.content.Intent();
					intent.setAction(keys.MusicKeys.getString("", ""));
					intent.setData(android.net.Uri.parse(videoInfo.getUrl()));
					callback.activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case MODE_VIDEO_PARSE_BROWSER_OPEN_URL: {
				com.quavarex.appstore.activity.tools.VideoParseBrowserResult callback =
						(com.quavarex.appstore.activity.tools.VideoParseBrowserResult) target;
				videoparse.VideoInfo videoInfo = (videoparse.VideoInfo) data;
				try {
					android.content.Intent intent = new android.content.Intent();
					intent.setAction(keys.MusicKeys.getString("", ""));
					// Unlike mode 1, the data and the type are set together with setDataAndType,
					// because in Intent setData clears the type and setType clears the data.
					intent.setDataAndType(android.net.Uri.parse(videoInfo.getUrl()),
							keys.MusicKeys.getString("", ""));
					callback.activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// Modes 3 and 4 and the default branch pass the clicked view on to a static method of
			// the target's class, with the target as the first argument.
			case MODE_DOWNLOAD_DELETE:
				com.quavarex.appstore.adapter.DownloadAdapter.deleteEntity(
						(com.quavarex.appstore.adapter.DownloadAdapter) target,
						(com.arialyy.aria.core.common.AbsEntity) data, v);
				break;
			case MODE_MUSIC_SHEET_CLICK:
				com.quavarex.appstore.music.activity.MusicActivity.onSheetItemClick(
						(com.quavarex.appstore.music.activity.MusicActivity) target,
						(com.google.android.material.bottomsheet.BottomSheetDialog) data, v);
				break;
			default:
				com.zhpan.bannerview.BaseBannerAdapter.dispatchPageClick(
						(com.zhpan.bannerview.BaseBannerAdapter) target,
						(com.zhpan.bannerview.BaseViewHolder) data, v);
				break;
		}
	}
}
