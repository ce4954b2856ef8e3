package com.sap.sdt.tools.var;

import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.util.prop.AbstractFactoryProperties;

import java.io.File;

/**
 * VariableFactoryProperties. 
 *
 */


public class VariableFactoryProperties extends AbstractFactoryProperties
{
  /** RCS information */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableFactoryProperties.java#1 $";

  /** Directory to store the XMLS */
  
  public final static String DIRECTORY = "directory";
  
  /** XML-File extension */
  public final static String XML_FILE_EXTENSION = "xmlFileExtension";
  
  /** Check sum ? */
  public final static String CHECK_SUM = "checkSum";
  
  /**
   * Constructor.
   * Creates variable factory properties with default values:
   * "." ".xml" false
   * 
   */
  public VariableFactoryProperties()
  {
    super();
    setDefaults();
  }

  
  /**
   * Creates VariableFactoryProperties with the given name.
   * @param name
   */
  public VariableFactoryProperties(String name)
  {
    super(name);
    setDefaults();
  }
  
  /**
   * Create properties with file system.
   * @param fileSystem
   */
  public VariableFactoryProperties(CommonFileSystemIF fileSystem)
  {
    // Both this step and setDefaults run before DIRECTORY is overridden; reversing them would
    // reset the directory to ".".
    this.setRootDirectory(fileSystem.getRootDir());
    setDefaults();
    String subDir = "data" 
                + File.separatorChar
                + "variables";

    // The directory is relative to the root, so with root "/r" and '/' as separator getDirectory
    // gives "/r/data/variables".
    defaultProperties.put(DIRECTORY, subDir);
  }


  /**
   * Sets default values.
   */
  private void setDefaults()
  {
    defaultProperties.put(DIRECTORY, ".");
    defaultProperties.put(XML_FILE_EXTENSION, ".xml");
    // Stored as the string "false", because properties hold text and are parsed back by
    // getCheckSum.
    defaultProperties.put(CHECK_SUM, new Boolean(false).toString());
  }
  
  /**
   * Reurns factory ID, i.e. "varhandler"
   * @return Factory ID
   */
  public String getFactoryId()
  {
    return "varhandler";
  }
  
  /**
   * Returns the variable file directory
   * @return Directory of variable files
   */
  public File getDirectory()
  {
    // The DIRECTORY value is resolved against the root directory, so the default "." means the
    // root itself.
    return new File(getRootDirectory(), getProperty(DIRECTORY));
  }
  
  /**
   * Returns the XML file extension
   * @return XML file extension
   */
  public String getXMLFileExtension()
  {
    return getProperty(XML_FILE_EXTENSION);
  }
  
  /**
   * Calculate check sum ? 
   * @return yes or no
   */
  public boolean getCheckSum()
  {
    String value = getProperty(CHECK_SUM);
    // True only for "true" in any letter case; any other text, or null, gives false.
    return Boolean.valueOf(value).booleanValue();
  }
}
