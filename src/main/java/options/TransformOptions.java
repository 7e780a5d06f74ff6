/*
 * Builds Glide request options that carry one CornerTransform. Every static factory here goes
 * through of, so all of them give the same options for the same transform.
 */
package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import transform.CornerTransform;

/** Glide request options that apply a {@link CornerTransform}; the callers know it under several names. */
public class TransformOptions extends RequestOptions {

    public static TransformOptions of(CornerTransform transform) {
        // The options are new and unlocked, so Glide's transform returns this same object, which
        // keeps the cast back to TransformOptions valid.
        return (TransformOptions) new TransformOptions().transform((Transformation<Bitmap>) transform);
    }

    /**
     * This factory and those below do nothing but delegate to of.
     */
    public static TransformOptions ofTransform(CornerTransform transform) {
        return of(transform);
    }

    public static TransformOptions bitmapTransform(CornerTransform transform) {
        return of(transform);
    }

    public static TransformOptions withTransform(CornerTransform transform) {
        return of(transform);
    }

    public static TransformOptions transform(CornerTransform transform) {
        return of(transform);
    }

    public static TransformOptions create(CornerTransform transform) {
        return of(transform);
    }
}
