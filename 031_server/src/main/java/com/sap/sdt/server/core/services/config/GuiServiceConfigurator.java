/*
 * Fills a GuiServiceConfiguration from a GuiServiceSettings XML element. configure first checks
 * the root's version, then walks the child elements. It maps each name to its code and hands the
 * element to a reader that calls the matching setter. The root's version string is passed along,
 * because the ClientMgmt and HelpEnabled readers accept different forms depending on the version.
 * Any unknown element, at top level or inside WebstartSettings, stops parsing with a
 * ConfigException.
 */
package com.sap.sdt.server.core.services.config;

import com.sap.sdt.server.core.config.AbstractConfigurator;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.util.vers.VersionException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

public abstract class GuiServiceConfigurator
  extends AbstractConfigurator
  implements GuiServiceConfigConstants
{
  protected GuiServiceConfigurator()
  {

  }
  
  /**
   * Entries are applied in document order, so a repeated single-value entry keeps its last value,
   * while every ClientJar is appended.
   */
  protected final void configure(GuiServiceConfiguration cfg, XMLElementIF settings) throws ConfigException 
  {
    checkSettings(settings);
    String version = null;
    try {
      version = settings.getAttrString("version");
    } catch (XMLException xmlE) {
      throw new ConfigException(xmlE);
    }
    Iterator<XMLElementIF> it = getIter(settings);
    while (it.hasNext()) {
      XMLElementIF entry = it.next();
      int type = GuiServiceConfigMapper.getGsEntryType(entry.getName());
      switch (type) {
      case GS_ENTRY_TYPE_MGMT:
        readManaged(cfg, entry, version);
        break;
      case GS_ENTRY_TYPE_CLIENTJAR:
        cfg.addClientJar(readFile(entry));
        break;
      case GS_ENTRY_TYPE_WEBSTART:
        readWsSettings(cfg, entry);
        break;
      case GS_ENTRY_TYPE_HELP:
        readHelp(cfg, entry, version);
        break;
      case GS_ENTRY_TYPE_RECONNECTION:
        readReconnectionEnabled(cfg, entry);
        break;
      default:
        // Unknown names map to -1 and land here.
        throw new ConfigException(entry);
      }
    }
  }
  
  private void readReconnectionEnabled(GuiServiceConfiguration cfg, XMLElementIF entry) throws ConfigException {
      cfg.setClientReconnectionEnabled(readSwitch(entry));
  }

  private void readManaged(GuiServiceConfiguration cfg,
      XMLElementIF managed, String version) throws ConfigException
  {
    try {
      VersionIF curVers = 
        VersionFactory.createDecimalVersion(version);
      VersionIF cmpVers =
        VersionFactory.createDecimalVersion("1.1");
      // Before 1.1 the entry is a switch: on gives MGMT_ON and off gives MGMT_OFF, so a 1.0 file
      // can never select SEMI. From 1.1 it must be one of the three mode strings; for example,
      // "MGMT_SEMI" makes isManaged true but allowsObservers false.
      if (curVers.compare(cmpVers) < 0) {
        cfg.setManagementMode(readSwitch(managed) ? 
            GuiServiceConfiguration.MGMT_MODE_ON :
              GuiServiceConfiguration.MGMT_MODE_OFF);
      } else {
        String mgmtMode = readString(managed);
        boolean valid = false;
        valid |= GuiServiceConfiguration.MGMT_MODE_OFF.equals(mgmtMode);
        valid |= GuiServiceConfiguration.MGMT_MODE_SEMI.equals(mgmtMode);
        valid |= GuiServiceConfiguration.MGMT_MODE_ON.equals(mgmtMode);
        if (!valid) {
          throw new ConfigException(managed);
        }
        cfg.setManagementMode(readString(managed));
      }
    } catch (VersionException vE) {
      // A failure to parse either version is rethrown as a ConfigException.
      throw new ConfigException(vE);
    }
  }
  
  private void readWsSettings(GuiServiceConfiguration cfg, XMLElementIF settings)
      throws ConfigException
  {
    // The element's presence alone turns webstart on, even when it has no children.
    cfg.setWebstartOn(true);
    Iterator<XMLElementIF> it = getIter(settings);
    while (it.hasNext()) {
      XMLElementIF entry = it.next();
      int type = GuiServiceConfigMapper.getWsEntryType(entry.getName());
      switch (type) 
      {
      case WS_ENTRY_TYPE_JNLP_FILE:
        cfg.setWsJnlpFile(readString(entry));
        break;
      case WS_ENTRY_TYPE_TITLE:
        cfg.setWsTitle(readString(entry));
        break;
      case WS_ENTRY_TYPE_DESC:
        cfg.setWsDesc(readString(entry));
        break;
      case WS_ENTRY_TYPE_ICON:
        cfg.setWsIcon(readRoFile(entry));
        break;
      default:
        throw new ConfigException(entry);
      }
    }
  }
  
  private void readHelp(GuiServiceConfiguration cfg, 
                        XMLElementIF entry,
                        String version) 
    throws ConfigException 
  {
    try {
      VersionIF curVers =
        VersionFactory.createDecimalVersion(version);
      VersionIF cmpVers =
        VersionFactory.createDecimalVersion("1.2");
      // HelpEnabled is refused in files older than 1.2; for example, a 1.1 file that contains it
      // fails with a ConfigException.
      if (curVers.compare(cmpVers) < 0) {
        throw new ConfigException(entry);
      }
      cfg.setHelpEnabled(readSwitch(entry));
    } catch (VersionException vE) {
      throw new ConfigException(vE);
    }
  }

  private void checkSettings(XMLElementIF settings) throws ConfigException
  {
    try {
     String version = settings.getAttrString(GS_CONFIGURATION_VERSION);
     // The range check is delegated to the inherited checkVersion, with the root name and the
     // bounds 1.0 and 1.2. An XMLException while reading the attribute is wrapped in a
     // ConfigException.
     checkVersion(GS_CONFIGURATION_ROOT, version, GS_MIN_VERS, GS_MAX_VERS);
    } catch (XMLException xmlE) {
      throw new ConfigException(xmlE);
    }
    
  }
}
