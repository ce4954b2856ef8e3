/*
 * Collects the ValidationErrors found during one validation run so they can be thrown together.
 * Errors are appended through addError or the single-error constructor into a list created on
 * first use. getDiagMessage builds its text at call time, using each error's message followed by a
 * line break as the parameter of the base message id on the inherited DiagException state.
 * ValidationProcessor creates one instance per run, adds every failure, and throws it only when
 * containsErrors is true.
 */
package com.sap.sdt.util.validate;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DiagMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** ****************************************************************************************************************
 *                                                                                                               *
 * An Exception designed to collect a flat array of errors occurred during the validation.                       *
 *                                                                                                               *
 **************************************************************************************************************** */
public class ValidationException extends DiagException implements MsgIdConstants {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationException.java#2 $";

    /** ************************************************************************************************************
     *                                                                                                            *
     * A list of <code>ValidationError</code>s.                                                                   *
     *                                                                                                            *
     ************************************************************************************************************* */
    private List validationErrors = null;

    /** ************************************************************************************************************
     *                                                                                                            *
     * Default constuctor.                                                                                        *
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationException() {
        // Leaves the error list null; it is created the first time getValidationErrors is called.
        super();
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Constructs with a child <code>ValidationException</code>.                                                   *
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationException(ValidationException child) {
        this();
        // The child goes to the inherited addChild, and its errors are not copied into this
        // instance's list. containsErrors on the new exception therefore stays false, and
        // getDiagMessage lists none of the child's errors.
        addChild(child);
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Constructs with an initial <code>ValidationError</code>.                                                    *
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationException(ValidationError error) {
        this();
        // error must be non-null, since getDiagMessage calls getValidatorMessage on every entry.
        getValidationErrors().add(error);
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Adds a <code>ValidationError</code> generated with validator and validateable.                             *
     *                                                                                                            *
     * @see com.sap.sdt.util.validate.ValidationError                                                             
     * <br> The [validator] must return non null for                                                                
     * @see ValidatorIF.getErrorMessage                                                                         
     * <br> The [validateble] must return non null for                                                              
     * @see com.sap.sdt.util.validate.ValidateableIF.getValidateableName                                           *
     * ************************************************************************************************************ */
    public void addError(ValidatorIF validator, ValidateableIF validateable) {
        // The ValidationError constructor reads the validator's message and name and the
        // validateable's name and value, and calls toString on the value, so the value must be
        // non-null here.
        getValidationErrors().add(new ValidationError(validator, validateable));
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Get the list of errors, a new list is created if necessary.                                                *
     *                                                                                                            *
     ************************************************************************************************************* */
    private List getValidationErrors() {
        // Every reader goes through this method, so none ever sees a null list, even after the
        // default constructor.
        if (validationErrors == null) {
            validationErrors = new ArrayList();
        }
        return validationErrors;
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Returns true if this exception contains at least one ValidationError
     *                                                                                                            *
     ************************************************************************************************************* */
    public boolean containsErrors() {
        // True after at least one addError or the single-error constructor; an exception built
        // only from a child reports false.
        return !getValidationErrors().isEmpty();
    }

    /***************************************************************************************************************
     *                                                                                                             *
     * Returns the DiagMessage originated by this exception.                                                       *
     *                                                                                                             *
     ***************************************************************************************************************/
    public DiagMessage getDiagMessage() {
        // The text is rebuilt from the current errors on each call and replaces the inherited
        // message. Errors added later show up on the next call, and repeated calls do not repeat
        // lines. Example: messages "a" and "b" give the parameter "a\nb\n", and no errors give an
        // empty parameter.
        String param = "";
        Iterator it = getValidationErrors().iterator();
        while (it.hasNext()) {
            param = param + ((ValidationError) it.next()).getValidatorMessage() + "\n";
        }
        // All messages are joined into a single parameter under VALIDATION_EXCEPTION_BASE_MESSAGE
        // instead of being passed one per parameter.
        super.setDiagMessage(VALIDATION_EXCEPTION_BASE_MESSAGE, param);
        return super.getDiagMessage();
    }

}
