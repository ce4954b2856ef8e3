package com.sap.sdt.tools.validate.validator;

/**
 * The <code>RequiredFieldValidator</code> is used to check for empty field
 * values.
 * 
 */
public class RequiredFieldValidator extends AbstractValidator
{

  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/RequiredFieldValidator.java#1 $";

  /**
   * Class constructor.
   * 
   * @param name
   *          The name of the validator. The name must be set by declarative
   *          user and is not necessarily unique.
   */
  public RequiredFieldValidator(String name)
  {
    super(name);
  }

  /**
   * Checks whether the supplied value is empty or <code>null</code>.
   * 
   * @param value
   *          The field's value to be checked
   * 
   * @return boolean <code>true</code> if the given field has passed this
   *         validator, otherwise <code>false</code> is returned
   */
  public boolean validate(Object value)
  {
    // Empty means zero-length text, so " " passes and any object whose toString gives "" fails.
    if (value == null || value.toString().length() == 0)
    {
      return false;
    }
    else
    {
      return true;
    }
  }
}
