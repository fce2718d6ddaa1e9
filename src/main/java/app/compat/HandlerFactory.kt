package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

import java.lang.reflect.Constructor

/**
 * Constructs [Handler] instances.
 */
internal object HandlerFactory {
    /**
     * Element bound to an async handler on the main looper, or null if it could not be created.
     */
    private val mainDispatcher: HandlerDispatcher? = kotlin.runCatching {
        // Any failure here leaves this null instead of failing initialization of the whole object.
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Handler(looper)
        }
        // From API 28 the public Handler.createAsync is used instead of the hidden constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
                    as Handler
        }
        // Only NoSuchMethodException falls back. Other reflection errors, here or in newInstance,
        // reach the caller.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async Handler.
            return Handler(looper)
        }

        // A null callback is passed, and true makes the handler's messages asynchronous.
        return constructor.newInstance(looper, null, true)
    }

}
