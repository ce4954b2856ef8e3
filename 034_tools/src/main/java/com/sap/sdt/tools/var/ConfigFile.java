package com.sap.sdt.tools.var;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * ConfigFile
 * <p>
 * Convenience class for reading a configuration or preference file
 */
public class ConfigFile {
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
      + "/com/sap/sdt/tools/var/ConfigFile.java#1 $";

  /** The variable handler factory */
  private VariableAdminIF factory;

  /** A tracer for trace messages */
  private static TracerIF trc = TracerAdmin.getTracer();

  /** name of the default list table. This table should contain
    * name-value-pairs or plain values. In the first case the
    * table is equal to the PRO system parmeter table      */
  private static final String DEFAULT_LIST_TABLE_NAME = "LIST_TABLE";

  /** name of the default property table.  */
  private static final String DEFAULT_PROPERTY_TABLE_NAME = "PROPERTY_TABLE";

  /**
   * Constructor
   * @param configDir the directory containing the configuration files
   */
  public ConfigFile(File configDir) {
    // All handlers returned by this instance come from one variable admin rooted at configDir.
    this.factory = configure(configDir);
  }

  /** Creates a variable admin */
  private static VariableAdminIF configure(File configDir) {
    // Each call builds a new, separate variable admin. The static methods call it on every
    // invocation, so they share no handlers with each other or with instances.
    VariableFactoryProperties prop = new VariableFactoryProperties();
    prop.setRootDirectory(configDir);
    prop.setProperty("directory", ".");
    return VariableAdmin.getNewInstance(prop);
  }

  /**
   * Return the variable handler.
   */
  public VariableHandlerIF getVariableHandler(NameSpace namespace)
      throws VariableHandlerException {
    return factory.getVariableHandlerE(namespace);
  }

  /**
   * Return the variable handler.
   */
  public VariableHandlerIF getVariableHandler(String id)
      throws VariableHandlerException {
    return factory.getVariableHandlerE(new NameSpace(id));
  }

  /**
   * The id is the file name up to the last dot, for example "a.b.xml" gives "a.b". A name without
   * a dot is used whole.
   */
  private static NameSpace getNameSpaceId(File file) {
    String fileName = file.getName();
    int index = fileName.lastIndexOf('.');
    String id = index < 0 ? fileName : fileName.substring(0, index);
    return new NameSpace(id);
  }

  /**
   * Return the variable handler.
   */
  public static VariableHandlerIF getVariableHandler(File file)
      throws VariableHandlerException {  
    // A bare file name has no parent, so the current directory is used instead.
    File parent = file.getParentFile();
    if (parent == null) {
      parent = new File(".");
    }      
    VariableAdminIF factory = configure(parent);
    return factory.getVariableHandlerE(getNameSpaceId(file));
  }

  /**
   * Return the variable handler for read only access to the variable file.
   *
   * @param file  toc handler name
   * @param handler  symbol handler for macro resolution
   * @return variable handler
   * @exception VariableHandlerException
   *              read access to the handler file is not granted or the stored
   *              information is corrupted after macro resolution
   */
  public static VariableHandlerReadIF getVariableHandlerRead(File file,
       VariableHandlerReadIF handler)
        throws VariableHandlerException {
    // Wraps the handler so that its variables act as the macro provider.
    return getVariableHandlerRead(file, new MacroHandler(handler));
  }
    
    /**
     * Returns the variable handler for read only access to the variable file.
     * Macros in the file are resolved to the values provided by the
     * specified macro provider
     *
     * @param file  toc handler name
     * @param macroHandler  symbol handler for macro resolution
     * @return variable handler
     * @exception VariableHandlerException
     *              read access to the handler file is not granted or the stored
     *              information is corrupted after macro resolution
     */
    public static VariableHandlerReadIF getVariableHandlerRead(File file,
       MacroProviderIF macroHandler)
        throws VariableHandlerException {
    NameSpace nameSpace = getNameSpaceId(file);
    File tempFile = null;
        
    // A bare file name has no parent, so the current directory is used instead.
    File parent = file.getParentFile();
    if (parent == null) {
      parent = new File(".");
    }
    VariableAdminIF factory = configure(parent);
        
    try {
        
      // copy the content of input variable handler file to temp file
      // in order to resolve the macros in that file
      String prefix = nameSpace.toString();
      String suffix = (new VariableFactoryProperties()).getXMLFileExtension();
      // The temp file is created next to the source file, so the admin configured on that
      // directory can find it. File.createTempFile needs a prefix of at least three characters; a
      // shorter namespace id raises IllegalArgumentException.
      tempFile = File.createTempFile(prefix, suffix,
            parent);
      // From here on the handler is looked up under the temp file's generated id, and later errors
      // report that id.
      nameSpace = getNameSpaceId(tempFile);
            
      // resolve macros
      MacroReader macroReader = new MacroReader(new FileReader(file),
        macroHandler);
      XMLElementFactoryIF xmlFactory = XMLAdmin.getNewElementFactory();
      // Macros are resolved while the XML is parsed through the reader.
      XMLElementIF tempElem = xmlFactory.createXMLElement(macroReader);
      // Only a root element named VariableHandler is renamed; any other root is written unchanged.
      if ("VariableHandler".equals(tempElem.getName())) {
                // Replace the name attribute with the name derived from the file name.
                // Otherwise id conflicts (-> variable-is-already-in-variable-handler-exception)
                // will occur.
                tempElem.removeAttr("name");
                tempElem.setAttr("name", nameSpace.toString());
      }
            
      // write the resolved file
      Writer tempWriter =
            new BufferedWriter(new FileWriter(tempFile));
      tempElem.toXML(tempWriter);
      // Closing flushes the buffered writer before the admin reads the file.
      tempWriter.close();
            
            // The finally block deletes the temp file after this call, so the file only exists
            // while the handler is created.
            return factory.getVariableHandlerReadE(nameSpace);
        }
    catch (DiagException diagEx) {
      throw new VariableHandlerException(nameSpace, diagEx);
    }
    catch (FileNotFoundException e) {
      SDTFileNotFoundException diagEx = new SDTFileNotFoundException(file);
      throw new VariableHandlerException(nameSpace, diagEx);
    }
    catch (IOException e) {
      JavaException diagEx = new JavaException(e);
      throw new VariableHandlerException(nameSpace, diagEx);
    }
        finally {
            // The result of delete is ignored, so a failed delete raises no error.
            if (tempFile != null) tempFile.delete();
        }
    }

  /**
   * Get the content of the property table in a file<br>
   * Property files usually have a single property table
   * Assumes: 2 Columns, 1. first column is the key and second column is value
   * <pre>
   * Example:
   *
   * VariableMap
   *   Rows
   *     Row
   *       Cell
   *         Entry ATTRIBUTE 1
   *         Entry VALUE `UNICODE'
   *     .
   *     .
   * </pre>
   * @return properties
   */
  public static Properties getProperties(File configFile)
        throws VariableHandlerException,
            VariableNotFoundException,
            VariableTypeMismatchException {

    return getProperties(configFile, DEFAULT_PROPERTY_TABLE_NAME);
  }

    /**
     * Get the content of the property table in a file<br>
     * Property files usually have a single property table
     * Assumes: 2 Columns, 1. first column is the key and second column is value
     * <pre>
     * Example:
     *
     * VariableMap
     *   Rows
     *     Row
     *       Cell
     *         Entry ATTRIBUTE KEY
     *         Entry VALUE `VALUE'
     *     .
     *     .
     * </pre>
     * @return properties
     */
    public static Properties getProperties(File configFile,
                                           String stringTableName)
        throws VariableHandlerException,
                VariableNotFoundException,
                VariableTypeMismatchException {
 
        Properties result = new Properties();
        // A missing file gives empty Properties rather than an exception.
        if (configFile.exists()) {

            VariableHandlerIF varHandler = getVariableHandler(configFile);
            StringTable propertyTable =
                        new StringTableValue(varHandler, stringTableName)
                                                           .getStringTable();
            StringTable.StringRowIterator propIt =
                            propertyTable.stringRowIterator();
            while (propIt.hasNext()) {
                StringTableRowIF oneRow = propIt.next();
                // Column 0 is the key and column 1 the value. A duplicate key keeps the last row,
                // and a null key or value makes Properties.put throw NullPointerException.
                String key = oneRow.getString(0);
                String variable = oneRow.getString(1);
                result.put(key, variable);
            }
	}
	return result;
    }


  /**
   * Get the content of the LIST_TABLE, if the file exist.
   * @param configFile the preference file
   * @exception VariableHandlerException
   *		cannot create the variable handler for the specified
   *            preference file.
   * @exception VariableNotFoundException
   *		variable not found in parameter table
   * @exception VariableTypeMismatchException
   *		variable has not the expected type
   * @return the content of the table
   */
  public static List<String> getArrayList(File configFile)
        throws VariableHandlerException,
        VariableNotFoundException,
        VariableTypeMismatchException {
    return getArrayList(configFile, DEFAULT_LIST_TABLE_NAME);
  }

		/**
   * Get the content of a list table, if the file exist.
		 * Example:
		 * <pre>
		 *
		 * VariableMap
		 *   Rows
		 *     Row
		 *       Cell
		 *         Entry ATTRIBUTE 1
		 *         Entry VALUE "a"
		 *     .
		 *     .
		 *     .
		 * </pre>
   * @param configFile the preference file
   * @exception VariableHandlerException
   *		cannot create the variable handler for the specified
   *            preference file.
   * @exception VariableNotFoundException
   *		variable not found in parameter table
   * @exception VariableTypeMismatchException
   *		variable has not the expected type
   * @return the content of the table
   */
  public static List<String> getArrayList(File configFile,
      String stringTableName) throws VariableHandlerException,
      		VariableNotFoundException, VariableTypeMismatchException {
    List<String> result = new ArrayList<String>();
    // A missing file gives an empty list rather than an exception.
    if (configFile.exists()) {
      VariableHandlerIF varHandler = getVariableHandler(configFile);
                StringTable listTable = new StringTableValue(varHandler,
                                                         stringTableName)
                                                .getStringTable();
                StringTable.StringRowIterator propIt =
                            listTable.stringRowIterator();
                while (propIt.hasNext()) {
                    StringTableRowIF row = propIt.next();
                    // Only the first column is read. Row order and duplicates are kept.
                    String value = row.getString(0);
          result.add(value);
      }
    }
    return result;
  }



  /**
   * Test
   */
  public static void main(String[] args) throws Exception {
     // Manual check only; prints the number of variables in a fixed file.
     File tocFile = new File("C:/TEMP/JUP.J2EE.DataModel.xml");
     VariableHandlerIF vh = getVariableHandler(tocFile);
     System.out.println(vh.getVariableNames().length + " variables");
  }
}
