// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base class of
// generated client stubs (wsdl2java). It keeps the stub's properties (javax.xml.rpc.Stub: endpoint
// address, user, password), the transport binding and the per-operation settings the generated
// methods fill before each call.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;

import java.util.HashMap;
import java.util.Iterator;

import javax.xml.rpc.Stub;

public class BaseGeneratedStub implements Stub {

  protected ClientTransportBinding transportBinding;
  protected ServiceParam[] inputParams;
  protected ServiceParam[] outputParams;
  protected ServiceParam[] faultParams;
  /** Binding settings of the current operation (style, operation names, endpointUrl). */
  protected PropertyContext bindingConfiguration = new PropertyContext();
  /** The stub's properties as set by _setProperty. */
  protected PropertyContext stubConfiguration = new PropertyContext();
  /** Feature settings shared by all operations. */
  protected PropertyContext featureConfiguration = new PropertyContext();
  /** Operation name -> ProtocolList. */
  protected HashMap localProtocols = new HashMap();
  /** Operation name -> PropertyContext of the operation's own feature settings. */
  protected HashMap localFeatures = new HashMap();
  protected ProtocolList globalProtocols = new ProtocolList();

  private long frameStart;
  private String lastOperation;
  private long lastDuration;

  /**
   * Stores any property name and value without a check, whereas the javax.xml.rpc.Stub contract
   * throws JAXRPCException for an unsupported name or a value of the wrong type; likewise
   * _getProperty returns null for an unknown name where the contract throws.
   */
  public void _setProperty(String name, Object value) {
    stubConfiguration.setProperty(name, value);
  }

  public Object _getProperty(String name) {
    return stubConfiguration.getProperty(name);
  }

  /**
   * Lists only the names set so far, whereas javax.xml.rpc.Stub describes the names of all
   * properties the stub can configure.
   */
  public Iterator _getPropertyNames() {
    return stubConfiguration.getPropertyNames();
  }

  public void _setEndpoint(String endpoint) {
    stubConfiguration.setProperty(ENDPOINT_ADDRESS_PROPERTY, endpoint);
  }

  public String _getEndpoint() {
    return (String) stubConfiguration.getProperty(ENDPOINT_ADDRESS_PROPERTY);
  }

  /** Puts the stub's current endpoint address as "endpointUrl" into the binding settings. */
  protected void _fillEndpoint(PropertyContext context) {
    context.setProperty("endpointUrl", _getEndpoint());
  }

  public void _setTransportBinding(ClientTransportBinding binding) {
    transportBinding = binding;
  }

  public ClientTransportBinding _getTransportBinding() {
    return transportBinding;
  }

  /** Sets the type registry the transport binding uses to write and read the messages. */
  public void _setTypeRegistry(TypeMappingRegistryImpl registry) {
    if (transportBinding != null) {
      transportBinding.setTypeMappingRegistry(registry);
    }
  }

  /** Hands the operation's binding and feature settings to the binding before the call. */
  protected void _buildOperationContext(String operationName, ClientTransportBinding binding) {
    PropertyContext features = new PropertyContext();
    copy(featureConfiguration, features);
    PropertyContext local = (PropertyContext) localFeatures.get(operationName);
    if (local != null) {
      copy(local, features);
    }
    binding.setOperationContext(bindingConfiguration, features);
  }

  private static void copy(PropertyContext from, PropertyContext to) {
    for (Iterator it = from.getPropertyNames(); it.hasNext();) {
      String name = (String) it.next();
      to.setProperty(name, from.getProperty(name));
    }
  }

  protected ProtocolList _getOperationProtocols(String operationName) {
    ProtocolList list = (ProtocolList) localProtocols.get(operationName);
    return (list != null) ? list : new ProtocolList();
  }

  /** Starts timing one call. */
  protected void _beginLogFrame() {
    frameStart = System.currentTimeMillis();
  }

  /** Ends timing the call of the named operation. */
  protected void _endLogFrame(String operationName) {
    lastOperation = operationName;
    lastDuration = System.currentTimeMillis() - frameStart;
  }

  /** Name and duration (ms) of the last finished call, e.g. "ListInstances 12ms". */
  public String _getLastCall() {
    return (lastOperation == null) ? null : lastOperation + " " + lastDuration + "ms";
  }
}
