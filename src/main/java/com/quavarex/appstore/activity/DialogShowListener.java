/*
 * Acts when an AlertDialog becomes visible. For mode 0 it hands the dialog, a Boolean flag and the
 * shown interface to MainActivity. For any other mode it wires the three standard buttons of a
 * video result dialog: the positive button gets PlayVideoClickListener, the negative gets
 * ActionClickListener mode 2 and the neutral gets VideoParseClickListener mode 1. All three share
 * the same callback, dialog and video info.
 */
package com.quavarex.appstore.activity;

/**
 * 对话框展示监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：交给 MainActivity 处理；</li>
 * <li>其他：给 VideoParseBrowserActivity 的结果对话框三个按钮设置点击监听（播放 / 外部打开 / 复制）。</li>
 * </ul>
 */
public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {

	private static final int MODE_MAIN = 0;

	/**
	 * 选择器。<br>
	 *
	 * 0=MainActivity；其他=VideoParseBrowserActivity 结果对话框。
	 */
	public final int mode;

	/**
	 * 宿主。<br>
	 *
	 * mode 0=MainActivity 实例；其他=VideoParseBrowserActivity 内的回调实例。
	 */
	public final Object target;

	/**
	 * 被展示的 AlertDialog。
	 */
	public final androidx.appcompat.app.AlertDialog dialog;

	/**
	 * 业务字段：mode 0 为 Boolean 标志；其他为视频信息。
	 */
	public final Object data;

	/**
	 * The dialog is stored apart from the DialogInterface that onShow receives, and the button
	 * wiring reads from the stored one.
	 */
	public DialogShowListener(Object target, androidx.appcompat.app.AlertDialog dialog, Object data, int mode) {
		this.mode = mode;
		this.target = target;
		this.dialog = dialog;
		this.data = data;
	}

	@Override
	public void onShow(android.content.DialogInterface dialogInterface) {
		switch (mode) {
			case MODE_MAIN:
				com.quavarex.appstore.activity.MainActivity.setupCancelableDialogButtons(
						(com.quavarex.appstore.activity.MainActivity) target, dialog, (Boolean) data, dialogInterface);
				break;
			default: {
				// 按钮在对话框显示后才存在，因此在这里设置点击监听。
				com.quavarex.appstore.activity.tools.VideoParseBrowserResult callback =
						(com.quavarex.appstore.activity.tools.VideoParseBrowserResult) target;
				videoparse.VideoInfo videoInfo = (videoparse.VideoInfo) data;
				// AlertDialog.getButton returns null for a button the dialog was not built with,
				// so all three buttons must be set on the dialog before it is shown.
				android.view.View playBtn = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
				android.view.View externalBtn = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
				android.view.View copyBtn = dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL);
				playBtn.setOnClickListener(
						new com.quavarex.appstore.activity.tools.PlayVideoClickListener(
								callback, dialog, videoInfo));
				externalBtn.setOnClickListener(
						new ActionClickListener(2, callback, videoInfo));
				copyBtn.setOnClickListener(
						new VideoParseClickListener(callback, dialog, videoInfo, 1));
				break;
			}
		}
	}
}
