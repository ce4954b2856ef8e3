// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the loaded
// mapping descriptor of a generated service (its mapping.xml), kept as an XML document, or null
// when the service ships none. The stand-in maps operations by their names (the request element
// is the operation name, the bean fields are named by the generated classes).
package com.sap.engine.services.webservices.espbase.mappings;

import org.w3c.dom.Document;

public class MappingRules {

  private final Document document;

  public MappingRules(Document document) {
    this.document = document;
  }

  public Document getDocument() {
    return document;
  }
}
