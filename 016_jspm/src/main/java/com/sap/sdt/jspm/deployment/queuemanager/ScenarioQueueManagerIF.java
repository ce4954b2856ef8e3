/*
 * Declares four ways to build a DeploymentQueueIF, each with its own options object: from an array
 * of SCA files, from stack files in a distribution directory, from an inbox directory, or from a
 * home directory with a bootstrap file.
 */
package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public interface ScenarioQueueManagerIF
{
  public DeploymentQueueIF createQueueFromSCAList(File[] listOfScaFiles, ListOfSCAsCreateQueueOptions listOfScaOptions)
    throws QueuePreparatorException, QueueManagerException;

  public DeploymentQueueIF createQueueFromStacks(File distDir, boolean stackfilesOnly, NWDISystemRole systemRole, StackCreateQueueOptions stackOptions)
    throws QueueManagerException, DiagException;

  /**
   * This is the only method whose throws clause names just DiagException.
   */
  public DeploymentQueueIF createQueueFromInbox(File inboxDir, InboxCreateQueueOptions inboxOptions)
    throws DiagException;

  public DeploymentQueueIF createQueueFromDVD(File homeDir, File bootstrapFile, boolean ignoreVersioning, boolean userHere, DVDCreateQueueOptions dvdOptions)
    throws QueueManagerException, DiagException;
}
