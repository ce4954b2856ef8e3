package com.sap.sdt.util.xml;

import java.io.File;
import java.io.InputStream;

/**
 * 
 * Abstract base class for resolver.
 * 
 */
public abstract class AbstractDTDResolver implements EntityResolverIF {

  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/AbstractDTDResolver.java#2 $";

  /**
   * Only system ids ending in ".dtd" (case-sensitive) reach resolveDTD. All other ids, and DTDs
   * that cannot be resolved, yield null. The public id is ignored, and systemId must not be null.
   */
  public InputStream resolveEntity(String publicId, String systemId)
      throws XMLException {

    InputStream result = null;

    if (systemId.endsWith(".dtd")) {
      result = resolveDTD(new File(systemId));
    }

    return result;
  }

  /**
   * Template method to resolve systemId. It is up to the implementation, to 
   * exactly know which resource to resolve and how to connect the system id 
   * with it.
   * 
   * @param systemId the system id as a file path.
   * @return corresponding resource as input stream, <code>null</code> if not found.
   * @throws XMLException, if anything goes wrong.
   */
  protected abstract InputStream resolveDTD(File systemId) throws XMLException;

  
}
