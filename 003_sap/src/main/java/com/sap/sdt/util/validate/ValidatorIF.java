/*
 * Contract for a single validation rule with a name, an error message and the names of the
 * elements it applies to. validate returns true when the value passes and false when it fails, and
 * throws ValidationFailureException when the check cannot be carried out. ValidationProcessor
 * treats false as a collected error and lets the exception end the run. When a check fails,
 * ValidationError copies getName and getErrorMessage and fills the TEMPLATE placeholders from
 * ValidationConstants in that message. ValidatorContainer files the validator under each entry of
 * getAppliesTo, which must be a non-null list of Strings.
 */
package com.sap.sdt.util.validate;

import java.util.List;

/** ****************************************************************************************************************
 *                                                                                                               *
 *    The {@link ValidatorIF} interface provides a generic interface for all validators.                          *
 *                                                                                                               *
 **************************************************************************************************************** */
public interface ValidatorIF {

    /**
     * Revision identifier constant, inherited by implementing classes like any interface field.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidatorIF.java#2 $";

    /** ************************************************************************************************************
     *                                                                                                            *
     * Performs validation on some data supplied by <b>value</b>                                                  *
     *                                                                                                            *
     * @return true if the value passes the validation, false otherwise.                                          
     * @throws ValidationFailureException if the validation cannot be executed                                   
     * <br> <b>Note that the implementation details of this method are dependent on the particular                 
     * <br> validator</b>
     *                                                                                                            *
     ************************************************************************************************************* */
    public boolean validate(Object value) throws ValidationFailureException;

    /** ************************************************************************************************************
     *                                                                                                            *
     * The name of the validator.                                                                                 *
     *                                                                                                            *
     ************************************************************************************************************* */
    public String getName();

    /** ************************************************************************************************************
     *                                                                                                            *
     * Set the name of the validator.                                                                             *
     *                                                                                                            *
     ************************************************************************************************************* */
    public void setName(String name);

    /** ************************************************************************************************************
     *                                                                                                            *
     * Error message of the validator.                                                                            *
     *                                                                                                            *
     ************************************************************************************************************* */
    public String getErrorMessage();

    /** ************************************************************************************************************
     *                                                                                                            *
     * Set the error message.                                                                                     *
     *                                                                                                            *
     ************************************************************************************************************* */
    public void setErrorMessage(String message);

    /** ************************************************************************************************************
     *                                                                                                            *
     * Return the list of applyTo names.                                                                          *
     *                                                                                                            *
     ************************************************************************************************************* */
    public List getAppliesTo();

    /** ************************************************************************************************************
     *                                                                                                            *
     * Set the "applies to" names.                                                                                *
     *                                                                                                            *
     ************************************************************************************************************* */
    public void setAppliesTo(String appliesTo);

}
