// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base class of
// generated services (wsdl2java *Impl). It reads the service's descriptors from the class path
// and hands out ports, i.e. instances of the generated stubs:
//   protocols file   java.util.Properties, <protocol name>=<class implementing ProtocolList.Protocol>;
//                    each port runs them on every call
//   logical ports    <LogicalPorts name=".."><LogicalPort name=".." default="true|false"
//                      endpoint="http://.." stubName="<stub class>" interfaceName="<port interface>"/>
//                    ...</LogicalPorts>
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import com.sap.engine.interfaces.webservices.runtime.component.ClientComponentFactory;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServiceBase implements Service {

  protected TypeMappingRegistryImpl _typeRegistry;
  protected ClientComponentFactory componentFactory;

  private String serviceName;
  private final Map<String, LogicalPortType> logicalPorts = new LinkedHashMap<String, LogicalPortType>();
  private final Map<String, String> protocols = new LinkedHashMap<String, String>();

  /** Reads the protocol table (name=class). */
  public void loadProtocolsFromPropertyFile(InputStream in) throws IOException {
    Properties table = new Properties();
    table.load(in);
    for (String name : table.stringPropertyNames()) {
      protocols.put(name, table.getProperty(name).trim());
    }
  }

  /** Reads the logical ports descriptor. */
  public void init(InputStream lports) throws Exception {
    if (lports == null) {
      throw new ServiceException("No logical ports descriptor found for " + getClass().getName());
    }
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(lports).getDocumentElement();
    } finally {
      lports.close();
    }
    serviceName = root.getAttribute("name");
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() != Node.ELEMENT_NODE || !"LogicalPort".equals(n.getNodeName())) {
        continue;
      }
      Element e = (Element) n;
      LogicalPortType port = new LogicalPortType();
      port.setName(e.getAttribute("name"));
      port.setEndpoint(e.getAttribute("endpoint"));
      port.setStubName(e.getAttribute("stubName"));
      port.setInterfaceName(e.getAttribute("interfaceName"));
      port.setDefault("true".equals(e.getAttribute("default")));
      logicalPorts.put(port.getName(), port);
    }
  }

  public String[] getLogicalPortNames() {
    return logicalPorts.keySet().toArray(new String[logicalPorts.size()]);
  }

  public LogicalPortType getLogicalPortConfiguration(String name) {
    return logicalPorts.get(name);
  }

  /** The port of the given name; portInterface may be null (the port's own interface is used). */
  public Remote getPort(QName portName, Class portInterface) throws ServiceException {
    LogicalPortType port = (portName != null) ? logicalPorts.get(portName.getLocalPart()) : null;
    if (port == null) {
      throw new ServiceException("No logical port " + portName + " in service " + serviceName);
    }
    return createPort(port, portInterface);
  }

  public Remote getPort(Class portInterface) throws ServiceException {
    return getLogicalPort(portInterface);
  }

  /** The default port implementing the interface, else the first one that does. */
  public Remote getLogicalPort(Class portInterface) throws ServiceException {
    LogicalPortType found = null;
    for (LogicalPortType port : logicalPorts.values()) {
      if (portInterface.getName().equals(port.getInterfaceName())) {
        if (port.isDefault()) {
          found = port;
          break;
        }
        if (found == null) {
          found = port;
        }
      }
    }
    if (found == null) {
      throw new ServiceException("No logical port for " + portInterface.getName() + " in service " + serviceName);
    }
    return createPort(found, portInterface);
  }

  private Remote createPort(LogicalPortType port, Class portInterface) throws ServiceException {
    ClassLoader loader = getClass().getClassLoader();
    Object stub;
    try {
      stub = Class.forName(port.getStubName(), true, loader).getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new ServiceException("Cannot create stub " + port.getStubName() + " of port " + port.getName(), e);
    }
    if (portInterface != null && !portInterface.isInstance(stub)) {
      throw new ServiceException("Port " + port.getName() + " does not implement " + portInterface.getName());
    }
    if (stub instanceof BaseGeneratedStub) {
      BaseGeneratedStub generated = (BaseGeneratedStub) stub;
      if (port.getEndpoint() != null && port.getEndpoint().length() > 0) {
        generated._setEndpoint(port.getEndpoint());
      }
      if (_typeRegistry != null) {
        generated._setTypeRegistry(_typeRegistry);
      }
      for (Map.Entry<String, String> protocol : protocols.entrySet()) {
        try {
          generated.globalProtocols.add((ProtocolList.Protocol) Class.forName(protocol.getValue(), true, loader).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
          throw new ServiceException("Cannot create protocol " + protocol.getKey() + " (" + protocol.getValue() + ")", e);
        }
      }
    }
    return (Remote) stub;
  }

  public Iterator getPorts() throws ServiceException {
    List<QName> names = new ArrayList<QName>();
    for (String name : logicalPorts.keySet()) {
      names.add(new QName(null, name));
    }
    return names.iterator();
  }

  public QName getServiceName() {
    return new QName(null, serviceName);
  }

  /** Generated services carry no WSDL document. */
  public URL getWSDLDocumentLocation() {
    return null;
  }

  public TypeMappingRegistry getTypeMappingRegistry() {
    return _typeRegistry;
  }

  public HandlerRegistry getHandlerRegistry() {
    throw new UnsupportedOperationException("Handlers are not supported by this web-service runtime.");
  }

  public Call[] getCalls(QName portName) throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated port of " + portName);
  }

  /**
   * Every createCall overload always throws here, whereas a JAX-RPC Service normally returns a
   * Call for dynamic invocation of the port's operations; callers must go through the port that
   * getPort returns.
   */
  public Call createCall(QName portName) throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated port of " + portName);
  }

  public Call createCall(QName portName, QName operationName) throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated port of " + portName);
  }

  public Call createCall(QName portName, String operationName) throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated port of " + portName);
  }

  public Call createCall() throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated ports");
  }
}
