/*
 * Builds SOAP client ports to the host agent's host control service and wraps its database and
 * operation-result calls with logging. A caller first gets a port from getSAPHostControl, builds
 * the request parts with getProperties and getOperationOptions, then calls one of the operation
 * methods. A result that carries an operation ID can be polled through getOperationResults, and
 * the two log helpers write results and database status line by line. The class holds no state of
 * its own; every exception from an operation call is rethrown as SAPHostControlOperationException
 * with the operation's name.
 */
package com.sap.sdt.lup.hostctrl;

import com.sap.sdt.hostctrl.SAPHostControlImpl;
import com.sap.sdt.hostctrl.SAPHostControlInterface;
import com.sap.sdt.hostctrl.types.DatabaseComponent;
import com.sap.sdt.hostctrl.types.GetDatabaseStatus;
import com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse;
import com.sap.sdt.hostctrl.types.OperationOptions;
import com.sap.sdt.hostctrl.types.OperationResult;
import com.sap.sdt.hostctrl.types.Property;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.Stub;

/**
 * Gives ports of the host control web service of the SAP host agent (SAPHostControl, the client in
 * com.sap.sdt.hostctrl) and runs its database operations for the update handlers, turning every
 * failure into SAPHostControlOperationException.
 *
 * Database operations name their target with properties (getProperties): Database/Name,
 * Database/Host, Database/Username, Database/Password and, where given, Database/Action,
 * Database/Task and Database/SoftwarePath. The wait time of an operation (OperationOptions
 * mTimeout) is in milliseconds: 0 starts the operation and returns its operation ID at once,
 * -1 waits until it has finished.
 */
public class SAPHostControlFactory
{
  /** Port of the host agent's SOAP service. */
  public static final int HOST_AGENT_PORT = 1128;

  /** Path of the host agent's SOAP service. */
  public static final String HOST_AGENT_PATH = "/SAPHostControl.cgi";

  /**
   * Sent unchanged as Property keys; add() leaves out any key whose value is null or empty.
   */
  public static final String PROP_NAME = "Database/Name";
  public static final String PROP_HOST = "Database/Host";
  public static final String PROP_USER = "Database/Username";
  public static final String PROP_PASSWORD = "Database/Password";
  public static final String PROP_ACTION = "Database/Action";
  public static final String PROP_TASK = "Database/Task";
  public static final String PROP_SOFTWARE_PATH = "Database/SoftwarePath";

  /**
   * Private: the class offers only static methods and cannot be instantiated from outside.
   */
  private SAPHostControlFactory()
  {
  }

  /**
   * Creates a port to the host control service on the given host, authenticated with the given OS
   * user (normally sapadm). No call is made yet.
   */
  public static SAPHostControlInterface getSAPHostControl(String host, String user, String password)
    throws SAPHostControlLocateException
  {
    try {
      SAPHostControlInterface port = new SAPHostControlImpl().getLogicalPort();
      port._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, "http://" + host + ":" + HOST_AGENT_PORT + HOST_AGENT_PATH);
      port._setProperty(Stub.USERNAME_PROPERTY, user);
      port._setProperty(Stub.PASSWORD_PROPERTY, password);
      return port;
    }
    catch (Exception e) {
      // Any failure while creating or configuring the port is wrapped together with the host name.
      throw new SAPHostControlLocateException(host, e);
    }
  }

  /**
   * The properties that name a database for an operation. Empty or null action, task and software
   * path are left out.
   */
  public static Property[] getProperties(LoggerIF log, String sid, String host, String user, String password,
                                         String action, String task, String softwarePath)
  {
    // Properties follow the order of the add calls; only non-empty values are kept.
    List<Property> props = new ArrayList<Property>();
    add(props, PROP_NAME, sid);
    add(props, PROP_HOST, host);
    add(props, PROP_USER, user);
    add(props, PROP_PASSWORD, password);
    add(props, PROP_ACTION, action);
    add(props, PROP_TASK, task);
    add(props, PROP_SOFTWARE_PATH, softwarePath);
    // The log line lists every value but the password; missing values print as null.
    log.info(SAPHostControlFactory.class, "SAPHostControl properties: " + PROP_NAME + "=" + sid + ", " + PROP_HOST + "=" + host
             + ", " + PROP_USER + "=" + user + ", " + PROP_ACTION + "=" + action + ", " + PROP_TASK + "=" + task
             + ", " + PROP_SOFTWARE_PATH + "=" + softwarePath);
    // Example: sid ABC, host h1, user u, password p and the rest null give an array of four
    // properties.
    return props.toArray(new Property[props.size()]);
  }

  private static void add(List<Property> props, String key, String value)
  {
    // Null and "" are both skipped, so optional keys are left out rather than sent empty; a
    // whitespace-only value still passes.
    if (value != null && value.length() > 0) {
      Property p = new Property();
      p.setMKey(key);
      p.setMValue(value);
      props.add(p);
    }
  }

  /**
   * Operation options with the given wait time in milliseconds and, unless null or empty, the one
   * option flag (for example O-FORCE or O-SERVICE).
   */
  public static OperationOptions getOperationOptions(LoggerIF log, long timeout, String flag)
  {
    OperationOptions options = new OperationOptions();
    options.setMTimeout(timeout);
    // The soft timeout is always 0, whatever the caller passes.
    options.setMSoftTimeout(0);
    // Never null: no flag gives an empty array, flag O-FORCE a one-element array.
    options.setMOptions((flag != null && flag.length() > 0) ? new String[] { flag } : new String[0]);
    log.info(SAPHostControlFactory.class, "SAPHostControl options: timeout=" + timeout + ", flag=" + flag);
    return options;
  }

  /** The status of the database the properties name. The status call has no wait time; timeout is logged only. */
  public static GetDatabaseStatusResponse getDatabaseStatus(LoggerIF log, SAPHostControlInterface hostCtrl, long timeout, Property[] props)
    throws SAPHostControlOperationException
  {
    log.info(SAPHostControlFactory.class, "SAPHostControl GetDatabaseStatus (timeout " + timeout + ")");
    // Only the arguments are set; the request carries no options, which is why timeout goes only
    // to the log.
    GetDatabaseStatus request = new GetDatabaseStatus();
    request.setAArguments(props);
    try {
      return hostCtrl.getDatabaseStatus(request);
    }
    catch (Exception e) {
      throw new SAPHostControlOperationException("GetDatabaseStatus", e);
    }
  }

  /**
   * Passes props and options through unchanged; any exception becomes
   * SAPHostControlOperationException naming StartDatabase.
   */
  public static OperationResult startDatabase(LoggerIF log, SAPHostControlInterface hostCtrl, Property[] props, OperationOptions options)
    throws SAPHostControlOperationException
  {
    log.info(SAPHostControlFactory.class, "SAPHostControl StartDatabase");
    try {
      return hostCtrl.startDatabase(props, options);
    }
    catch (Exception e) {
      throw new SAPHostControlOperationException("StartDatabase", e);
    }
  }

  /**
   * Same as startDatabase, for StopDatabase.
   */
  public static OperationResult stopDatabase(LoggerIF log, SAPHostControlInterface hostCtrl, Property[] props, OperationOptions options)
    throws SAPHostControlOperationException
  {
    log.info(SAPHostControlFactory.class, "SAPHostControl StopDatabase");
    try {
      return hostCtrl.stopDatabase(props, options);
    }
    catch (Exception e) {
      throw new SAPHostControlOperationException("StopDatabase", e);
    }
  }

  /** Runs LiveDatabaseUpdate with the given wait time (ms) and no option flag. */
  public static OperationResult liveDatabaseUpdate(LoggerIF log, SAPHostControlInterface hostCtrl, long timeout, Property[] props)
    throws SAPHostControlOperationException
  {
    log.info(SAPHostControlFactory.class, "SAPHostControl LiveDatabaseUpdate");
    try {
      // Options are built per call through getOperationOptions, which also logs the timeout and
      // the null flag.
      return hostCtrl.liveDatabaseUpdate(props, getOperationOptions(log, timeout, null));
    }
    catch (Exception e) {
      throw new SAPHostControlOperationException("LiveDatabaseUpdate", e);
    }
  }

  /** The results of the operation with the given ID, waiting up to timeout ms for them (-1: until finished). */
  public static OperationResult getOperationResults(LoggerIF log, SAPHostControlInterface hostCtrl, long timeout, String operationId)
    throws SAPHostControlOperationException
  {
    log.info(SAPHostControlFactory.class, "SAPHostControl GetOperationResults " + operationId);
    try {
      return hostCtrl.getOperationResults(operationId, getOperationOptions(log, timeout, null));
    }
    catch (Exception e) {
      throw new SAPHostControlOperationException("GetOperationResults", e);
    }
  }

  /** Logs the operation ID and each result message (key: value). */
  public static void logOperationResult(OperationResult result, LoggerIF log, Class clazz)
  {
    // A null result logs one line and returns, so callers may pass whatever the operation
    // returned.
    if (result == null) {
      log.info(clazz, "SAPHostControl operation result: none");
      return;
    }
    log.info(clazz, "SAPHostControl operation ID: " + result.getMOperationID());
    ResponseMessage[] messages = result.getMOperationResults();
    // A null message array logs only the operation ID; messages are numbered from 0.
    if (messages != null) {
      for (int i = 0; i < messages.length; i++) {
        log.info(clazz, "SAPHostControl result " + i + ": " + messages[i].getMMessageKey() + ": " + messages[i].getMMessageValue());
      }
    }
  }

  /** Logs the database status and the status and properties of each component. */
  public static void logGetDatabaseStatusResponse(GetDatabaseStatusResponse response, LoggerIF log, Class clazz)
  {
    // A null response logs one line and returns instead of failing.
    if (response == null) {
      log.info(clazz, "SAPHostControl database status: none");
      return;
    }
    // The overall status comes first, then one line per component.
    log.info(clazz, "SAPHostControl database status: " + response.getStatus());
    DatabaseComponent[] components = response.getResult();
    if (components != null) {
      for (int i = 0; i < components.length; i++) {
        // Example: status S with properties k1=v1 and k2=v2 gives SAPHostControl component 0: S,
        // k1=v1, k2=v2.
        StringBuffer text = new StringBuffer("SAPHostControl component " + i + ": " + components[i].getMStatus());
        Property[] props = components[i].getMProperties();
        // A component without properties logs only its status.
        if (props != null) {
          for (int j = 0; j < props.length; j++) {
            text.append(", ").append(props[j].getMKey()).append("=").append(props[j].getMValue());
          }
        }
        log.info(clazz, text.toString());
      }
    }
  }
}
