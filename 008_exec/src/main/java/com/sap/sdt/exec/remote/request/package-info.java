/**
 * Gives this package's JAXB root elements, such as SDTRequestList, the request namespace.
 */
@XmlSchema(namespace = "request.remote.exec.sdt.sap.com")
package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlSchema;
