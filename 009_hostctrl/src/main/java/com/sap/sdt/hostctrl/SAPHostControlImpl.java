/*
 * Builds the client service from classpath resources kept beside this class: protocol definitions,
 * logical-port settings and a type-mapping registry read from XML. Stub lookups then go to the
 * base class by port name, interface or both.
 */
package com.sap.sdt.hostctrl;

import com.sap.engine.interfaces.webservices.runtime.component.ClientComponentFactory;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ServiceBase;

import java.io.InputStream;

import javax.xml.namespace.QName;

public class SAPHostControlImpl extends ServiceBase
  implements com.sap.sdt.hostctrl.SAPHostControl {
  /**
   * The order matters: protocols load first, then init reads the port file, and the registry is
   * filled from types.xml last. Only the protocol stream is closed here.
   */
  public SAPHostControlImpl() throws Exception {
    InputStream protocolis = getClass().getClassLoader().getResourceAsStream("com/sap/sdt/hostctrl/protocols.txt");
    
    loadProtocolsFromPropertyFile(protocolis);
    protocolis.close();
    
    init(getClass().getClassLoader().getResourceAsStream("com/sap/sdt/hostctrl/lports_1.xml"));

    _typeRegistry = new TypeMappingRegistryImpl();
    
    InputStream is = getClass().getClassLoader().getResourceAsStream("com/sap/sdt/hostctrl/types.xml");
    _typeRegistry.fromXML(is, getClass().getClassLoader());
  }
  
  /**
   * Takes an external component factory in place of reading protocols.txt, then loads the port and
   * type files as the no-argument constructor does.
   */
  public SAPHostControlImpl(ClientComponentFactory componentFactory) throws Exception {
    this.componentFactory = componentFactory;
    init(getClass().getClassLoader().getResourceAsStream("com/sap/sdt/hostctrl/lports_1.xml"));

    _typeRegistry = new TypeMappingRegistryImpl();
    
    InputStream is = getClass().getClassLoader().getResourceAsStream("com/sap/sdt/hostctrl/types.xml");
    _typeRegistry.fromXML(is, getClass().getClassLoader());
  }
  
  public com.sap.sdt.hostctrl.SAPHostControlInterface getLogicalPort(String logicalPortName) throws javax.xml.rpc.ServiceException {
    // The port name becomes a QName with no namespace and is passed with a null interface. The
    // result is cast to the host-control stub type.
    return (SAPHostControlInterface)getPort(new QName(null, logicalPortName), null);
  }
  
  public com.sap.sdt.hostctrl.SAPHostControlInterface getLogicalPort() throws javax.xml.rpc.ServiceException {
    return (SAPHostControlInterface)getLogicalPort(SAPHostControlInterface.class);
  }
  
    public java.rmi.Remote getLogicalPort(String portName, Class portInterface) throws javax.xml.rpc.ServiceException
    {
        return super.getPort(new QName(null, portName), portInterface);
    }

  public java.rmi.Remote getLogicalPort(Class portInterface) throws javax.xml.rpc.ServiceException {
    return super.getLogicalPort(portInterface);
  }
}
