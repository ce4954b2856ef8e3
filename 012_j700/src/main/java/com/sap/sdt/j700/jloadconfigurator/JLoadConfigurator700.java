/*
 * Removes the "create" entries for listed tables from a JLoad XML configuration. The table list
 * file is loaded into a set of destination table names and the import XML is parsed. Then every
 * direct child of its root whose "name" attribute is in that set and whose "action" attribute
 * equals "create" is removed, and the result is written to a new file name, or back over the input
 * in the two-argument form. Parse failures of either input become message 001 naming the failing
 * file; I/O failures become 002.
 */
package com.sap.sdt.j700.jloadconfigurator;

import com.sap.sdt.j2ee.tools.jloadconfigurator.AbstractJLoadConfigurator;
import com.sap.sdt.j2ee.tools.jloadconfigurator.JLoadConfiguratorException;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.tables.TableLoadException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * JLoad Configurator 700 is a tool for modifying the JLoad configuration
 * files during an export target system setup. Processing a given JLoad 
 * configuration file and a table list file the tool will exclude the JLoad 
 * create table statements from the JLoad configuration.
 */
public class JLoadConfigurator700 extends AbstractJLoadConfigurator
  implements MsgIdConstants, JLoadConfiguratorTraceIF {

  /**
   * The version string.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/jloadconfigurator/JLoadConfigurator700.java#1 $";
    
  /**
   * Attribute names and value read from each child of the import root in excludeTables.
   */
  private static final String OBJECT_NAME_ATTRIBUTE_NAME = "name";
  private static final String OBJECT_ACTION_ATTRIBUTE_NAME = "action";
  private static final String OBJECT_ACTION_ATTRIBUTE_VALUE_CREATE = "create";

  /**
   * @see AbstractJLoadConfigurator#configureJLoadDataFile(String, String)
   */
  public void configureJLoadDataFile(String tableListXml, String importFilename) throws JLoadConfiguratorException {
    // Passing the same name twice makes the output overwrite the input file.
    configureJLoadDataFile(tableListXml, importFilename, importFilename);
  }
   
  /**
   * @see AbstractJLoadConfigurator#configureJLoadDataFile(String, String, String)
   */
  public void configureJLoadDataFile(String tableListXml, String importFilename, String newImportFilename) throws JLoadConfiguratorException {
    trc.entering(getClass(), "configureJLoadDataFile",
                 new String[]{tableListXml, importFilename});

    // Declared outside the try so the finally block can close it; it stays null when a failure
    // comes before the file is opened.
    Writer wr = null;
    try{
      File importFile = new File(importFilename);
      File tableListFile = new File(tableListXml);
      
      // Both inputs are parsed before the output is opened at the FileWriter, so a load failure
      // leaves the output file untouched.
      TableListIF tableList = TableListFactory.get(tableListFile);
      trc.info(getClass(), TRC_JLOAD_CONFIG_001, tableListXml);

      XMLElementIF importXml = XMLAdmin.createXMLElement(importFile);
      trc.info(getClass(), TRC_JLOAD_CONFIG_001, importFilename);
      
      // The set holds destination table names, and these are what the XML "name" attributes are
      // compared with.
      Set tablesToExclude = loadTablesToExclude(tableList);
      trc.info(getClass(),TRC_JLOAD_CONFIG_002);
      excludeTables(importXml, tablesToExclude);
      trc.info(getClass(),TRC_JLOAD_CONFIG_003);
      
      // FileWriter creates or truncates the file and uses the platform default encoding.
      wr = new FileWriter(newImportFilename);
      importXml.toXML(wr);
      log.info(getClass(), JLOAD_CONFIG_700_005, newImportFilename);
    }catch(XMLException xmle){
      throw new JLoadConfiguratorException(JLOAD_CONFIG_700_001, importFilename, xmle);
      
    }catch(TableLoadException tle){
      // Shares message 001 with the XML failure; only the file name argument tells them apart.
      throw new JLoadConfiguratorException(JLOAD_CONFIG_700_001, tableListXml, tle);
    
    }catch(IOException ioe){
      // Covers failures of both opening and writing the output, and is reported with
      // importFilename as its argument.
      throw new JLoadConfiguratorException(JLOAD_CONFIG_700_002, importFilename, ioe);
    } finally {
          if (wr != null) {
              try {
                wr.close();
              } catch (IOException ioe) {
                // A close failure is handed to SDT.check instead of being rethrown as an
                // IOException.
                SDT.check(false,"false");
              }
            }
    }

    // Only reached on success; a thrown exception skips the exit trace.
    trc.exiting(getClass());
  }
  
  
  private Set loadTablesToExclude(TableListIF tableList){
    trc.entering(getClass(),"loadTablesToExclude");

    // A table listed twice ends up once in the set.
    Set tablesToExclude = new HashSet();
    TableIteratorIF tableListIt = tableList.tableIterator();
    while(tableListIt.hasNext()){
      TableIF currentTable = tableListIt.next();
      // The destination name is stored while the trace shows getName, so the two may differ in the
      // log.
      tablesToExclude.add(currentTable.getDestinationTableName());
      trc.debug(getClass(), TRC_JLOAD_CONFIG_014, currentTable.getName());
    }

    trc.exiting(getClass());
    return tablesToExclude;
     
  }
  
  private void excludeTables(XMLElementIF root, Set tablesToExclude) throws XMLException{
    trc.entering(getClass(), "excludeTables");

    // Only direct children of the root are examined; nested elements are never matched.
    Iterator it = root.getSubElements();
    // Matches are collected first and removed after the loop, so the root is not changed while its
    // iterator is in use.
    List objectList = new ArrayList();
    
    while(it.hasNext()){
      XMLElementIF object = (XMLElementIF) it.next();

      //get the name of the object in this file in order to check
      //if this name belongs to the exchange table list
      String objectName = object.getAttrString(OBJECT_NAME_ATTRIBUTE_NAME);
      
      // With the set {"A"}: name="A" action="create" is removed, name="A" action="load" is kept,
      // and name="B" action="create" is kept.
      if ( tablesToExclude.contains(objectName) ) {
        //action defines which kind of operation on the object was performed
        String actionType = object.getAttrString(OBJECT_ACTION_ATTRIBUTE_NAME);
        
        if(actionType.equals(OBJECT_ACTION_ATTRIBUTE_VALUE_CREATE)){
          objectList.add(object);
        }
      }
    }
    
    for(int i = 0 ; i < objectList.size() ; i++ ){
      XMLElementIF currentObject = (XMLElementIF) objectList.get(i);
      root.remove(currentObject);
      trc.debug(getClass(),TRC_JLOAD_CONFIG_015, currentObject.getName());
    }

    trc.exiting(getClass());
  }
}
