package app.dialog;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * Keeps a scrolling view's last items clear of the navigation bar: its bottom padding becomes its
 * own padding plus the system bars' bottom inset plus {@code dp}.
 */
public final class InsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {

    private final View view;

    private final int dp;

    public InsetsPaddingListener(View view, int dp) {
        this.view = view;
        this.dp = dp;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                initialPadding.bottom + bottom + DialogUtils.dpToPx(view.getContext(), dp));
        return insets;
    }
}
