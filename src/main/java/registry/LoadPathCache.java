package registry;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

/**
 * A cache of load paths useful for avoiding repeatedly loading data from global registries.
 */
public class LoadPathCache {
  // Stored for class combinations that have no load path.
  public static final LoadPath<?, ?, ?> EMPTY_PATH =
          new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class,
                                                 Collections.singletonList(
                                                         new DecodePath<Object, Object, Object>(
                                                                 Object.class, Object.class,
                                                                 Object.class,
                                                                 Collections.emptyList(),
                                                                 new UnitTranscoder<>(),
                                                                 null)),
                                                 null);

  /**
   * Every access to this map synchronizes on the map itself, because ArrayMap is not thread-safe.
   */
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  /**
   * Holds at most one spare key. getAndSet(null) hands it to one caller at a time, so two lookups
   * never change the same key object.
   */
  public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

  /**
   * Returns the cached load path for the given classes if it exists (even if the cached path is
   * empty) and adds the key to a member cyclically reused to find all cached paths without
   * creating a new key each time. If no such path has been cached, returns null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    //根据dataClass，resourceClass，transcodeClass生成key，然后去cache里去找到数据，有返回数据没有，返回null
    //这个key主要用来查找cache中是否有LoadPath
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    LoadPath<?, ?, ?> result;
    synchronized (cache) {
      result = cache.get(key);
    }
    // Returns the key for the next lookup to reuse. Callers must not keep the key past this point.
    keyHolder.set(key);
    return (LoadPath<Data, TResource, Transcode>) result;
  }

  public final MultiClassKey getKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Takes the spare key if there is one. Otherwise, or while another thread holds it, a new key
    // is made.
    MultiClassKey key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")
  public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
    // The EMPTY_PATH sentinel means "cached, but no path exists", as distinct from null, which
    // means "not cached yet".
    return EMPTY_PATH.equals(path);
  }

  public void put(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> loadPath) {
    synchronized (cache) {
      // A fresh key is stored because the reused key is overwritten by every later lookup. A null
      // path is stored as EMPTY_PATH so get() returns non-null for this combination.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
              loadPath == null ? EMPTY_PATH : loadPath);
    }
  }
}
