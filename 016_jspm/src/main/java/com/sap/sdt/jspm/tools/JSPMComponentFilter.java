package com.sap.sdt.jspm.tools;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;

import java.util.List;

/**
 * Filters deployment items depending on whether they belong to the JSPM component.
 */
public class JSPMComponentFilter {
	
    /** RCS information */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/JSPMComponentFilter.java#1 $";
	
	/**
	 * Name of the JSPM component.
	 */
	private static final String JSPM_NAME = "JSPM";
	
	/**
	 * Vendor of the JSPM component.
	 */
	private static final String JSPM_VENDOR = "sap.com";
	
	/** Component full name for JSPM component. */
    private static final String ID_JSPM = 
    	ManagedType.getFullComponentName(JSPM_NAME, JSPM_VENDOR);
	
	/**
	 * The default constructor leaves both flags false, so filter clears any non-empty list.
	 */
	private boolean acceptJSPM;
	private boolean acceptRest;
	
	public JSPMComponentFilter() {
	}
	
	/**
	 * @param acceptJSPM pass true if it accept JSPM, otherwise false
	 * @param acceptRest pass true if it accept the rest DUs (except JSPM), otherwise false
	 */
	public JSPMComponentFilter(final boolean acceptJSPM,final boolean acceptRest) {
		
		this.acceptJSPM = acceptJSPM;
		this.acceptRest = acceptRest;
	}
	
	/**
	 * Detect is the JSPM component present in the list of {@link com.sap.sdt.jspm.model.DeploymentItemIF}-s
	 * @param deploymentItems
	 * @return true - if one or more JSPM deployment items are detected, otherwise false
	 */
	public boolean isJSPMPresent(List deploymentItems) {
		
		boolean isJSPMPresent = false;
		
		// A null or empty list yields false.
		if (deploymentItems != null && deploymentItems.size() > 0) {
		
			for (int i = 0; i < deploymentItems.size();i++) {
			
				DeploymentItemIF item = (DeploymentItemIF)deploymentItems.get(i);
				// Only the new unit is checked, and it must not be null.
				isJSPMPresent = JSPMComponentFilter.isJSPM(item.getComponent().getNewUnit());
				if (isJSPMPresent) { //if one JSPM deployment item is present break
					break;
				}
			}
		}
		return isJSPMPresent;
	}
	
	/** Returns whether the given SDU belongs to JSPM */
    public static boolean isJSPM(SDTDeliveryUnitIF sdu) {
        // Case-insensitive match against the full name built from "JSPM" and "sap.com".
        return sdu.getFullComponentName().equalsIgnoreCase(ID_JSPM);
    }
	
	/**
	 * Filters the JSPM from the list of {@link com.sap.sdt.jspm.model.DeploymentItemIF}-s
	 * according to the setting for <code>acceptJSPM</code> and <code>acceptRest</code>. 
	 * @param deploymentItems
	 */
	public void filter(List deploymentItems) {
		
		if (deploymentItems == null || deploymentItems.size() == 0) {
			
			return;
		}
		
		// Both flags set keeps everything and neither set removes everything, so the loop below
		// handles only the mixed cases.
		if (this.acceptJSPM && this.acceptRest) {
			
			//nothing to filter the list stays as it is
			return;
		}
		
		if (!this.acceptJSPM && !this.acceptRest) {
			
			//clear the list
			deploymentItems.clear();
			return;
		}
		
		boolean isJSPM = false;
		for(int i = 0; i < deploymentItems.size(); i++) {
			
			DeploymentItemIF item = (DeploymentItemIF)deploymentItems.get(i);
			isJSPM = JSPMComponentFilter.isJSPM(item.getComponent().getNewUnit());
			if (isJSPM && !this.acceptJSPM) {
				//remove the JSPM
				deploymentItems.remove(i);
				// Stepping back makes the element that shifted into index i get checked. The
				// second test cannot also fire because it requires !isJSPM.
				i--;
			}
			if (!isJSPM && !this.acceptRest) {
				deploymentItems.remove(i);
				i--;
			}
		}
	}
	
}
