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
			@NonNull Class<?> transcodeClass, @NonNull Class<?> registeredTranscodeClass,
			@NonNull Class<?> registeredResourceClass, @NonNull List<Class<?>> registeredResourceClasses) {
		synchronized (cache) {
			// Uses a new key because the spare key is changed by every get(). A lookup hits only
			// when all three classes are the same and in the same positions.
			cache.put(new MultiClassKey(transcodeClass, registeredTranscodeClass,
					registeredResourceClass), registeredResourceClasses);
		}
	}

	/**
	 * Returns the cached list for the given classes, or null if none has been stored.
	 */
	@Nullable
	public List<Class<?>> get(
			@NonNull Class<?> transcodeClass, @NonNull Class<?> resourceClass,
			@NonNull Class<?> dataClass) {
		MultiClassKey key = keyRef.getAndSet(null);
		if (key == null) {
			key = new MultiClassKey(transcodeClass, resourceClass, dataClass);
		} else {
			key.set(transcodeClass, resourceClass, dataClass);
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
