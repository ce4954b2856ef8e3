/*
 * Runs ValidatorIF checks against ValidateableIF objects in two shapes: one object against a
 * collection of validators, or a collection of objects against one validator. Each outcome is
 * logged as passed or failed, and failures are collected into a single ValidationException that is
 * thrown only after every element has been checked. Null arguments, a collection element of the
 * wrong type, or a ValidationFailureException from a validator stop the run at once and drop the
 * errors gathered so far. Tracing uses the shared tracer from ValidationTraceIF, while logging
 * uses the logger field.
 */
package com.sap.sdt.util.validate;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;

import java.util.Collection;
import java.util.Iterator;

/** ****************************************************************************************************************
 *                                                                                                               *
 *    {@link ValidationProcessor} provides a generic mechanism to perform validation on objects which            *
 *    implement {@link ValidateableIF}.                                                                          *
 *                                                                                                               *
 **************************************************************************************************************** */
public class ValidationProcessor implements MsgIdConstants, ValidationTraceIF, LoggingEnabledIF {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationProcessor.java#2 $";

    /**
     * Starts as a NullLogger, so the log calls always have a target even when no logger was passed
     * in.
     */
    private LoggerIF log = new NullLogger();

    public ValidationProcessor() {
        super();
    }

    public ValidationProcessor(LoggerIF logger) {
        super();
        setLogger(logger);
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Performs validation on <b>validateable</b> with each of the validators in <b>validators</b>.               *
     *                                                                                                            *
     * @throws ValidationFailureException if the validation cannot be executed                                   
     * <br>Each validator contains message text to be displayed in case of success/failure of the validation.       
     * <br>This method is responsible to:                                                                          
     * <br> - write this message in the log file                                                                    
     * <br> - throw the validator message as an exception if the validation fails.                                 *
     * ************************************************************************************************************ */
    public void validate(ValidateableIF validateable, Collection validators)
    throws ValidationException, ValidationFailureException {
        // The entering trace is written before the argument check, but the matching exiting trace
        // is written only on the path with no errors; every throwing path skips it.
        trc.entering(this.getClass(), "validate");
        if (validateable != null && validators != null) {
            trc.info(this.getClass(),
                     VALIDATING_WITH_GROUP_OF_VALIDATORS,
                     validateable.getValidateableName(),
                     "" + validators.size());
            // One exception per call gathers all failures, so the caller sees every failing
            // validator rather than only the first.
            ValidationException exception = new ValidationException();
            for (Iterator iter = validators.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                ValidatorIF validator = null;
                // Each element is type-checked only when it is reached, so earlier validators have
                // already run and been logged when the ValidationFailureException is thrown.
                if (obj instanceof ValidatorIF) {
                    validator = (ValidatorIF) obj;
                } else {
                    // The bare prefix MSG is the only argument, and the offending element is not
                    // included.
                    throw new ValidationFailureException(MSG);
                }
                trc.info(this.getClass(), VALIDATING, validateable.getValidateableName(), validator.getName());
                // The value is fetched again for each validator, and a ValidationFailureException
                // from validate propagates immediately.
                if (!validator.validate(validateable.getValidateableValue())) {
                    getLogger().info(this.getClass(),
                                     VALIDATION_FAILED,
                                     validateable.getValidateableName(),
                                     validator.getName());
                    // Builds a ValidationError from this pair with its placeholders filled, which
                    // needs a non-null value from the validateable.
                    exception.addError(validator, validateable);
                } else {
                    getLogger().info(this.getClass(),
                                     VALIDATION_PASSED,
                                     validateable.getValidateableName(),
                                     validator.getName());
                }
            }
            // Thrown only after the loop, once all validators have run.
            if (exception.containsErrors()) {
                throw exception;
            }
            trc.exiting(this.getClass());
        } else {
            // The parameter records which argument was null. Example: a null validateable with a
            // non-null collection gives "validateable==null:true(validators==null):false".
            throw new ValidationFailureException(INVALID_PARAMETER,
                                                 "validateable==null:"
                                                     + (validateable == null)
                                                     + "(validators==null):"
                                                     + (validators == null));
        }
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Performs validation on each object contained in a <b>validateables</b> with the validator <b>validator</b>. *
     *                                                                                                            *
     * @throws ValidationFailureException if the validation cannot be executed                                   
     * <br>Each validator contains message text to be displayed in case of success/failure of the validation.       
     * <br>This method is responsible to:                                                                          
     * <br> - write this message in the log file                                                                    
     * <br> - throw the validator message as an exception if the validation fails.                                 *
     * ************************************************************************************************************ */
    public void validate(Collection validateables, ValidatorIF validator)
    throws ValidationException, ValidationFailureException {
        // Mirrors the method above with the roles swapped: the validator is fixed, and each
        // collection element must implement ValidateableIF.
        trc.entering(this.getClass(), "validate");
        if (validateables != null && validator != null) {
            trc.info(this.getClass(),
                     VALIDATING_GROUP_OF_VALIDATEABLES,
                     "" + validateables.size(),
                     validator.getName());
            ValidationException exception = new ValidationException();
            for (Iterator iter = validateables.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                ValidateableIF validateable = null;
                if (obj instanceof ValidateableIF) {
                    validateable = (ValidateableIF) obj;
                } else {
                    throw new ValidationFailureException(MSG);
                }
                trc.info(this.getClass(), VALIDATING, validateable.getValidateableName(), validator.getName());
                if (!validator.validate(validateable.getValidateableValue())) {
                    getLogger().info(this.getClass(),
                                     VALIDATION_FAILED,
                                     validateable.getValidateableName(),
                                     validator.getName());
                    // Failures for different elements all go into the same exception, one
                    // ValidationError per failing element.
                    exception.addError(validator, validateable);
                } else {
                    getLogger().info(this.getClass(),
                                     VALIDATION_PASSED,
                                     validateable.getValidateableName(),
                                     validator.getName());
                }
            }
            if (exception.containsErrors()) {
                throw exception;
            }
            trc.exiting(this.getClass());
        } else {
            // The labels are the same as in the other overload, but here the first flag reports a
            // null collection and the second a null validator. Example: null validateables with a
            // validator give "validateable==null:true(validators==null):false".
            throw new ValidationFailureException(INVALID_PARAMETER,
                                                 "validateable==null:"
                                                     + (validateables == null)
                                                     + "(validators==null):"
                                                     + (validator == null));
        }
    }

    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Replaces the logger used for pass and fail messages; tracing is unaffected because it uses
     * the shared tracer.
     */
    public void setLogger(LoggerIF logger) {
        log = logger;
    }

}
