/*
 * Forwards every check and every mark to Once, so the several names for reading a flag all behave
 * the same, and so do the several names for marking one.
 */
package prefs;

import jonathanfinerty.once.Once;

/**
 * Done-once flags, kept in Once so that code reading a key through Once.beenDone sees what was
 * marked here.
 */
public final class FlagStore {
    private FlagStore() {
    }

    public static boolean isMarked(String key) {
        return Once.beenDone(key);
    }

    public static boolean isSet(String key) {
        return Once.beenDone(key);
    }

    public static boolean isFlagSet(String key) {
        return Once.beenDone(key);
    }

    public static boolean getBoolean(String key) {
        return Once.beenDone(key);
    }

    /**
     * The scope goes to Once unchanged. The other reads pass only the key.
     */
    public static boolean isSetWithDefault(int scope, String key) {
        return Once.beenDone(scope, key);
    }

    public static void mark(String key) {
        Once.markDone(key);
    }

    public static void markSet(String key) {
        Once.markDone(key);
    }

    public static void setFlag(String key) {
        Once.markDone(key);
    }
}
