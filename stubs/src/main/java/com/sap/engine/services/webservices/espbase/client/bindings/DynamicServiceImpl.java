// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base class of
// the generated service classes (*ServiceImpl). It loads the service's descriptors from the class
// path and hands out ports: instances of the generated binding stub of the asked port interface
// (<Name>Binding_Stub for <Name>PortType, or Binding_Stub, in the interface's package). A port
// sends its calls as SOAP 1.1 messages over HTTP (see SoapHttpBinding).
package com.sap.engine.services.webservices.espbase.client.bindings;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.exceptions.WebserviceClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Document;

public class DynamicServiceImpl implements Service {

  private QName serviceName;
  private int serviceMode;
  private transient TypeMappingRegistry typeRegistry;
  private transient MappingRules mappingRules;
  private transient ConfigurationRoot configuration;
  private transient ClassLoader loader;
  private transient Set<QName> ports = new LinkedHashSet<QName>();

  public DynamicServiceImpl() {
  }

  protected TypeMappingRegistry loadTypeRegistry(String resource, ClassLoader loader) throws WebserviceClientException {
    loadDescriptor(resource, loader);
    return new TypeMappingRegistryImpl();
  }

  protected MappingRules loadMappingRules(String resource, ClassLoader loader) throws WebserviceClientException {
    return new MappingRules(loadDescriptor(resource, loader));
  }

  protected ConfigurationRoot loadConfiguration(String resource, ClassLoader loader) throws WebserviceClientException {
    return new ConfigurationRoot(loadDescriptor(resource, loader));
  }

  /** Parses a descriptor from the class path; null when there is none, an exception when it is no XML. */
  private static Document loadDescriptor(String resource, ClassLoader loader) throws WebserviceClientException {
    InputStream in = (loader != null) ? loader.getResourceAsStream(resource) : ClassLoader.getSystemResourceAsStream(resource);
    if (in == null) {
      return null;
    }
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(in);
    } catch (Exception e) {
      throw new WebserviceClientException("Cannot read web-service descriptor " + resource + ": " + e, e);
    } finally {
      try {
        in.close();
      } catch (IOException e) {
        // already read
      }
    }
  }

  protected void init(QName serviceName, TypeMappingRegistry types, MappingRules mapping, ConfigurationRoot config, ClassLoader loader) {
    this.serviceName = serviceName;
    this.typeRegistry = types;
    this.mappingRules = mapping;
    this.configuration = config;
    this.loader = loader;
  }

  protected void setServiceMode(int mode) {
    this.serviceMode = mode;
  }

  public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
    String iface = serviceEndpointInterface.getName();
    String pkg = iface.substring(0, iface.lastIndexOf('.') + 1);
    List<String> candidates = new ArrayList<String>();
    if (iface.endsWith("PortType")) {
      candidates.add(iface.substring(0, iface.length() - "PortType".length()) + "Binding_Stub");
    }
    candidates.add(iface + "Binding_Stub");
    candidates.add(pkg + "Binding_Stub");
    ClassLoader cl = (loader != null) ? loader : serviceEndpointInterface.getClassLoader();
    for (String name : candidates) {
      Class stubClass;
      try {
        stubClass = Class.forName(name, true, cl);
      } catch (ClassNotFoundException e) {
        continue;
      }
      if (!serviceEndpointInterface.isAssignableFrom(stubClass) || !DynamicStubImpl.class.isAssignableFrom(stubClass)) {
        continue;
      }
      try {
        DynamicStubImpl stub = (DynamicStubImpl) stubClass.getDeclaredConstructor().newInstance();
        stub.stubContext.init(serviceName, portName, cl);
        ports.add(portName);
        return (Remote) stub;
      } catch (Exception e) {
        throw new WebserviceClientException("Cannot create port " + portName + " (" + name + "): " + e, e);
      }
    }
    throw new WebserviceClientException("No binding stub found for port " + portName + " of " + iface);
  }

  public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
    String ns = (serviceName != null) ? serviceName.getNamespaceURI() : "";
    String name = serviceEndpointInterface.getName();
    return getPort(new QName(ns, name.substring(name.lastIndexOf('.') + 1)), serviceEndpointInterface);
  }

  public Remote getLogicalPort(Class serviceEndpointInterface) throws ServiceException {
    return getPort(serviceEndpointInterface);
  }

  public Remote getLogicalPort(String portName, Class serviceEndpointInterface) throws ServiceException {
    return getPort(new QName(null, portName), serviceEndpointInterface);
  }

  /** The names of the ports handed out so far. */
  public String[] getLogicalPortNames() {
    List<String> names = new ArrayList<String>();
    for (QName port : ports) {
      names.add(port.getLocalPart());
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * This lists only the ports handed out by getPort so far, each once, in the order first asked,
   * whereas JAX-RPC's Service.getPorts lists all the endpoints the service groups, so a port not
   * yet asked for is missing here.
   */
  public Iterator getPorts() throws ServiceException {
    return new ArrayList<QName>(ports).iterator();
  }

  public QName getServiceName() {
    return serviceName;
  }

  /** Generated services carry no WSDL document. */
  public URL getWSDLDocumentLocation() {
    return null;
  }

  public TypeMappingRegistry getTypeMappingRegistry() {
    return typeRegistry;
  }

  public HandlerRegistry getHandlerRegistry() {
    throw new UnsupportedOperationException("Handlers are not supported by this web-service runtime.");
  }

  /**
   * Every createCall and getCalls variant in this stub always fails with ServiceException, unlike
   * JAX-RPC's Service, whose createCall hands out a Call for dynamic invocation; only the
   * generated ports can make calls here.
   */
  public Call[] getCalls(QName portName) throws ServiceException {
    throw new ServiceException("Dynamic calls are not supported; use the generated port of " + portName);
  }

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

  /** Writes the service's state for the generated class's writeObject. */
  protected void writeObjectX(ObjectOutputStream out) throws IOException {
    out.writeObject(serviceName);
    out.writeInt(serviceMode);
  }

  /** Reads what writeObjectX wrote; the descriptors are taken up again from the class's loader. */
  protected void readObjectX(ObjectInputStream in) throws IOException, ClassNotFoundException {
    serviceName = (QName) in.readObject();
    serviceMode = in.readInt();
    typeRegistry = new TypeMappingRegistryImpl();
    loader = getClass().getClassLoader();
    ports = new LinkedHashSet<QName>();
  }
}
