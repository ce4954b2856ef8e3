/*
 * Finds which dependencies of renamed components are already deployed in exactly the version those
 * components declare, and records each such dependency as a predecessor. The constructor takes the
 * deployed development-component and software-component maps from the possessor. Both maps are
 * keyed by full component name. addExistingPredessesorComponents walks the renamed components and
 * picks the DC or SC branch from the type string. For each dependency it calls the matching
 * isDeployedPreviousComponent overload and appends a (current, previous) pair to the caller's list
 * on a match. A VersionFormatException from parsing stops the walk, and the pairs added before it
 * stay in the list.
 */
package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackPred;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredList;
import com.sap.sdt.util.vers.SAPVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.util.List;
import java.util.Map;

/**
 * This class searches the deployed components
 * for the predecessors of renamed components.
 */
public class ApplPredessesorComponentsLocator implements MsgIdConstants {
	
	/**
	 * component logger 
	 */
	private LoggerIF logger = null;
	
	/**
	 * deployed components
	 */
	private Map<String,DevelopmentComponentIF> deployedDevComponents = null;
	/**
	 * Deployed software components keyed by full component name; only SC-type dependencies are
	 * looked up here.
	 */
	private Map<String,SoftwareComponentIF> deployedSoftComponents = null;
	
	
	/**
	 * Both maps are fetched once here, and the logger is used on every match and mismatch, so it
	 * must not be null.
	 */
	public ApplPredessesorComponentsLocator(SDTSoftwareComponentPossessorIF componentsProcessor, LoggerIF log) {
		
		this.deployedDevComponents = componentsProcessor.getDevComponentsMap();
		this.deployedSoftComponents = componentsProcessor.getSoftwareComponentsMap();
		this.logger = log;
	}
	
	
	/**
	 * Add existing predecessors
	 * @param applPackPredList list receiving the found predecessors
	 * @param renamedComponents components whose predecessors are searched
	 * @throws VersionFormatException 
	 */
	public void addExistingPredessesorComponents(ApplPackPredList applPackPredList,
												 List<ManagedComponentIF> renamedComponents) throws VersionFormatException {
		
		// Each renamed component contributes zero or more pairs; the same ApplPackKey for it is
		// reused for all of its dependencies.
		for (ManagedComponentIF renamedComponent : renamedComponents) {
			
			//current component
			ApplPackKey currentName = new ApplPackKey(
								renamedComponent.getName(), renamedComponent.getVendor());
			
			// The type match ignores case, so "dc" also takes this branch; any type other than DC
			// or SC adds nothing, and the cast assumes a DC-typed component implements
			// DevelopmentComponentIF.
			if (renamedComponent.getType().equalsIgnoreCase("DC")) {	    
			    //add all deployed predecessors
				DevelopmentComponentIF[] previousComponents = 
					((DevelopmentComponentIF)renamedComponent).getDependencies();
				
			    // A null dependency array is treated as having no dependencies.
			    if (previousComponents != null) {
			    	
			    	for (DevelopmentComponentIF previousComponent : previousComponents) {
			    		
			    		// Overload resolution picks the DC check here, so a DC dependency is only
			    		// compared against deployed DCs, never against deployed SCs.
			    		if (isDeployedPreviousComponent(previousComponent)) {
			    			
							ApplPackKey previousName = new ApplPackKey(
									previousComponent.getName(), previousComponent.getVendor());  
							
							// The pair always puts the renamed component first and the deployed
							// dependency second.
							ApplPackPred pred = 
								new ApplPackPred(currentName, previousName);
				    		logger.info(getClass(), COMPONENT_IS_PREDECESSOR, 
				    				previousName.getName(), currentName.getName());
				    		applPackPredList.add(pred);
			    		}
			    	}  
			    }
				
			} else if (renamedComponent.getType().equalsIgnoreCase("SC")) {
				
			    //add all deployed predecessors
				SoftwareComponentIF[] previousComponents =
					((SoftwareComponentIF)renamedComponent).getDependencies();
			    
			    if (previousComponents != null) {
			    	
			    	for (SoftwareComponentIF previousComponent : previousComponents) {
			    		
			    		if (isDeployedPreviousComponent(previousComponent)) {
			    			
							ApplPackKey previousName = new ApplPackKey(
									previousComponent.getName(), previousComponent.getVendor());  
							
							ApplPackPred pred = 
								new ApplPackPred(currentName, previousName);
				    		logger.info(getClass(), COMPONENT_IS_PREDECESSOR, 
				    				previousName.getName(), currentName.getName());
				    		applPackPredList.add(pred);
			    		}
			    	}
			    }
			}
		}		
	}
	
	/**
	 * Check if the given component is deployed
	 * @param previousComponent
	 * @return true if it is deployed in the same version
	 * @throws VersionFormatException 
	 */
	private boolean isDeployedPreviousComponent(
			DevelopmentComponentIF previousComponent) throws VersionFormatException {

		// A missing key returns false silently; only a present key leads to a version check and a
		// log line.
		if (this.deployedDevComponents.containsKey(previousComponent.getFullComponentName())) {

			DevelopmentComponentIF deployedComponent = this.deployedDevComponents.get(
					previousComponent.getFullComponentName());
			
			String deployedVersion = deployedComponent.getVersion();
			// A deployed entry without a version is skipped with no log and counts as not
			// deployed.
			if (deployedVersion != null) {
				SAPVersion deployedVersionObject = new SAPVersion(deployedVersion);
				
				// The dependency's version is parsed only after the deployed one; if it is
				// malformed the exception leaves this method and the caller's loop.
				SAPVersion predVersion = new SAPVersion(previousComponent.getVersion());		
				// Only an exact version match (compare returns 0) counts; an older or newer
				// deployed version logs a warning with deployed version, name and expected
				// version, and the method returns false.
				if (deployedVersionObject.compare(predVersion) == 0) {
					logger.info(getClass(), COMPONENT_IS_DEPLOYED, 
							deployedComponent.getFullComponentName(),
							deployedVersion);
					return true;
				} else {
					logger.warning(getClass(), DEPLOY_VERSION_DOESNOT_MATCH, 
							new Object[] { deployedVersion, 
								deployedComponent.getFullComponentName(),
								previousComponent.getVersion() });
				}
			} 
		} 
		return false;
	}
	
	/**
	 * Check if the given component is deployed
	 * @param previousComponent
	 * @return true if it is deployed in the same version
	 * @throws VersionFormatException 
	 */
	private boolean isDeployedPreviousComponent(
			SoftwareComponentIF previousComponent) throws VersionFormatException {

		// Same rules as the DC overload, but the lookup goes against the deployed
		// software-component map.
		if (this.deployedSoftComponents.containsKey(previousComponent.getFullComponentName())) {

			SoftwareComponentIF deployedComponent = this.deployedSoftComponents.get(
					previousComponent.getFullComponentName());
			
			String deployedVersion = deployedComponent.getVersion();
			if (deployedVersion != null) {
				SAPVersion deployedVersionObject = new SAPVersion(deployedVersion);
				
				SAPVersion predVersion = new SAPVersion(previousComponent.getVersion());		
				if (deployedVersionObject.compare(predVersion) == 0) {
					logger.info(getClass(), COMPONENT_IS_DEPLOYED, 
							deployedComponent.getFullComponentName(),
							deployedVersion);
					return true;
				} else {
					logger.warning(getClass(), DEPLOY_VERSION_DOESNOT_MATCH, 
							new Object[] { deployedVersion, 
								deployedComponent.getFullComponentName(),
								previousComponent.getVersion() });
				}
			} 
		} 
		return false;
	}
	
		
}
