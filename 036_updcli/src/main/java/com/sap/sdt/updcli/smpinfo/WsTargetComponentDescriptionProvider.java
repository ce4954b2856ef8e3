/*
 * Looks up the target support package name of a single component through the SC download web
 * service. A port proxy is built and given credentials, the endpoint, a socket timeout and an
 * optional HTTP proxy from the internet settings. One request entry carries the component's CVNR,
 * plus the user name and system license number. Exactly one result is expected, and its SPNAME is
 * combined with the given description into a new ComponentDescription. Every failure, including a
 * wrong result count, leaves the method as an SMPInfoException with key E009.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.engine.services.webservices.espbase.client.api.HTTPControlFactory;
import com.sap.engine.services.webservices.espbase.client.api.HTTPControlInterface;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ComponentDescription;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.updcli.urlScProxies.BORM_SWDC_API_SLM_SC_GET_DLPortType;
import com.sap.sdt.updcli.urlScProxies.BORM_SWDC_API_SLM_SC_GET_DLServiceImpl;
import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DL;
import com.sap.sdt.updcli.urlScProxies.types.BORM_SWDC_API_SLM_SC_GET_DLResponse;
import com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLC_PAT_INPUT;
import com.sap.sdt.updcli.urlScProxies.types.BOSFSWDC_S_API_SLM_PAT_RESULT;
import com.sap.sdt.updcli.urlScProxies.types.IT_CVNR_PAT;

/**
 * This is the implementation of the <code>TargetComponentDescriptionProviderIF</code>
 * base on the webservice to SC.
 */
public class WsTargetComponentDescriptionProvider implements TargetComponentDescriptionProviderIF {

  public ComponentDescriptionIF getTargetComponentDescription(ComponentDescriptionIF compDesc, InternetSettingsIF inetSettings) throws SMPInfoException {

    try {

      BORM_SWDC_API_SLM_SC_GET_DLServiceImpl serviceImpl = new BORM_SWDC_API_SLM_SC_GET_DLServiceImpl();
      
      //create port proxy
      BORM_SWDC_API_SLM_SC_GET_DLPortType service = serviceImpl.getBORM_SWDC_API_SLM_SC_GET_DLPortType();
      
      //setup port proxy's properties
      service._setProperty("javax.xml.rpc.security.auth.username", inetSettings.getAuthUser_scWs());
      service._setProperty("javax.xml.rpc.security.auth.password", inetSettings.getAuthPass_scWs());
      service._setProperty("javax.xml.rpc.service.endpoint.address", inetSettings.getDefaultEndpoint());
     
      // The timeout is set on every call, whether or not a proxy is used.
      HTTPControlFactory.getInterface(service).setSocketConnectionTimeout(inetSettings.getSocketConnectionTimout());
      
      if(inetSettings.useProxy()) {
          
        HTTPControlInterface httpControl =HTTPControlFactory.getInterface(service);
        httpControl.setHTTPProxy(inetSettings.getProxyHost(), inetSettings.getProxyPort());
        
        if(inetSettings.useProxyAuth()) {
          httpControl.setHTTPProxyUserPass(inetSettings.getProxyAuthUser(), inetSettings.getProxyAuthPass());
        }
      }

      //call the method
      BORM_SWDC_API_SLM_SC_GET_DL input = new BORM_SWDC_API_SLM_SC_GET_DL();  
      IT_CVNR_PAT cvnrInp = new IT_CVNR_PAT();
      // The array has exactly one slot, so each call asks about only the one component passed in.
      BOSFSWDC_S_API_SLC_PAT_INPUT[] patInputs = new BOSFSWDC_S_API_SLC_PAT_INPUT[1];
      patInputs[0] = new BOSFSWDC_S_API_SLC_PAT_INPUT();
      patInputs[0].setCVNR(compDesc.getCVNR());
      cvnrInp.setItem(patInputs);
      input.setIT_CVNR_PAT(cvnrInp);
      // The user name sent in the request body comes from the sp web service setting, while the
      // transport credentials above use the sc setting.
      input.setIV_UNAME(inetSettings.getAuthUser_spWs());
      input.setIV_SYSNR(compDesc.getSystemLicenseNr());
      
      BORM_SWDC_API_SLM_SC_GET_DLResponse response = service.BORM_SWDC_API_SLM_SC_GET_DL(input);
      BOSFSWDC_S_API_SLM_PAT_RESULT[] results = response.getET_RESULT().getItem();
      
      // Zero results and several results are both rejected. Because this throw is inside the try,
      // the catch below wraps it, so callers receive E009 with this exception as its cause.
      if(results.length != 1) {
        throw new SMPInfoException("msg.com.sap.sdt.updcli.014",new String[] { "URLSc" }, null);
      }
      
      // Only the first and sole result's SPNAME is used; all other data comes from the passed-in
      // description.
      ComponentDescription cd =  new ComponentDescription(compDesc,results[0].getSPNAME());
      return(cd);
    } catch(Exception ex) {
      
      throw new SMPInfoException("msg.updcli.E009", new String[] { ex.toString() },ex);
    }
  }

}
