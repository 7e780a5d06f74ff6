package dispatch;

import android.view.View;

import com.quavarex.appstore.activity.tools.NewsActivity;

/** A click listener whose kind picks the screen's handler that the click goes to. */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                NewsActivity.onToolbarBackClick((NewsActivity) target, view);
                return;
        }
    }
}
