/*
 * Handles a dialog button click in one of two ways: it hands the dialog and payload to a static
 * method on the host activity, or, in the copy case, it dismisses the dialog, puts the text on the
 * clipboard and shows a notice dialog. The mode decides both which path runs and how the payload
 * is cast. The constructor used must therefore match the mode.
 */
package com.quavarex.appstore.activity;

/**
 * 弹窗按钮点击监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：交给 {@link MainActivity} 处理（内容为字符串）；</li>
 * <li>mode 1：交给 {@link com.quavarex.appstore.movie.activity.MovieDetailsActivity} 处理（内容为 HashMap）；</li>
 * <li>其他：关闭弹窗，把文本复制到剪贴板并提示。</li>
 * </ul>
 */
public final class CopyActionClickListener implements android.view.View.OnClickListener {

	private static final int MODE_MAIN = 0;

	private static final int MODE_MOVIE_PLAY = 1;

	private static final int MODE_GENERIC = 2;

	/**
	 * 选择器。<br>
	 *
	 * 0=MainActivity；1=MovieDetailsActivity；其他=复制文本。
	 */
	public final int mode;

	/**
	 * 宿主 Context。
	 */
	public final android.content.Context context;

	/**
	 * 所在弹窗；复制分支会关闭它，其余分支连同弹窗一起交给宿主处理。
	 */
	public final androidx.appcompat.app.AlertDialog dialog;

	/**
	 * 业务字段：mode 0 与复制分支为字符串；mode 1 为 HashMap。
	 */
	public final java.io.Serializable payload;

	/**
	 * The activity is kept as the context. Modes 0 and 1 cast it back to MainActivity or
	 * MovieDetailsActivity, so it must be of that class for those modes.
	 */
	public CopyActionClickListener(com.quavarex.appstore.base.BaseActivity activity, androidx.appcompat.app.AlertDialog dialog, java.io.Serializable payload, int mode) {
		this.mode = mode;
		this.context = activity;
		this.dialog = dialog;
		this.payload = payload;
	}

	/**
	 * 复制分支：关闭弹窗并复制 text。
	 */
	public CopyActionClickListener(androidx.appcompat.app.AlertDialog dialog, android.content.Context context, String text) {
		// Mode is fixed at 2, which reaches the default branch; any other value besides 0 and 1
		// would do the same.
		this.mode = MODE_GENERIC;
		this.dialog = dialog;
		this.context = context;
		this.payload = text;
	}

	@Override
	public void onClick(android.view.View v) {
		switch (mode) {
			case MODE_MAIN:
				com.quavarex.appstore.activity.MainActivity.dismissAndOpenGroup(
						(com.quavarex.appstore.activity.MainActivity) context, dialog, (String) payload, v);
				break;
			case MODE_MOVIE_PLAY:
				com.quavarex.appstore.movie.activity.MovieDetailsActivity.handlePlayClick(
						(com.quavarex.appstore.movie.activity.MovieDetailsActivity) context, dialog,
						(java.util.HashMap) payload, v);
				break;
			// The dialog is dismissed before the clipboard write. The notice is a new dialog built
			// from the context, not the one just closed.
			default: {
				String text = (String) payload;
				dialog.dismiss();
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
						.getSystemService(keys.MusicKeys.getString("", ""));
				android.content.ClipData clip = android.content.ClipData.newPlainText(keys.MusicKeys.getString("", ""), text);
				app.dialog.DialogUtils.setPrimaryClip(clipboard, clip);
				app.dialog.DialogUtils.createDialog(context,
						keys.MusicKeys.getString("", "")).show();
				break;
			}
		}
	}
}
