/*
 * Collects a fileset XML element's dir, include and exclude patterns and flags, then passes them
 * to the given FileSet in one addElementData call. Patterns from attributes and from child
 * elements go into the same lists, attribute ones first. A missing dir attribute raises
 * FsoBuildException, and any child other than include or exclude raises WrongSyntaxException.
 */
package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>FileSetBuilder</code> - configures file set according to specified XML element data.
 * 
 *
 */
public class FileSetBuilder {

  /**
   * Version information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/FileSetBuilder.java#1 $";

  /**
   * Configures file set according to specified XML element data.
   * @param element predefined XML element data
   * @param fileSet file set to provide configuration
   * @throws com.sap.sdt.util.xml.XMLException
   * @throws com.sap.sdt.tools.cfg.BuildException
   * @throws com.sap.sdt.util.diag.WrongSyntaxException
   */
  public static void parseElement (XMLElementIF element, FileSet fileSet) throws XMLException, BuildException, WrongSyntaxException {
    // Only the file set is checked here; the element is assumed non-null.
    SDT.check (fileSet != null, "fileSet != null");

    Iterator iterator = element.getAttrNames ();
    String dir = null, name;
    List includeList = new ArrayList (5), excludeList = new ArrayList (5);
    boolean recursive = false, includeDirs = false;
    
    // Attribute names match case-sensitively, and unknown attributes are ignored; recursive and
    // includeDirs stay false when absent.
    while (iterator.hasNext ()) {
      name = (String) iterator.next ();
      
      if ("dir".equals (name)) {
        dir = element.getAttrString (name);
      }
      if ("includes".equals (name)) {
        includeList.add (element.getAttrString (name));
      }
      if ("excludes".equals (name)) {
        excludeList.add (element.getAttrString (name));
      }
      if ("recursive".equals (name)) {
        recursive = element.getAttrBoolean (name);
      }
      if ("includeDirs".equals (name)) {
        includeDirs = element.getAttrBoolean (name);
      }
    }
    
    // This is thrown before the file set is changed, so an element without dir leaves it
    // untouched.
    if (dir == null) {
      throw new FsoBuildException("msg.tools.fso.026", new String[] {});
    }
    
    // This is set before the children are read, so a bad child still leaves includeDirs applied.
    fileSet.setIncludeDirs (includeDirs);
    
    iterator = element.getSubElements ();
    XMLElementIF subElem;
    
    while (iterator.hasNext ()) {
      subElem = (XMLElementIF) iterator.next ();
      // Child names match case-insensitively, so <Include name="*.jar"/> is accepted.
      if (subElem.getName ().equalsIgnoreCase ("include")) {
        includeList.add (subElem.getAttrString ("name"));
      }
      else if (subElem.getName ().equalsIgnoreCase ("exclude")) {
        excludeList.add (subElem.getAttrString ("name"));
      }
      else {
        throw new WrongSyntaxException(subElem.getName(), "include");
      }
    }
    
    fileSet.addElementData (dir, includeList, excludeList, recursive);
  }
  
}
