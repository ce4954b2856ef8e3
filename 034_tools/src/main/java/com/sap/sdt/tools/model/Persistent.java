/*
 * Declares an annotation allowed only on fields, whose one value is read by reflection at runtime.
 */
package com.sap.sdt.tools.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an AbstractDataModelElement as a persisted child; the value is the
 * child name under which the field is stored. Retained at runtime, so it can be read by
 * reflection.
 */
@Target( { ElementType.FIELD } )
@Retention( RetentionPolicy.RUNTIME )
public @interface Persistent {
    // It has no default, so every use must give the child name, as in @Persistent("name").
    String value();
}
