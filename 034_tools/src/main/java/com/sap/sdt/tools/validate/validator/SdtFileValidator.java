package com.sap.sdt.tools.validate.validator;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.validate.ValidationConstants;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.io.File;

/**
 * This validator is used to validate filed values by standard file checks. It
 * can be used also to check for existing or writeable directories.
 *
 */
public class
SdtFileValidator
extends AbstractValidator
implements ValidationConstants
{
//---------------------------------------------------------------------------
//  Constants
//---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/SdtFileValidator.java#1 $";
//---------------------------------------------------------------------------
//  Instance variables
//---------------------------------------------------------------------------
  /** The check type  (can be file, directory, existing, modifiable) */
  private int checkType = 12;
//---------------------------------------------------------------------------
//  Constructors
//---------------------------------------------------------------------------
  /**
   * Constructs a new <code>SdtFileValidator</code>. The given name is set by
   * declarative user.
   *
   * @param name
   *          The name of the validator which is set by the declarative user
   */
  public SdtFileValidator(String name)
  {
    super(name);
  }
 /**
  * Constructs a new <code>SdtFileValidator</code>. The given name is set by
  * declarative user.
  *
  * @param name
  *          The name of the validator which is set by the declarative user
  *
  * @param checkType
  *          The type of the check performed by this validator.
  */
 public SdtFileValidator(String name, int checkType)
 {
   super(name);
   this.checkType = checkType;
 }
//---------------------------------------------------------------------------
//  Methods
//---------------------------------------------------------------------------
  /**
   * Runs checks  on the given filed. The check is done according to the type
   * of validator.
   *
   * @param aField
   *          The filed as an object to be checked
   *
   * @return boolean <code>true</code> if the field has passed this validator,
   *         otherwise <code>false</code> is returned.
   *
   * @exception ValidationFailureException
   */
  public boolean
  validate(Object aField) throws ValidationFailureException
  {
    // The field's text is the path; a null field throws NullPointerException. Codes: 10 file, 11
    // directory, 12 exists (the default), 13 modify.
    SdtFile lFile = new SdtFile(aField.toString());
    if (this.checkType == 10)
    {
      return lFile.isFile();
    }
    else if (this.checkType == 11)
    {
      return lFile.isDirectory();
    }
    else if (this.checkType == 12)
    {
      return lFile.exists();
    }
    else if (this.checkType == 13)
    {
      // Only an existing directory is probed; a missing path or a plain file returns true.
      if (lFile.exists() && lFile.isDirectory())
      {
        File lTmpFile = null;
        try
        {
           // Probes writability by creating a temporary file. createTempFile needs a prefix of at
           // least three characters, otherwise it throws IllegalArgumentException, which the catch
           // would turn into false for every directory.
           lTmpFile = File.createTempFile("abc", "test", lFile);
           // The result of the delete is not checked.
           lTmpFile.delete();
        }
        catch (Exception anExc)
        {
          return false;
        }
   
      }
      return true;
    }
    else
    {
      // The unknown code is shown as its number, e.g. 14 as "14".
      throw new ValidationFailureException(
        UNKNOWN_VALIDATOR_TYPE_NAME, new String[] { this.checkType + "", "file,directory,dir,exists,modify" });
    }
  }

  /**
   * This method translates its string parameter into corresponding integer.
   * This translation is used for initializing validators.
   * 
   * @param sCheckType The string representation of the check type.
   * 
   * @return integer type 
   * 
   * @exception ValidationFailureException
   *              If the type is not supported.
   */
  public static int
  typeFromString(String sCheckType) throws ValidationFailureException
  {
    //Mapping String to int
    if (sCheckType.equalsIgnoreCase("file"))
    {
      // Names match ignoring case but are not trimmed; a null name throws NullPointerException.
      return 10;
    }
    else if (sCheckType.equalsIgnoreCase("directory") || sCheckType.equalsIgnoreCase("dir"))
    {
      return 11;
    }
    else if (sCheckType.equalsIgnoreCase("exists"))
    {
      return 12;
    }
    else if (sCheckType.equalsIgnoreCase("modify"))
    {
      return 13;
    }
    else
    {
      throw new ValidationFailureException(UNKNOWN_VALIDATOR_TYPE_NAME,
                new String[] { sCheckType, "file,directory,dir,exists,modify" });
    }
  }

  /**
   * Returns the type of the check performed by this validator.
   *
   * @return The check type.
   */
  public int getCheckType()
  {
    return this.checkType;
  }

  /**
   * Sets the check type.
   *
   * @param type The type.
   */
  public void setCheckType(int type)
  {
    // The code is not checked here; an unknown code fails only when validate runs.
    this.checkType = type;
  }
}
