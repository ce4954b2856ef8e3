/*
 * Holds the configuration for detecting non-deployable components: patch configurations for the
 * kernel, IGS, SAP JVM, SAP host agent and SDM, plus a database code. All six values come in
 * through the constructor and can each be replaced later through a setter.
 * NewSDUProviderProperties keeps one instance and calls setLogger on it when it is handed a
 * logger.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.sdmdetection.SdmPatchConfig;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.SDT;

public class NonDeployableComponentsProperties {

  /**
   * Field describing revision
   * Used external Version Control - VCS Perforce
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NonDeployableComponentsProperties.java#1 $";
  
  /**
   * No field is checked for null, so a getter may return null when the constructor or a setter was
   * given null.
   */
  private KernelPatchConfig kernelPatchConfig;
  private KernelPatchConfig igsPatchConfig = null; 
  private KernelPatchConfig sapJvmPatchConfig;
  private KernelPatchConfig sapHostAgentPatchConfig;
  private SdmPatchConfig sdmPatchConfig;
  private DBCode dbCode;

  /**
   * Stores each argument as given, without validation or copying, so callers share these
   * configuration objects with this instance.
   */
  public NonDeployableComponentsProperties(KernelPatchConfig kernelPatchConfig,
                                           KernelPatchConfig igsPatchConfig,
                                           KernelPatchConfig sapJvmPatchConfig,
                                           KernelPatchConfig sapHostAgentPatchConfig,
                                           SdmPatchConfig sdmPatchConfig,
                                           DBCode dbCode) {
    this.kernelPatchConfig = kernelPatchConfig;
    this.igsPatchConfig = igsPatchConfig;
    this.sapJvmPatchConfig = sapJvmPatchConfig;
    this.sapHostAgentPatchConfig = sapHostAgentPatchConfig;
    this.sdmPatchConfig = sdmPatchConfig;
    this.dbCode = dbCode;
  }

  /**
   * @return the dbCode
   */
  public DBCode getDbCode() {
    return dbCode;
  }

  /**
   * @param dbCode the dbCode to set
   */
  public void setDbCode(DBCode dbCode) {
    this.dbCode = dbCode;
  }

  /**
   * @return the kernelPatchConfig
   */
  public KernelPatchConfig getKernelPatchConfig() {
    return kernelPatchConfig;
  }

  /**
   * @param kernelPatchConfig the kernelPatchConfig to set
   */
  public void setKernelPatchConfig(KernelPatchConfig kernelPatchConfig) {
    this.kernelPatchConfig = kernelPatchConfig;
  }

  /**
   * @return the igsPatchConfig
   */
  public KernelPatchConfig getIgsPatchConfig() {
    return igsPatchConfig;
  }

  /**
   * @param igsPatchConfig the igsPatchConfig to set
   */
  public void setIgsPatchConfig(KernelPatchConfig igsPatchConfig) {
    this.igsPatchConfig = igsPatchConfig;
  }

  /**
   * @return the sdmPatchConfig
   */
  public SdmPatchConfig getSdmPatchConfig() {
    return sdmPatchConfig;
  }

  /**
   * @param sdmPatchConfig the sdmPatchConfig to set
   */
  public void setSdmPatchConfig(SdmPatchConfig sdmPatchConfig) {
    this.sdmPatchConfig = sdmPatchConfig;
  }

  public void setLogger(LoggerIF logger) {
    // Fails through SDT.check when no logger is given, before anything is forwarded.
    SDT.check(logger != null, "logger!= null"); //$NON-NLS-1$
    // Forwards the logger only to the kernel configuration; the IGS, SAP JVM, host agent and SDM
    // configurations are not updated here, and a null kernel configuration is skipped.
    if (kernelPatchConfig != null) {
      kernelPatchConfig.setLogger(logger);
    }
  }
  
  /**
   * @return the sapJvmPatchConfig
   */
  public KernelPatchConfig getSapJvmPatchConfig() {
    return sapJvmPatchConfig;
  }

  /**
   * @param sapJvmPatchConfig the sapJvmPatchConfig to set
   */
  public void setSapJvmPatchConfig(KernelPatchConfig sapJvmPatchConfig) {
    this.sapJvmPatchConfig = sapJvmPatchConfig;
  }

  /**
   * Has no setter-side checks, like the other accessors, and returns null when no host agent
   * configuration was supplied.
   */
  public KernelPatchConfig getSapHostAgentPatchConfig() {
    return sapHostAgentPatchConfig;
  }

  public void setSapHostAgentPatchConfig(KernelPatchConfig sapHostAgentPatchConfig) {
    this.sapHostAgentPatchConfig = sapHostAgentPatchConfig;
  }
}
