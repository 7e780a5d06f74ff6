/*
 * Receives a WebView download request and passes all five of its arguments, unchanged, to a static
 * startDownload method. Mode 0 selects AppDetailsActivity and any other mode selects
 * BrowserActivity, and the stored activity is cast to the selected class.
 */
package com.quavarex.appstore.activity;

/**
 * WebView 下载启动监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：交给 AppDetailsActivity 处理；</li>
 * <li>其他：交给 BrowserActivity 处理。</li>
 * </ul>
 */
public final class DownloadStartListener implements android.webkit.DownloadListener {

	private static final int MODE_APP_DETAILS = 0;

	/**
	 * 选择器。<br>
	 *
	 * 0=AppDetailsActivity；其他=BrowserActivity。
	 */
	public final int mode;

	/**
	 * 宿主。<br>
	 *
	 * mode 0=AppDetailsActivity 实例；其他=BrowserActivity 实例。
	 */
	public final androidx.appcompat.app.AppCompatActivity activity;

	/**
	 * The activity must be an instance of the class its mode selects, because the cast happens
	 * only when a download starts.
	 */
	public DownloadStartListener(androidx.appcompat.app.AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
	                            String mimetype, long contentLength) {
		switch (mode) {
			case MODE_APP_DETAILS:
				com.quavarex.appstore.activity.AppDetailsActivity.startDownload(
						(com.quavarex.appstore.activity.AppDetailsActivity) activity, url, userAgent, contentDisposition,
						mimetype, contentLength);
				break;
			// Any nonzero mode, negatives included, reaches this branch.
			default:
				com.quavarex.appstore.activity.BrowserActivity.startDownload(
						(com.quavarex.appstore.activity.BrowserActivity) activity, url, userAgent, contentDisposition,
						mimetype, contentLength);
				break;
		}
	}
}
