/*
 * Lists where an intent may lead; it holds one value, history.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model

enum class IntentTarget {
    INTENT_TO_HISTORY,
}
