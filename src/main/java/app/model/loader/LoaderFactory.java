package app.model.loader;

/** Builds the {@link ModelLoader} of one registry entry; it may ask the registry for the loaders it delegates to. */
public interface LoaderFactory {
    /**
     * Returns a loader for this entry's model and data classes.
     */
    ModelLoader build(ModelLoaderRegistry registry);
}
