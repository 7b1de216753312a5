package app.gif;

/** A decoded GIF; its state holds the frame loader. */
public final class AnimatedImage {

    public final State state;

    public AnimatedImage(FrameLoader frameLoader) {
        // The state keeps the given loader itself, so frames come from that loader.
        this.state = new State(frameLoader);
    }

    public static final class State {

        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
