package reflect.api

import kotlin.reflect.KAnnotatedElement

/**
 * Base for callable members. Each one can be called with positional arguments or with an argument
 * map.
 */
interface KCallable<out R> : KAnnotatedElement {
    /**
     * Calls this callable with the given arguments and returns the result.
     */
    fun call(vararg args: Any?): R

    /**
     * Calls this callable with the arguments given as a map and returns the result.
     */
    fun callBy(args: Map<Any, Any>): R

    /**
     * True when the callable is declared suspend.
     */
    public val isSuspend: Boolean

    /**
     * The return type of this callable.
     */
    val returnType: KType

    /**
     * The type parameters of this callable.
     */
    val typeParameters: List<Any>

    /**
     * The parameters of this callable.
     */
    val parameters: List<Any>

    /**
     * The visibility of this callable, or `null` if it is not known.
     */
    val visibility: KVisibility?

    /**
     * Returns `true` if and only if this callable is `final`.
     */
    val isFinal: Boolean

    /**
     * Returns `true` if and only if this callable is `open`.
     */
    val isOpen: Boolean

    /**
     * Returns `true` if and only if this callable is `abstract`.
     */
    val isAbstract: Boolean
}
