/*
 * Gives implementing classes the shared tracer and the text templates they pass to it;
 * ValidationProcessor and ValidatorContainer implement it to use trc and these strings
 * unqualified. The {0}, {1} and {2} markers correspond, in order, to the arguments that follow the
 * template in a trace call, as in trc.info(class, VALIDATING, fieldName, validatorName).
 */
package com.sap.sdt.util.validate;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/** ****************************************************************************************************************
 *                                                                                                               *
 *   <code>ValidationTraceIF</code> is used to provide a trace and message for the validation utility.           *
 *                                                                                                               *
 **************************************************************************************************************** */
public interface ValidationTraceIF {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationTraceIF.java#2 $";

    /**
     * Obtained once from TracerAdmin when the interface is initialized, and shared by every
     * implementing class.
     */
    public final static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Takes the validateable name and the validator count, in that order.
     */
    public final static String VALIDATING_WITH_GROUP_OF_VALIDATORS =
        "Validating validatable: {0} with Collection of {1} validators";

    public final static String VALIDATING = "Validating validatable: {0} with validator: {1}";

    /**
     * Takes the validateable count first, then the validator name.
     */
    public final static String VALIDATING_GROUP_OF_VALIDATEABLES = "Validating {0} validatables with validator: {1}";

    public final static String VALIDATOR_NULL_VALUE =
        "Null value assigned as a parameter:{0} to the validator with type:{1} and name: {2}";
    public final static String CANNOT_CRETE_PATTERN_MATCHER =
        "Cannot create pattern matcher object with the type: FilterConstants.PATTERN_MATCHER_TYPE_DEFAULT";

    public final static String CANNOT_PROCESS_BUILDER =
        "BuilderClass {0} cannot be processed. It must subclass ValidatorBuilderIF.";

    public final static String CANNOT_INSTANTIATE_BUILDER =
        "BuilderClass {0} cannot be instantiated. Make sure the class defines the default constructor.";

    /**
     * Traced as a warning by ValidatorContainer.updateMap for a validator with no applyTo names.
     */
    public final static String VALIDATOR_NOT_APPLIED =
        "Validator:{0} is not applied to any field/dialog. Use applyTo attribute to assigne it!";

}
