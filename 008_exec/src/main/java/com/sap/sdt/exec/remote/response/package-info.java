/**
 * Gives this package's JAXB root elements, such as ExecServiceProtocol, the response namespace.
 */
@XmlSchema(namespace = "response.remote.exec.sdt.sap.com")
package com.sap.sdt.exec.remote.response;

import javax.xml.bind.annotation.XmlSchema;
