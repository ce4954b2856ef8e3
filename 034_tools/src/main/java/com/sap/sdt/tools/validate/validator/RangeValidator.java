package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.util.validate.ValidationConstants;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * This validator is used to check that the field's value is between minimum and
 * maximum value. The validation is done according to the declared data type.
 *
 */
public class RangeValidator
  extends AbstractValidator
  implements ValidationConstants, MsgIdConstants, ValidatorTraceIF
{

  // ---------------------------------------------------------------------------
  // Constants
  // ---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/RangeValidator.java#1 $";

  // ---------------------------------------------------------------------------
  // Instance variables
  // ---------------------------------------------------------------------------
  /** The type of the validator (can be int, double or string) */
  private int type = 2;

  /** The minimum allowed value */
  private String minimumValue = null;

  /** The maximum allowed value */
  private String maximumValue = null;

  // ---------------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------------
  /**
   * Constructs a new <code>RangeValidator</code>
   * 
   * @param name
   *          The name of the validator which is set by declarative user.
   */
  public RangeValidator(String name)
  {
    super(name);
  }

  /**
   * Constructs a new <code>RangeValidator</code>
   * 
   * @param name
   *          The name of the validator which is set by declarative user.
   * @param type
   *          The integer representation of the supported data types
   */
  public RangeValidator(String name, int type)
  {
    super(name);
    this.type = type;
  }

  // ---------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------
  /**
   * Checks whether the field's value is between minimum and maximum allowed
   * values. The check is done according to the type of validator.
   * 
   * @param aField
   *          The validated object
   * 
   * @return boolean<code>true</code> if the field has passed this validator,
   *         otherwise <code>false</code> is returned
   * 
   * @exception ValidationFailureException
   */
  public boolean validate(Object aField) throws ValidationFailureException
  {
    // Bounds are strings parsed on every call. Unparsable bounds throw ValidationFailureException
    // in the helpers and never reach the catch below, which handles only a field that cannot be
    // parsed.
    try
    {
      switch (this.type)
      {
        case 2:
          // With min "1" and max "10", "7" passes and "7.5" fails to parse, so false is returned.
          return validateIntValue(Integer.parseInt(aField.toString()));
        case 3:
          return validateDoubleValue((Double.parseDouble(aField.toString())));
        case 1:
          // Any object is measured by the length of its text.
          return validateStringValue(aField.toString());
        default:
          throw new ValidationFailureException(
            UNKNOWN_VALIDATOR_TYPE, "" + this.type);
      }
    }
    catch (NumberFormatException e)
    {
      trc.error(getClass(),
        "Value: {0} supplied to the RangeValidator cannot be parsed to the " +
          "declared type: {1}", new String[]
        {
          aField.toString(),
          typeToString(this.type) });
      return false;
    }
  }

  /**
   * Returns true if the given field's value is between minimum and maximum of
   * the range validator.
   * 
   * @param aValue
   *          The value to be checked.
   * 
   * @return boolean <code>true</code> if the field has passed this check.
   */
  private boolean
    validateIntValue(int aValue) throws ValidationFailureException
  {
    try
    {
      // Both ends inclusive: min "1" and max "10" accept 1 and 10. If min is above max, nothing
      // passes. A null bound also lands in the catch, since Integer.parseInt(null) throws
      // NumberFormatException.
      return aValue >= Integer.parseInt(this.minimumValue) &&
             aValue <= Integer.parseInt(this.maximumValue);
    }
    catch (NumberFormatException e)
    {
      throw new ValidationFailureException(
        INCORRECT_MIN_MAX_VALUE_TYPE, "integer");
    }
  }

  /**
   * Returns true if the given field's value is between minimum and maximum of
   * the range validator.
   * 
   * @param aValue
   *          The value to be checked.
   * 
   * @return boolean <code>true</code> if the field has passed this check.
   */
  private boolean
    validateDoubleValue(double aValue) throws ValidationFailureException
  {
    try
    {
      // Inclusive at both ends; bounds may use forms such as "1e2".
      return aValue >= Double.parseDouble(this.minimumValue) &&
             aValue <= Double.parseDouble(this.maximumValue);
    }
    catch (NumberFormatException e)
    {
      throw new ValidationFailureException(
        INCORRECT_MIN_MAX_VALUE_TYPE, "double");
    }
  }

  /**
   * Returns true if the length of the given value is between minimum and
   * maximum of the range validator.
   * 
   * @param aValue
   *          The value to be checked.
   * 
   * @return boolean <code>true</code> if the field has passed this check.
   */
  private boolean
    validateStringValue(String aValue) throws ValidationFailureException
  {
    try
    {
      // Compares the length, not the content: with min "2" and max "5", "abc" passes and "" fails.
      // Bounds must be integers.
      return aValue.length() >= Integer.parseInt(this.minimumValue) &&
             aValue.length() <= Integer.parseInt(this.maximumValue);
    }
    catch (NumberFormatException e)
    {
      throw new ValidationFailureException(
        INCORRECT_MIN_MAX_VALUE_TYPE, "integer");
    }
  }

  /**
   * Returns the acceptable maximum value.
   * 
   * @return the maximum value.
   */
  public String getMaximumValue()
  {
    return this.maximumValue;
  }

  /**
   * Returns the acceptable minimum value.
   * 
   * @return the minimum value.
   */
  public String getMinimumValue()
  {
    return this.minimumValue;
  }

  /**
   * Returns the type of the validator.
   * 
   * @return the type of the validator.
   */
  public int getType()
  {
    return this.type;
  }

  /**
   * Sets the maximum allowed value.
   * 
   * @param maximumValue
   *          The maximum value.
   */
  public void setMaximumValue(String maximumValue)
  {
    this.maximumValue = maximumValue;
  }

  /**
   * Sets the minimum allowed value.
   * 
   * @param minimumValue
   *          The minimum value.
   */
  public void setMinimumValue(String minimumValue)
  {
    this.minimumValue = minimumValue;
  }

  /**
   * Sets the type for this validator.
   * 
   * @param type
   *          The type.
   */
  public void setType(int type)
  {
    this.type = type;
  }
}
