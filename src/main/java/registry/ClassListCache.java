package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

/**
 * A simple cache for lists of classes, keyed by three classes.
 */
public class ClassListCache {
	/**
	 * Spare lookup key. getAndSet(null) in get() hands it out to one caller at a time.
	 */
	public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
	public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

	public void put(
			@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass,
			@NonNull Class<?> transcodeClass, @NonNull List<Class<?>> resourceClasses) {
		synchronized (cache) {
			// Uses a new key because the spare key is changed by every get(). A lookup hits only
			// when all three classes are the same and in the same positions.
			cache.put(new MultiClassKey(modelClass, resourceClass,
					transcodeClass), resourceClasses);
		}
	}

	/**
	 * Returns the cached list for the given classes, or null if none has been stored.
	 */
	@Nullable
	public List<Class<?>> get(
			@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass,
			@NonNull Class<?> transcodeClass) {
		MultiClassKey key = keyRef.getAndSet(null);
		if (key == null) {
			key = new MultiClassKey(modelClass, resourceClass, transcodeClass);
		} else {
			key.set(modelClass, resourceClass, transcodeClass);
		}
		final List<Class<?>> classes;
		synchronized (cache) {
			classes = cache.get(key);
		}
		// Keep the key so the next lookup can reuse it.
		keyRef.set(key);

		return classes;
	}
}
