package reflect

import kotlin.reflect.KClassifier as Classifier

/**
 * A classifier that has a name and annotations.
 */
interface NamedClassifier<out T : Any> : Classifier, AnnotatedElement {
    /**
     * Name of this classifier.
     */
    val name: String?
}
