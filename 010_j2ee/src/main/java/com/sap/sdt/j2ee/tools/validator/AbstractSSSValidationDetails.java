package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.value.ValueIF;

import java.util.Locale;

/**
 * The AbstractSSSValidationDetails class implements the
 * general Details for testing of user and password
 * correctness in an operating system. This class should
 * be extended to provide the executable and the arguments
 * of the validation process.
 */

public abstract class AbstractSSSValidationDetails extends AbstractOsProcessDetails {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/AbstractSSSValidationDetails.java#1 $";

  /** The name of the action with which the validator gets the process details object */
  public static final String ACTION_VALIDATE_USER_PASS = "validate_user_pass";

  /**
   * The name of the post execution action that will be run 
   */
  public static final String ACTION_VALIDATE_USER_PASS_POST_ACTION = "validate_user_pass_post_action";

  /** The SapServiceSidValidatorProps object to be used for this validation */
  protected SapServiceSidValidatorProps props;
  /** The user name to be used for this validation */
  protected String userName;
  /** The user password to be used for this validation */
  protected String userPass;
  protected String usedWinLetter;

  /**
   * Constructor
   * 
   * @param _props The SapServiceSidValidatorProps object 
   * @param _userName the name of the user for which this validation should perform
   * @param _userPass the password of the above user
   */
  public AbstractSSSValidationDetails(SapServiceSidValidatorProps _props,
                                      String _userName, String _userPass) {
    // Stores the credentials as given; the password is kept as a plain String for building the
    // process arguments.
    this.props = _props;
    this.userName = _userName;
    this.userPass = _userPass;
  }

  /**
   * Gets the executable to be run.
   *
   * @param action
   * @param params
   * @return String
   */
  public abstract String getExecutable(String action, Object params);

  /**
   * Gets the array of argument to be used to perform this validation.
   *
   * @param action
   * @param params
   * @return ValueIF[]
   */
  public abstract ValueIF[] getArguments(String action, Object params);

  /**
   * Returns the log name for the activated process.
   * The name is built from the executable, the process
   * action and the log id of the properties.
   *
   * @param action The process action
   * @param params The process parameters 
   * @return String The log name of the process
   */
  public String getLogName(String action, Object params) {
    // Upper-casing uses Locale.ENGLISH so the name does not depend on the default locale. Example:
    // executable "net", action "validate_user_pass" and log id "a1" give
    // "NET_VALIDATE_USER_PASS_A1".
    return(getExecutable(action, params)
        + "_"
        + action
        + "_"
        + props.getLogId()).toUpperCase(Locale.ENGLISH);
  }

}
