/*
 * A TabLayoutMediator calls onConfigureTab once for each page. This strategy hands the tab, its
 * position and the stored raw title list to HomeOneFragment.applyTabTitle.
 */
package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavarex.appstore.fragment.HomeOneFragment;

import java.util.List;

/** Names each home tab after its category ({@code kind} 8: the home screen's titles). */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;

    public final List titles;

    public TabTitleStrategy(int kind, List titles) {
        this.kind = kind;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The fragment's helper picks the title for this position.
        HomeOneFragment.applyTabTitle(titles, tab, position);
    }
}
