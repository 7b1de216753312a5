package common;

/** An item with no state of its own; {@code app.ipc2.DefaultHolders} shares one instance. */
public class HolderItem {
}
