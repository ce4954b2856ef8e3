package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

/**
 * Supplies target component descriptions. SMPInfoFactory picks the web service or the dummy
 * implementation by mode, and the dummy always returns null.
 */
public interface TargetComponentDescriptionProviderIF {
	
	/**
	 * Get the target component description for the provided component.
	 * 
	 * @param current the current component description
	 * @param inetSettings Internet settings
	 * @return the target component description
	 */
	public ComponentDescriptionIF getTargetComponentDescription(ComponentDescriptionIF current, InternetSettingsIF inetSettings)
		throws SMPInfoException;

}
