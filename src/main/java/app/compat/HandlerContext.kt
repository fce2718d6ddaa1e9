/*
 * Runs coroutines on a Handler's looper: posts for dispatch, and delayed posts for delay.
 */
package app.compat

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * A dispatcher that runs blocks on [handler]'s looper. Its [immediate] form runs them in place
 * when already on that looper.
 */
internal class HandlerContext(private val handler: Handler, private val invokeImmediately: Boolean = false) : HandlerDispatcher() {

    /**
     * The plain form builds an immediate twin on the same handler, and the immediate form returns
     * itself, so the chain stops after one step.
     */
    override val immediate: MainCoroutineDispatcher = if (invokeImmediately) this else HandlerContext(handler, true)

    /**
     * The plain form always posts. The immediate form posts only from a thread whose looper is not
     * the handler's.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        // Cancelling removes the pending runnable, so a cancelled delay is never resumed later.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}
