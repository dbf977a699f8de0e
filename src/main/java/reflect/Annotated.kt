package reflect

/**
 * Marker for annotated elements.
 */
interface Annotated : AnnotatedElement
