package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * This class provides the capability to resolve DTDs by reading them from 
 * within the java classpath.
 * 
 * <code>
 *<!DOCTYPE Software SYSTEM "my.dtd">
 * </code>
 * 
 * will be resolved as a resource named "my.dtd". If no such resource exists,
 * it is looked up in the resource directory "dtd".
 * 
 */
public class ClassPathDTDResolver extends AbstractDTDResolver {

  /** RCS-Id. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/ClassPathDTDResolver.java#2 $";
  
  /** Name of the sub-directory in a package where DTDs may be located. */
  private final static String DTDDIR = "dtd";

  protected InputStream resolveDTD(File systemId) throws XMLException {
    assert systemId != null;

    // Uses the loader of the runtime class, so a subclass loaded elsewhere sees that loader's
    // resources.
    ClassLoader cl = this.getClass().getClassLoader();
    InputStream result = null;
    try {
      // Only the last path element is kept. For example, "/a/b/my.dtd" is looked up as "my.dtd",
      // then as "dtd/my.dtd".
      String name = systemId.getName();
      
      URL dtdURL = cl.getResource(name);
      if (dtdURL == null) {
        // Resource names always use '/' as separator.
        name = DTDDIR + "/" + name;
        dtdURL = cl.getResource(name);
      }
      
      if (dtdURL != null) {
        // A FileNotFoundException while opening is treated as not found and yields null. Other I/O
        // errors become an XMLException.
        result = dtdURL.openStream();
      } 
    } catch (FileNotFoundException e) {
      // Do nothing - may be, that it is only not there :)
    } catch (IOException e) {
      throw new XMLException(new JavaException(e));
    }

    return result;
  }

}
