package com.sap.sdt.util.xml;

import java.io.InputStream;

/**
 * Resolves external entities of XML documents.
 * 
 */
public interface EntityResolverIF {
  
  /** RCS-Id **/
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/EntityResolverIF.java#2 $";

  /**
   * Reads and returns a DTD.
   * 
   * @param publicId the public id.
   * @param systemId the system id.
   * @return an input stream on the resolved entity, <code>null</code> if not resolved.
   * @throws XMLException
   */
  public InputStream resolveEntity(String publicId, String systemId) 
    throws XMLException;
  
}
