/*
 * Builds the client-side service for the operation from three classpath resources and hands out
 * ports typed as the port interface. The constructor must finish loading and calling init before
 * any getter runs, because every getter asks the superclass for a port built from that setup.
 * Serialization also goes through the superclass, since this class keeps no fields of its own.
 */
package com.sap.sdt.updcli.urlSpProxies;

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

public class BORM_SWDC_API_SLM_SP_GET_DLServiceImpl extends DynamicServiceImpl implements Serializable, BORM_SWDC_API_SLM_SP_GET_DLService {
    public BORM_SWDC_API_SLM_SP_GET_DLServiceImpl() throws WebserviceClientException  {
        QName serviceName =  new QName("urn:sap-com:document:sap:rfc:functions","BORM_SWDC_API_SLM_SP_GET_DLService");
        // All three resources are found through this class's own loader, so they must be on its
        // classpath at these paths. The loads run before init because their results are its
        // arguments.
        TypeMappingRegistry types = super.loadTypeRegistry("com/sap/sdt/updcli/urlSpProxies/types.xml", getClass().getClassLoader());
        MappingRules mapping = super.loadMappingRules("com/sap/sdt/updcli/urlSpProxies/mapping.xml", getClass().getClassLoader());
        ConfigurationRoot config = super.loadConfiguration("com/sap/sdt/updcli/urlSpProxies/configuration.xml", getClass().getClassLoader());
        super.init(serviceName, types, mapping, config, getClass().getClassLoader());
        super.setServiceMode(2);
    }


    public BORM_SWDC_API_SLM_SP_GET_DLPortType getBORM_SWDC_API_SLM_SP_GET_DLPortType() throws ServiceException  {
        QName portName = new QName("urn:sap-com:document:sap:rfc:functions","BORM_SWDC_API_SLM_SP_GET_DLPortType");
        // Pairs the service namespace with the fixed port name and casts the result to the port
        // interface; a ServiceException from the superclass passes through unchanged.
        return (BORM_SWDC_API_SLM_SP_GET_DLPortType) super.getPort(portName, BORM_SWDC_API_SLM_SP_GET_DLPortType.class);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Java serialization calls this private hook for this class; it hands the whole state to
        // the superclass's writer.
        super.writeObjectX(out);
    }

    private void readObject(ObjectInputStream in) throws IOException, java.lang.ClassNotFoundException {
        super.readObjectX(in);
    }

    public BORM_SWDC_API_SLM_SP_GET_DLPortType getLogicalPort() throws ServiceException {
        return (BORM_SWDC_API_SLM_SP_GET_DLPortType) getPort(BORM_SWDC_API_SLM_SP_GET_DLPortType.class);
    }

    public BORM_SWDC_API_SLM_SP_GET_DLPortType getLogicalPort(String portName) throws ServiceException {
        // Wraps the given name in a QName with no namespace, unlike the fixed port above, so the
        // lookup uses the bare local name.
        return (BORM_SWDC_API_SLM_SP_GET_DLPortType) getPort(new QName(null, portName), BORM_SWDC_API_SLM_SP_GET_DLPortType.class);
    }
}
