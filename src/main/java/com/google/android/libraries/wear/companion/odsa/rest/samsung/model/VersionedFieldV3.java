package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that attaches a version string to a request field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface VersionedFieldV3 {
    /**
     * No default, so every use must supply a version string, which reflection can read at runtime.
     */
    String version();
}
