package registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains an ordered list of {@link ResourceDecoder}s, grouped into named buckets, capable of
 * decoding data types into resource types along with methods to add new decoders.
 */
public class ResourceDecoderRegistry {
	/**
	 * Bucket names in search order. Each bucket's entry list keeps the order in which decoders
	 * were added.
	 */
	public final List<String> bucketPriorityList = new ArrayList<>();
	public final Map<String, List<ResourceDecoderRegistry.Entry<?, ?>>> decoders = new HashMap<>();

	/**
	 * Returns all {@link ResourceDecoder}s capable of decoding the given data class to the given
	 * resource class in bucket priority order.
	 *
	 * <p>Within a bucket, priority is based on the order in which decoders are added.
	 *
	 * @param dataClass     The class that data will be decoded from.
	 * @param resourceClass The class that resources will be decoded to.
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(
			@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
		// Returns an empty list, never null, when nothing matches.
		List<ResourceDecoder<T, R>> result = new ArrayList<>();

		for (String bucket : bucketPriorityList) {
			List<ResourceDecoderRegistry.Entry<?, ?>> entries = decoders.get(bucket);
			// A bucket can be listed with no entries if it was named in setBucketPriorityList
			// before any add().
			if (entries == null) {
				continue;
			}
			for (ResourceDecoderRegistry.Entry<?, ?> entry : entries) {
				if (entry.handles(dataClass, resourceClass)) {
					result.add(((ResourceDecoderRegistry.Entry<T, R>) entry).decoder);
				}
			}
		}

		return result;
	}

	/**
	 * Returns all distinct resource {@link Class}es that the given data class can be decoded into
	 * and that are assignable to the given resource class, in bucket priority order.
	 *
	 * @param dataClass     The class that data can be decoded from.
	 * @param resourceClass The class that data can be decoded into.
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	public synchronized <T, R> List<Class<R>> getResourceClasses(
			@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
		List<Class<R>> result = new ArrayList<>();
		for (String bucket : bucketPriorityList) {
			List<ResourceDecoderRegistry.Entry<?, ?>> entries = decoders.get(bucket);
			if (entries == null) {
				continue;
			}

			for (ResourceDecoderRegistry.Entry<?, ?> entry : entries) {
				// Keeps only the first occurrence of each resource class, so the order follows the
				// first matching decoder.
				if (entry.handles(dataClass, resourceClass) && !result.contains(
						entry.resourceClass)) {
					result.add((Class<R>) entry.resourceClass);
				}
			}
		}

		return result;
	}

	/**
	 * Adds the given decoder for handling decoding the given data class to given the resource class.
	 *
	 * @param dataClass     The data class the decoder can decode from.
	 * @param resourceClass The resource class the decoder can decode to.
	 * @param decoder       The decoder.
	 */
	public synchronized <T, R> void add(
			@NonNull String bucket,
			@NonNull ResourceDecoder<T, R> decoder,
			@NonNull Class<T> dataClass,
			@NonNull Class<R> resourceClass) {
		// A bucket seen for the first time is appended to the priority list, so it ranks below
		// every existing bucket.
		getBucket(bucket).add(new ResourceDecoderRegistry.Entry<T, R>(dataClass, resourceClass, decoder));
	}

	@NonNull
	public final synchronized List<ResourceDecoderRegistry.Entry<?, ?>> getBucket(@NonNull String bucket) {
		if (!bucketPriorityList.contains(bucket)) {
			bucketPriorityList.add(bucket);
		}

		List<ResourceDecoderRegistry.Entry<?, ?>> entries = decoders.get(bucket);
		if (entries == null) {
			entries = new ArrayList<>();
			decoders.put(bucket, entries);
		}

		return entries;
	}

	/**
	 * Rearranges {@link #bucketPriorityList}.
	 *
	 * <p>The given buckets come first, in the given order. Buckets that are already in
	 * {@link #bucketPriorityList} but not included in the given list keep their previous order
	 * after them.
	 *
	 * @param bucketPriorityList a list of buckets in priority order.
	 */
	public synchronized void setBucketPriorityList(@NonNull List<String> bucketPriorityList) {
		// Copied before clear() so that unlisted buckets can be re-added in their old order.
		List<String> previousBucketPriorityList = new ArrayList<>(this.bucketPriorityList);
		this.bucketPriorityList.clear();
		for (String bucket : bucketPriorityList) {
			this.bucketPriorityList.add(bucket);
		}

		for (String bucket : previousBucketPriorityList) {
			// Example: previous [a, b, c] and given [c, x] give [c, x, a, b]. Duplicates in the
			// given list are kept.
			if (!bucketPriorityList.contains(bucket)) {
				this.bucketPriorityList.add(bucket);
			}
		}
	}

	public static class Entry<T, R> {
		public final Class<T> dataClass;
		public final Class<R> resourceClass;
		public final ResourceDecoder<T, R> decoder;

		public Entry(
				@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
				ResourceDecoder<T, R> decoder) {
			this.dataClass = dataClass;
			this.resourceClass = resourceClass;
			this.decoder = decoder;
		}

		/**
		 * The requested data class may be a subclass of the registered one. The registered
		 * resource class must be assignable to the requested one. Example: an entry for
		 * InputStream to Bitmap handles FileInputStream to Object.
		 */
		public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
			return this.dataClass.isAssignableFrom(dataClass)
					&& resourceClass.isAssignableFrom(this.resourceClass);
		}
	}
}
