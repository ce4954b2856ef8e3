/*
 * Builds the client-side service object that hands out OCS_API ports. The constructor loads a type
 * registry, mapping rules and a configuration from classpath resources, then passes them with the
 * service name to the inherited init. Ports can be requested only after that. getBinding asks for
 * a port by its qualified name, and both getLogicalPort variants here go through the inherited
 * getPort and cast the result to OCS_API.
 */
package com.sap.sdt.lup.spam.ws.proxy;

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

public class DefaultImpl extends DynamicServiceImpl implements Serializable, Default {

    public DefaultImpl() throws WebserviceClientException {
        super();
        QName serviceName = new QName("urn:sap-com:document:sap:soap:functions:mc-style/service", "default");
        // The resource paths resolve against this class's own loader, so the three XML files must
        // be packaged under this package path. They are loaded before init because init takes the
        // results.
        TypeMappingRegistry types = super.loadTypeRegistry("com/sap/sdt/lup/spam/ws/proxy/types.xml",
                this.getClass().getClassLoader());
        MappingRules mapping = super.loadMappingRules("com/sap/sdt/lup/spam/ws/proxy/mapping.xml",
                this.getClass().getClassLoader());
        ConfigurationRoot config = super.loadConfiguration("com/sap/sdt/lup/spam/ws/proxy/configuration.xml",
                this.getClass().getClassLoader());
        super.init(serviceName, types, mapping, config, this.getClass().getClassLoader());
        super.setServiceMode(2);
    }

    public OCS_API getBinding() throws ServiceException {
        QName portName = new QName("urn:sap-com:document:sap:soap:functions:mc-style/service", "binding");
        return (OCS_API) super.getPort(portName, OCS_API.class);
    }

    /**
     * Java serialization calls this private hook and the readObject hook below. Both hand the
     * stream to the superclass, so the write and read sides stay symmetric.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        super.writeObjectX(oos);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        super.readObjectX(ois);
    }

    public OCS_API getLogicalPort() throws ServiceException {
        return (OCS_API) this.getPort(OCS_API.class);
    }

    /**
     * The name is wrapped in a QName with no namespace, unlike the qualified name built in
     * getBinding. The lookup key therefore differs from getBinding's even for the same local part.
     */
    public OCS_API getLogicalPort(String soapBinding) throws ServiceException {
        return (OCS_API) this.getPort(new QName(null, soapBinding), OCS_API.class);
    }
}
