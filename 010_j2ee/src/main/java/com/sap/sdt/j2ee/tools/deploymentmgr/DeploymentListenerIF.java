package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Interface defining requirements for a listener listening for
 * deployment events. It shall be implemented by all listeners that
 * were previously added as deployment listeners
 */
public interface DeploymentListenerIF
{
	/*
	 * RCS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentListenerIF.java#1 $";

	/**
	 * Implementation has to react properly on a DeploymentEvent
	 * 
	 * @param event
	 */
	public void deploymentActionPerformed(DeploymentEvent event);
}
