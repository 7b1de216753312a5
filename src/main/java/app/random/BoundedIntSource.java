/*
 * Abstract source of random ints below a bound. At class load the static block picks one
 * RandomSource for activeSource, and defaultSource forwards its calls to that choice.
 */
package app.random;

import app.random.threadlocal.ThreadLocalRandomSource;

import platform.SdkInfo;

public abstract class BoundedIntSource {

    public static final DefaultRandomIntSource defaultSource = new DefaultRandomIntSource();

    public static final RandomSource activeSource;

    static {
        // A known SDK version below 34 uses RandomHolder, anything else the thread-local source.
        Integer sdkVersion = SdkInfo.sdkVersion;
        activeSource = sdkVersion != null && sdkVersion < 34 ?
                new RandomHolder()
                :
                new ThreadLocalRandomSource();
    }

    public abstract int nextBoundedInt(int bound);

}
