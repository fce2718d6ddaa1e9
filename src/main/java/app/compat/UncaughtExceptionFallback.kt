package app.compat

import android.os.Build

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import java.lang.reflect.Method
import java.lang.reflect.Modifier

import kotlinx.coroutines.CoroutineExceptionHandler

internal class UncaughtExceptionFallback : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Cached result of the reflective lookup; `this` means it has not been looked up yet.
     */
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Returns the public static `Thread.getUncaughtExceptionPreHandler` method, or null if it is unavailable.
     */
    fun getPreHandlerMethod(): Method? {
        val current = _preHandler
        // The `this` sentinel separates "not looked up" from a cached null, so a failed lookup is
        // never retried. Concurrent first callers may each look up, but they store the same
        // result.
        if (current !== this) return current as Method?
        return kotlin.runCatching {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
        }.mapCatching {
            // A method that is not both public and static is cached as null.
            it.takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
        }.getOrNull().also {
            _preHandler = it
        }
    }

    /**
     * The exception is not forwarded when the method is missing or does not return a handler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only API 26 and 27 need the exception forwarded to the platform pre-handler
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            return
        }

        (getPreHandlerMethod()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
    }
}
