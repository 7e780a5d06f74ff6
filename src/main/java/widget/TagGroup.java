package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/** A group of tag chips that wraps onto as many rows as it needs. */
public class TagGroup extends ChipGroup {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
