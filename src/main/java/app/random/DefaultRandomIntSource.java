/*
 * Forwards each bounded-int request to the shared activeSource that is picked when
 * BoundedIntSource loads.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandomIntSource extends BoundedIntSource implements Serializable {

    @Override
    public final int nextBoundedInt(int bound) {
        return BoundedIntSource.activeSource.nextBoundedInt(bound);
    }
}
