package reflect.api

/**
 * The name is nullable, so a named element may have no name.
 */
interface KNamed<out T> : KDescribed, KAnnotatedElement {
    val name: String?
}
