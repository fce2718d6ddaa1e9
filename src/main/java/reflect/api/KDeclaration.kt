package reflect.api

/**
 * Declares no members beyond those of an annotated element.
 */
interface KDeclaration : KAnnotatedElement {
}
