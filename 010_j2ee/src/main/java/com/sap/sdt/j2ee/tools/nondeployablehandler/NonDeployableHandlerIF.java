/*
 * Contract for handlers that process one non-deployable component and report its target directory.
 */
package com.sap.sdt.j2ee.tools.nondeployablehandler;

import java.io.File;

public interface NonDeployableHandlerIF extends MsgIdConstants {
  public void handleComponent() throws NonDeployableHandlerException;
  public File getDestination();
}
