// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the state of
// one generated port (DynamicStubImpl.stubContext): its service and port names, its properties
// (javax.xml.rpc.Stub endpoint address, user, password), its HTTP settings and the operation a
// generated stub method is invoking.
package com.sap.engine.services.webservices.espbase.client.bindings;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class StubContext {

  QName serviceName;
  QName portName;
  ClassLoader loader;
  final Map<String, Object> properties = new LinkedHashMap<String, Object>();
  long timeout;
  PrintStream requestLog;
  PrintStream responseLog;
  String proxyHost;
  int proxyPort;
  String proxyUser;
  String proxyPassword;
  String operationName;
  ParameterObject[] parameters;

  void init(QName serviceName, QName portName, ClassLoader loader) {
    this.serviceName = serviceName;
    this.portName = portName;
    this.loader = loader;
  }

  /** Names the operation and its slots: [0] the request, [1] the response that the call fills. */
  public void setInvokedOperation(String operationName, ParameterObject[] parameters) {
    this.operationName = operationName;
    this.parameters = parameters;
  }
}
