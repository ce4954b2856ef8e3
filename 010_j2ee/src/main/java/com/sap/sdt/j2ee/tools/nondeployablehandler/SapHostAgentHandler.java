/*
 * Handles the host agent component by extracting its patches into the file system's host agent
 * directory. handleComponent builds a SapHostAgentExtractor from the context's exe and temp
 * directories and hands it the component and getDestination's directory. Any DiagException from
 * extraction is rethrown as NonDeployableHandlerException L004 naming the component.
 */
package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SapHostAgentHandler implements NonDeployableHandlerIF {
  
  protected SoftwareComponentIF hog;

  protected PhaseContextIF pcx = null;
  
  protected String logId = null;

  protected LoggerIF log = null; 
  
  /**
   * Constructor with SoftwareComponentIF, LoggerIF, String, PhaseContextIF
   * @param hog SoftwareComponentIF
   * @param log for logging purposes 
   * @param logId for logging purposes 
   * @param pcx the PhaseContexIF
   */ 
  public SapHostAgentHandler(SoftwareComponentIF hog, LoggerIF log, String logId, PhaseContextIF pcx){
    this.hog = hog;
    this.log = log;
    this.logId = logId;
    this.pcx = pcx;
  }
  
  public void handleComponent() throws NonDeployableHandlerException {
    try {
      new SapHostAgentExtractor(pcx.getFileSystem().getExeDir(), log, pcx.getFileSystem().getTempDir(), logId).handleContents(hog, getDestination());
    } catch (DiagException e) {
      throw new NonDeployableHandlerException("msg.j2ee.tools.nondeployable.L004", new String[] {hog.getName()}, e);
    }
  }
  
  public File getDestination() {
    return pcx.getFileSystem().getSapHostAgentDir();
  }

}
