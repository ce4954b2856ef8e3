package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.util.validate.ValidationConstants;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Factory class for creation of concrete implementations of ValidatorIF
 */
public class ValidatorFactory implements MsgIdConstants, ValidationConstants {

    /** RCS information */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/ValidatorFactory.java#1 $";

    /**
     * Creates a ValidatorIF object of the class specified by className and
     * instanceName with argNames and argValues as additional arguments (set by
     * default setters in the object, the arguments must be of <code>String</code>
     * type). ValidatorIF objects of custom type should use this method (by
     * specifying className directly) for their creation. Here is an example how
     * to create a custom validator:
     * 
     * <pre>
     * Source: String[] argNames = {"knownValues"};
     *         String[] argValues = {"6505,6506,6507,6508,6509"};
     *      createValidator("className", "classInstance", argNames, argValues);
     * Result: myCustomValidator.setKnownValues("6505,6506,6507,6508,6509");
     * </pre>
     * 
     * @param className The class name of the created validator.
     * @param instanceName The name of the instance.
     * @param argNames Array of names of additional arguments.
     * @param argValues Array of default values of additional arguments.
     * @return The newly created validator.
     * @exception ValidationFailureException
     *               <ul> Thrown if
     *               <li> arguments cannot be set to the created object
     *               <li> class cannot be created
     *               <li> numbers of argNames and argValues is not equal
     *               <li> only one of argNames and argValues is null
     *               </ul>
     */
    public static ValidatorIF createValidator(String className, String instanceName, String[] argNames, String[] argValues) throws ValidationFailureException {
        // Return value
        ValidatorIF validator = null;

        // local variables
        // class definition
        Class validatorClass = null;

        // 1) Check for inconsistencies between number of arguments and number of
        // their default values
        // Both arrays can be null (no additional arguments) or both cannot
        // one of them be null and the other not
        if (((argNames != null) && (argValues != null))) {
            // Step 3 walks both arrays using the index range of argNames. Unequal lengths are
            // therefore rejected here, so values are not dropped or overrun there.
            if (argNames.length != argValues.length) {
                throw new ValidationFailureException("msg.tools.validate.validator.009", new String[0]);
            }
        } else {
            // Reached when at least one array is null. Only both-null is accepted, and it means no
            // additional arguments.
            if (!((argNames == null) && (argValues == null))) {
                throw new ValidationFailureException("msg.tools.validate.validator.012", new String[0]);
            }
        }

        // 2) Create validator object
        // find out if className is valid
        try {
            // Class.forName loads and initializes the class, so its static initializers run here.
            // A null className is not caught and ends as a NullPointerException.
            validatorClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ValidationFailureException("msg.tools.validate.validator.006", className);
        }

        // check if the class implements the interface
        if (ValidatorIF.class.isAssignableFrom(validatorClass) == false) {
            // A class that loads but does not implement ValidatorIF is rejected before any
            // instance is made, so the cast below cannot fail.
            throw new ValidationFailureException("msg.tools.validate.validator.007", className);
        }

        // create the object
        try {
            // The class needs a public constructor taking one String, the instance name. Any
            // failure, such as no such constructor, an abstract class or an exception thrown by
            // the constructor, is reported as message 008 with the class name.
            Constructor constructor = validatorClass.getConstructor(new Class[] { String.class });
            validator = (ValidatorIF) constructor.newInstance(new Object[] { instanceName });
        } catch (Exception e) {
            throw new ValidationFailureException("msg.tools.validate.validator.008", className);
        }

        // 3) Set arguments by default setters in the object
        if (((argNames != null) && (argValues != null))) {
            // Declared outside the try so the catch can name the argument that was being set when
            // it failed.
            String argName = null;
            String argValue = null;
            try {
                // Arguments are applied in array order. The first failure stops the loop, and the
                // partly configured object is discarded.
                for (int i = 0; i < argNames.length; i++) {
                    // The setter name is "set" plus the argument name with its first letter
                    // upper-cased, so "knownValues" gives setKnownValues(String). The setter must
                    // be public and take exactly one String. An empty name, a missing setter or an
                    // exception inside the setter all end in message 010.
                    argName = argNames[i];
                    argValue = argValues[i];

                    // get the appropriate setter and set the value
                    Method accessor = validatorClass.getMethod("set" + argName.substring(0, 1).toUpperCase() + argName.substring(1), new Class[] { String.class });
                    accessor.invoke(validator, new Object[] { argValue });
                } // end for
            } catch (Exception e) {
                throw new ValidationFailureException("msg.tools.validate.validator.010", argName);
            }
        }

        // 4) return the object
        return validator;
    }

    /**
     * Factory method to create <code>DataTypeValidator</code> instances.
     * 
     * @param instanceName The name of the instance.
     * @param aType The type of the value to validate.
     * @return The <code>DataTypeValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static DataTypeValidator createDataTypeValidator(String instanceName, int aType) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            // Every factory method rejects a null argument with message 011, passing the parameter
            // name and the expected condition.
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }
        // Only type codes 1 to 4 are accepted. DataTypeValidatorBuilder passes the result of
        // DataTypeValidator.typeFromString here, so any other code it yields fails.
        if ((aType != 2) && (aType != 4) && (aType != 3) && (aType != 1)) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "aType", "1,2,3,4" });
        }

        return new DataTypeValidator(instanceName, aType);
    }

    /**
     * Factory method to create <code>IllegalValuesValidator</code> instances.
     * 
     * @param instanceName The name of the instance of IllegalValuesValidator
     *        class
     * @param illegalValues The string with comma separated sequence of illegal
     *        values
     * @return The <code>IllegalValuesValidator</code> instance
     * @throws ValidationFailureException if invalid parameters (null) are
     *         supplied
     */
    public static IllegalValuesValidator createIllegalValuesValidator(String instanceName, String illegalValues) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        // Only null is rejected. An empty list string is passed on to the validator as it is.
        if (illegalValues == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "illegalValues", "!=null" });
        }

        return new IllegalValuesValidator(instanceName, illegalValues);
    }

    /**
     * Factory method to create <code>FixedValuesValidator</code> instances.
     * 
     * @param instanceName The name of the instance of FixedValuesValidator
     *        class.
     * @param possibleValues The string with comma separated sequence of possible
     *        values.
     * @return The <code>FixedValuesValidator</code> instance.
     * @throws ValidationFailureException if invalid parameters (null) are
     *         supplied.
     */
    public static FixedValuesValidator createFixedValuesValidator(String instanceName, String possibleValues) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        if (possibleValues == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "possibleValues", "!=null" });
        }

        return new FixedValuesValidator(instanceName, possibleValues);
    }

    /**
     * Factory method to create <code>RangeValidator</code> instances.
     * 
     * @param instanceName The name of the validator instance.
     * @return The newly created <code>RangeValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static RangeValidator createRangeValidator(String instanceName) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        RangeValidator result = new RangeValidator(instanceName);
        return result;
    }

    /**
     * Factory method to create <code>RangeValidator</code> instances.
     * 
     * @param instanceName The name of the validator instance.
     * @param aType The type of the range values.
     * @return The newly created <code>RangeValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static RangeValidator createRangeValidator(String instanceName, int aType) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        // Range validators accept only codes 1 to 3. Code 4, which createDataTypeValidator
        // accepts, is rejected here.
        if ((aType != 2) && (aType != 3) && (aType != 1)) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "aType", "2,,3,1" });
        }

        RangeValidator result = new RangeValidator(instanceName, aType);
        return result;

    }

    /**
     * Factory method to create <code>RequiredFieldValidator</code> instances.
     * 
     * @param instanceName The name of the instance.
     * @return The newly created <code>RequiredFieldValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static RequiredFieldValidator createRequiredFieldValidator(String instanceName) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        return new RequiredFieldValidator(instanceName);
    }

    /**
     * Factory method to create <code>SdtFileValidator</code> instances.
     * 
     * @param instanceName The name of the instance.
     * @return The newly created <code>SdtFileValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static SdtFileValidator createSdtFileValidator(String instanceName) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        return new SdtFileValidator(instanceName);
    }

    /**
     * Factory method to create <code>SdtFileValidator</code> instances of
     * specified type.
     * 
     * @param instanceName The name of the instance.
     * @param aType The type of the file to validate.
     * @return The newly created <code>SdtFileValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static SdtFileValidator createSdtFileValidator(String instanceName, int aType) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        // allowed file types are 10 to 13
        if ((aType != 10) && (aType != 11) && (aType != 12)
                && (aType != 13)) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "aType", "10,,11,12,13" });
        }

        return new SdtFileValidator(instanceName, aType);
    }

    /**
     * Factory method to create <code>WildcardValidator</code> instances.
     * 
     * @param instanceName The instance name.
     * @param wildcard The wildcard expression used for data comparison/matching.
     * @return The newly created <code>WildcardValidator</code> instance.
     * @throws ValidationFailureException
     */
    public static WildcardValidator createWildcardValidator(String instanceName, String wildcard) throws ValidationFailureException {
        // test the arguments
        if (instanceName == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "instanceName", "!=null" });
        }

        // Only null is rejected. An empty wildcard expression is passed on unchanged.
        if (wildcard == null) {
            throw new ValidationFailureException("msg.tools.validate.validator.011", new String[] { "wildcard", "!=null" });
        }

        return new WildcardValidator(instanceName, wildcard);
    }

}
