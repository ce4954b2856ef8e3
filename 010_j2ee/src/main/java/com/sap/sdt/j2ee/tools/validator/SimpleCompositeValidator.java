package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;

import java.util.ArrayList;
import java.util.List;

/**
 * The SimpleCompositeValidator class contains more (other) validators and executes chain of their
 * validate method. It returns first encountered error message if occured.
 */
public class SimpleCompositeValidator extends AbstractValidator {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SimpleCompositeValidator.java#1 $";

    /**
     * Constructor for SimpleCompositeValidator.
     * @param name name of the validator
     */
    public SimpleCompositeValidator(String name) {
        super(name);
    }

    /** list that contains compound validators */
    List<ValidatorIF> container = new ArrayList<ValidatorIF>();
    /** tracer from admin*/
    public static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Iterates through list of all containing validators and executes their validate methods.
     * If any of the validators returns false, this method sets errorMessage from this
     * validator and returns false immediately. Otherwise returns true.
     * @param value An object passed to the validator - will be passed
     *  to the underlying reader
     * @return result of the method; true if value is valid
     * @throws ValidationFailureException if a child validator fails
     */
    public boolean validate(Object value) throws ValidationFailureException {
        // Children run in the order they were added. The first failure stops the loop, so later
        // validators never see the value, and only that child's message is kept.
        for (ValidatorIF validator : this.container) {
            trc.info(this.getClass(), "Execute " + validator.getClass() + " validator");
            // An exception thrown by a child propagates and ends the chain without setting an
            // error message.
            if (!validator.validate(value)) {
                setErrorMessage(validator.getErrorMessage());
                return false;
            }
        }
        // An empty container accepts any value.
        return true;
    }

    /**
     * Adds new validator to container
     * @param validator The validator to be added.
     */
    public void add(ValidatorIF validator) {
        // Nothing checks for null or duplicates here, so a validator added twice runs twice.
        container.add(validator);
    }

    /**
     * returns true if this SimpleCompositeValidator contains childs
     * @return Returns true if this SimpleCompositeValidator contains childs.
     */
    public boolean hasChilds() {
        return (container != null) && (container.size() > 0);
    }

    /**
     * returns array of child validators if exist, othervise null
     * @return Returns array of child validators if exist, othervise null.
     */
    public ValidatorIF[] getChilds() {
        // With no children this returns null, not an empty array, so callers must check for null.
        if (this.container.size() == 0) {
            return null;
        } else {
            return container.toArray(new ValidatorIF[0]);
        }
    }
}
