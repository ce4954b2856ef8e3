/*
 * Implements the target component lookup without any service access: getTargetComponentDescription
 * always returns null, whatever component and settings are passed.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

public class DummyTargetComponentDescriptionProvider implements TargetComponentDescriptionProviderIF{
	
	public ComponentDescriptionIF getTargetComponentDescription(
	                ComponentDescriptionIF compDesc,
	                InternetSettingsIF inetSettings) throws SMPInfoException {
		return null;
	}
	
}
