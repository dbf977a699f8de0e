package reflect

import java.lang.annotation.Annotation

/**
 * An element that can carry annotations.
 */
interface AnnotatedElement {
    /**
     * Uses java.lang.annotation.Annotation, not Kotlin's Annotation type.
     */
    val annotations: List<Annotation>
}
