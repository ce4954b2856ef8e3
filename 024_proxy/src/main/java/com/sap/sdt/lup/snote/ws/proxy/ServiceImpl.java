/*
 * Client service that loads its type, mapping and configuration resources when it is constructed
 * and initializes the dynamic service base with them. It then hands out SCWB_API ports by casting
 * the results of the generic getPort calls.
 */
package com.sap.sdt.lup.snote.ws.proxy;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicServiceImpl;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class ServiceImpl extends DynamicServiceImpl implements java.io.Serializable,Service {
    
    
    public ServiceImpl() throws com.sap.engine.services.webservices.jaxrpc.exceptions.WebserviceClientException{   
        super();
        QName serviceName = new QName("http://www.sap.com/service","service");
        
        // All three resources are looked up through this class's class loader, so the XML files
        // must be on the same classpath as this class.
        TypeMappingRegistry types = super.loadTypeRegistry(
			"com/sap/sdt/lup/snote/ws/proxy/types.xml",
			this.getClass().getClassLoader());
			
        MappingRules mapping = super.loadMappingRules(
			"com/sap/sdt/lup/snote/ws/proxy/mapping.xml",
			this.getClass().getClassLoader());
			
        ConfigurationRoot config = super.loadConfiguration(
			"com/sap/sdt/lup/snote/ws/proxy/configuration.xml",
			this.getClass().getClassLoader());
        
		// Initialization takes the loaded registry, rules and configuration, so it has to follow
		// the three loads.
		super.init(serviceName,types,mapping,config,this.getClass().getClassLoader());
        super.setServiceMode(2);
    }
    
    public SCWB_API getBinding() throws javax.xml.rpc.ServiceException{
        QName portName = new QName("http://www.sap.com/service", "binding");
        return (SCWB_API) super.getPort(portName, SCWB_API.class);
    }
    
    /**
     * Java serialization calls these private hooks; the state itself is written and read by the
     * base class's writeObjectX and readObjectX.
     */
    private void writeObject(java.io.ObjectOutputStream os) throws java.io.IOException{
        super.writeObjectX(os);
    }
	
	private void readObject(java.io.ObjectInputStream is) throws java.io.IOException ,java.lang.ClassNotFoundException{
        super.readObjectX(is);
		}
	
	public SCWB_API getLogicalPort() throws javax.xml.rpc.ServiceException {
		return (SCWB_API) this.getPort(SCWB_API.class);
	}
    
    public SCWB_API getLogicalPort(String portNameStr) throws javax.xml.rpc.ServiceException {
		// The string becomes a port local name with no namespace, since QName turns a null
		// namespace into the empty one; getBinding uses the service namespace instead.
		QName portName = new QName (null, portNameStr);
		return (SCWB_API) this.getPort(portName, SCWB_API.class);
	}
    
}
