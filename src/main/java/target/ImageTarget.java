/*
 * Turns Glide's typed bitmap callback into a subclass hook that takes an Object and a wrapped
 * transition.
 */
package target;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/** A Glide bitmap target whose subclasses take the loaded picture in {@link #onResourceReady(Object, ImageTransition)}. */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    /**
     * Final, so subclasses get pictures only through the Object overload.
     */
    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // A null transition stays null. The Object cast selects the abstract overload rather than
        // recursing into this method.
        onResourceReady((Object) resource, transition == null ? null : new ImageTransition(transition));
    }

    public abstract void onResourceReady(@NonNull Object resource, @Nullable ImageTransition transition);
}
