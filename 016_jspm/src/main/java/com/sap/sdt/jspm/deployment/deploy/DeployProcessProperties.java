package com.sap.sdt.jspm.deployment.deploy;

/**
 * Flags a deploy run reports back. The package-private setters keep one rule: if systemRestart is
 * true, javaServerRestart is true.
 */
public class DeployProcessProperties {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/DeployProcessProperties.java#1 $"; //$NON-NLS-1$

  private boolean javaServerRestart;

  private boolean systemRestart;

  /**
   * These two flags are independent of the restart pair and have public setters.
   */
  private boolean needApprovalCommit = false;
  
  private boolean bootstrapPresent = false;

  
  public DeployProcessProperties() {
    super();
  }

  public boolean isJavaServerRestart() {
    return javaServerRestart;
  }

  /**
   * Setter for the javaServerRestart property.
   * @param javaServerRestart restart or not the JAVA server
   */
  void setJavaServerRestart(boolean javaServerRestart) {
    this.javaServerRestart = javaServerRestart;
    // Clearing the Java server restart also clears the system restart. Setting it leaves the
    // system flag as it was.
    this.systemRestart = systemRestart && javaServerRestart;
  }

  /**
   * @return restart or not the SAP system.
   */
  public boolean isSystemRestart() {
    return systemRestart;
  }

  /**
   * Setter for the systemRestart property.
   * @param systemRestart restart or not the SAP system.
   */
  void setSystemRestart(boolean systemRestart) {
    this.systemRestart = systemRestart;
    // A system restart always implies a Java server restart. Clearing systemRestart leaves
    // javaServerRestart unchanged.
    this.javaServerRestart = javaServerRestart || systemRestart;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // bootstrapPresent is not included in this text.
    return "DeployProcessProperties {" //$NON-NLS-1$
      + "systemRestart=" + systemRestart //$NON-NLS-1$
      + " javaServerRestart=" + javaServerRestart //$NON-NLS-1$
      
      + " needApprovalCommit=" + needApprovalCommit //$NON-NLS-1$
      + '}';
  }

  /**
   * @return Whether the commit needs approval or not.
   */
  public boolean isNeedApprovalCommit() {
    return needApprovalCommit;
  }

  /**
   * @param needApprovalCommit Whether the commit needs approval or not.
   */
  public void setNeedApprovalCommit(boolean needApprovalCommit) {
    this.needApprovalCommit = needApprovalCommit;
  }
  
  
  public boolean isBootstrapPresent() {
    return bootstrapPresent;
  }


  public void setBootstrapPresent(boolean bootstrapPresent) {
    this.bootstrapPresent = bootstrapPresent;
  }

  
  
}
