package reflect

import kotlin.reflect.KClassifier

/**
 * A classifier that has a name and annotations.
 */
interface NamedClassifier<out T : Any> : KClassifier, AnnotatedElement {
    /**
     * Name of this classifier.
     */
    val name: String?
}
