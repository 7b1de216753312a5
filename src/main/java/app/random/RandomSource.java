/*
 * Bounded-int source whose values come from the Random that each subclass returns through
 * getRandom.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends BoundedIntSource {

    @Override
    public final int nextBoundedInt(int bound) {
        return this.getRandom().nextInt(bound);
    }

    public abstract Random getRandom();
}
