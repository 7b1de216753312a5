package image.decode;

import com.bumptech.glide.e_2;

import engine.Resource;

import imaging.ResourceTransformation;

import java.security.MessageDigest;

/**
 * A transformation that returns the incoming resource unchanged.
 */
public final class IdentityTransformation implements ResourceTransformation {

    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public Resource transform(e_2 context, Resource incoming,
                                      int outWidth, int outHeight) {
        return incoming;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}
}
