package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.config.ConfiguratorIF;
import com.sap.sdt.server.corext.tool.config.ToolConfigurator;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Reads and writes information for a SAPJup WP node.
 */
public class SAPJupConfigurator extends ToolConfigurator implements SAPJupConfigConstants {

  /* -------------------------- Construction --------------------*/  

  /**
   * Constructor.
   */
  private SAPJupConfigurator() {
  }

  /**
   * Returns the SAPJupConfigurator instance.
   * @return the SAPJupConfigurator instance
   */
  public static ConfiguratorIF getInstance() {
    // Created on the first call and reused afterwards.
    if (instance == null) {
      instance= new SAPJupConfigurator();
    }  
    return instance;
  }


  /* --------------------------- Configurator Implementation -----------------*/ 

  /**
   * Revises the configuration according to arguments.
   * @param target config target to revise
   * @param args command line like arguments
   * @exception ConfigException if something goes wrong
   */
  public void revise(ConfigTargetIF target, String[] args) throws ConfigException {
    // The target must be a SAPJupConfiguration; any other type throws ClassCastException.
    SAPJupConfiguration info= (SAPJupConfiguration) target;
    SAPJupArguments jupgArgs= new SAPJupArguments();
    // Only the run command is known, and it is also the default when args name no command.
    jupgArgs.parseArgs(args);
    handleCommand(info, jupgArgs.getCommand());
  }

  /* ----------------------------- AbstractConfigurator Implementation ---------*/

  /**
   * Reads and writes target specific configuration and log entries.
   * @param target ConfigTargetIF to process
   * @param config configuration structure
   * @exception ConfigException if something goes wrong reading or writing
   *                            the configuration
   */
  protected void configure(ConfigTargetIF target, XMLElementIF config) throws ConfigException {
    // The version is checked first, so if the check throws, no entry has been applied.
    checkConfig(config);
    SAPJupConfiguration info= (SAPJupConfiguration)target;
    Iterator it= getIter(config);
    while (it.hasNext()) {
      XMLElementIF entry= (XMLElementIF)it.next();
      int type= SAPJupConfigMapper.getEntryType(entry.getName());
      // Only the settings block is handled here. Every other top-level entry, including unknown
      // names, goes to the base class.
      switch (type) {
        case SAPJUP_ENTRY_TYPE_SETTINGS: 
          readSAPJupSettings(info, entry);
        break;
        default:
          super.configure(info, entry);
        break;
      }
    }
  }


  /* ----------------------------- AbstractConfigurator Implementation ---------*/

  protected String getRootTag() {
    return SAPJUP_CONFIGURATION_ROOT;
  }

  protected String getDtdName() {
    return SAPJUP_CONFIGURATION_DTD;
  }


  /* ------------------------------ checking version ---------------------*/

  private void checkConfig(XMLElementIF config) throws ConfigException {
    try {
      String version= config.getAttrString(SAPJUP_CONFIGURATION_VERSION);
      checkVersion(SAPJUP_CONFIGURATION_ROOT, version, SAPJUP_MIN_VERS, SAPJUP_MAX_VERS);
    }
    catch (XMLException xmlE) {
      // A failure reading the version attribute is rewrapped so callers only ever see
      // ConfigException.
      throw new ConfigException(xmlE);
    }
  }


  /* -------------------- reading SAPJup settings -----------------------------*/

  private void readSAPJupSettings(SAPJupConfiguration info, XMLElementIF settings) throws ConfigException {
    Iterator it= getIter(settings);
    while (it.hasNext()) {
      XMLElementIF entry= (XMLElementIF)it.next();
      int type= SAPJupConfigMapper.getEntryType(entry.getName());
      // Inside the settings block, an unrecognised name is an error. This includes a nested
      // settings element, and a start properties element, which this tool does not know.
      switch (type) {
        case SAPJUP_ENTRY_TYPE_ROOT_DIR: 
          // If readDirectory yields null, setJumpRootDir leaves the current root unchanged.
          info.setJumpRootDir(readDirectory(entry));
        break;
        case SAPJUP_ENTRY_TYPE_JAVAOPT: 
          // Java options and class path entries are added one per element, so repeated elements
          // accumulate.
          info.addJavaOpt(readString(entry));
        break;
        case SAPJUP_ENTRY_TYPE_CLASSPATH: 
          info.addClassPathEntry(readString(entry));
        break;
        default:
          throw new ConfigException(entry);
      }
    }
  }

  private static SAPJupConfigurator instance= null;
}
