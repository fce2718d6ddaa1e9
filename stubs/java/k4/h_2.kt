// Stand-in for the Kotlin standard library's internal debug probe that
// app/coroutines/CoroutineUndispatched.kt names under a minified name. Written from that caller only.
package k4

import kotlin.coroutines.Continuation

object h_2 {
    /** No debug agent is attached, so the completion is used as it is. */
    @JvmStatic
    fun <T> a(completion: Continuation<T>): Continuation<T> = completion
}
