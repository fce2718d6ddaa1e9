/*
 * Declares the root shared by property types and an empty marker type for their accessors.
 */
package reflect.api

/**
 * The base of KProperty, KProperty1 and KMutableProperty, with the base of their getters and
 * setters.
 */
interface KPropertyBase<out V> : KCallable<V> {
    interface Accessor<out V>
}

/**
 * Base of KNamed; nothing reads it.
 */
interface KDescribed
