package com.sap.sdt.krn.inst;

import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Checks whether an instance has been started up.
 */
public class InstanceUpChecker extends AbstractLoggingEnabled implements InstanceUpCheckerIF {

    /**
     * All three fields are fixed at construction. Number and host are used only in messages and
     * URLs.
     */
    private InstanceProfileIF pf;
    private String instanceNr;
    private String hostName;

    // profile parameters
    private static final String INSTANCE_NAME = "INSTANCE_NAME";
    private static final String J2EE_START = "rdisp/j2ee_start";
    /**
     * The value is a list of tokens separated by commas or spaces. The port comes from the PORT=
     * token.
     */
    private static final String J2EE_HTTP_SERVER_PORT = "icm/server_port_0";
    // return code of http get request
    private static final int HTTP_OK = 200; 

    /**
     * Constructor.
     * @param pf the instance profile to be used.
     * @param log the logger to be used.
     */
    public InstanceUpChecker(InstanceProfileIF pf, LoggerIF log) {
        super(log);
        this.pf = pf;
        this.instanceNr = pf.getInstanceNumber();
        this.hostName = pf.getHostname();
    }

    /*
     * InstanceUpCheckerIF#waitFor(int,int)
     */
    public void waitFor(int intervalInSec, int timeOutInMin)
            throws InstanceUpCheckException, InstanceUpTimeOutException {
        try {
            KrnTraceIF.trc.entering(getClass(), "waitFor");
            // Held in int milliseconds: 1 min gives 60,000. From 35,792 minutes upward the product
            // overflows to a negative value. The loop then stops after the first check.
            int timeOut = timeOutInMin * 60 * 1000;
            int interval = intervalInSec * 1000; // milliseconds
            long startTime = System.currentTimeMillis();
            int elapsedTime = 0;
            boolean up;
            // initial wait and check
            while (!(up = isUp(timeOut)) && elapsedTime < timeOut) {
                try {
                    KrnTraceIF.trc.debug(getClass(), "Sleeping " + intervalInSec
                            + "s before checking instance " + instanceNr
                            + " on host " + hostName);
                    Thread.sleep(interval);
                    // The time of the checks counts too, so a slow check cannot stretch the wait.
                    elapsedTime = (int) (System.currentTimeMillis() - startTime);
                } catch (InterruptedException e) {
                    // Becomes a JavaException, which the outer catch wraps in an
                    // InstanceUpCheckException.
                    throw new JavaException(e);
                }
            }
            if (!up) {
                throw new InstanceUpTimeOutException(instanceNr, hostName,
                        timeOutInMin);
            }
        } catch (InstanceUpTimeOutException e) {
            throw e;
        } catch (DiagException e) {
            throw new InstanceUpCheckException(instanceNr, hostName, e);
        }
    }

    /**
     * Checks whether the HTTP server of the instance is giving proper response.
     * @return <code>true</code> if the HTTP server has answered successfully
     * (i.e. code 200) or the instance cannot be checked; <code>false</code> otherwise
     * @throws JavaException for unexpected errors during check
     */
    private boolean isUp(int timeOut) throws JavaException {
        try {
            String path;
            // The name prefix decides the check. A "D" instance with rdisp/j2ee_start equal to "1"
            // and any "J" instance are probed over HTTP. All others count as up at once.
            String instanceName = pf.getParameter(INSTANCE_NAME);
            if (instanceName.startsWith("D")) {
                // check if ABAP system is Java based -> to get the correct
                // default port for http server
                String instanceStarted = pf
                        .getParameter(J2EE_START);
                // Exact match only. Any other value counts as a plain ABAP instance and is treated
                // as up.
                if (instanceStarted.equals("1")) {
                    path = "http://" + hostName + ":"
                            + getPortNumber(J2EE_HTTP_SERVER_PORT);
                    // check the instance
                    return checkHttpServer(path, timeOut);
                }
                // regular ABAP server
                return true;
            } else if (instanceName.startsWith("J")) {
                path = "http://" + hostName + ":"
                        + getPortNumber(J2EE_HTTP_SERVER_PORT);
                // check the instance
                return checkHttpServer(path, timeOut);
            } else {
                // other types of instances
                return true;
            }
        } catch (NoSuchProfileParameterException e) {
            // A missing parameter ends the wait as if the instance were up.
            KrnTraceIF.trc.error(getClass(), e);
            // we are not able to check the instance.
            // Consider it as started
            return true;
        }
    }

    private boolean checkHttpServer(String path, int timeOut) throws JavaException {
        try {
            KrnTraceIF.trc.debug(getClass(), "Trying to connect to " + path);
            // The URL has no path, so the server root is requested. The request is sent when
            // getResponseCode is called.
            URL url = new URL(path);
            HttpURLConnection httpConnection = (HttpURLConnection) url
                    .openConnection();
            // The wait timeout also bounds connecting and reading in one check.
            if (timeOut > 0) {
                httpConnection.setConnectTimeout(timeOut);
                httpConnection.setReadTimeout(timeOut);
            }

            boolean retVal = true;
            // Only 200 counts as up. Any other code keeps waitFor polling.
            if (httpConnection.getResponseCode() != HTTP_OK) {
                retVal = false;
            } else {
                log.info(getClass(), "msg.krn.inst.L011", instanceNr, hostName);
            }

            return retVal;
        } catch (IOException e) {
            // response code cannot be checked
            KrnTraceIF.trc.debug(getClass(), new JavaException(e).getMessage());
            // Connection failures mean "not up yet" and polling continues. MalformedURLException
            // is an IOException, so a bad port token also lands here.
            return false;
        } catch (Exception e) {
            // unexpected
            throw new JavaException(e);
        }
    }

    private String getPortNumber(String paramName)
            throws NoSuchProfileParameterException {
        String value = pf.getParameter(paramName);
        // The first token starting with PORT= wins. For "PROT=HTTP,PORT=50000" the result is
        // "50000". The port text is not checked to be numeric.
        StringTokenizer tok = new StringTokenizer(value,", "); // separators
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            // is this the right token?
            if (token.startsWith("PORT=")) {
                String port = token.substring(5);
                return port;
            }
        }
        // Reached when no token starts with PORT=.
        throw new DevelopmentSupportRequiredException(
                "Invalid value '" + value + "' of profile " + pf.getFile()
                        + " parameter " + paramName);
    }

    /**
     * Manual run: polls every 30 s for at most 1 minute against a fixed profile file.
     */
    public static void main(String[] args) throws Exception {
        LoggerIF log = LoggerAdmin.getConsoleLogger();
        File profile = new File(
        		"C:/usr/sap/A11/SYS/profile/A11_SCS71_testhost");
        InstanceProfileIF pf = UtilFactoryManager.getProfileFactory()
        .getInstanceProfile(log, profile);
        new InstanceUpChecker(pf, log).waitFor(30, 1);
    }
}
