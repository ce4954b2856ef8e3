package com.sap.sdt.updcli.desc;

/**
 * Encapsulates the result of an updates check for a 
 * specific component.
 * 
 */
public interface ComponentUpdateCheckResultIF extends CheckForUpdatesResult {
	
	/**
	 * Returns a {@link ComponentDescriptionIF} describing the updated component.
	 * 
	 * @return the component description; <code>null</code> if there is
	 * no update for the component.
	 */
	ComponentDescriptionIF getTargetComponentDescription();

}
