/*
 * Returns one update item per input component without any service call. Each item points at the
 * shared dummyURL with the shared dummySize and is named dummy0, dummy1 and so on, while technical
 * name, support package and patch level come from the component.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.CVNRUpdateItem;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentCharacteristic;
import com.sap.sdt.updcli.desc.PPMSComponentIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

import java.net.URL;

public class DummyUpdateItemsProvider implements UpdateItemsProviderIF {
	
	/**
	 * Static, so setDummyURL and setDummySize change the values for all instances and all later
	 * calls.
	 */
	static String dummyURL = "http://www.vendor.example/services/pdf/Experience_Built_In.pdf";
	static long dummySize = 841;
	
	public CVNRUpdateItemIF[] getUpdateItems(
							PPMSComponentIF[] components,
							ComponentCharacteristic info,
							String systemLicenseNr,
							boolean getLatestPatches,
							InternetSettingsIF inetSettings) throws SMPInfoException{
		try{
		
			CVNRUpdateItemIF[] items = new CVNRUpdateItemIF[components.length];
			for(int i = 0; i < components.length; i++){
				items[i] = new CVNRUpdateItem(new URL(dummyURL), "dummy"+i, dummySize, components[i].getTechnicalName(), components[i].getSupportPackage(), components[i].getPatchLevel(), "", "", "");
			}
			return items;
		}
		catch(Exception e){
			// An invalid dummyURL makes the URL constructor throw, which is reported here with key
			// msg.updcli.E007.
			throw new SMPInfoException("msg.updcli.E007", new String[]{e.toString()}, e); 
		}
	}
	
	public static void setDummyURL(String url){
		dummyURL = url;
	}
	
	public static void setDummySize(long size){
		dummySize = size;
	}

}
