package reflect.api

/**
 * A property is also a function with no arguments that returns its value.
 */
interface KProperty<V> : KPropertyBase<V>, () -> V {
    interface Getter<V> : KPropertyBase.Accessor<V>, () -> V {}

    /**
     * Returns the value of this property.
     */
    fun get(): V

    /**
     * Returns the delegate instance of this property, or `null` if there is none.
     */
    val delegate: Any?

    /**
     * Returns the accessor which allows to read the value of this property.
     */
    val getter: Getter<V>

}
