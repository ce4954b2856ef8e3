package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationTraceIF;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A <code>IllegalValuesValidator</code> object.
 *
 */
public class IllegalValuesValidator extends AbstractValidator
  implements ValidationTraceIF
{
  /**
   * Set of illegal values.
   */
  private Set<String> illegalValues = null;

  /**
   * Delimiter used for the illegal values string.
   */
  private static final String ILLEGAL_VALUES_DELIMITER = ",";

  /**
   * Class constructor.
   * 
   * @param name
   *          The name of the validator, set by declarative user.
   * @param validationValues
   *          The string of illegal values, separated by delimiter.
   */
  public IllegalValuesValidator(String name, String validationValues)
  {
    super(name);
    putIllegalValues(validationValues);
  }

  /**
   * Checks whether the given field value is not in the list of illegal values.
   * 
   * @param value
   *          The value of object to be checked.
   * 
   * @return boolean <code>true</code> if the field has passed this validation.
   * 
   * @exception ValidationFailureException
   */
  @Override
  public boolean validate(Object value) throws ValidationFailureException
  {
    // Uses equals, so a value that is not a String never matches and always passes; null also
    // passes.
    return !this.illegalValues.contains(value);
  }

  /**
   * Putting given set of illegal values.
   * 
   * @param validationValues
   *          The string of illegal values, separated by specified delimiter.
   */
  private void putIllegalValues(String validationValues)
  {
    // A new set per call; duplicate tokens collapse, so "a, b,a" gives {a, b}.
    this.illegalValues = new HashSet<String>();

    // A null string throws NullPointerException here, so construction fails.
    StringTokenizer tokenizer =
      new StringTokenizer(validationValues, ILLEGAL_VALUES_DELIMITER);

    while (tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken().trim();
      this.illegalValues.add(token);
      trc.debug(IllegalValuesValidator.class,
        "Illegal value {0} added to the list of illegal values. "
          + "The validator that has performed "
          + "this operation is {1}", new String[] { token, getName() });
    }
  }
}
