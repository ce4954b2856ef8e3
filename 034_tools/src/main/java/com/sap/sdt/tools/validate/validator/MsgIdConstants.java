package com.sap.sdt.tools.validate.validator;

/**
 * This interface define constants for MsgId strings.
 *
 */
public interface
MsgIdConstants
{
//---------------------------------------------------------------------------
//  Constants
//---------------------------------------------------------------------------
  /** The RCS and CO project identifier and file revision string */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/MsgIdConstants.java#1 $";

  /** Common prefix for message ids */
  public final static String MSG = "msg.tools.validate.validator.";

  /** Error message */
  public final static String UNKNOWN_VALIDATOR_TYPE = MSG + "001";

  /** Error message */
  public final static String INCORRECT_MIN_MAX_VALUE_TYPE = MSG + "003";

  /** Error message */
  public final static String UNKNOWN_VALIDATOR_TYPE_NAME = MSG + "004";

  /** Error message */
  public final static String CLASS_NAME_NOT_FOUND = MSG + "006";

  /** Error message */
  public final static String CLASS_NOT_IN_HIERARCHY = MSG + "007";

  /** Error message */
  public final static String CONSTRUCTOR_NOT_FOUND = MSG + "008";

  /** Error message */
  public final static String ARGUMENT_COLLECTIONS_DOESNT_MATCH = MSG + "009";

  /** Error message */
  public final static String ACCESSOR_WAS_NOT_FOUND = MSG + "010";

  /** Error message */
  public final static String BAD_PARAMETER = MSG + "011";

  /** Error message */
  public final static String ARGUMENT_COLLECTION_NOT_DEFINED = MSG  + "012";
}
