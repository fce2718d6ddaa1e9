/*
 * A reflected type that declares nothing beyond being an annotated element.
 */
package reflect.api

import kotlin.reflect.KAnnotatedElement

interface KType : KAnnotatedElement {
}
