package im.crisp.client.internal.j;

/**
 * Holds the chat SDK's help-desk article type under the name app.adapters.ClickDispatcher uses;
 * see im.crisp.client.internal.s.a_2.
 */
public final class c_2 {
    public static class b_2 {
    }
}
