package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that attaches a list of version strings to a request field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface VersionedFieldList {
    /**
     * No default is given. A single string is accepted as a one-element array.
     */
    String[] versions();
}
