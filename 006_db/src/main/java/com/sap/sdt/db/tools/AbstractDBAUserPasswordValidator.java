package com.sap.sdt.db.tools;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.JavaProcessDetailsIF;
import com.sap.sdt.tools.procx.OsProcessDetailsIF;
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
 * This class validates the DBA account provided by the user is valid by trying to connect to the database.
 * 
 */
public abstract class AbstractDBAUserPasswordValidator extends AbstractValidator implements ExtendedValidatorIF,
    MsgIdConstants {
  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBAUserPasswordValidator.java#1 $";

  /**
   * Separates the parts of the unknown-reason error message, so the text and the two output file
   * paths appear on separate lines when the message is rendered as HTML.
   */
  public final static String BR_TAG = "<br>";

  /** The tracer */
  private TracerIF trc = TracerAdmin.getTracer();

  /** The logger */
  private LoggerIF logger;

  /** Validator properties */
  private ValidationProperties props;

  /** Constant indicating that the credentials are OK */
  public static final int CREDENTIALS_OK = 0;

  /** Constant indicating that the credentials are wrong */
  public static final int CREDENTIALS_WRONG = 2;

  /** Constant indicating that the database is down */
  public static final int DATABASE_DOWN = 3;

  /** Constant indicating that the reason is unknown */
  public static final int REASON_UNKOWN = 4;

  /**
   * Constructor of the object.
   * 
   * @param _name The name of the validator
   * @param _props The properties of the validator
   */
  public AbstractDBAUserPasswordValidator(String _name, ValidationProperties _props) {
    // _props must be non-null. The logger is read from it once, here, so later changes to the
    // properties' logger are not seen.
    super(_name);

    this.logger = _props.getLogger();
    this.props = _props;
  }
  
  /**
   * 
   * @see com.sap.sdt.util.validate.ValidatorIF#validate(java.lang.Object)
   */
  public boolean validate(Object value) throws ValidationFailureException {
    
    // check that the input is of type Hashtable, as this extended validator needs other
    // validators from the same frame, with the other Dialog fields Objects as values.
    SDT.check(value instanceof Hashtable,
        "This validator is ExtendedValidatorIF and it is working only with "
            + "Hashtable containing key/value Objects");

    // Keys are the dialog parameter names from the properties, and values are the field values.
    // The user name is expected as a String and the password as a Password; any other type fails
    // the cast with ClassCastException.
    Hashtable dialogValues = (Hashtable) value;

    String userName = null;

    // The props.getParamUserName() might be null (in calls that use at most one frame)
    if (props.getParamUserName() == null) {
      // With no user name field configured, the fixed user name is used. If that is also null, the
      // error below logs a null parameter name.
      userName = props.getFixedUserName();
    } else {
      userName = (String) dialogValues.get(props.getParamUserName());
    }

    Password p = (Password) dialogValues.get(props.getParamUserPass());
    // A missing password key leaves userPass null, which is rejected just below.
    String userPass = p == null ? null : p.toString();
  
    // in case of null values, log the problem and throw an exception. This case
    // might occur if user removes paramUserName or paramUserPass from the I-file
    if (userName == null) {
      // Both missing-value cases report message 0007 with the parameter name, and dump the
      // dialog map, without the password entry, at info level.
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0007", props.getParamUserName());
      Hashtable loggedValues = (Hashtable) dialogValues.clone();
      loggedValues.remove(props.getParamUserPass());
      logger.info(this.getClass(), "msg.com.sap.sdt.db.tools.0008", loggedValues.toString());
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0007", new String[] { props.getParamUserName() });
    }
    if (userPass == null) {
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0007", props.getParamUserPass());
      logger.info(this.getClass(), "msg.com.sap.sdt.db.tools.0008", dialogValues.toString());
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0007", new String[] { props.getParamUserPass() });
    }


    // The action is fetched before the details, but both are checked only after
    // getValidationDetails has run.
    String action = getValidationDetailsAction();

    // create the process details for the current DB
    ProcessDetailsIF details = getValidationDetails(props, userName, userPass);

    SDT.check(action != null, "The action returned by the DB specific implemntation is null");
    SDT.check(details != null, "The process details returned by the DB specific implemntation is null");
    
    
    // Any failure other than ValidationFailureException, including runtime exceptions, is wrapped
    // as 0009. ValidationFailureException passes through unchanged.
    try {
      DefaultProcessAdapter dpa = new DefaultProcessAdapter();
      dpa.setLogger(logger);
      dpa.addProcessDetails(action, details);

      // Only CREDENTIALS_OK yields true. The other three constants set a user-facing message and
      // return false. Any other number, for example 1, which no constant uses, becomes error 0012
      // carrying that number.
      int state = execute(dpa, action);

      if (state == CREDENTIALS_OK) {
        return true;
      }
      
      if (state == CREDENTIALS_WRONG) {
        setErrorMessage(MessageProvider.getMessage("msg.com.sap.sdt.db.tools.0010"));
        return false;
      }
      
      if (state == DATABASE_DOWN) {
        setErrorMessage(MessageProvider.getMessage("msg.com.sap.sdt.db.tools.0011"));
        return false;
      }
      
      if (state == REASON_UNKOWN) {
        // The output file paths are added so the user can inspect the raw tool output. A null file
        // is printed as "null".
        setErrorMessage(MessageProvider.getMessage("msg.com.sap.sdt.db.tools.0016") + BR_TAG + dpa.getStdoutFile() + BR_TAG + dpa.getStderrFile() + BR_TAG);
        return false;
      }      
      
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0012", "" + state);
    } catch (Exception e) {
      if (e instanceof ValidationFailureException) {
        throw (ValidationFailureException) e;
      }
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0009", e);
    }
  }

  /**
   * Returns the process details object with the parameters needed for the PA to execute the
   * desired action according to the given database connect string (currently 1 or 2 tokens).
   * 
   * @param valProps Properties used by the validator
   * @param userName The database DBA user name
   * @param userPass The database DBA user password
   * @return the process details
   */
  public abstract ProcessDetailsIF getValidationDetails(ValidationProperties valProps, String userName,
      String userPass);  
   
  /**
   * Returns the process identifier/action to be executed in the process adapter according to the given database connect string (currently 1 or 2 tokens).
   * 
   * @return the process identifier/action to be executed in the process adapter according to the given database connect string (currently 1 or 2 tokens).
   */
  public abstract String getValidationDetailsAction();

  /**
   * Returns the string that indicates that access is denied.
   *
   * @return the string that indicates that access is denied.
   */
  public abstract String getAccessDeniedString();

  /**
   * Returns the string that indicates that the DB is down.
   *
   * @return the string that indicates that the DB is down.
   */
  public abstract String getDatabaseDownString();
  
  
  
  /**
   * Runs the given action and maps its outcome to one of the state constants. On failure
   * the standard output and error files are searched for the access denied and
   * database down strings.
   * 
   * @param dpa The adapter holding the process details of the action
   * @param action The action to be executed
   * @return the resulting state
   * @throws ValidationFailureException in case the executable doesn't exist or the output cannot be read
   */
  private int execute(DefaultProcessAdapter dpa, String action) throws ValidationFailureException {
    trc.entering(this.getClass(), "execute()");

    // first check if the executable is available in order to give more meaninful
    // error in case executable is not there.
    if (!(dpa.getProcessDetails(action) instanceof JavaProcessDetailsIF)) {
      executableExists(action, dpa);
    }

    try {
      if (!(dpa.getProcessDetails(action) instanceof JavaProcessDetailsIF)) {
        dpa.runOsProcess(action, null);
      } else {
        dpa.runJavaProcess(action, null);
      }

    } catch (ProcessAdapterException e) {
      
      // A ProcessAdapterException is taken to mean the login attempt failed. The captured output
      // is then searched for known markers.
      File outFile = dpa.getStdoutFile();
      File errFile = dpa.getStderrFile();

      try {
        StringBuffer stdOutStr = new StringBuffer();
        if (outFile != null && outFile.exists()) {
          stdOutStr = getStdStreamContent(outFile);
        }
        StringBuffer stdErrStr = new StringBuffer();
        if (errFile != null && errFile.exists()) {
          stdErrStr = getStdStreamContent(errFile);
        }

        // Order matters: access denied is checked before database down, and stdout before stderr.
        // Output containing both markers yields CREDENTIALS_WRONG. A null marker disables its
        // check.
        String accessDeniedString = getAccessDeniedString();
        if (accessDeniedString != null && stdOutStr.indexOf(accessDeniedString) != -1) {
          return CREDENTIALS_WRONG;
        }
        
        if (accessDeniedString != null && stdErrStr.indexOf(accessDeniedString) != -1) {
          return CREDENTIALS_WRONG;
        }
        
        String databaseDownString = getDatabaseDownString();
        if (databaseDownString != null && stdOutStr.indexOf(databaseDownString) != -1) {
          return DATABASE_DOWN;
        }
        
        if (databaseDownString != null && stdErrStr.indexOf(databaseDownString) != -1) {
          return DATABASE_DOWN;
        }

        // Also returned when both markers are null or the output files are missing.
        return REASON_UNKOWN;
      } catch (FileNotFoundException fnfe) {
        String[] params = { action, dpa.getStdoutFile().getPath(), dpa.getStderrFile().getPath() };
        logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0003", params);
        throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0003", params, fnfe);
      } catch (IOException x) {
        String[] params = { action, dpa.getStdoutFile().getPath(), dpa.getStderrFile().getPath() };
        logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0003", params);
        throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0003", params, x);
      }
    }

    // Reached only when the process call returned without ProcessAdapterException.
    return CREDENTIALS_OK;
  }
  
  /**
   * Reads the whole file with the platform default charset. Every line, including the last, ends
   * with "\n"; for example, "a\r\nb" becomes "a\nb\n". The reader is closed even if reading fails.
   */
  private StringBuffer getStdStreamContent(File outFile) throws IOException {
    BufferedReader reader = new BufferedReader(new FileReader(outFile));
    StringBuffer buff = new StringBuffer();
    try {
      String lne = null;
      while ((lne = reader.readLine()) != null) {
        buff.append(lne + "\n");
      }
    } finally {
      reader.close();
    }
    return buff;
  }  

  /**
   * Check if the executable for the given action exists. 
   * The adapter is being used to retrieve the process details
   * according to the action and then generating the path and
   * executable name.
   *
   * @param action The action to be tested if exists
   * @param dpa The adapter, which is used for getting the details of the action for give
   *        database
   * @throws ValidationFailureException in case file is invalid or doesn't exist
   */
  private void executableExists(String action, DefaultProcessAdapter dpa) throws ValidationFailureException {
    // get the process details from the adapter
    OsProcessDetailsIF details = (OsProcessDetailsIF) dpa.getProcessDetails(action);

    // retrieve path where program resides
    File parent = details.getProgramPath(action, null);

    // retrieve the program name
    String executable = details.getExecutable(action, null);

    // generate also the windows name (with suffix ".exe")
    String winExecutable = executable + ".exe";

    // first check if the folder where it is supposed to be exists
    if (!parent.exists()) {
      // The missing directory is reported separately (0001) from a missing executable (0002), so
      // the message names the actual cause.
      String[] params = { parent.getPath() };
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0001", params);
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0001", params);
    }

    // check if the executable exists
    if ((!new File(parent, executable).exists()) && (!new File(parent, winExecutable).exists())) {
      String[] params = { executable + "," + winExecutable, parent.getPath() };
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0002", params);
      throw new ValidationFailureException("msg.com.sap.sdt.db.tools.0002", params);
    }
  }
}
