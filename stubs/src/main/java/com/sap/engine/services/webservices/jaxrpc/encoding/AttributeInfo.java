// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): XML attribute
// descriptor of generated serialization classes. The generated classes of this project declare no
// attributes (empty arrays only), so it has no members.
package com.sap.engine.services.webservices.jaxrpc.encoding;

public class AttributeInfo {
}
