/*
 * Queries the successor product version web service for one product version and turns the answer
 * into ProductVersionInfo objects. The port is built first, then configured from the internet
 * settings with the successor credentials and endpoint, the socket timeout and, when useProxy
 * holds, the HTTP proxy with an optional proxy login. A failure to create the port maps to message
 * key E024 and a failed call to E025, both thrown as SMPInfoException.
 */
package com.sap.sdt.updcli.smpinfo;

import com.sap.engine.services.webservices.espbase.client.api.HTTPControlFactory;
import com.sap.engine.services.webservices.espbase.client.api.HTTPControlInterface;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ProductVersionInfo;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.BCWB_GET_SUCCESSOR_PVPortType;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.BCWB_GET_SUCCESSOR_PVServiceImpl;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PV;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_GET_SUCCESSOR_PVResponse;
import com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_PV_INFO;

import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.rpc.ServiceException;

public class WsSuccessorProductVersionProvider implements SuccessorProductVersionProviderIF{
  
  public List<ProductVersionInfoIF> getSuccessorProductVersions(
                String productVersionNumber,
                InternetSettingsIF inetSettings) throws SMPInfoException {
    BCWB_GET_SUCCESSOR_PVPortType portType = null; 
    try {
      //Creates the service and port type-----------------------------------------------------------------
        BCWB_GET_SUCCESSOR_PVServiceImpl serviceImpl = new BCWB_GET_SUCCESSOR_PVServiceImpl();
        // A ServiceException here is rethrown at once, so the code below only runs once a port has
        // been obtained.
        portType = serviceImpl.getBCWB_GET_SUCCESSOR_PVPortType();
    } catch (ServiceException e) {
      throw new SMPInfoException("msg.updcli.E024",new String[]{e.toString()},e);
    }
    
    
    //Set the credentials and endpoint for the SMP--------------------------------------------------------
    portType._setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY, inetSettings.getAuthUser_successor());
    portType._setProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY, inetSettings.getAuthPass_successor());
    // Credentials, endpoint and timeout (in milliseconds) must be set on the port before the call
    // below.
    portType._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, inetSettings.getEndPoint_successor());     
    //Set socket connection timeout for webservice calls
    HTTPControlFactory.getInterface(portType).setSocketConnectionTimeout(inetSettings.getSocketConnectionTimout());
 
    //Set Proxy - if needed-------------------------------------------------------------------------------
    if(inetSettings.useProxy() == true){
      // Fetches the HTTP control for the same port again; the proxy set through it applies to that
      // port along with the timeout set above.
      HTTPControlInterface httpControl = HTTPControlFactory.getInterface(portType);
      
      // Set proxy for http calls
      httpControl.setHTTPProxy(inetSettings.getProxyHost(), inetSettings.getProxyPort());
      // The proxy login is set only when both proxy user and password are non-empty, as
      // useProxyAuth checks.
      if (inetSettings.useProxyAuth()) {
        httpControl.setHTTPProxyUserPass(inetSettings.getProxyAuthUser(), inetSettings.getProxyAuthPass());
      }
    }
    
    //input Parameter---------------------------------------------
    BCWB_GET_SUCCESSOR_PV input = new BCWB_GET_SUCCESSOR_PV();
    // The product version number is passed through unchanged and is the only request field set.
    input.setIV_PRODUCT_VERSION(productVersionNumber);
    
    BCWB_GET_SUCCESSOR_PVResponse response = null;
    
    //webservice Call-----------------------------------------------
    try {
      response = portType.BCWB_GET_SUCCESSOR_PV(input);
    } catch (RemoteException e) {
      // Any RemoteException from the call is wrapped with key msg.updcli.E025 and the cause text
      // as argument.
      throw new SMPInfoException("msg.updcli.E025",new String[]{e.toString()},e);
    }
    
    
    BCWB_PV_INFO[] productVersionItems = response.getET_SUCCESSOR_PRODUCT_VERSIONS().getItem();
    
    List<ProductVersionInfoIF> successorList = new LinkedList<ProductVersionInfoIF>();
    
    // Each returned record becomes one ProductVersionInfo built from its PVNO, PVNAMES, PNO and
    // PNAMES, in the order the service returned them.
    for(BCWB_PV_INFO bcwb_pv_info:productVersionItems){
      successorList.add(new ProductVersionInfo(bcwb_pv_info.getPVNO(), 
                                               bcwb_pv_info.getPVNAMES(), 
                                               bcwb_pv_info.getPNO(), 
                                               bcwb_pv_info.getPNAMES()));
    }  
    
    // The result is a new LinkedList, empty when the service returns an empty item array.
    return successorList;
  }

}
