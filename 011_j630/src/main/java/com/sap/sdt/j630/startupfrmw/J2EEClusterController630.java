package com.sap.sdt.j630.startupfrmw;

import com.sap.bc.proj.jstartup.api.JStartupClusterControlException;
import com.sap.bc.proj.jstartup.api.JStartupClusterController;
import com.sap.bc.proj.jstartup.api.JStartupClusterInstance;
import com.sap.bc.proj.jstartup.api.JStartupControlProcess;
import com.sap.bc.proj.jstartup.api.JStartupInitialFactory;
import com.sap.bc.proj.jstartup.api.JStartupInstantiationException;
import com.sap.sdt.j2ee.tools.startupfrmw.AbstractJ2EEClusterController;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerException;
import com.sap.sdt.j2ee.tools.startupfrmw.J2EEClusterControllerProperties;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Controls a startup framework cluster through the message server. Only instances whose names
 * start with JC_ are considered, and every wait polls at SLEEP_SECONDS intervals.
 */
public class J2EEClusterController630 extends AbstractJ2EEClusterController implements MsgIdConstants, J2EEClusterControllerTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/startupfrmw/J2EEClusterController630.java#1 $";
 
  /**
   * Names starting with this prefix mark jcontrol instances; lookups and cluster state checks skip
   * every other instance.
   */
  private static final String JCONTROL_PREFIX = "JC_";

  // sleep time in seconds before polling the status of cluster/instances
  private static final int SLEEP_SECONDS = 10;

  /** The JStartup cluster controller */
  private JStartupClusterController controller;

  /**
   * Constructor.
   * Creates a message server cluster controller object.
   * Connects to the running cluster.
   * 
   * @param properties the cluster controller properties
   * @exception J2EEClusterControllerException
   */
  public J2EEClusterController630(J2EEClusterControllerProperties properties) throws J2EEClusterControllerException {
    super(properties);
    // This must run after super(properties), since the host and port come from getMsHost and
    // getMsPort. A failed connection makes construction fail.
    createClusterControler();
  }

  public void shutdownCluster(long timeout) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "shutdownCluster", new String[] { timeout + ""});
    try {
      getLogger().info(getClass(), STARTUP_FRMW_630_001, timeout + "");
      // The timeout goes only to the controller. The loop below has no limit of its own and ends
      // only when all JC_ instances report stopped or a control exception is thrown.
      controller.shutdownCluster(true, timeout);
      while (!isClusterStopped()) {
        getLogger().info(getClass(), STARTUP_FRMW_630_002, "" + SLEEP_SECONDS);
        try {
          Thread.sleep(SLEEP_SECONDS * 1000L);
        }
        catch(InterruptedException ie) {
          SDT.check (false, "false");
        }
      }
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_003, null, jscce);
    }
    getLogger().info(getClass(), STARTUP_FRMW_630_004);
    trc.exiting(this.getClass());
  }

  public void restartCluster(long timeout) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "restartCluster", new String[] { timeout + ""});
    try {
      getLogger().info(getClass(), STARTUP_FRMW_630_005, timeout + "");
      controller.restartCluster(timeout);
      // Waits until every JC_ instance has both a started dispatcher and a started server.
      while (!isClusterRunning()) {
        getLogger().info(getClass(), STARTUP_FRMW_630_006, "" + SLEEP_SECONDS);
        try {
          Thread.sleep(SLEEP_SECONDS * 1000L);
        }
        catch(InterruptedException ie) {
          SDT.check (false, "false");
        }
      }
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_007, null, jscce);
    }
    getLogger().info(getClass(), STARTUP_FRMW_630_008);
    trc.exiting(this.getClass());
  }

  public void shutdownInstance(String host, int instanceNumber, long timeout) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "shutdownInstance", new String[] { host, instanceNumber + "", timeout + ""});
    try {
      getLogger().info(getClass(), STARTUP_FRMW_630_009, new String[] {instanceNumber + "", host, timeout + ""});
      // The real name is taken from the cluster listing if the instance is found, otherwise the
      // composed JC_host_SID_NN form is used.
      controller.shutdownInstance(getInstanceName(getSystemName(), host, instanceNumber), true, timeout);
      while (!isInstanceStopped(host, instanceNumber)) {
        getLogger().info(getClass(), STARTUP_FRMW_630_010, "" + SLEEP_SECONDS);
        try {
          Thread.sleep(SLEEP_SECONDS * 1000L);
        }
        catch(InterruptedException ie) {
          SDT.check (false, "false");
        }
      }
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_011, new String[] { instanceNumber + "", host }, jscce);
    }
    getLogger().info(getClass(), STARTUP_FRMW_630_012, instanceNumber + "", host);
    trc.exiting(this.getClass());
  }

  public void restartInstance(String host, int instanceNumber, long timeout) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "restartInstance", new String[] { host, instanceNumber + "", timeout + ""});
    try {
      getLogger().info(getClass(), STARTUP_FRMW_630_013, new String[] {instanceNumber + "", host, timeout + ""});
      controller.restartInstance(getInstanceName(getSystemName(), host, instanceNumber), timeout);
      // If the instance leaves the listing, isInstanceRunning throws, so this loop ends with an
      // exception instead of waiting.
      while (!isInstanceRunning(host, instanceNumber)) {
        getLogger().info(getClass(), STARTUP_FRMW_630_014, "" + SLEEP_SECONDS);
        try {
          Thread.sleep(SLEEP_SECONDS * 1000L);
        }
        catch(InterruptedException ie) {
          SDT.check (false, "false");
        }
      }
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_015, new String[] { instanceNumber + "", host }, jscce);
    }
    getLogger().info(getClass(), STARTUP_FRMW_630_016, instanceNumber + "", host);
    trc.exiting(this.getClass());
  }

  public boolean isInstanceRunning(String host, int instanceNumber) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "isInstanceRunning", new String[] { host, instanceNumber + ""});
    getLogger().info(getClass(), STARTUP_FRMW_630_017, instanceNumber + "", host);
    try {
      JStartupClusterInstance instance = getInstance(getSystemName(), host, instanceNumber);
       
      // An unknown host or number is an error rather than false, so it never counts as stopped or
      // running.
      if (instance == null) {
        throw new J2EEClusterControllerException(STARTUP_FRMW_630_018, new String[] { instanceNumber + "", host });
      }
      return isInstanceRunning(instance);
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_019, new String[] { instanceNumber + "", host }, jscce);
    }
  }

  public boolean isInstanceStopped(String host, int instanceNumber) throws J2EEClusterControllerException {
    trc.entering(this.getClass(), "isInstanceStopped", new String[] { host, instanceNumber + ""});
    getLogger().info(getClass(), STARTUP_FRMW_630_017, instanceNumber + "", host);
    try {
      JStartupClusterInstance instance = getInstance(getSystemName(), host, instanceNumber);
       
      if (instance == null) {
        throw new J2EEClusterControllerException(STARTUP_FRMW_630_018, new String[] { instanceNumber + "", host });
      }
      return isInstanceStopped(instance);
    }
    catch(JStartupClusterControlException jscce) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_019, new String[] { instanceNumber + "", host }, jscce);
    }
  }

  /**
   * Creates the cluster controler to the running cluster.
   * 
   * @exception J2EEClusterControllerException
   */
  private void createClusterControler() throws J2EEClusterControllerException {
    try {
      trc.info(this.getClass(), "Creating cluster controller with host {0} and port {1} ...", getMsHost(), getMsPort() + "");

      // The JStartup factory is obtained through this class's own loader, so the jstartup API
      // classes must be visible to it.
      controller = JStartupInitialFactory.getInitialFactory(this.getClass().getClassLoader()).getClusterControllerFactory().getClusterController(getMsHost(), getMsPort());
      trc.info(this.getClass(), TRC_STARTUP_FRMW_001);
    }
    catch(IOException ioe) {
      // IOException is wrapped in JavaException before being attached; instantiation failures
      // below are attached directly.
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_020, new String[] { getMsHost(), getMsPort() + ""}, new JavaException(ioe));
    }
    catch(JStartupInstantiationException jsie) {
      throw new J2EEClusterControllerException(STARTUP_FRMW_630_021, null, jsie);
    }
  }

  /**
   * Returns <code>true</code> if all the instances in the cluster are stopped.
   * Otherwise returns <code>false</code>.
   * @return <code>true</code> if the cluster is stopped.
   */
  private boolean isClusterStopped() throws JStartupClusterControlException {
    JStartupClusterInstance[] instances = controller.getInstances();
    // Starts true, so a cluster with no JC_ instances counts as stopped. Using &= queries the
    // state of every instance instead of stopping at the first false.
    boolean isStopped = true;

    for (int i = 0; i < instances.length; i++) {
      if (isJControlInstance(instances[i])) {
        isStopped &= isInstanceStopped(instances[i]);
      }
    }
    return isStopped;
  }

  /**
   * Returns <code>true</code> if all the instances in the cluster are running.
   * Otherwise returns <code>false</code>.
   * @return <code>true</code> if the cluster is running.
   */
  private boolean isClusterRunning() throws JStartupClusterControlException {
    JStartupClusterInstance[] instances = controller.getInstances();
    // Starts true, so a cluster with no JC_ instances counts as running; every JC_ instance is
    // checked even after one fails.
    boolean isRunning = true;

    for (int i = 0; i < instances.length; i++) {
      if (isJControlInstance(instances[i])) {
        isRunning &= isInstanceRunning(instances[i]);
      }
    }
    return isRunning;
  }

  /**
   * Returns the instance with given instance number and host.
   * Returns <code>null</code> if no such instance found.
   * @param systemName the name of the system
   * @param hostName     the name of host computer
   * @param instanceNumber    the number of instance
   * @return the instance with given number and host
   */
  private JStartupClusterInstance getInstance(String systemName, String hostName, int instanceNumber) throws JStartupClusterControlException {
    JStartupClusterInstance[] instances = controller.getInstances();

    // Returns the first match in the controller's listing order. The suffix check uses the trimmed
    // name: system ABC and number 5 match a name ending in ABC_05.
    for (int i = 0; i < instances.length; i++) {
      String instanceName = instances[i].getName().trim();
      String instanceHost = instances[i].getHost();

      if (areHostsEqual(hostName, instanceHost) && isJControlInstance(instances[i]) && instanceName.endsWith(systemName + "_" + getInstanceNumberAsString(instanceNumber))) {
        return instances[i];
      }
    }
    return null;
  }

  /**
   * Tells whether the given instance is a jcontrol instance,
   * judged by the prefix of its name.
   * @param instance the instance to check
   * @return true if this instance is a jcontrol
   */
  private boolean isJControlInstance(JStartupClusterInstance instance) {
    return instance.getName().startsWith(JCONTROL_PREFIX);
  }

  /**
   * Tells whether the given jcontrol instance is up and running.
   * Returns <code>true</code> if the <i> dispatcher </i> and <i> server </i>
   * processes are running, <code>false</code> otherwise.
   * @param instance the jcontrol instance to check
   * @return <code>true</code> if the <i>dispatcher</i> and
   * <i>server</i> processes are running.
   */
  private boolean isInstanceRunning(JStartupClusterInstance instance) throws JStartupClusterControlException {
    return dispatcherOrServerRunning(instance);
  }

  /**
   * Tells whether the given jcontrol instance is stopped.
   * @param instance the jcontrol instance to check
   * @return <code>true</code> if the instance reports the stopped state.
   */
  private boolean isInstanceStopped(JStartupClusterInstance instance) throws JStartupClusterControlException {
    // Only state 7 counts as stopped; any other value keeps the shutdown loops polling.
    return instance.getState() == 7;
  }

  /**
   * Retrieves the name of instance from startup framework.
   * If the name could not be retrieved, forms the name as a string by
   * concatenating the names of system, host, and the instance number.
   * 
   * @param systemName the name of the system
   * @param hostName the name of the host
   * @param instanceNumber the number of the instance
   * @return the name of the instance
   * @throws JStartupClusterControlException if problems on retrieving instance name from startup framework
   */
  private String getInstanceName(String systemName, String hostName, int instanceNumber) throws JStartupClusterControlException {
    // Fallback example: host hostA, system ABC and number 5 give JC_hostA_ABC_05. The lookup below
    // queries the controller's instance list again.
    String name = JCONTROL_PREFIX + hostName + "_" + systemName + "_" + getInstanceNumberAsString(instanceNumber);
    JStartupClusterInstance instance = getInstance(systemName, hostName, instanceNumber);
     
    if (instance != null) {
      name = instance.getName().trim();
    } else {
      // log a warning about that instance could not be retrieved from startup framework
      // and the default value has been used
      trc.warning(getClass(), TRC_STARTUP_FRMW_002, new String[] { instanceNumber + "", hostName });
    }

    // logs the instance name that will be used
    trc.info(getClass(), TRC_STARTUP_FRMW_003, new String[] { instanceNumber + "", hostName, name });
    return name;
  }

  /**
   * Returns the instance number in the form of a string.
   * It prepends a '0' for each number less than 10.
   * @param instanceNumber the number to be converted to a string and formated.
   */
  private String getInstanceNumberAsString(int instanceNumber) {
    // 5 gives "05" and 12 gives "12"; values of 10 or more are not padded.
    String prefix = instanceNumber < 10 ? "0" : "";
    return prefix + instanceNumber;
  }

  /**
   * Compares two host names and returns true if they match on the name resolution.
   * Otherwise returns <code>false</code>
   * @param firstHost the first host name to compare
   * @param secondHost the second host name to compare
   * @return true if both host names match
   */
  private boolean areHostsEqual(String firstHost, String secondHost) {
    try {
      // Trimmed values are also used by the string fallback. getInstance calls this for every
      // listed instance, so each call may resolve both names.
      firstHost = firstHost.trim();
      secondHost = secondHost.trim();

      InetAddress host1Address = InetAddress.getByName(firstHost);
      InetAddress host2Address = InetAddress.getByName(secondHost);

      return host1Address.equals(host2Address);
    }
    catch(UnknownHostException uhe) {
      // if some of the hosts is unknown a direct string comparison is used.
      return firstHost.equalsIgnoreCase(secondHost);
    }
  }

  /**
   * returns  <code>true</code> if both the <i>dispatcher</i> and
   * <i>server</i> processes are running on the given jcontrol instance.
   * @param instance the jcontrol instance to check
   * @return <code>true</code> if dispatcher and server are running
   */
  private boolean dispatcherOrServerRunning(JStartupClusterInstance instance) throws JStartupClusterControlException {
    // Returns true as soon as both a started dispatcher and a started server have been seen. The
    // remaining processes are then not examined or logged.
    boolean serverRunning = false;
    boolean dispatcherRunning = false;

    JStartupControlProcess[] processes = instance.getControlInstance().getProcesses();

    for (int i = 0; i < processes.length; i++) {
      // process type 2 is the dispatcher, type 3 the server; state 3 means started
      if (processes[i].getType() == 2 && processes[i].getState() == 3) {
        getLogger().info(getClass(), STARTUP_FRMW_630_022, instance.getName());
        dispatcherRunning = true;
      }
      else if (processes[i].getType() == 3 && processes[i].getState() == 3) {
        getLogger().info(getClass(), STARTUP_FRMW_630_023, instance.getName());
        serverRunning = true;
      }

      if (dispatcherRunning && serverRunning) {
        return true;
      }
    }

    return false;
  }
}
