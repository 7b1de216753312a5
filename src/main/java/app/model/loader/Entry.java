package app.model.loader;

/** One registration: the model and data classes a {@link LoaderFactory} serves. */
public final class Entry {
    public final Class modelClass;
    public final Class dataClass;
    /**
     * There is one factory per entry, and several entries may share a model and data class pair.
     */
    public final LoaderFactory factory;

    public Entry(Class modelClass, Class dataClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
