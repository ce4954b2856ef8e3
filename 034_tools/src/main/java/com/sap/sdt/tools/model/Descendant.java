/*
 * Annotation for methods and fields, kept at runtime so reflection can read its one string value.
 */
package com.sap.sdt.tools.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.METHOD, ElementType.FIELD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface Descendant {
    // Required, since no default is given.
    String value();
}
