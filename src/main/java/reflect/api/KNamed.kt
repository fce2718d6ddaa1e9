/*
 * Adds a name that may be null to an element that is both described and annotated.
 */
package reflect.api

import kotlin.reflect.KAnnotatedElement

interface KNamed<out T> : KDescribed, KAnnotatedElement {
    val name: String?
}
