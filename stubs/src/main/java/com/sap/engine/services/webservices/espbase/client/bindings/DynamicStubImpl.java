// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): base class of
// the generated binding stubs (*Binding_Stub). A generated operation method names the operation in
// stubContext and calls tBinding.call(stubContext), which sends the request over HTTP and puts
// the response into the response slot. The port's properties and HTTP settings are kept here.
package com.sap.engine.services.webservices.espbase.client.bindings;

import com.sap.engine.services.webservices.espbase.client.api.HTTPControlInterface;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.rpc.Stub;

public class DynamicStubImpl implements Stub, HTTPControlInterface {

  protected StubContext stubContext = new StubContext();
  protected SoapHttpBinding tBinding = new SoapHttpBinding();

  public DynamicStubImpl() {
  }

  /**
   * In this stub any name and value is stored with no check, whereas JAX-RPC's Stub._setProperty
   * throws JAXRPCException for an unsupported property name or an invalid value.
   */
  public void _setProperty(String name, Object value) {
    stubContext.properties.put(name, value);
  }

  public Object _getProperty(String name) {
    return stubContext.properties.get(name);
  }

  public Iterator _getPropertyNames() {
    return new ArrayList<String>(stubContext.properties.keySet()).iterator();
  }

  public void setSocketConnectionTimeout(long timeout) {
    stubContext.timeout = timeout;
  }

  public void startLogging(PrintStream requestLog, PrintStream responseLog) {
    stubContext.requestLog = requestLog;
    stubContext.responseLog = responseLog;
  }

  public void setHTTPProxy(String proxyHost, int proxyPort) {
    stubContext.proxyHost = proxyHost;
    stubContext.proxyPort = proxyPort;
  }

  public void setHTTPProxyUserPass(String proxyUser, String proxyPassword) {
    stubContext.proxyUser = proxyUser;
    stubContext.proxyPassword = proxyPassword;
  }
}
