/*
 * Serves three unrelated dialog buttons chosen by mode. Mode 0 hands a string to MainActivity,
 * mode 1 copies a parsed video URL to the clipboard and shows a toast, and any other mode hands a
 * download entity to DownloadAdapter. DialogShowListener creates the mode 1 instance for the
 * neutral button of the video result dialog, sharing its callback, dialog and video info with the
 * other two buttons there.
 */
package com.quavarex.appstore.activity;

/**
 * 弹窗按钮点击监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：交给 {@link MainActivity} 处理；</li>
 * <li>mode 1：关闭弹窗，把视频解析结果的链接复制到剪贴板并提示；</li>
 * <li>其他：交给 {@link com.quavarex.appstore.adapter.DownloadAdapter} 处理下载实体。</li>
 * </ul>
 */
public final class VideoParseClickListener implements android.view.View.OnClickListener {

	private static final int MODE_MAIN = 0;

	private static final int MODE_COPY_URL = 1;

	/**
	 * 选择器。<br>
	 *
	 * 0=MainActivity；1=复制解析链接；其他=DownloadAdapter。
	 */
	public final int mode;

	/**
	 * 宿主。<br>
	 *
	 * mode 0=MainActivity 实例；mode 1=VideoParseBrowserActivity 内的回调实例；其他=DownloadAdapter 实例。
	 */
	public final Object target;

	/**
	 * 所在弹窗。
	 */
	public final androidx.appcompat.app.AlertDialog dialog;

	/**
	 * 业务字段：mode 0 为字符串；mode 1 为视频信息；其他为下载实体 {@link com.arialyy.aria.core.common.AbsEntity}。
	 */
	public final Object data;

	/**
	 * The argument order differs from ActionClickListener: the dialog comes second and the mode
	 * last.
	 */
	public VideoParseClickListener(Object target, androidx.appcompat.app.AlertDialog dialog, Object data, int mode) {
		this.mode = mode;
		this.target = target;
		this.dialog = dialog;
		this.data = data;
	}

	@Override
	public void onClick(android.view.View v) {
		switch (mode) {
			case MODE_MAIN:
				com.quavarex.appstore.activity.MainActivity.dismissAndOpenUrl(
						(com.quavarex.appstore.activity.MainActivity) target, dialog, (String) data, v);
				break;
			case MODE_COPY_URL: {
				com.quavarex.appstore.activity.tools.VideoParseBrowserResult callback =
						(com.quavarex.appstore.activity.tools.VideoParseBrowserResult) target;
				videoparse.VideoInfo videoInfo = (videoparse.VideoInfo) data;
				// The dialog is dismissed before the copy. The context for both the clipboard
				// service and the toast comes from the callback's activity field, not from the
				// dialog.
				dialog.dismiss();
				com.quavarex.appstore.activity.tools.VideoParseBrowserActivity activity = callback.activity;
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.context
						.getSystemService(keys.MusicKeys.getString("", ""));
				android.content.ClipData clip = android.content.ClipData.newPlainText(keys.MusicKeys.getString("", ""),
						videoInfo.getUrl());
				app.dialog.DialogUtils.setPrimaryClip(clipboard, clip);
				android.widget.Toast.makeText(activity.context,
						keys.MusicKeys.getString("", ""),
						android.widget.Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				// Any mode other than 0 or 1 reaches this branch, and the clicked view is passed
				// on with the dialog and the entity.
				com.quavarex.appstore.adapter.DownloadAdapter.confirmDeleteKeepFile(
						(com.quavarex.appstore.adapter.DownloadAdapter) target, dialog,
						(com.arialyy.aria.core.common.AbsEntity) data, v);
				break;
		}
	}
}
