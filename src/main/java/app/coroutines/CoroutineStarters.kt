@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes [completion] with the failure [e] and then rethrows [e].
 */
fun resumeWithFailureAndThrow(completion: Continuation<*>, e: Throwable): Nothing {
    // The completion hears of the failure before the rethrow, so the awaiting continuation and the
    // caller both see the same exception.
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes this continuation through its interceptor.
 * Anything thrown on the way is passed on to [fatalCompletion] and rethrown.
 */
fun Continuation<Unit>.continueWithCoroutine(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailureAndThrow(fatalCompletion, e)
    }
}

/**
 * Creates a coroutine from this suspend lambda and starts it through the
 * interceptor of [completion]'s context.
 * Anything thrown on the way is passed on to [completion] and rethrown.
 */
fun <T : Any?, R : Any?> (suspend R.() -> T).runCoroutine(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
){
    try {
        // The coroutine is created without dispatch and then wrapped by the interceptor of
        // completion's context before its first resume.
        this.createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithFailureAndThrow(completion, e)
    }
}
