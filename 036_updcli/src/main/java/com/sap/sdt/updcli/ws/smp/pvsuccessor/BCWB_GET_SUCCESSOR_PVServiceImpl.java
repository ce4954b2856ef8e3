/*
 * Builds the client-side service for the successor lookup and hands out ports typed as the port
 * interface. The constructor loads a type registry, mapping rules and configuration as
 * class-loader resources and passes them, with the service's qualified name, to the inherited
 * init. Each port getter asks the inherited getPort for the port interface class and casts the
 * result, and Java serialization is routed to the superclass's own routines.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicServiceImpl;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.exceptions.WebserviceClientException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class BCWB_GET_SUCCESSOR_PVServiceImpl extends DynamicServiceImpl implements Serializable, BCWB_GET_SUCCESSOR_PVService {
    /*
     *  Constructs a new service from the bundled type, mapping and configuration descriptors.
     *
     * @throws WebserviceClientException
     */
    public BCWB_GET_SUCCESSOR_PVServiceImpl()  throws WebserviceClientException {
        QName serviceName = new QName("urn:sap-com:document:sap:rfc:functions", "BCWB_GET_SUCCESSOR_PVService");
        // The three loads must run before init, which takes their results as arguments; each
        // resource path mirrors this class's package and is resolved through this class's class
        // loader.
        TypeMappingRegistry types = super.loadTypeRegistry("com/sap/sdt/updcli/ws/smp/pvsuccessor/types.xml"           , ((Object)this).getClass().getClassLoader());
        MappingRules mapping = super.loadMappingRules("com/sap/sdt/updcli/ws/smp/pvsuccessor/mapping.xml"           , ((Object)this).getClass().getClassLoader());
        ConfigurationRoot config = super.loadConfiguration("com/sap/sdt/updcli/ws/smp/pvsuccessor/configuration.xml" , ((Object)this).getClass().getClassLoader());
        super.init(serviceName, types, mapping, config , ((Object)this).getClass().getClassLoader());
        super.setServiceMode(2);
    }
    
    public BCWB_GET_SUCCESSOR_PVPortType getBCWB_GET_SUCCESSOR_PVPortType() throws javax.xml.rpc.ServiceException {
        // Looks the port up by a qualified name in the same namespace as the service name.
        QName portName = new QName("urn:sap-com:document:sap:rfc:functions", "BCWB_GET_SUCCESSOR_PVPortType");
        return (BCWB_GET_SUCCESSOR_PVPortType) super.getPort(portName, com.sap.sdt.updcli.ws.smp.pvsuccessor.BCWB_GET_SUCCESSOR_PVPortType.class);
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        super.writeObjectX(out);
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readObjectX(in);
    }


	@Override
	public BCWB_GET_SUCCESSOR_PVPortType getLogicalPort() throws ServiceException {
		return (BCWB_GET_SUCCESSOR_PVPortType) getPort(com.sap.sdt.updcli.ws.smp.pvsuccessor.BCWB_GET_SUCCESSOR_PVPortType.class);
	}


	@Override
	public BCWB_GET_SUCCESSOR_PVPortType getLogicalPort(String portName) throws ServiceException {
		// Unlike the getter above, this wraps the given name in a QName with no namespace, so
		// callers pass only the local port name.
		return (BCWB_GET_SUCCESSOR_PVPortType) getPort(new QName(null, portName), com.sap.sdt.updcli.ws.smp.pvsuccessor.BCWB_GET_SUCCESSOR_PVPortType.class);

	}

}
