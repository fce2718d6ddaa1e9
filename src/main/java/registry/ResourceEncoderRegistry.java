/*
 * Maps resource classes to Glide encoders, choosing the first match in registration order. add
 * appends under the instance lock, and getEncoder scans under the same lock, asking each entry
 * whether its class is assignable from the one requested. For example, if A is added for
 * CharSequence and then B for String, getEncoder(String.class) returns A and never reaches B.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains an ordered list of {@link ResourceEncoder}s, each registered for a resource class.
 *
 * <p> Note - ordering does matter here.  If multiple encoders exist that all can handle a given type
 * the one that was registered first will be returned from {@link #getEncoder}.
 *
 */
public class ResourceEncoderRegistry {
	/**
	 * Kept in registration order. getEncoder returns the first match.
	 */
	public final List<Entry<?>> encoders = new ArrayList<>();

	/**
	 * Returns the first {@link ResourceEncoder} whose registered class is the given class or a
	 * superclass of it.
	 *
	 * @param resourceClass The resource class targeted by the {@link ResourceEncoder}.
	 * @param <Z>           The type of the resource.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
		// Returns null when no encoder is registered or none matches.
		int size = encoders.size();
		// The size is read once. Holding the lock keeps add from growing the list during the scan.
		for (int i = 0; i < size; i++) {
			Entry<?> encoder = encoders.get(i);
			if (encoder.handles(resourceClass)) {
				// The unchecked cast holds because handles matched only if the registered class is
				// Z or a supertype of Z, so the encoder accepts a Z.
				return (ResourceEncoder<Z>) encoder.encoder;
			}
		}
		return null;
	}

	/**
	 * Adds the given {@link ResourceEncoder} targeted at the given resource class.
	 *
	 * @param resourceClass The resource class the {@link ResourceEncoder} can encode.
	 * @param encoder       The resource encoder.
	 * @param <Z>           The type of the resource.
	 */
	public synchronized <Z> void add(@NonNull Class<Z> resourceClass,
														   @NonNull ResourceEncoder<Z> encoder) {
		// Appended, so a later add for the same class never replaces an earlier one.
		encoders.add(new Entry<>(resourceClass, encoder));
	}

	/**
	 * Pairs one class with its encoder. Both fields are final, so an entry never changes after
	 * add.
	 */
	public static final class Entry<T> {
		public final Class<T> resourceClass;
		public final @NonNull
		ResourceEncoder<T> encoder;

		public Entry(
				@NonNull Class<T> resourceClass, @NonNull ResourceEncoder<T> encoder) {
			this.resourceClass = resourceClass;
			this.encoder = encoder;
		}

		public boolean handles(@NonNull Class<?> resourceClass) {
			// Matches the registered class and all its subclasses. An encoder registered for
			// Object handles every class.
			return this.resourceClass.isAssignableFrom(resourceClass);
		}
	}
}
