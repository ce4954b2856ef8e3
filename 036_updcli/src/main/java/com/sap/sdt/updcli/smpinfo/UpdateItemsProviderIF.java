/*
 * Contract for turning PPMS components into update items, given component characteristics, the
 * system license number, a latest-patches flag and internet settings; failures surface as
 * SMPInfoException.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentCharacteristic;
import com.sap.sdt.updcli.desc.PPMSComponentIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

public interface UpdateItemsProviderIF {
	
	public CVNRUpdateItemIF[] getUpdateItems(PPMSComponentIF[] components,
	                                  ComponentCharacteristic info,
	                                  String systemLicenseNr,
	                                  boolean getLatestPatches,
	                                  InternetSettingsIF inetSettings) throws SMPInfoException;

	
}
