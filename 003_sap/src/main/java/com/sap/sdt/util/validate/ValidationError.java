/*
 * Records one failed validation: the failing validateable, the validator's name and the message to
 * show. The two-argument constructor takes the message from the validator and then fills in the
 * field-name, validator-name and field-value placeholders. The three-argument constructor stores
 * its values as they are, with no substitution. The setters can overwrite any field later, again
 * without substitution.
 */
package com.sap.sdt.util.validate;

import com.sap.sdt.util.misc.StringHelper;

/** ****************************************************************************************************************
 *                                                                                                                 *
 * Container to store validation error, or to store the result of validation.
 *                                                                                                                 *
 **************************************************************************************************************** */

public class ValidationError implements ValidationConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationError.java#2 $";

    /** ************************************************************************************************************
     *                                                                                                            *
     * Customized message of the validator.
     *                                                                                                            *
     ************************************************************************************************************* */
    private String validatorMessage = null;

    /** ************************************************************************************************************
     *                                                                                                            *
     * The name of the validator.
     *                                                                                                            *
     ************************************************************************************************************* */
    private String validatorName = null;

    /** ************************************************************************************************************
     *                                                                                                            *
     * The element that failed the validation.
     *                                                                                                            *
     ************************************************************************************************************* */
    private ValidateableIF validateble = null;

    /** ************************************************************************************************************
     *                                                                                                            *
     * Construct using the ValidatorIF that caused the error message and the Validateable target.
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationError(ValidatorIF validator, ValidateableIF validateable) {
        super();
        setValidateble(validateable);
        // The message must be stored before replaceTemplates runs, because that method reads it
        // back through getValidatorMessage.
        setValidatorMessage(validator.getErrorMessage());
        setValidatorName(validator.getName());
        // The validateable's value must be non-null, since its toString is called for the
        // field-value placeholder.
        replaceTemplates(validator, validateable);
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Construct using the ValidateableIF that caused the error message.
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationError(ValidateableIF validateable, String message, String validatorName) {
        super();
        setValidateble(validateable);
        // The message is stored verbatim, so any TEMPLATE(...) placeholders in it stay in place.
        setValidatorMessage(message);
        setValidatorName(validatorName);
    }

    public ValidateableIF getValidateble() {
        return validateble;
    }

    public String getValidatorMessage() {
        return validatorMessage;
    }

    public String getValidatorName() {
        return validatorName;
    }

    /**
     * Replaces the failing element; the message is not recomputed.
     */
    public void setValidateble(ValidateableIF validateableIF) {
        validateble = validateableIF;
    }

    /**
     * Overwrites the message, including one built from templates, without substituting
     * placeholders.
     */
    public void setValidatorMessage(String string) {
        validatorMessage = string;
    }

    public void setValidatorName(String string) {
        validatorName = string;
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Replace field name, validator name and field value.
     *                                                                                                            *
     ************************************************************************************************************* */

    private void replaceTemplates(ValidatorIF validator, ValidateableIF validateable) {
        // Each replacement works on the previous result: field name first, then validator name,
        // then field value. Example: "TEMPLATE(field.name) rejected by TEMPLATE(validator.name)"
        // for field "port" and validator "range" becomes "port rejected by range".
        String buffer = StringHelper.replace(getValidatorMessage(), FIELD_NAME_TEMPLATE, validateable.getValidateableName());
        buffer = StringHelper.replace(buffer, VALIDATOR_NAME_TEMPLATE, validator.getName());
        // This replacement runs last, so the value's text is not searched for the other two
        // placeholders.
        buffer = StringHelper.replace(buffer, FIELD_VALUE_TEMPLATE, validateable.getValidateableValue().toString());
        setValidatorMessage(buffer.toString());
    }
}
