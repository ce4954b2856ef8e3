/*
 * Builds the JAX-RPC service object from three classpath resources and hands out typed ports for
 * the single operation. The constructor loads the type registry, the mapping rules and the
 * configuration, then initialises the superclass with them. The port getters rely on that
 * initialisation having run. Serialization goes through the superclass's own read and write
 * methods.
 */
package com.sap.sdt.updcli.urlScProxies;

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

public class BORM_SWDC_API_SLM_SC_GET_DLServiceImpl extends DynamicServiceImpl implements Serializable, com.sap.sdt.updcli.urlScProxies.BORM_SWDC_API_SLM_SC_GET_DLService{

	public BORM_SWDC_API_SLM_SC_GET_DLServiceImpl() throws WebserviceClientException {
		super();
		QName serviceName = new QName("urn:sap-com:document:sap:rfc:functions","BORM_SWDC_API_SLM_SC_GET_DLService");
		// The three resources must be read before init, which takes them as arguments. Each is
		// found through this class's own loader, so the files must be reachable from it.
		TypeMappingRegistry registry = super.loadTypeRegistry("com/sap/sdt/updcli/urlScProxies/types.xml", this.getClass().getClassLoader());
		MappingRules mapping = super.loadMappingRules("com/sap/sdt/updcli/urlScProxies/mapping.xml", this.getClass().getClassLoader());
		ConfigurationRoot config = super.loadConfiguration("com/sap/sdt/updcli/urlScProxies/configuration.xml", this.getClass().getClassLoader());
	
		super.init(serviceName, registry, mapping, config, this.getClass().getClassLoader());
		super.setServiceMode(2);
	}

	public BORM_SWDC_API_SLM_SC_GET_DLPortType getBORM_SWDC_API_SLM_SC_GET_DLPortType() throws ServiceException {
		// This port QName uses the same namespace as the service name. getLogicalPort(String)
		// instead builds a name with no namespace.
		QName portName = new QName("urn:sap-com:document:sap:rfc:functions","BORM_SWDC_API_SLM_SC_GET_DLPortType");
		return (com.sap.sdt.updcli.urlScProxies.BORM_SWDC_API_SLM_SC_GET_DLPortType) super.getPort(portName, BORM_SWDC_API_SLM_SC_GET_DLPortType.class);
	} 

	/**
	 * Java serialization calls these private hooks. Both defer to the superclass, so what is
	 * written and what is read stay in step.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		super.writeObjectX(out);
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		super.readObjectX(in);
	}

	public BORM_SWDC_API_SLM_SC_GET_DLPortType getLogicalPort() throws ServiceException{
		return (BORM_SWDC_API_SLM_SC_GET_DLPortType) getPort(BORM_SWDC_API_SLM_SC_GET_DLPortType.class);
	}

	public BORM_SWDC_API_SLM_SC_GET_DLPortType getLogicalPort(String logicalPortName) throws ServiceException{
		return (BORM_SWDC_API_SLM_SC_GET_DLPortType) getPort(new QName(null,logicalPortName),BORM_SWDC_API_SLM_SC_GET_DLPortType.class);
	}
}
