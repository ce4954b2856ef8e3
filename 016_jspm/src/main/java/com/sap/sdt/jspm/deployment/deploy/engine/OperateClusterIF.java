package com.sap.sdt.jspm.deployment.deploy.engine;

import com.sap.sdt.j2ee.tools.kernel.EngineHandlerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;

/**
 * OperateCluster interface.
 */
public interface OperateClusterIF extends LoggingEnabledIF, EngineHandlerIF, OperateClusterTracerIF {

  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/OperateClusterIF.java#1 $";
  
  /**
   * Bootstrap modes
   */
  static enum BootstrapModeEnum {
    /**
     * normal mode
     */
    NORMAL("NORMAL"),
  
    /**
     * safe mode
     */
    SAFE("SAFE");
    
    /**
     * Each string equals its constant name, so NORMAL carries "NORMAL". The field has no accessor,
     * so code outside this interface can only use the constant itself.
     */
    private final String mode;
    
    private BootstrapModeEnum(String mode) {
      this.mode = mode;
    }
  }
  
  /**
   * Bootstrap actions
   */
  static enum BootstrapActionEnum {
    /**
     * No action 
     */
    NONE("NONE"),
    
    /**
     * Migrate
     */
    MIGRATE("MIGRATE"),
    
    /**
     * Upgrade
     */
    UPGRADE("UPGRADE"),
    
    /**
     * Convert
     */
    CONVERT("CONVERT"),
    
    /**
     * Application migrate
     */
    APPMIGRATE("APPMIGRATE"),
    /**
     * Deploy
     */
    DEPLOY("DEPLOY"),
    
    /**
     * Switch
     */
    SWITCH("SWITCH");
    
    /**
     * As with the mode enum, the values match the constant names and cannot be read outside this
     * interface.
     */
    private final String action;
    
    private BootstrapActionEnum(String action) {
      this.action = action;
    }
  }
  
  /**
   * Service types
   */
  static enum ServiceTypeEnum{
    /**
     * J2EE Service
     */
    J2EE("J2EE"),
    
    /**
     * SCS Service
     */
    SCS("SCS"),
    
    /**
     * J2EE and SCS Service
     */
    J2EESCS("J2EESCS"),
    
    /**
     * OSCOL Service
     */
    OSCOL("OSCOL"),
    
    /**
     * All types
     */
    ALL("ALL");
    
    /**
     * The values match the constant names and have no accessor.
     */
    private final String type;
    
    private ServiceTypeEnum(String type) {
      this.type = type;
    }
  }
  
  /**
   * Service actions 
   */
  static enum ServiceActionEnum {
    /**
     * Install service
     */
    INSTALL("INSTALL"),
    
    /**
     * Remove service
     */
    REMOVE("REMOVE"),
    
    /**
     * Start service
     */
    START("START"),
    
    /**
     * Stop service
     */
    STOP("STOP"),
    
    /**
     * Enable service
     */
    ENABLE("ENABLE"),
    
    /**
     * Disable service
     */
    DISABLE("DISABLE"),
    
    /**
     * Restart service
     */
    RESTART("RESTART");
    
    private final String action;
    
    private ServiceActionEnum(String action) {
      this.action = action;
    }
    /**
     * This is the only accessor among these enums. For every constant here it returns the same
     * text as name(); for example, START gives "START".
     */
    public String getAction() {
      return action;
    }
  }
  
  /**
   * Instance actions
   */
  static enum InstanceActionEnum {
    /**
     * Start instance
     */
    START("START"),
    
    /**
     * Stop instance
     */
    STOP("STOP"),
    
    /**
     * Restart instance
     */
    RESTART("RESTART"),
    
    /**
     * Check started
     */
    CHECK_STARTED("CHECKSTARTED"),
    
    /**
     * Check stopped
     */
    CHECK_STOPPED("CHECKSTOPED"),
    
    /**
     * Check start failed. 
     */
    CHECK_START_FAILED("CHECK_START_FAILED");
    
    /**
     * Not all values here match the names: CHECK_STARTED carries "CHECKSTARTED" and CHECK_STOPPED
     * carries "CHECKSTOPED", while CHECK_START_FAILED keeps its underscores. Code that needs these
     * strings cannot use name() in their place.
     */
    private final String action;
    
    private InstanceActionEnum(String action) {
      this.action = action;
    }
  }
  
  /**
   * The tracer interface to use.
   * @param tracer  TracerIF implementation to get the information from
   *                the operate cluster engine.
   */
  public void setTracer(TracerIF tracer);
  
  /**
   * The tracer interface which will be called with the detailed information while
   * the operate cluster engine carries out the operate cluster operation.
   * @return  The tracer which will be called with the detailed information or NULL.
   */
  public TracerIF getTracer();
  
  /**
   * Sets the bootstrap mode.
   * @param mode Mode to set.
   * @param action Action to set.
   * @throws OperateClusterException
   */
  public void setBootstrap(BootstrapModeEnum mode, BootstrapActionEnum action) throws OperateClusterException;
  
  /**
   * Switches to normal mode with action none.
   * @throws OperateClusterException
   */
  public void switchInNormalNone() throws OperateClusterException;
  
  /**
   * Switches to safe mode with a given action.
   * @param action Action to set.
   * @throws OperateClusterException
   */
  public void switchInSafe(BootstrapActionEnum action) throws OperateClusterException;
  
  /**
   * Switches to a given mode and action.
   * @param mode   Mode to set.
   * @param action Action to set.
   * @throws OperateClusterException
   */
  public void switchMode(BootstrapModeEnum mode, BootstrapActionEnum action) throws OperateClusterException;
  
  /**
   * Returns true if the cluster is in safe mode.
   * @return <code>true</code> true if the cluster is in safe mode, otherwise false.
   */
  public boolean isInSafeMode();
  
  /**
   * Returns true if the cluster is in normal mode.
   * @return <code>true</code> true if the cluster is in normal mode, otherwise false.
   */
  public boolean isInNormalMode();
  
  /**
   * Returns true if the cluster is in none action.
   * @return <code>true</code> true if the cluster is in none action, otherwise false.
   */
  public boolean isInNoneAction();
}
