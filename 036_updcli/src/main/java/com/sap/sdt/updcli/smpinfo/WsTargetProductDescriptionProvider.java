/*
 * Builds the description of the target product by asking the a1sup update software vector web
 * service which components the target version contains. The target version is the requested one
 * or, if none is given, the current one. The current product's feature IDs are mapped to target
 * instance IDs, and the service is called once per instance ID. Each returned vector entry becomes
 * a PPMS component, registered under the entry's INST value. Entries whose technical name is
 * unknown in the current product become uninstalled components marked NOT_APPLICABLE. Every
 * exception, including a mapping failure, is rethrown as an SMPInfoException with key E006.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.engine.services.webservices.espbase.client.api.HTTPControlFactory;
import com.sap.engine.services.webservices.espbase.client.api.HTTPControlInterface;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.a1sUpProxies.BORM_API_CE_GET_UPD_SW_VECTORPortType;
import com.sap.sdt.updcli.a1sUpProxies.BORM_API_CE_GET_UPD_SW_VECTORServiceImpl;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTOR;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_API_CE_GET_UPD_SW_VECTORResponse;
import com.sap.sdt.updcli.a1sUpProxies.types.BORM_S_API_4_A1S_SW_VECTOR;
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
import com.sap.sdt.updcli.desc.UpdateStrategy;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

import java.util.LinkedList;
import java.util.List;

/**
 * This is the implementation of the <code>TargetProductDescriptionProviderIF</code>
 * base on the webservice to a1sup.
 */
public class WsTargetProductDescriptionProvider implements TargetProductDescriptionProviderIF {
  
  /**
   * {@inheritDoc}
   */
  public PPMSProductDescriptionIF getTargetProductDescription(ProductDescriptionIF currentProdDesc, String targetProductVersion, PPMSInstanceMapperIF instanceMapper, InternetSettingsIF inetSettings) throws SMPInfoException {

    // A null target version means the current product version is kept. For example, a null
    // argument with a current version of "7.1" queries the service for "7.1".
    String targetVersion = (targetProductVersion != null) ? targetProductVersion : currentProdDesc.getProductVersionNumber();
    
    try {
      
      // The result object is created before any remote call, so it collects components across all
      // instance calls.
      PPMSProductDescription targetDesc = new PPMSProductDescription(targetVersion,currentProdDesc.getSystemLicenseNr());
      BORM_API_CE_GET_UPD_SW_VECTORServiceImpl serviceImpl = new BORM_API_CE_GET_UPD_SW_VECTORServiceImpl();
      
      //create port proxy
      BORM_API_CE_GET_UPD_SW_VECTORPortType service = serviceImpl.getBORM_API_CE_GET_UPD_SW_VECTORPortType();

      //setup port proxy's properties
      
      service._setProperty("javax.xml.rpc.security.auth.username", inetSettings.getAuthUser_a1supWs());
      service._setProperty("javax.xml.rpc.security.auth.password", inetSettings.getAuthPass_a1supWs());
      service._setProperty("javax.xml.rpc.service.endpoint.address", inetSettings.getEndPoint_a1supWs());
     
      HTTPControlFactory.getInterface(service).setSocketConnectionTimeout(inetSettings.getSocketConnectionTimout());
      
      if(inetSettings.useProxy()) {
          
        HTTPControlInterface httpControl =HTTPControlFactory.getInterface(service);
        httpControl.setHTTPProxy(inetSettings.getProxyHost(), inetSettings.getProxyPort());
        
        if(inetSettings.useProxyAuth()) {
          httpControl.setHTTPProxyUserPass(inetSettings.getProxyAuthUser(), inetSettings.getProxyAuthPass());
        }
      }

      // A mapping failure thrown here is caught below and reported as E006.
      List<String> targetFeatureIDs=getTargetInstanceIDs(currentProdDesc, instanceMapper);
      
      // Each instance ID costs one web service round trip. An empty list returns a description
      // with no components.
      for (String instanceID:targetFeatureIDs){
        BORM_API_CE_GET_UPD_SW_VECTOR vector = new BORM_API_CE_GET_UPD_SW_VECTOR(); 
        vector.setIV_PVNR(targetVersion);
        vector.setIV_INSTANCE(instanceID);
        vector.setIV_UNAME(inetSettings.getAuthUser_a1supWs());    
        
        BORM_API_CE_GET_UPD_SW_VECTORResponse resp = service.BORM_API_CE_GET_UPD_SW_VECTOR(vector);

        BORM_S_API_4_A1S_SW_VECTOR[] swVectors=resp.getET_SOFTWARE_VECTOR().getItem();
        if(swVectors.length>0){
          // comp is declared outside the per-entry and per-source loops, so it is reused from one
          // iteration to the next rather than reset.
          PPMSComponentIF comp=null;
          for (int i=0; i< swVectors.length;i++){
            String cvnr=swVectors[i].getCVNR();
            String technicalName=swVectors[i].getPAKKTXT();
            String release=swVectors[i].getALETXT();
            String supportPackage= swVectors[i].getSPNAME();
            String patchLevel=swVectors[i].getPATCH_LEVEL();
            // Source components are matched by technical name (PAKKTXT), not by CVNR, and several
            // may share one name.
            List<ComponentIF> sourceComponents=currentProdDesc.getComponents(swVectors[i].getPAKKTXT());
            if (sourceComponents.size()==0) {
              //components not known in the current product are marked as not applicable
              comp=ComponentFactory.createPPMSUninstalledComponent(cvnr, technicalName, release, supportPackage, patchLevel, UpdateStrategy.NOT_APPLICABLE);
              targetDesc.addPPMSComponent(swVectors[i].getINST(), comp);
            } else {
              // One component is added per matching source component. Two installed components
              // with the same name therefore produce two entries under the same INST.
              for (ComponentIF srcComp:sourceComponents){
                // The kind checks are independent ifs rather than else-ifs. If a source component
                // reported more than one kind, the last match would win, in the order kernel, SAP
                // JVM, IGS, J2EE.
                if (srcComp.isJ2EEComponent()){
                  comp=ComponentFactory.createPPMSComponent(cvnr, technicalName, release, supportPackage, patchLevel);
                }
                if (srcComp.isIgsComponent()){
                  // IGS, SAP JVM and kernel components copy vendor and OS type from the installed
                  // component. Kernel components also copy the DB type and compilation mode.
                  comp=ComponentFactory.createPPMGSIgsComponent(cvnr, technicalName, release, supportPackage, patchLevel, ((IgsComponentIF)srcComp).getVendor(),((IgsComponentIF)srcComp).getOsType());
                }
                if (srcComp.isSapJVMComponent()){
                  comp=ComponentFactory.createPPMSSapJVMComponent(cvnr, technicalName, release, supportPackage, patchLevel, ((SapJVMComponentIF)srcComp).getVendor(),((SapJVMComponentIF)srcComp).getOsType());
                }
                if (srcComp.isKernelComponent()){
                  comp=ComponentFactory.createPPMSKernelComponent(cvnr, technicalName, release, supportPackage, patchLevel, ((KernelComponentIF)srcComp).getVendor(),((KernelComponentIF)srcComp).getOsType(),((KernelComponentIF)srcComp).getDbType(),((KernelComponentIF)srcComp).getCompilationMode());
                }
                targetDesc.addPPMSComponent(swVectors[i].getINST(), comp);
              }
            }
          }
        }
      }
      return targetDesc;
    } catch(Exception ex) {
      throw new SMPInfoException("msg.updcli.E006", new String[] { ex.toString() }, ex);
    }
   
 }
  
  /**
   * Gets the instanceIDs of the components in target system.
   */
  private List<String> getTargetInstanceIDs(ProductDescriptionIF sourceProductDescription, PPMSInstanceMapperIF instanceMapper) throws InstanceMappingException {

    // Feature IDs are collected in the order the current product description returns them and
    // handed to the mapper, which decides the target instance IDs.
    BaseProductDescriptionIF.ProductFeature[] currentFeatures = sourceProductDescription.getProductFeatures();
    List<String> currentFeaturesIDs=new LinkedList<String>();
    for (BaseProductDescriptionIF.ProductFeature productFeature:currentFeatures){
      currentFeaturesIDs.add(productFeature.getFeatureID());
    }

    return instanceMapper.getTargetInstanceIDs(currentFeaturesIDs);
  }
}
