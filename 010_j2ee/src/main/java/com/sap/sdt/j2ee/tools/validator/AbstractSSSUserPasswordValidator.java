package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.tools.procx.ProcessDetailsIF;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.Password;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Validator that checks a user name and password by running an
 * operating system process. To add details about the operations
 * checked by this Validator one should extend this class and
 * implement the 'getValidate...' methods.
 */
public abstract class AbstractSSSUserPasswordValidator extends AbstractValidator 
	implements ExtendedValidatorIF, MsgIdConstants {

  /** Revision Info */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/AbstractSSSUserPasswordValidator.java#1 $";

  /** The HTML break line tag */
  public static final String BR_TAG = "<br>";

  /** The tracer to be used to add trace and protocol info */
  private TracerIF trc = TracerAdmin.getTracer();

  /** The logger to be used by the validator */
  private LoggerIF logger;
  
  /** The properties */
  private SapServiceSidValidatorProps props;

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Return result constants
  //
  // ////////////////////////////////////////////////////////////////////////////

  /** The returned state when the user credentials are ok */
  public static final int CREDENTIALS_OK = 0;

  /** The returned state when the credentials are wrong */
  public static final int CREDENTIALS_WRONG = 2;

  /** The returned state when the credentials check failed for another reason */
  public static final int REASON_UNKOWN = 4;

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Constructor
  //
  // ////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * 
   * @param name The overview name of the validator
   * @param _props The properties providing the logger and the parameter names
   * 
   * @see AbstractValidator#AbstractValidator(String)
   */
  public AbstractSSSUserPasswordValidator(String name, SapServiceSidValidatorProps _props) {
    // The logger is taken from the properties once; _props must not be null.
    super(name);
    logger = _props.getLogger();
    props = _props;
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Validator implementation
  //
  // ////////////////////////////////////////////////////////////////////////////

  /*(non-Javadoc)
   * Gets the username and password from the given hashtable and validates them.
   * 
   * @see com.sap.sdt.util.validate.ValidatorIF#validate(java.lang.Object)
   */
  public boolean validate(Object value) throws ValidationFailureException {
    // Only a Hashtable of dialog values is accepted.
    SDT
        .check(value instanceof Hashtable,
               "This validator is ExtendedValidatorIF and it is working only with Hashtable containing key/value Objects");

    Hashtable dialogValues = (Hashtable)value;
    String userName = (String)dialogValues.get(props
        .getParamUserName());
    Password userPass = (Password)dialogValues.get(props
        .getParamUserPass());
    // Both values are checked before returning, so each missing parameter gets its own log entry.
    boolean usersEmpty = false;
    if(userName == null) {
      logger.info(this.getClass(), "msg.j2ee.tools.validator.070",
                  props.getParamUserName());
      usersEmpty = true;
    }
    if(userPass == null) {
      logger.info(this.getClass(), "msg.j2ee.tools.validator.070",
                  props.getParamUserPass());
      usersEmpty = true;
    }
    // In case some of the values is null the validator skips the validation
    if(usersEmpty) {
      // A missing user name or password counts as a pass, not as a failure.
      return true;
    }
    String action = getValidationDetailsAction();
    String postAction = getPostAction();
    // The password is handed to the process details as plain text through toString().
    ProcessDetailsIF details = getValidationDetails(props , userName, userPass
        .toString());
    // These checks run after getValidationDetails has already been called with the credentials.
    SDT.check(action != null,
              "The action returned by the DB specific implemntation is null");
    SDT
        .check(details != null,
               "The process details returned by the DB specific implemntation is null");
    try {
      // A fresh adapter is used for each process run, so the validation and post actions keep
      // separate details and output files.
      DefaultProcessAdapter dpa = new DefaultProcessAdapter();
      dpa.setLogger(this.logger);
      dpa.addProcessDetails(action, details);
      int state = execute(dpa, action);
      if(state == CREDENTIALS_OK) {
        // The post action runs only after the credentials were accepted, and it reuses the same
        // details object. Its result and any failure are only logged; the validation still passes.
        if(postAction != null) {
          try {
            DefaultProcessAdapter dpaReleseDrive = new DefaultProcessAdapter();
            dpaReleseDrive.setLogger(this.logger);
            dpaReleseDrive.addProcessDetails(postAction, details);
            execute(dpaReleseDrive, postAction);
            return true;
          } catch(Throwable x) {
            logger.info(this.getClass(), "msg.j2ee.tools.validator.077");
            return true;
          }

        } else {
          return true;
        }
      } else if(state == CREDENTIALS_WRONG) {
        setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.072",
                                                   new String[] {userName}));
        return false;
      } else if(state == REASON_UNKOWN) {
        // The error text lists the stdout and stderr file locations, separated by HTML line
        // breaks.
        setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.073")
            + BR_TAG
            + dpa.getStdoutFile()
            + BR_TAG
            + dpa.getStderrFile()
            + BR_TAG);
        return false;
      } else {
        // Any state other than the three constants fails this check.
        SDT.check(false, "Validator state :[" + state
            + "] is not regognized");
        return false;
      }
    } catch(Throwable x) {
      // A ValidationFailureException is rethrown unchanged. Every other Throwable, Errors
      // included, is wrapped with message 074.
      if(x instanceof ValidationFailureException) {
        throw (ValidationFailureException)x;
      } else {
        throw new ValidationFailureException(
                                             "msg.j2ee.tools.validator.074", x);
      }
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Abstract methods
  //
  // ////////////////////////////////////////////////////////////////////////////

  /**
   * @return String post execution action or null if there is none post execution required
   */
  public abstract String getPostAction();
  
  /**
   * Returns the specific details for the validation process.
   * 
   * @param props The validator properties object
   * @param userName the user
   * @param userPass the user password
   * @return ProcessDetailsIF the ProcessDetailsIF for the validation process
   */
  public abstract ProcessDetailsIF getValidationDetails(SapServiceSidValidatorProps props, String userName,
                                                        String userPass);

  /**
   * Returns the the action name to be executed
   * for the validation.
   * 
   * @return String the corresponding action to be executed
   */
  public abstract String getValidationDetailsAction();

  /**
   * Returns the OS specific string indicating ACCESS DENIED error.
   * If it is found in the std output or std error of the failed
   * process, the credentials are considered wrong.
   * 
   * @return String the OS specific string indicating ACCESS DENIED error or null
   */
  public abstract String getAccessDeniedString();

  // ////////////////////////////////////////////////////////////////////////////
  //
  // private methods
  //
  // ////////////////////////////////////////////////////////////////////////////

  /**
   * Executes the process with the given action.
   * 
   * @param dpa The Default Process Adapter to be used
   * @param action The action to be executed
   * @return int the state - CREDENTIALS_OK, CREDENTIALS_WRONG or REASON_UNKOWN
   * @throws ValidationFailureException
   */
  private int execute(DefaultProcessAdapter dpa, String action) throws
      ValidationFailureException {
    // Success means only that runOsProcess returned normally. A ProcessAdapterException is
    // classified by searching the process output.
    trc.entering(this.getClass(), "execute()");
    try {
      dpa.runOsProcess(action, null);
      return CREDENTIALS_OK;
    } catch(ProcessAdapterException e) {
      File outFile = dpa.getStdoutFile();
      File errFile = dpa.getStderrFile();
      try {
        // stdout starts as an empty buffer, so the search below needs no null check; stderr stays
        // null when its file is missing.
        StringBuffer stdOutStr = new StringBuffer();
        if(outFile != null && outFile.exists()) {
          stdOutStr = getStdStreamContent(outFile);
        }
        StringBuffer stdErrStr = null;
        if(errFile != null && errFile.exists()) {
          stdErrStr = getStdStreamContent(errFile);
        }

        // A null access-denied string makes every failed run REASON_UNKOWN. stdout is searched
        // before stderr.
        String accesDeniedStr = getAccessDeniedString();
        if(accesDeniedStr != null
            && stdOutStr.indexOf(accesDeniedStr) != -1) {
          return CREDENTIALS_WRONG;
        } else if(accesDeniedStr != null && stdErrStr != null
            && stdErrStr.indexOf(accesDeniedStr) != -1) {
          return CREDENTIALS_WRONG;
        }
        return REASON_UNKOWN;
      } catch(FileNotFoundException fnfe) {
        // Failures while reading the output files are logged and thrown with the action and both
        // file paths as parameters.
        String[] params = {
            action,
            dpa.getStdoutFile().getPath(),
            dpa.getStderrFile().getPath()};
        logger.error(this.getClass(), "msg.j2ee.tools.validator.076",  params);
        throw new ValidationFailureException("msg.j2ee.tools.validator.076", params, fnfe);
      } catch(IOException x) {
        String[] params = {
            action,
            dpa.getStdoutFile().getPath(),
            dpa.getStderrFile().getPath()};
        logger.error(this.getClass(), "msg.j2ee.tools.validator.076",  params);
        throw new ValidationFailureException("msg.j2ee.tools.validator.076", params, x);
      }
    }
  }

  /**
   * Reads the whole file with the platform default charset and ends every line with "\n", whatever
   * terminators the file used.
   */
  private StringBuffer getStdStreamContent(File outFile) throws IOException {
    BufferedReader reader = new BufferedReader(new FileReader(outFile));
    try {
      StringBuffer buff = new StringBuffer();
      String lne = null;
      while( (lne = reader.readLine()) != null) {
        buff.append(lne + "\n");
      }
      return buff;
    } finally {
      // Closed in finally so the file handle is released even if a read fails.
      reader.close();
    }
  }

}
