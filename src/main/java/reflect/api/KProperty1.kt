/*
 * Declares a property read from one receiver. The property and its Getter can both be called as a
 * function from receiver to value.
 */
package reflect.api

/**
 * A property read through a receiver is also a function from receiver to value.
 */
interface KProperty1<T, V>: KPropertyBase<V>, (T) -> V {

    /**
     * Because the getter is callable, it can be passed wherever a (T) -> V is expected.
     */
    interface Getter<T, V> : KPropertyBase.Accessor<V>, (T) -> V{}

    /**
     * Returns the value of this property for the given receiver.
     */
    fun get(receiver: T): V

    /**
     * Returns the accessor which allows to read the value of this property.
     */
    val getter: Getter<T, V>
}
