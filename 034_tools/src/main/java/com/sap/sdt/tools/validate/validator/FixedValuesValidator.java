package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationTraceIF;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A <code>FixedValuesValidator</code> object.
 *
 */
public class
FixedValuesValidator
extends AbstractValidator implements ValidationTraceIF
{
//---------------------------------------------------------------------------
//  Constants
//---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/FixedValuesValidator.java#1 $";

  /** The token delimeter for known possible values */
  public static String KNOWN_VALUES_DELIMITER = ",";
//---------------------------------------------------------------------------
//  Instance  variables
//---------------------------------------------------------------------------
  /** The list of known values of specified field */
  private List knownValues = null;
//---------------------------------------------------------------------------
//  Constructors
//---------------------------------------------------------------------------
  /**
   * Class constructor.
   *
   * @param name
   *          The name of the validator, set by declarative user.
   * @param knownValues
   *          The string of possible values, separated by delimiter.
   */
  public FixedValuesValidator(String name, String knownValues)
  {
    super(name);
    setKnownValues(knownValues);
  }
//---------------------------------------------------------------------------
//  Methods
//---------------------------------------------------------------------------
  /**
   * Checks whether object belongs to the list of possible values.
   *
   * @param value
   *          The value of object to be checked.
   * @return boolean <code>true</code> if the filed has passed this validation.
   *
   * @exception ValidationFailureException
   */
  public boolean
  validate(Object value) throws ValidationFailureException
  {
    // Uses equals, so only a String equal to a trimmed token matches, case-sensitively; the
    // Integer 5 does not match "5". After a null list string the list stays null and this throws
    // NullPointerException.
    return this.knownValues.contains(value);
  }

  /**
   * Returns the list of possible values.
   * @return the list of possible values.
   */
  public List
  getKnownValues()
  {
    // Returns the live list.
    return this.knownValues;
  }
//---------------------------------------------------------------------------
//  Accessors
//---------------------------------------------------------------------------
  /**
   * Method for initializing the list of possible values.
   *
   * @param value
   *          The string of possible values, separated by specified delimiter.
   */
  private void setKnownValues(String value)
  {
    if (value == null)
    {
      // A null string leaves the list unset.
      trc.warning(getClass(), "Null value assigned as a parameter:{0} to the "
          + "validator with type:{1} and name: {2}", new String[] {
          "KnownValues", "FixedValuesValidator", getName() });
      return;
    }

    // A later call reuses and clears the same list, so references already handed out see the new
    // contents.
    if (this.knownValues == null)
    {
      this.knownValues = new ArrayList();
    }
    else
    {
      this.knownValues.clear();
    }

    // The delimiter is read at each call; "red, green,,blue" gives [red, green, blue].
    StringTokenizer tok = new StringTokenizer(value, KNOWN_VALUES_DELIMITER);
    while (tok.hasMoreTokens())
    {
      this.knownValues.add(tok.nextToken().trim());
    }
  }
}
