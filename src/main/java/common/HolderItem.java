package common;

/** An item with no state of its own; {@code app.ipc.DefaultHolders} shares one instance. */
public class HolderItem {
}
