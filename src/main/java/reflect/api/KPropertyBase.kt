package reflect.api

/**
 * Written from its uses in this package (none of its members is called): the base of KProperty,
 * KProperty2 and KMutableProperty, with the base of their getters and setters.
 */
interface KPropertyBase<out V> : KCallable<V> {
    interface Accessor<out V>
}

/**
 * Base of KNamed; nothing reads it.
 */
interface KDescribed
