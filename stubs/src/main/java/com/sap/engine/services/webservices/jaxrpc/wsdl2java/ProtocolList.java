// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the client
// protocols (message handlers such as security or session protocols) that run around one call.
// The stand-in's transport binding runs each protocol's handleRequest before the message is sent.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import java.util.ArrayList;
import java.util.List;

public class ProtocolList {

  /** A client protocol: sees the settings of each call before it is sent. */
  public interface Protocol {
    public void handleRequest(PropertyContext callContext) throws Exception;
  }

  private final List<Protocol> protocols = new ArrayList<Protocol>();

  public void add(Protocol protocol) {
    protocols.add(protocol);
  }

  public int size() {
    return protocols.size();
  }

  public Protocol getProtocol(int index) {
    return protocols.get(index);
  }
}
