package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.validate.ValidationConstants;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Abstract class for validators. This class provides several template methods
 * to set/get names of the validator and sets its type.
 *
 */
public abstract class
AbstractValidator
implements ValidatorIF, ValidationConstants, MsgIdConstants
{
//---------------------------------------------------------------------------
//  Constants
//---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/AbstractValidator.java#1 $";

  /** Default strategy error message */
  public final static String DEFAULT_ERROR_MESSAGE =
      "Field: TEMPLATE(field.name) is not valid according to validator with name: TEMPLATE(validator.name)";
//---------------------------------------------------------------------------
//  Instance  variables
//---------------------------------------------------------------------------
  /** The name of the validator which is set by the declarative user */
  private String name = null;
  /** The text which is used as an error message when validation is failed */
  private String errorMessage = null;
  /** The hashmap of validatable fields bound to this validator. */
  protected Map<String, Object> validatableFields = new HashMap<String, Object>();
  /** The logger. */
  protected LoggerIF logger = new NullLogger();
  /** The list of allowed validation types */
  private List appliesTo = new ArrayList();
//---------------------------------------------------------------------------
//  Constructors
//---------------------------------------------------------------------------
  /**
   * Constructs a new <code>AbstractValidator</code>. The subclasses invoke
   * this constructor by passing a name of the validator which is set by the
   * declarative user.
   *
   * @param name
   *          The name of the validator.  Not necessarily unique.
   */
  public AbstractValidator(String name)
  {
    // The name may be null and need not be unique.
    setName(name);
    this.validatableFields = new HashMap<String, Object>();
  }
//---------------------------------------------------------------------------
//  Methods
//---------------------------------------------------------------------------
  /**
   * Method to check conditions. Must be implemented by subclasses.
   *
   * @param value
   *          The value of a field which has to be checked.
   *
   * @return boolean<code>true</code> if the field has passed this validator,
   *         otherwise <code>false</code> is returned
   *
   * @exception ValidationFailureException
   *              in case of any trouble during invoking validator.
   */
  public abstract boolean
  validate(Object value) throws ValidationFailureException;
  /**
   * Returns the name of the validator.
   *
   * @return the name of the validator.
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * Sets the name of the validator.
   *
   * @param name
   *          The name of the validator.  Not necessarily unique.
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Returns the error message.
   *
   * @return the error message.
   */
  public String getErrorMessage()
  {
    // A null message falls back to DEFAULT_ERROR_MESSAGE; this class never fills in its
    // TEMPLATE(...) placeholders.
    if (this.errorMessage == null)
    {
      return DEFAULT_ERROR_MESSAGE;
    }
    else
    {
      return this.errorMessage;
    }
  }

  /**
   * Sets the error message.
   *
   * @param message
   *          The message which can be used for logging or displaying errors.
   */
  public void setErrorMessage(String message)
  {
    // Passing null restores the default message.
    this.errorMessage = message;
  }

  /**
   * This method translates its integer parameter into corresponding string.
   * This translation is used in error messages and in the conf file.
   *
   * @param type
   *          The integer representation of the data type.
   *
   * @return java.lang.String The string representation of the type.
   *
   * @exception ValidationFailureException
   *              UNKNOWN_VALIDATOR_TYPE exception in case if type parameter is
   *              not supported value.
   */
  public String
  typeToString(int type)
   throws ValidationFailureException
  {
    // Codes 1 string, 2 integer, 3 double, as in DataTypeValidator.typeFromString. Code 4, used
    // there for boolean, has no name here and throws.
    switch (type)
    {
      case 2:
        return "integer";
      case 1:
        return "string";
      case 3:
        return "double";

      default:
        // The unknown code is passed as text, e.g. 7 becomes "7".
        throw new ValidationFailureException(
            UNKNOWN_VALIDATOR_TYPE, "" + type);
    }
  }

  /**
   * Sets the list of names of allowable validation types.
   *
   * @param names
   *          A comma-separed string of names of allowable validation types.
   */
  public void setAppliesTo(String names)
  {
    // Null keeps the current list. An empty string leaves it empty.
    if (names == null)
    {
      return;
    }

    this.appliesTo.clear();
    // Consecutive commas give no token, but a blank one does: "a, ,b,,c" gives [a, "", b, c].
    StringTokenizer tok = new StringTokenizer(names, ",");
    while (tok.hasMoreTokens())
    {
      this.appliesTo.add(tok.nextToken().trim());
    }
  }

  /**
   * Gets the list of names of allowable validation types
   *
   * @return the list
   */
  public List getAppliesTo()
  {
    // Returns the live list, so changes by callers affect this validator.
    return this.appliesTo;
  }

  /**
   * This method is used by the field validator to inject the validatable field
   * hashmap.
   *
   * @param someObject
   *          The validatable filed hashmap.
   */
  public void
  setValidatableFields(Map<String, Object> someObject)
  {
    // Stores the caller's map itself, so its later changes are seen here.
    this.validatableFields = someObject;
  }
  
  /**
   * This method gets the logger.
   *
   * @return logger
   *          The logger.
   */
  public LoggerIF
  getLogger()
  {
    return this.logger;
  }

  /**
   * This method sets the logger.
   *
   * @param logger
   *          The logger.
   */
  public void
  setLogger(LoggerIF logger)
  {
    // Replaces the NullLogger default; null is not checked.
    this.logger = logger;
  }
}
