/*
 * Glide transformation that center-crops to the requested size when centerCrop is set, then rounds
 * the corners. equals, hashCode and the disk cache key all derive from radius and centerCrop, so
 * Glide treats transforms with equal settings as interchangeable for caching.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by {@code radius} pixels, cropping it to the view's size first
 * when {@code centerCrop} is set.
 */
public class CornerTransform extends BitmapTransformation {

    private final int radius;

    private final boolean centerCrop;

    public CornerTransform(int radius, boolean centerCrop) {
        this.radius = radius;
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Without the crop, the original bitmap keeps its own size and only its corners are
        // rounded.
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        return TransformationUtils.roundedCorners(pool, source, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // Twice the radius plus one for centerCrop, so radius 8 hashes to 16 without the crop and
        // 17 with it.
        return radius * 2 + (centerCrop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the class name followed by the radius and the flag, for example
        // transform.CornerTransform8true. Changing this format stops old disk cache entries from
        // matching.
        messageDigest.update(("transform.CornerTransform" + radius + centerCrop).getBytes(StandardCharsets.UTF_8));
    }
}
