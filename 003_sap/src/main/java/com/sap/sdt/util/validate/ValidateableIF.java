/*
 * Contract for anything handed to ValidationProcessor. It supplies the value that each
 * ValidatorIF.validate receives and a name used in trace and log messages. ValidationError uses
 * both as well, putting getValidateableName in place of the field-name template and
 * getValidateableValue().toString() in place of the field-value template. For that reason,
 * building an error from a validator needs a non-null value.
 */
package com.sap.sdt.util.validate;

/** ****************************************************************************************************************
 *                                                                                                                 *
 * The object to be validated must provide implementation of this interface.                                       *
 *                                                                                                                 *
 **************************************************************************************************************** */

public interface ValidateableIF {

    /**
     * Revision identifier constant, inherited by implementing classes like any interface field.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidateableIF.java#2 $";

    /** ************************************************************************************************************
     *                                                                                                            *
     * The object runtime value
     *                                                                                                            *
     ************************************************************************************************************* */
    public Object getValidateableValue();

    /** ************************************************************************************************************
     *                                                                                                            *
     * Implementor must return name of the object to validate
     *                                                                                                            *
     ************************************************************************************************************* */
    public String getValidateableName();

}
