// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the loaded
// configuration descriptor of a generated service (its configuration.xml), kept as an XML
// document, or null when the service ships none. The stand-in takes endpoint, credentials and
// HTTP settings from the port's properties, which the callers always set.
package com.sap.engine.services.webservices.espbase.configuration;

import org.w3c.dom.Document;

public class ConfigurationRoot {

  private final Document document;

  public ConfigurationRoot(Document document) {
    this.document = document;
  }

  public Document getDocument() {
    return document;
  }
}
