/*
 * Every method does nothing by default, so an implementation overrides only the outcomes it cares
 * about.
 */
package listener;

/**
 * The answer of an asynchronous call. A failure reported through onFailure reaches an
 * implementation that handles onError.
 */
public interface ResultCallback<T> {
    default void onSuccess(T result) {
    }

    default void onFailure(String message) {
        onError(message);
    }

    default void onError(String message) {
    }
}
