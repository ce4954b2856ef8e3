package com.sap.sdt.util.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 
 * Class that resolves entities with any InputStream. Basically, the
 * base directory of the associated file is remebered and used as the 
 * base to resolve other entities.
 * 
 */
public class DefaultDTDResolver extends AbstractDTDResolver {
  
  /** RCS-Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/DefaultDTDResolver.java#2 $";
  
  /** The resolver uses a DTD directory as basis for every resolution 
   * request. If no explizit directory is set, the current working 
   * directory is used.
   */
  private File dtdDir = new File(".");
  
  /**
   * Creates an instance of this class. Uses the base directory of the given 
   * xml file as base directory for the resolution.
   * 
   * @param xmlFile the file from which the base resolution directory is derived.
   */
  public DefaultDTDResolver(File xmlFile) {
    assert xmlFile != null;
    // getParentFile is null for a bare name like "doc.xml". A null parent makes new File(parent,
    // child) resolve against the working directory.
    this.dtdDir = xmlFile.getParentFile();
  }
  
  public DefaultDTDResolver(XMLElementFactoryIF factory) {
    assert factory != null;
    // The directory is taken from the factory's properties once. Later changes to those properties
    // are not seen by this resolver.
    this.dtdDir = factory.getXMLFactoryProperties().getDtdDirectory();
  }
  
  /**
   * Reads a DTD from a stream. If the path represented by the systemId 
   * is an absolute path, it is tried to read the dtd from this path.
   * 
   * If if reading from a given absolute path fails for any reason, 
   * it is tried to resolve the entity as a relative path in conjunction
   * with a well defined base path.
   * 
   *  Example: 
   * <code>
   * <?xml version="1.0"?>
   * <!DOCTYPE Software SYSTEM "/home/xyz/test.dtd">
   * 
   * <SOFTWARE>
   * ...
   * </SOFTWARE>
   * 
   * </code>
   * 
   * If the base directory is defined as "/home/..."), first an attempt 
   * is made to resolve the DTD via the absolute path 
   * "/home/xyz/test.dtd" and if this fails, the resolution is attempted 
   * via the  relative path "/home/.." + "test.dtd".
   * 
   * @param systemId the system id.
   * @return the input stream on which the DTD can be read, null if 
   *             the corresponding stream cannot not be created due
   *             to fails to resolve the corresponding file.
   */
  protected InputStream resolveDTD(File systemId) {
    assert systemId != null;

    InputStream result = null;

    // A relative id is joined to dtdDir, and an absolute one is used as is. If that file does not
    // exist, dtdDir plus the bare name is tried. Example: "/x/test.dtd" with dtdDir "/opt/dtd"
    // tries "/x/test.dtd", then "/opt/dtd/test.dtd".
    File dtdFile = null;
    // Check whether the systemId is represented as an absolute path.
    if (! systemId.isAbsolute()) {
      // Generate a new relative path based on the file including
      // the subdirectory.
      dtdFile = new File(dtdDir, systemId.getPath());
    } else {
      // Filename is the absolute path.
      dtdFile = systemId;
    }
    if (! dtdFile.exists()) {
      // Unable to find an absolute path, try relative version.
      dtdFile = new File(dtdDir, systemId.getName());
    }

    // Check whether the file was successfully resolved to a
    // valid location and if so, create a InputStream.
    if (dtdFile.exists()) {
        // Something worked :)
        try {
          // If the file cannot be opened after the exists check, the exception is swallowed and
          // null is returned.
          result = new FileInputStream(dtdFile);
        } catch (FileNotFoundException fnfe) {
        } 
    }

    return result;
  }

}
