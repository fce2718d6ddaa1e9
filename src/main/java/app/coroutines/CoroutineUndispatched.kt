package app.coroutines

import e5.b0_2
import e5.c0_2
import e5.h0_2
import k4.h_2
import z4.l0_2
import z4.t1
import z4.v_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs this suspend lambda right away on the current thread and resumes
 * [completion] with its result unless it suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <T: Any?, R: Any?> (suspend R.() -> T).runUndispatched(
    receiver: R, completion: Continuation<T>
){
    val wrapper = h_2.a(completion)
    val result: Any? = try {
        val context = completion.context
        val oldValue = h0_2.c(context, null)
        val result = try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapper)
        } finally {
            // The value saved before the call is handed back in finally, so this also runs when
            // the block throws.
            h0_2.a(context, oldValue)
        }
        result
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
fun <T: Any?, R: Any?> sendResult(
    coroutine: b0_2<in T>, receiver: R, block: suspend R.() -> T
): Any? {
    val raw: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception becomes a v_2 value and goes through the same c0 step as a normal
        // result.
        v_2(e)
    }
    if (raw === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val ret = coroutine.c0(raw)
    return when {
        ret === t1.b -> COROUTINE_SUSPENDED
        ret is v_2 -> {
            val cause = ret.a
            val continuation = coroutine.c
            throw if (l0_2.d() && continuation is CoroutineStackFrame)
                c0_2.a(cause, continuation) else cause
        }
        else -> t1.h(ret)
    }
}
