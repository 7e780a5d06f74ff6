/*
 * Forwards a DialogInterface click to a static handler on one of four activity classes, picked by
 * mode, passing the dialog and the which index unchanged. The stored activity is cast to that
 * class only when the click arrives, so the instance passed in must match the mode.
 */
package com.quavarex.appstore.activity;

/**
 * 对话框点击分发监听器，按 {@link #mode} 交给对应 Activity 处理。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：{@link AppDetailsActivity2}；</li>
 * <li>mode 1：{@link com.quavarex.appstore.activity.tools.MusicQqActivity}；</li>
 * <li>mode 2：{@link com.quavarex.appstore.activity.tools.ShortVideoActivity}；</li>
 * <li>其他：{@link com.quavarex.appstore.activity.tools.VideoParseActivity}。</li>
 * </ul>
 */
public final class DialogDispatchClickListener implements android.content.DialogInterface.OnClickListener {

	private static final int MODE_APP_DETAILS = 0;

	private static final int MODE_MUSIC_QQ = 1;

	private static final int MODE_SHORT_VIDEO = 2;

	/**
	 * 选择器。<br>
	 *
	 * 0=AppDetailsActivity2；1=MusicQqActivity；2=ShortVideoActivity；其他=VideoParseActivity。
	 */
	public final int mode;

	/**
	 * 宿主 Activity。
	 */
	public final androidx.appcompat.app.AppCompatActivity activity;

	/**
	 * Nothing here ties the activity to the mode; a mismatch shows up only as a ClassCastException
	 * when the dialog is clicked.
	 */
	public DialogDispatchClickListener(androidx.appcompat.app.AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		// which is passed through as received, so each handler sees the button constant or list
		// index that the dialog reported.
		switch (mode) {
			case MODE_APP_DETAILS:
				com.quavarex.appstore.activity.AppDetailsActivity2.onDialogClick(
						(com.quavarex.appstore.activity.AppDetailsActivity2) activity, dialog, which);
				break;
			case MODE_MUSIC_QQ:
				com.quavarex.appstore.activity.tools.MusicQqActivity.onSourceSelected(
						(com.quavarex.appstore.activity.tools.MusicQqActivity) activity, dialog, which);
				break;
			case MODE_SHORT_VIDEO:
				com.quavarex.appstore.activity.tools.ShortVideoActivity.onApiSelected(
						(com.quavarex.appstore.activity.tools.ShortVideoActivity) activity, dialog, which);
				break;
			// Any mode other than 0, 1 or 2 lands here, negatives included.
			default:
				com.quavarex.appstore.activity.tools.VideoParseActivity.onSourceSelected(
						(com.quavarex.appstore.activity.tools.VideoParseActivity) activity, dialog, which);
				break;
		}
	}
}
