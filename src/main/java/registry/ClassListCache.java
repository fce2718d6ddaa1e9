package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import util.ClassTripleKey;

/**
 * A simple cache for lists of classes, keyed by three classes.
 */
public class ClassListCache {
	/**
	 * Spare lookup key. getAndSet(null) in get() hands it out to one caller at a time.
	 */
	public final AtomicReference<ClassTripleKey> keyRef = new AtomicReference<>();
	public final ArrayMap<ClassTripleKey, List<Class<?>>> cache = new ArrayMap<>();

	public void put(
			@NonNull Class<?> transcodeClass, @NonNull Class<?> registeredTranscodeClass,
			@NonNull Class<?> registeredResourceClass, @NonNull List<Class<?>> registeredResourceClasses) {
		synchronized (cache) {
			// Uses a new key because the spare key is changed by every get(). A lookup hits only
			// when all three classes are the same and in the same positions.
			cache.put(new ClassTripleKey(transcodeClass, registeredTranscodeClass,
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
		ClassTripleKey key = keyRef.getAndSet(null);
		if (key == null) {
			key = new ClassTripleKey(transcodeClass, resourceClass, dataClass);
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
