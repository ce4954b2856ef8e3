package com.sap.sdt.updcli.smpinfo;

import com.sap.engine.services.webservices.espbase.client.api.HTTPControlFactory;
import com.sap.engine.services.webservices.espbase.client.api.HTTPControlInterface;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.CVNRUpdateItem;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentCharacteristic;
import com.sap.sdt.updcli.desc.CoreComponentIF;
import com.sap.sdt.updcli.desc.PPMSComponentIF;
import com.sap.sdt.updcli.desc.PPMSKernelComponentIF;
import com.sap.sdt.updcli.desc.PPMSUninstalledComponentIF;
import com.sap.sdt.updcli.desc.UpdateStrategy;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.updcli.urlSpProxies.BORM_SWDC_API_SLM_SP_GET_DLPortType;
import com.sap.sdt.updcli.urlSpProxies.BORM_SWDC_API_SLM_SP_GET_DLServiceImpl;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DL;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_SWDC_API_SLM_SP_GET_DLResponse;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_S_SWDC_API_SLM_PAT_INPUT;
import com.sap.sdt.updcli.urlSpProxies.types.BORM_S_SWDC_API_SLM_PAT_RESULT;
import com.sap.sdt.updcli.urlSpProxies.types.IT_CVNR_PAT;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the implementation of the <code>UpdateItemsProviderIF</code> interface
 * based on WS.
 */
public class WsUpdateItemsProvider implements UpdateItemsProviderIF {

	/**
	 * Key is <cvnr>. Value is <List<CVNRUpdateItemIF>>.
	 */
	private Map<String,List<CVNRUpdateItemIF>> cvnr2itemsList = new HashMap<String,List<CVNRUpdateItemIF>>();

	/**
	 * {@inheritDoc}
	 */
	public CVNRUpdateItemIF[] getUpdateItems(PPMSComponentIF[] components, ComponentCharacteristic osAndDbInfo, String systemLicenseNr, boolean getLatestPatches, InternetSettingsIF inetSettings) throws SMPInfoException {

		// All components go out in one request, and each result row becomes an update item.
		// Installed components take every row. Uninstalled ones take only rows matching the
		// current OS/DB. Every item is also registered per CVNR in cvnr2itemsList, which the
		// completeness check reads.
		try {

			BORM_SWDC_API_SLM_SP_GET_DLServiceImpl serviceImpl = new BORM_SWDC_API_SLM_SP_GET_DLServiceImpl();    
			BORM_SWDC_API_SLM_SP_GET_DLPortType service = serviceImpl.getBORM_SWDC_API_SLM_SP_GET_DLPortType();

			//setup port proxy's properties

			service._setProperty("javax.xml.rpc.security.auth.username", inetSettings.getAuthUser_spWs());
			service._setProperty("javax.xml.rpc.security.auth.password", inetSettings.getAuthPass_spWs());
			service._setProperty("javax.xml.rpc.service.endpoint.address", inetSettings.getDefaultEndpoint());

			HTTPControlFactory.getInterface(service).setSocketConnectionTimeout(inetSettings.getSocketConnectionTimout());

			if(inetSettings.useProxy()) {

				HTTPControlInterface httpControl =HTTPControlFactory.getInterface(service);
				httpControl.setHTTPProxy(inetSettings.getProxyHost(), inetSettings.getProxyPort());

				if(inetSettings.useProxyAuth()) {
					httpControl.setHTTPProxyUserPass(inetSettings.getProxyAuthUser(), inetSettings.getProxyAuthPass());
				}
			}

			//call the method
			BORM_SWDC_API_SLM_SP_GET_DL input = new BORM_SWDC_API_SLM_SP_GET_DL();  
			IT_CVNR_PAT cvnrInp = new IT_CVNR_PAT();
			// One input row per component, in array order. Zero components send an empty list,
			// which can only yield the empty-result error below.
			BORM_S_SWDC_API_SLM_PAT_INPUT[] patInputs = new BORM_S_SWDC_API_SLM_PAT_INPUT[components.length];
			for (int i=0;i<components.length;i++){
				patInputs[i] = new BORM_S_SWDC_API_SLM_PAT_INPUT();
				patInputs[i].setCVNR(components[i].getCVNR());
				patInputs[i].setSPNAME(components[i].getSupportPackage());
				if (getLatestPatches) {
					if (components[i].isJ2EEComponent()){
						// Only J2EE components ask for the latest patch level. The others send no
						// PATCH_LEVEL, only the SPNAME.
						patInputs[i].setPATCH_LEVEL("-1");//minus 1 means the latest patches
					} 
				}
				// Core components are filtered by OS classification, and kernel components
				// additionally by DB. A component that is both gets both filters.
				if (components[i].isCoreComponent()){
					CoreComponentIF coreComp=(CoreComponentIF)components[i];
					patInputs[i].setINCL_PECCLSC1("OS");
					patInputs[i].setPECCLSC("PLTFRM");
					patInputs[i].setPECGRSC1(coreComp.getOsType());
				}
				if (components[i].isKernelComponent()){
					PPMSKernelComponentIF kernelComp=(PPMSKernelComponentIF)components[i];
					patInputs[i].setINCL_PECCLSC2("DB");
					patInputs[i].setPECGRSC2(kernelComp.getDbType());
				}
			}
			cvnrInp.setItem(patInputs);
			input.setIT_CVNR_PAT(cvnrInp);
			input.setIV_UNAME(inetSettings.getAuthUser_spWs());
			input.setIV_SYSNR(systemLicenseNr);

			BORM_SWDC_API_SLM_SP_GET_DLResponse response = service.BORM_SWDC_API_SLM_SP_GET_DL(input);
			BORM_S_SWDC_API_SLM_PAT_RESULT[] results = response.getET_RESULT().getItem();

			// Unlike the SC call, several rows are normal here. A component can come back with
			// many files.
			if(results.length == 0) {
				throw new SMPInfoException("msg.com.sap.sdt.updcli.014",new String[] { "URLSp" });
			}

			List<CVNRUpdateItemIF> updateItems = new ArrayList<CVNRUpdateItemIF>();

			for(int i=0;i<results.length;i++) {

				// Rows are mapped back to the first component with the same CVNR.
				PPMSComponentIF srcComp=getComponent(results[i].getCVNR(),components);
				if (srcComp.isUnInstalledComponent()){
					PPMSUninstalledComponentIF uninstComp=(PPMSUninstalledComponentIF)srcComp;
					//new core component will be installed only for the current platform 
					//so it should be provided the current platform and database information
					if (osAndDbInfo==null) {
						// The OS/DB information is required only once an uninstalled component
						// appears in the results.
						throw new SMPInfoException("msg.com.sap.sdt.updcli.020", new String[] { srcComp.getTechnicalName() });
					} 

					//The correct calculation of the operating system and database depends on
					//the content of the columns PECGRSC1 and PECGRSC2.
					String os=results[i].getPECGRSC1();
					String db=results[i].getPECGRSC2();

					// With current OS/DB X/Y, a row (X, Y) or (X, DBINDEP) is taken, while (X, Z)
					// or (W, Y) is not. Either way the row's characteristic is recorded.
					if (!os.equals("") && !db.equals("")) {
						//If result of the webservice contains in PECGRSC1 value of the current os and in PECGRSC2
						//value of the current db type or DBINDEP then this result have to append to the related items
						//list. The os/db characteristic is recorded for this component.
						if (osAndDbInfo.getOS().equals(os) && (osAndDbInfo.getDB().equals(db) || db.equals("DBINDEP"))) {
							uninstComp.setUpdateStrategy(UpdateStrategy.INSTALL);
							updateItems.add(createAndRegisterUpdateItem(results[i],components));
						}
						// Characteristics are recorded for every row, matching or not, so the
						// component lists all platforms offered for it.
						uninstComp.addCharacteristic(new ComponentCharacteristic(os,db));	
					} else if (!os.equals("")) {
						//If result of the webservice contains in PECGRSC1 the current os or OSINDEP
						//then this result have to appended to the related items list.
						if (osAndDbInfo.getOS().equals(os) || os.equals("OSINDEP")) {
							uninstComp.setUpdateStrategy(UpdateStrategy.INSTALL);
							updateItems.add(createAndRegisterUpdateItem(results[i],components));
						}
						uninstComp.addCharacteristic(new ComponentCharacteristic(os,db));
					} else {
						//if nothing is  returned form the webservice in the PECGRSC1 and PECGRSC2
						//then the result have to be appended to the related items list.
						uninstComp.setUpdateStrategy(UpdateStrategy.INSTALL);
						// A row without any classification always applies, so the component is
						// marked INSTALL.
						updateItems.add(createAndRegisterUpdateItem(results[i],components));
					}	
				} else {
					//installed components always get the update item
					updateItems.add(createAndRegisterUpdateItem(results[i],components));
				}
			}
			//Each updateable uninstalled component has to have at least one update item.
			//Each installed component has to have an update item
			checkIfAtLeastOneItemForEachCompExists(osAndDbInfo,components);
			// The array is typed CVNRUpdateItem[]. Every element was created as CVNRUpdateItem in
			// createAndRegisterUpdateItem.
			return(updateItems.toArray(new CVNRUpdateItem[0]));
		} catch(Exception ex) {

			// SMPInfoExceptions raised above (014, 019, 020, 023) are also rewrapped here as E007
			// with their text.
			throw new SMPInfoException("msg.updcli.E007", new String[] { ex.toString() },ex);
		}
	}

	/**
	 * Checks whether for each component there is at least one update item.
	 */
	private void checkIfAtLeastOneItemForEachCompExists(ComponentCharacteristic info, PPMSComponentIF[] comps) throws SMPInfoException {

		// Uninstalled components left NOT_APPLICABLE are skipped. Every other component needs at
		// least one registered item. The map is never cleared in this class, so items from earlier
		// calls on the same provider also count.
		for (int i=0;i<comps.length;i++){
			boolean isUpdateable=true;
			if (comps[i].isUnInstalledComponent()){
				PPMSUninstalledComponentIF uninstComp=(PPMSUninstalledComponentIF)comps[i];
				if (uninstComp.getUpdateStrategy().equals(UpdateStrategy.NOT_APPLICABLE)){
					isUpdateable=false;
				}
			} 
			if (isUpdateable){
				List<CVNRUpdateItemIF> updateItems=cvnr2itemsList.get(comps[i].getCVNR());
				if (updateItems==null) {
					throw new SMPInfoException("msg.com.sap.sdt.updcli.019",new String[]{comps[i].toString(),info!=null?info.toString():""});
				}
				if (comps[i].isKernelComponent()) {
					//exactly two update items are expected for a kernel component
					if (updateItems.size()!=2){
						PPMSKernelComponentIF kernelComp=(PPMSKernelComponentIF)comps[i];
						throw new SMPInfoException("msg.com.sap.sdt.updcli.023",new String[]{kernelComp.getTechnicalName()+" "+kernelComp.getOsType()+"/"+kernelComp.getDbType(),kernelComp.getCVNR()});
					}
				}
			}
		}
	}

	/**
	 * A malformed URL throws MalformedURLException, and a non-numeric or empty FILESIZE throws
	 * NumberFormatException. Registration happens only after construction succeeds, so a failing
	 * row leaves the map unchanged.
	 */
	private CVNRUpdateItemIF createAndRegisterUpdateItem(BORM_S_SWDC_API_SLM_PAT_RESULT result, PPMSComponentIF[] comps) throws NumberFormatException, MalformedURLException {

		String cvnr = result.getCVNR();

		CVNRUpdateItem item = new CVNRUpdateItem(
				new URL(result.getURL()), 
				result.getFILENAME(), 
				Long.parseLong(result.getFILESIZE()),
				getComponent(result.getCVNR(),comps).getTechnicalName(),
				result.getSPNAME(),
				result.getPATCH_LEVEL(),
				result.getDLOBJTITLE(),
				result.getPECGRSC1(),
				result.getPECGRSC2());

		// The list per CVNR is created on first use. Items keep the order of the result rows.
		List<CVNRUpdateItemIF> items = this.cvnr2itemsList.get(cvnr);

		if(items == null) {
			items = new ArrayList<CVNRUpdateItemIF>();
			cvnr2itemsList.put(cvnr, items);
		}

		items.add(item);

		return(item);
	}

	/**
	 * Linear search returning the first CVNR match, or null when no component has that CVNR.
	 */
	private PPMSComponentIF getComponent(String cvnr,PPMSComponentIF[] comps){
		for (int i=0;i<comps.length;i++){
			if (comps[i].getCVNR().equals(cvnr)) {
				return comps[i];
			}
		}
		return null;
	}
}
