package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.config.ConfiguratorIF;
import com.sap.sdt.server.corext.tool.config.ToolConfigurator;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Reads and writes information for a JSPM WP node.
 */
public class JSPMConfigurator extends ToolConfigurator implements JSPMConfigConstants {

  /* -------------------------- Construction --------------------*/  

  /**
   * Constructor.
   */
  private JSPMConfigurator() {
  }

  /**
   * Returns the JSPMConfigurator instance.
   * @return the JSPMConfigurator instance
   */
  public static ConfiguratorIF getInstance() {
    // Created on the first call and reused afterwards.
    if (instance == null) {
      instance= new JSPMConfigurator();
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
    // The target must be a JSPMConfiguration; any other type throws ClassCastException.
    JSPMConfiguration info= (JSPMConfiguration) target;
    JSPMArguments jspmArgs= new JSPMArguments();
    // Only the run command is known, and it is also the default when args name no command.
    jspmArgs.parseArgs(args);
    handleCommand(info, jspmArgs.getCommand());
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
    JSPMConfiguration info= (JSPMConfiguration)target;
    Iterator it= getIter(config);
    while (it.hasNext()) {
      XMLElementIF entry= (XMLElementIF)it.next();
      int type= JSPMConfigMapper.getEntryType(entry.getName());
      // Only the settings block is handled here. Every other top-level entry, including unknown
      // names, goes to the base class.
      switch (type) {
        case JSPM_ENTRY_TYPE_SETTINGS: 
          readJSPMSettings(info, entry);
        break;
        default:
          super.configure(info, entry);
        break;
      }
    }
  }


  /* ----------------------------- AbstractConfigurator Implementation ---------*/

  protected String getRootTag() {
    return JSPM_CONFIGURATION_ROOT;
  }

  protected String getDtdName() {
    return JSPM_CONFIGURATION_DTD;
  }


  /* ------------------------------ checking version ---------------------*/

  private void checkConfig(XMLElementIF config) throws ConfigException {
    try {
      String version= config.getAttrString(JSPM_CONFIGURATION_VERSION);
      checkVersion(JSPM_CONFIGURATION_ROOT, version, JSPM_MIN_VERS, JSPM_MAX_VERS);
    }
    catch (XMLException xmlE) {
      // A failure reading the version attribute is rewrapped so callers only ever see
      // ConfigException.
      throw new ConfigException(xmlE);
    }
  }


  /* -------------------- reading JSPM settings -----------------------------*/

  private void readJSPMSettings(JSPMConfiguration info, XMLElementIF settings) throws ConfigException {
    Iterator it= getIter(settings);
    while (it.hasNext()) {
      XMLElementIF entry= (XMLElementIF)it.next();
      int type= JSPMConfigMapper.getEntryType(entry.getName());
      // Inside the settings block, unlike at the top level, an unrecognised name is an error. This
      // includes a nested settings element.
      switch (type) {
        case JSPM_ENTRY_TYPE_ROOT_DIR: 
          // If readDirectory yields null, setJumpRootDir leaves the current root unchanged.
          info.setJumpRootDir(readDirectory(entry));
        break;
        case JSPM_ENTRY_TYPE_STARTPROPS: 
          info.setStartProperties(readString(entry));
        break;
        case JSPM_ENTRY_TYPE_JAVAOPT: 
          // Java options and class path entries are added one per element, so repeated elements
          // accumulate.
          info.addJavaOpt(readString(entry));
        break;
        case JSPM_ENTRY_TYPE_CLASSPATH: 
          info.addClassPathEntry(readString(entry));
        break;
        default:
          throw new ConfigException(entry);
      }
    }
  }

  /* -------------------- member fields -------------------------------------*/

  private static JSPMConfigurator instance= null;
}
