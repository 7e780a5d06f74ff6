package transition;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

/** The transition Glide hands a bitmap target with its picture, as {@link target.ImageTarget} passes it on. */
public final class ImageTransition implements Transition<Bitmap> {

    private final Transition<? super Bitmap> transition;

    public ImageTransition(Transition<? super Bitmap> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(Bitmap current, ViewAdapter adapter) {
        return transition.transition(current, adapter);
    }
}
