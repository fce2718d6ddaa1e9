package reflect.api

interface KMutableProperty<V> : KProperty<V>, reflect.api.KPropertyBase<V> {
    /**
     * A setter is also a plain function of the new value, so it can be invoked directly.
     */
    interface Setter<V> : KAccessorBase<V>, (V) -> Unit {}

    /**
     * Returns the accessor which allows to set the value of this mutable property.
     */
    val setter: Setter<V>

}
