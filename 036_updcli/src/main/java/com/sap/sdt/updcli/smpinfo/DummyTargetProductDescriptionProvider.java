/*
 * Builds a target product description offline from the current one, without contacting any
 * service. The three-argument getTargetProductDescription walks every product feature and each of
 * its components, creates a matching PPMS component whose support package is one higher, and adds
 * it under the same feature ID; getHigherSupportPackage computes that number. The four-argument
 * interface method, which also takes an instance mapper, returns null.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.BaseProductDescriptionIF;
import com.sap.sdt.updcli.desc.ComponentFactory;
import com.sap.sdt.updcli.desc.ComponentIF;
import com.sap.sdt.updcli.desc.IgsComponentIF;
import com.sap.sdt.updcli.desc.KernelComponentIF;
import com.sap.sdt.updcli.desc.PPMSComponentIF;
import com.sap.sdt.updcli.desc.PPMSProductDescription;
import com.sap.sdt.updcli.desc.PPMSProductDescriptionIF;
import com.sap.sdt.updcli.desc.ProductDescriptionIF;
import com.sap.sdt.updcli.desc.SapJVMComponentIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

import java.util.List;

public class DummyTargetProductDescriptionProvider implements TargetProductDescriptionProviderIF{
	
	public PPMSProductDescriptionIF getTargetProductDescription(
			ProductDescriptionIF currentProdDesc,
			String targetProductVersion,
			PPMSInstanceMapperIF instanceMapper,
			InternetSettingsIF inetSettings) throws SMPInfoException{
		
		return null;
	}

	public PPMSProductDescriptionIF getTargetProductDescription(
	                                ProductDescriptionIF currentProdDesc,
	                                String targetProductVersion,
	                                InternetSettingsIF inetSettings) throws SMPInfoException {
		
		try{
		
			// A null targetProductVersion falls back to the current product's version number; the
			// system license number is always copied from the current description.
			PPMSProductDescription targetDesc = new PPMSProductDescription(targetProductVersion==null ? currentProdDesc.getProductVersionNumber() : targetProductVersion, currentProdDesc.getSystemLicenseNr());
		
			/**
			 * For every component in the current product description, create a new target component with a higher 
			 * support-package. The new component is added to the target product description.
			 * Note that the supportPackage is raised by 1 ONLY for a test!!!
			 */
			BaseProductDescriptionIF.ProductFeature[] pfs = currentProdDesc.getProductFeatures();
			for(int i = 0; i < pfs.length; i++){
				List<ComponentIF> comps = pfs[i].getComponents();
				for(int j = 0; j < comps.size(); j++){
					// Each check below tests one component kind and overwrites comp, so if several
					// checks match, the last matching branch decides the created component.
					PPMSComponentIF comp = null;
					ComponentIF srcComp = comps.get(j);
					if(srcComp.isJ2EEComponent()){
						// Every created component gets dummy000 as first argument and an empty
						// string as fifth; type-specific fields such as vendor and OS type are
						// copied through casts.
						comp = ComponentFactory.createPPMSComponent("dummy000", srcComp.getTechnicalName(), 
								srcComp.getRelease(), getHigherSupportPackage(srcComp.getSupportPackage()), "");
					}
					if(srcComp.isIgsComponent()){
						comp = ComponentFactory.createPPMGSIgsComponent("dummy000", srcComp.getTechnicalName(), 
								srcComp.getRelease(), getHigherSupportPackage(srcComp.getSupportPackage()), "", ((IgsComponentIF)srcComp).getVendor(), ((IgsComponentIF)srcComp).getOsType());
					}
					if(srcComp.isSapJVMComponent()){
						comp = ComponentFactory.createPPMSSapJVMComponent("dummy000", srcComp.getTechnicalName(), 
								srcComp.getRelease(), getHigherSupportPackage(srcComp.getSupportPackage()), "", ((SapJVMComponentIF)srcComp).getVendor(), ((SapJVMComponentIF)srcComp).getOsType());
					}
					if(srcComp.isKernelComponent()){
						comp = ComponentFactory.createPPMSKernelComponent("dummy000", srcComp.getTechnicalName(), 
								srcComp.getRelease(), getHigherSupportPackage(srcComp.getSupportPackage()), "", ((KernelComponentIF)srcComp).getVendor(), ((KernelComponentIF)srcComp).getOsType(), ((KernelComponentIF)srcComp).getDbType(), ((KernelComponentIF)srcComp).getCompilationMode());
					}
					targetDesc.addPPMSComponent(pfs[i].getFeatureID(), comp);
				}
			}
			return targetDesc;
		}
		catch(Exception e){
			// Any exception from reading the current description or building components, including
			// a ClassCastException from the casts, is rethrown as SMPInfoException with key
			// msg.updcli.E006 and the cause text as argument.
			throw new SMPInfoException("msg.updcli.E006", new String[]{e.toString()}, e); 
		}
	}
	/**
	 * Increments a numeric support package and left-pads it to three digits: "7" gives "008", "12"
	 * gives "013", "999" gives "1000" unpadded. Non-numeric or null input makes parseInt throw and
	 * yields "000".
	 */
	private String getHigherSupportPackage(String supportPackage){
		try{
			int current = Integer.parseInt(supportPackage);
			int next = current + 1;
			String sNext = Integer.toString(next);
			if(sNext.length() == 1){
				sNext = "00" + sNext;
			}
			else if(sNext.length() == 2){
				sNext = "0" + sNext;
			}
			return sNext;
		}
		catch(Exception e){
			return "000";
		}
	}
	
}
