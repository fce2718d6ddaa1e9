// Stand-ins for kotlinx.coroutines internals that app/coroutines/CoroutineUndispatched.kt names
// under minified names and that the library does not make public. Written from that caller only.
package z4

/** The job-state markers: [b] is "still waiting for children"; [h] unwraps a final state. */
object t1 {
    @JvmField
    val b: Any = Any()

    /** States here are never boxed, so a state is its own value. */
    @JvmStatic
    fun h(state: Any?): Any? = state
}

/** A state that completed with the exception [a]. */
open class v_2(@JvmField val a: Throwable)

/** Debug switches. */
object l0_2 {
    /** Stack-trace recovery is off: exceptions are rethrown as they are. */
    @JvmStatic
    fun d(): Boolean = false
}
