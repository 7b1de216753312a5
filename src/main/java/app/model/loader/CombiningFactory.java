package app.model.loader;

/** Stands for the maker of combined loaders; {@link ModelLoaderRegistry} holds one and builds them itself. */
public final class CombiningFactory {

    /**
     * kind is accepted but not stored, so every instance behaves the same.
     */
    public CombiningFactory(int kind) {
    }
}
