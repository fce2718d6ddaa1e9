/*
 * Every public call funnels into log under its own method name. The three companion accessors
 * ignore their context, which may be null, and return one shared instance.
 */
package analytics

import android.content.Context
import android.util.Log

/**
 * The app's analytics. Its SDK can't be had, so this plain stand-in writes each event to the log under
 * the name it was sent with. Every call name the app uses is here; the values are passed through as given.
 */
class Analytics private constructor() {
    fun logEvent(vararg values: Any?) = log("logEvent", values)
    fun logEventWithCode(vararg values: Any?) = log("logEventWithCode", values)
    fun logEventWithParam(vararg values: Any?) = log("logEventWithParam", values)
    fun logKeyEvent(vararg values: Any?) = log("logKeyEvent", values)
    fun logLabeledEvent(vararg values: Any?) = log("logLabeledEvent", values)
    fun logOnce(vararg values: Any?) = log("logOnce", values)
    fun logAction(vararg values: Any?) = log("logAction", values)
    fun logPageView(vararg values: Any?) = log("logPageView", values)
    fun track(vararg values: Any?) = log("track", values)
    fun trackEvent(vararg values: Any?) = log("trackEvent", values)
    fun trackKeyEvent(vararg values: Any?) = log("trackKeyEvent", values)
    fun trackUsage(vararg values: Any?) = log("trackUsage", values)

    private fun log(name: String, values: Array<out Any?>) {
        // For example, logEvent("open", 3) writes "logEvent(open, 3)" under the tag "Analytics".
        // With no values it writes "logEvent()", and a null value prints as "null".
        Log.d("Analytics", name + values.joinToString(", ", "(", ")"))
    }

    companion object {
        /**
         * Created once with the companion object. It holds no state, so every caller shares it.
         */
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(context: Context?): Analytics = instance

        @JvmStatic
        fun from(context: Context?): Analytics = instance

        @JvmStatic
        operator fun get(context: Context?): Analytics = instance
    }
}
