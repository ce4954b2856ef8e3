package com.sap.sdt.tools.var;

import java.io.File;

/**
 * <code>FileConverter</code> is an abstact implementation of
 * <code>ConverterIF</code> to store variable handler information
 * in a file.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 */
abstract class FileConverter extends AbstractConverter implements VarConstants {
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
          + "/com/sap/sdt/tools/var/FileConverter.java#1 $";

  /**************
   * ATTRIBUTES *
   **************/

  /** Default path */
  protected File defaultPathName = null;

  /**************
   * CONSTRUCTORS*
   **************/

  /**
   * Constructor.
   * <p>
   *
   * @param   defaultPathName    directory containing the variable files
   */
  public FileConverter(File defaultPathName) {
    // Every namespace handled by this converter is stored in this one directory.
    this.defaultPathName = defaultPathName;
  }

  /**
   * Returns the <code>Path</code> for the name space component.
   * If the <code>Context</code> has to be taken into account, pay
   * attention to qualify the variable names.
   *
   * @param   namespace   name space that identifies the variables
   * @return  location of the variables
   */
  private File getPath(NameSpace namespace) {
    // The namespace is ignored, so all namespaces share the default directory and are told apart
    // only by file name.
    return defaultPathName;
  }

  /**
   * Returns the <code>File</code> object to access the variables
   * of the name space.
   *
   * @param   namespace   name space that identifies the variables
   * @return  namespace file
   */
  protected File getFile(NameSpace namespace) {
    File pathName = getPath(namespace);
    // For example, namespace "abc" with extension ".xml" gives the file abc.xml in the default
    // directory. The extension must include the dot.
    return new File(pathName, namespace.toString() + getFileExtension());
  }

  /**
   * Returns the file extension to add.
   *
   * @return  extension (with the dot)
   */
  protected abstract String getFileExtension();
}
