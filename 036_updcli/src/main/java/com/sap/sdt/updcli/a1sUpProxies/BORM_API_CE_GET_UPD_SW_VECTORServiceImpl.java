/*
 * Builds a client service for the operation from three classpath resources and then hands out
 * typed ports to it. The type registry, mapping rules and configuration are all loaded through
 * this class's own class loader and passed to init(). The constructor must complete before any
 * getter is used. Java serialization goes through the superclass's writeObjectX and readObjectX.
 */
package com.sap.sdt.updcli.a1sUpProxies;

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

public class BORM_API_CE_GET_UPD_SW_VECTORServiceImpl extends DynamicServiceImpl implements Serializable, BORM_API_CE_GET_UPD_SW_VECTORService {
	public BORM_API_CE_GET_UPD_SW_VECTORServiceImpl() throws WebserviceClientException {
		super();
		QName serviceName = new QName("urn:sap-com:document:sap:rfc:functions","BORM_API_CE_GET_UPD_SW_VECTORService");
		// The paths are resolved from the classpath root by this class's loader, so the XML files
		// must be packaged with these classes.
		TypeMappingRegistry types = super.loadTypeRegistry("com/sap/sdt/updcli/a1sUpProxies/types.xml",getClass().getClassLoader());
		MappingRules mapping = super.loadMappingRules("com/sap/sdt/updcli/a1sUpProxies/mapping.xml",getClass().getClassLoader());
		ConfigurationRoot config = super.loadConfiguration("com/sap/sdt/updcli/a1sUpProxies/configuration.xml",getClass().getClassLoader());
		super.init(serviceName,types,mapping,config,getClass().getClassLoader());
		super.setServiceMode(2);
	}

	public BORM_API_CE_GET_UPD_SW_VECTORPortType getBORM_API_CE_GET_UPD_SW_VECTORPortType() throws ServiceException {
		// Uses the same namespace as the service name built in the constructor.
		QName portName = new QName("urn:sap-com:document:sap:rfc:functions","BORM_API_CE_GET_UPD_SW_VECTORPortType");
		return (BORM_API_CE_GET_UPD_SW_VECTORPortType) super.getPort(portName,BORM_API_CE_GET_UPD_SW_VECTORPortType.class);
	}

	/**
	 * Custom serialization hooks; the superclass writes and restores all of the state.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException{
		super.writeObjectX(out);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		super.readObjectX(in);
	}

	public BORM_API_CE_GET_UPD_SW_VECTORPortType getLogicalPort() throws ServiceException {
		return (BORM_API_CE_GET_UPD_SW_VECTORPortType) getPort(BORM_API_CE_GET_UPD_SW_VECTORPortType.class);
	}

	public BORM_API_CE_GET_UPD_SW_VECTORPortType getLogicalPort(String portName) throws ServiceException {
		// A null namespace gives a QName with an empty namespace URI, so here the port is named
		// only by its local part, unlike the qualified name used above.
		return (BORM_API_CE_GET_UPD_SW_VECTORPortType) getPort(new QName(null,portName),BORM_API_CE_GET_UPD_SW_VECTORPortType.class);
	}
}
