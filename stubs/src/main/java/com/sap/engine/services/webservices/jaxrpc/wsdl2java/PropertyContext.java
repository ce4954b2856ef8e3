// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): a tree of named
// settings (binding style, operation names, endpoint, stub properties) that generated stubs fill
// and transport bindings read. Values may be null.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyContext {

  private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
  private final Map<String, PropertyContext> subContexts = new LinkedHashMap<String, PropertyContext>();

  public void setProperty(String name, Object value) {
    properties.put(name, value);
  }

  public Object getProperty(String name) {
    return properties.get(name);
  }

  public void removeProperty(String name) {
    properties.remove(name);
  }

  public Iterator getPropertyNames() {
    return properties.keySet().iterator();
  }

  /** The named sub-context, created empty on first use. */
  public PropertyContext getSubContext(String name) {
    PropertyContext sub = subContexts.get(name);
    if (sub == null) {
      sub = new PropertyContext();
      subContexts.put(name, sub);
    }
    return sub;
  }

  /** Removes all settings and sub-contexts. */
  public void clear() {
    properties.clear();
    subContexts.clear();
  }
}
