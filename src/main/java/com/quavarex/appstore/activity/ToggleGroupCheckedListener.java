/*
 * Forwards each checked-state change of a MaterialButtonToggleGroup, with the group, the button id
 * and the new state, to a static handler on VipActivity for mode 0 or on NewsActivity otherwise.
 */
package com.quavarex.appstore.activity;

/**
 * 切换按钮组选中变化监听器，按 {@link #mode} 分发。
 * <p>
 * 内部分发：
 * <ul>
 * <li>mode 0：交给 VipActivity 处理；</li>
 * <li>其他：交给 NewsActivity 处理。</li>
 * </ul>
 */
public final class ToggleGroupCheckedListener
		implements com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener {

	private static final int MODE_VIP = 0;

	/**
	 * 选择器。<br>
	 *
	 * 0=VipActivity；其他=NewsActivity。
	 */
	public final int mode;

	/**
	 * 宿主。<br>
	 *
	 * mode 0=VipActivity 实例；其他=NewsActivity 实例。
	 */
	public final androidx.appcompat.app.AppCompatActivity activity;

	/**
	 * The activity and mode are paired without checks; onButtonChecked casts the activity to the
	 * selected class on every change.
	 */
	public ToggleGroupCheckedListener(androidx.appcompat.app.AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
		// The toggle group calls this listener on uncheck as well as on check, so isChecked is
		// passed on for the handler to tell the two apart.
		switch (mode) {
			case MODE_VIP:
				com.quavarex.appstore.activity.VipActivity.onToggleChecked(
						(com.quavarex.appstore.activity.VipActivity) activity, group, checkedId, isChecked);
				break;
			default:
				com.quavarex.appstore.activity.tools.NewsActivity.onToggleChecked(
						(com.quavarex.appstore.activity.tools.NewsActivity) activity, group, checkedId, isChecked);
				break;
		}
	}
}
