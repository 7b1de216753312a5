/*
 * Glide transformation that hands back the incoming resource as it is, whatever width and height
 * are asked for; INSTANCE offers one shared copy.
 */
package image.decode;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

/**
 * A transformation that returns the incoming resource unchanged.
 */
public final class IdentityTransformation implements Transformation {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public Resource transform(Context context, Resource incoming,
                                      int outWidth, int outHeight) {
        return incoming;
    }

    /**
     * Adds nothing to the digest, so it leaves the disk cache key unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}
}
