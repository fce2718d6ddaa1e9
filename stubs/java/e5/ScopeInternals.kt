// Stand-ins for kotlinx.coroutines internals that app/coroutines/CoroutineUndispatched.kt names
// under minified names and that the library does not make public. Written from that caller only.
package e5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.ThreadContextElement

/**
 * A scope coroutine over the caller's continuation [c]; it has no children to wait for. Resumed
 * after a suspension, it passes the result on to [c].
 */
open class b0_2<in T>(@JvmField val c: Continuation<T>) : Continuation<T> {
    override val context: CoroutineContext
        get() = c.context

    override fun resumeWith(result: Result<T>) = c.resumeWith(result)

    /** Completes with [state] at once and returns it as the final state. */
    open fun c0(state: Any?): Any? = state
}

/** Stack-trace recovery, which is off ([z4.l0_2.d]): the exception is returned as it is. */
object c0_2 {
    @JvmStatic
    fun a(exception: Throwable, frame: CoroutineStackFrame): Throwable = exception
}

/** Installs the context's thread-context elements on the current thread and restores them. */
object h0_2 {
    /** Installs every [ThreadContextElement] of [context] and returns what each replaced. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun c(context: CoroutineContext, countOrElement: Any?): Any? =
        context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { saved, element ->
            if (element is ThreadContextElement<*>) {
                val e = element as ThreadContextElement<Any?>
                saved.add(e to e.updateThreadContext(context))
            }
            saved
        }

    /** Puts back, in reverse order, the values [c] returned. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
            .forEach { (element, old) -> element.restoreThreadContext(context, old) }
    }
}
