package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.util.validate.ValidationConstants;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * This validator is used to check that type of a given value is the same as
 * declared.
 *
 */
public class DataTypeValidator
extends AbstractValidator
implements ValidationConstants, MsgIdConstants
{
//---------------------------------------------------------------------------
//  Constants
//---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/DataTypeValidator.java#1 $";
//---------------------------------------------------------------------------
//  Instance  variables
//---------------------------------------------------------------------------
  /** The type of validator (double, integer, string, boolean) */
  private int type = -1;
//---------------------------------------------------------------------------
//  Constructors
//---------------------------------------------------------------------------
  /**
   * Constructs a new <code>DataTypeValidator</code> with the name of the
   * validator which is set by the declarative user and the type.
   *
   * @param name
   *          The name of the validator.  Not necessarily unique.
   *
   * @param type
   *          The type of validator.
   */
  public DataTypeValidator(String name, int type)
  {
    // The type code is not checked here; an unknown code fails only when validate runs.
    super(name);
    setType(type);
  }
//---------------------------------------------------------------------------
//  Methods
//---------------------------------------------------------------------------
  /**
   * Checks the given object for conditions. The supplied string is checked for
   * possibility to be parsed into integer/double or string representation if
   * any. This method is called by user or by the Validation Framework.
   *
   * @param value
   *          The value of the filed.
   *
   * @return boolean<code>true</code> The field has passed this type checking
   *         validator, otherwise <code>false</code> is returned
   *
   * @exception ValidationFailureException
   */
  public boolean
  validate(Object value) throws ValidationFailureException
  {
    try
    {
      // Codes as mapped by typeFromString: 1 string, 2 integer, 3 double, 4 boolean. A null value
      // returns false for code 1 but throws NullPointerException for the others, since only
      // NumberFormatException is caught.
      switch (this.type)
      {
        case 2:
          // Only parsability counts: "42" passes; " 42", "4.2" and "2147483648" fail.
          Integer.parseInt(value.toString());
          return true;
        case 3:
          // parseDouble trims blanks and accepts forms such as "1e3" and "NaN".
          Double.parseDouble(value.toString());
          return true;
        case 1:
          // Only String instances pass; an Integer fails even though its text would parse.
          return (value instanceof String);
        case 4:
          return isBoolean(value.toString());

        default:
          throw new ValidationFailureException(
          		UNKNOWN_VALIDATOR_TYPE, "" + this.type);
      }
    }
    catch (NumberFormatException nfe)
    {
      return false;
    }
  }

  /**
   * This method translates its string parameter into corresponding integer.
   * This translation is used for initializing validators.
   *
   * @param sType
   *          String representation of type of the validator.
   *
   * @return integer type
   *
   * @exception ValidationFailureException
   *              If the type is not supported.
   */
  public static int typeFromString(String sType)
    throws ValidationFailureException
  {
    // Names match ignoring case but are not trimmed; a null name throws NullPointerException.
    // "float" maps to the double check.
    if (sType.equalsIgnoreCase("int") || sType.equalsIgnoreCase("integer"))
    {
      return 2;
    }
    else if (sType.equalsIgnoreCase("str") || sType.equalsIgnoreCase("string"))
    {
      return 1;
    }
    else if (sType.equalsIgnoreCase("boolean"))
    {
      return 4;
    }
    else if (sType.equalsIgnoreCase("double") ||
             sType.equalsIgnoreCase("dbl") || sType.equalsIgnoreCase("float"))
    {
      return 3;
    }
    else
    {
      throw new ValidationFailureException(
          UNKNOWN_VALIDATOR_TYPE_NAME,
          new String[] { sType, "int,integer,str,string,double,dbl" });
    }
  }

  /**
   * Checks whether the given string will be represented as a boolean
   *
   * @param value
   *           The supplied string value.
   *
   * @return boolean <code>true</code> The supplied string cab be represented
   *         as a boolean, otherwise <code>false</code> is returned.
   */
  public boolean isBoolean(String value)
  {
    // Case-insensitive, so "Yes" passes; "1", "0" and "on" fail.
    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ||
        value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("no"))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
//---------------------------------------------------------------------------
//  Accessors
//---------------------------------------------------------------------------
  /**
   * Returns the type of the validator.
   *
   * @return The type of the validator.
   */
  public int getType()
  {
    return this.type;
  }

  /**
   * Sets the type of the validator.
   *
   * @param type
   *          The type of the validation.
   */
  public void setType(int type)
  {
    this.type = type;
  }
}
