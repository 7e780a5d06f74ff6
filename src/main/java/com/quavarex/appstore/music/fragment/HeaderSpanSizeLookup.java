/*
 * Grid span lookup that gives position 0 three spans and every other position one span.
 */
package com.quavarex.appstore.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	@Override
	public final int getSpanSize(int position) {
		//第一项占满一行
		return (position == 0) ? 3 : 1;
	}

}
