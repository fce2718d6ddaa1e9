package reflect.api

/**
 * Accessors are functions whose result is Unit.
 */
interface KAccessorBase<V> : KFunction<Unit>{}
