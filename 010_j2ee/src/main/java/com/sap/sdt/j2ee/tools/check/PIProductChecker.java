/*
 * Runs the repository and directory checks of UpgradeCheckManager against a server given by host
 * and port at construction. A normal return from check() means both groups passed, and every other
 * outcome is reported by an exception. check() maps the manager's failures to this package's
 * exception types. setLogger replaces the default NullLogger that receives the messages meant for
 * users.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.aii.ib.upgrade.check.ForbiddenException;
import com.sap.aii.ib.upgrade.check.UnAuthorizedException;
import com.sap.aii.ib.upgrade.check.UpgradeCheckException;
import com.sap.aii.ib.upgrade.check.UpgradeCheckManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public class PIProductChecker implements CheckerIF, MsgIdConstants {

  protected LoggerIF logger = new NullLogger();
  private String userPassword;
  private String  userName;
  private String httpPort;
  private String hostName;
  private boolean result_final = true;
  public static final TracerIF trc = TracerAdmin.getTracer();
  
  public PIProductChecker(String userName, String userPassword, String host, String port ) {
    this.userPassword = userPassword;
    this.userName = userName;
    this.hostName = host;
    this.httpPort = port;
  }


  /**
   * @see com.sap.sdt.j2ee.tools.check.CheckerIF#check()
   * @throws NegativeResultException
   * @throws CheckFailureException
   */
  public void check() throws NegativeResultException, CheckFailureException {
    // The server URL is the http scheme, host, a colon, the port and a trailing slash, with no
    // path.
    String url = "http://" + hostName + ":" + httpPort + "/";
    try {
      UpgradeCheckManager mgr = UpgradeCheckManager.getInstance();
      result_final=mgr.executeRepChecks( userName, userPassword, url );
      // &= does not short-circuit, so the directory checks run even after the repository checks
      // failed; both must return true.
      result_final&=mgr.executeDirChecks( userName, userPassword, url );
      mgr.closeLog();
      mgr = null;
      if ( !result_final ) {
        logger.info( this.getClass(), MSG_035);
        throw new NegativeResultException(MSG_035, new String[] {});
      }
      else {
        trc.info( this.getClass(), " Test Check passed");
      }
    } catch ( UpgradeCheckException e ) {
      // A forbidden response means missing permissions and an unauthorized one means bad
      // credentials. Any other UpgradeCheckException becomes CheckFailureException MSG_038. The
      // NegativeResultException above is no UpgradeCheckException and passes through unchanged.
      if (e instanceof ForbiddenException) {
        trc.error( this.getClass(), MSG_037, e);
        throw new NoNeededPermision( MSG_037, e);
      }
      if (e instanceof UnAuthorizedException) {
        trc.error( this.getClass(), MSG_036, e);
        throw new InvalidUserPasswordCombination( MSG_036, e );
      }
      logger.error( this.getClass(), MSG_038, new Object[] {e.getLocalizedMessage()});
      throw new CheckFailureException(MSG_038, e);
    }

  }

  /**
   * @see com.sap.sdt.j2ee.tools.check.CheckerIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger( LoggerIF logger ) {
    this.logger = logger;

  }

} // end of Class PIProductChecker
