@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs this suspend lambda right away on the current thread and resumes
 * [completion] with its result unless it suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <T: Any?, R: Any?> (suspend R.() -> T).runUndispatched(
    receiver: R, completion: Continuation<T>
){
    val wrapper = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapper)
        } finally {
            // The value saved before the call is handed back in finally, so this also runs when
            // the block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Unhandled exceptions are passed on to the completion.
        wrapper.resumeWith(Result.failure(e))
        // The failure has already gone to the wrapper, so returning here skips the success path
        // below.
        return
    }
    // A suspended block resumes the wrapper itself later, so only an immediate result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        wrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] right away with [coroutine] as its continuation and returns
 * its result, or [COROUTINE_SUSPENDED] if it has to wait.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T: Any?, R: Any?> startUndispatchedOrReturn(
    coroutine: ScopeCoroutine<in T>, receiver: R, block: suspend R.() -> T
): Any? {
    val raw: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception becomes a CompletedExceptionally value and goes through the same
        // makeCompletingOnce step as a normal result.
        CompletedExceptionally(e)
    }
    if (raw === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val ret = coroutine.makeCompletingOnce(raw)
    return when {
        ret === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        ret is CompletedExceptionally -> {
            val cause = ret.cause
            val continuation = coroutine.uCont
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                recoverStackTrace(cause, continuation) else cause
        }
        else -> ret.unboxState()
    }
}
