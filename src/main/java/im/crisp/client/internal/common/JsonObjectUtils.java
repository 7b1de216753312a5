package im.crisp.client.internal.common;

import com.google.gson.JsonObject;

/**
 * [INTERNAL] JSON object utility functions.
 */
public final class JsonObjectUtils {

  /**
   * Copies all key-value pairs of the source JSON object into the destination JSON object.
   *
   * @param source      {@link JsonObject} from which to copy all key-value pairs.
   * @param destination {@link JsonObject} into which to copy all key-value pairs.
   */
  public static void copyAll(final JsonObject source, final JsonObject destination) {
    // Existing keys in the destination are overwritten. Values are added as the same element
    // instances, not deep copies.
    for (final var entry : source.entrySet()) {
      destination.add(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Tests whether the recipient JSON object contains zero key-value pair.
   *
   * @param jsonObject {@link JsonObject} to test.
   * @return {@code true} if the JSON object is empty (no key), {@code false} otherwise.
   */
  public static boolean isEmpty(final JsonObject jsonObject) {
    return jsonObject.size() == 0;
  }

  /**
   * Removes all the keys of the recipient JSON object.
   *
   * @param jsonObject {@link JsonObject} from which to remove all keys.
   */
  public static void removeAllKeys(final JsonObject jsonObject) {
    final var elements = jsonObject.keySet();
    // Iterates over a snapshot because removing keys from the live key set while iterating it
    // would throw.
    for (final var element : java.util.Set.copyOf(elements)) {
      jsonObject.remove(element);
    }
  }
}
