package reflect.api

/**
 * Represents visibility (accessibility) of declarations.
 */
enum class KVisibility {
    /**
     * Public visibility.
     */
    PUBLIC,

    /**
     * Protected visibility.
     */
    PROTECTED,

    /**
     * Internal visibility.
     */
    INTERNAL,

    /**
     * Private visibility.
     */
    PRIVATE;
}
