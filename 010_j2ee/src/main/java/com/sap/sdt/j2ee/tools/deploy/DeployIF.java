package com.sap.sdt.j2ee.tools.deploy;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * <p>Interface which allows to deploy SDAs.
 */
public interface DeployIF extends PhaseLoggingEnabledIF{
  
  public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploy/DeployIF.java#1 $";
  /**
   * Deploys an archive or list of archives.
   * 
   * @param archive path to archive or list of archives (location of SDA files is prepended 
   * in method implementation)
   * @throws DeploymentException
   */
  public void deployArchive(String archive) throws DeploymentException ;
  
  /**
   * Every operation here reports failure as DeploymentException. Because that is a DiagException,
   * handlers catching DiagException also receive it.
   */
  public void deployList(String list) throws DeploymentException ;
  
  /**
   * Undeploys an archive.
   * 
   * @param name name of archive (without extension)
   * @throws DeploymentException
   */
  public void undeployArchive(String name, String vendor) throws DeploymentException ;
  
  /**
   * Takes only a name, unlike undeployArchive, which also takes a vendor.
   */
  public void undeployList(String name) throws DeploymentException ;

  public void addSubstVars(String substVars) throws DeploymentException;
}
