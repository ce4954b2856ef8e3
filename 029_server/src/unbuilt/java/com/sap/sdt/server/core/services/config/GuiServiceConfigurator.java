/*
 * Reads a GuiServiceSettings XML element into a GuiServiceConfiguration. The version attribute is
 * first checked against the 1.0 to 1.2 range, and then each child entry is sent by its type code
 * to a reader. Some entries depend on the version: ClientMgmt changes form at 1.1, and HelpEnabled
 * is only allowed from 1.2. Any unknown entry name, or any bad value, ends the run with a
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

abstract public class GuiServiceConfigurator
    extends  AbstractConfigurator
    implements GuiServiceConfigConstants
{
    protected GuiServiceConfigurator()
    {
    }

    /**
     * Settings are written into cfg as each entry is read, so a ConfigException part way through
     * leaves cfg partly filled.
     */
    protected final  void configure(GuiServiceConfiguration cfg, XMLElementIF settings)
        throws ConfigException
    {
        checkSettings(settings);
        String version = null;

        try
        {
            // The version is read again here, since checkSettings does not return it; the entry
            // readers need it.
            version = settings.getAttrString(GS_CONFIGURATION_VERSION);
        }
        catch(XMLException xmlE)
        {
            throw new ConfigException(xmlE);
        }

        XMLElementIF               entry;
        Iterator<XMLElementIF>     it       = getIter(settings);
        int                        type;

        while(it.hasNext())
        {
            entry = it.next();
            type  = GuiServiceConfigMapper.getGsEntryType(entry.getName());

            switch(type)
            {
                case GS_ENTRY_TYPE_MGMT:
                    //
                    //From version 1.1 on
                    //the management mode is configured by setting a string value.
                    //The valid entries for the string are
                    //
                    //MGMT_OFF
                    //MGMT_SEMI
                    //MGMT_ON
                    //
                    readManaged(cfg, entry, version);
                    break;

                case GS_ENTRY_TYPE_CLIENTJAR:
                    // Each ClientJar entry adds one more file, in file order, and duplicates are
                    // kept.
                    cfg.addClientJar(readFile(entry));
                    break;

                case GS_ENTRY_TYPE_WEBSTART:
                    //
                    //The Webstart settings are subject to a <WebstartSettings> entry like:
                    //<WebstartSettings>
                    //  <WebstartJnlpFile/>
                    //  <WebstartTitle/>
                    //  <WebstartDescription/>
                    //  <WebstartIcon/>
                    //</WebstartSettings>
                    //
                    readWsSettings(cfg, entry);
                    break;

                case GS_ENTRY_TYPE_HELP:
                    readHelp(cfg, entry, version);
                    break;

                default:
                    // An unknown name maps to -1 and lands here, so any unexpected child element
                    // makes the whole configuration fail.
                    throw new ConfigException(entry);
            }
        }
    }

    /**
     * Versions below 1.1 use a boolean switch that maps to ON or OFF and can never give SEMI; from
     * 1.1 on the value must be one of the three mode strings. For example, version "1.0" with the
     * switch on gives MGMT_ON, and version "1.1" with "MGMT_SEMI" gives MGMT_SEMI.
     */
    private void readManaged(GuiServiceConfiguration cfg, XMLElementIF managed, String version)
        throws ConfigException
    {
        try
        {
            VersionIF curVers  = 
                VersionFactory.createDecimalVersion(version);
            VersionIF cmpVers = 
                VersionFactory.createDecimalVersion("1.1");

            //Read the configuration compatible to
            //versions < 1.1

            if(curVers.compare(cmpVers) < 0)
            {
                cfg.setManagementMode(readSwitch(managed)
                                      ? MGMT_MODE_ON
                                      : MGMT_MODE_OFF);
            }
            else
            {
                //Read the (String-)configuration for managed mode
                String mgmtMode = readString(managed);
                // Each OR adds one check, so valid is true only if the string equals one of the
                // three modes; null or any other text is rejected.
                boolean valid = false;

                valid |= MGMT_MODE_OFF.equals(mgmtMode);
                valid |= MGMT_MODE_SEMI.equals(mgmtMode);
                valid |= MGMT_MODE_ON.equals(mgmtMode);

                if(!valid)
                {
                    throw new ConfigException(managed);
                }
                else
                {
                    // The value is read again rather than taken from mgmtMode; it is the same
                    // entry that was just checked.
                    cfg.setManagementMode(readString(managed));
                }
            }
        }
        catch(VersionException vE)
        {
            throw new ConfigException(vE);
        }
    }

    private void readWsSettings(GuiServiceConfiguration cfg, XMLElementIF settings)
        throws ConfigException
    {
        // If the settings block is present, Webstart is switched on, even if no child entries are
        // given.
        cfg.setWebstartOn(true);

        XMLElementIF               entry;
        Iterator<XMLElementIF>     it       = getIter(settings);
        int                        type;

        while(it.hasNext())
        {
            entry = it.next();
            type  = GuiServiceConfigMapper.getWsEntryType(entry.getName());

            switch(type)
            {
                case WS_ENTRY_TYPE_JNLP_FILE:
                    //The filename of the jnlp file which should be used for the startup
                    //of that service
                    cfg.setWsJnlpFile(readString(entry));
                    break;

                case WS_ENTRY_TYPE_TITLE:
                    //The Webstart title
                    cfg.setWsTitle(readString(entry));
                    break;

                case WS_ENTRY_TYPE_DESC:
                    //The Webstart description
                    cfg.setWsDesc(readString(entry));
                    break;

                case WS_ENTRY_TYPE_ICON:
                    //The Webstart icon file
                    cfg.setWsIcon(readFile(entry));
                    break;

                // Just as in configure, an unknown Webstart child stops the run.
                default:
                    throw new ConfigException(entry);
            }
        }
    }

    /**
     * The HelpEnabled entry is only accepted from version 1.2, so a "1.1" file that contains it
     * fails with ConfigException.
     */
    private void readHelp(GuiServiceConfiguration cfg, XMLElementIF entry, String version)
        throws ConfigException
    {
        try
        {
            VersionIF curVers = VersionFactory.createDecimalVersion(version);
            VersionIF cmpVers = VersionFactory.createDecimalVersion("1.2");

            if(curVers.compare(cmpVers) < 0)
            {
                throw new ConfigException(entry);
            }
            else
            {
                //HelpEnabledSwitch
                cfg.setHelpEnabled(readSwitch(entry));
            }
        }
        catch(VersionException vE)
        {
            throw new ConfigException(vE);
        }
    }

    /**
     * Throws ConfigException if the version attribute cannot be read; checkVersion checks that the
     * value lies between GS_MIN_VERS and GS_MAX_VERS.
     */
    private void checkSettings(XMLElementIF settings)
        throws ConfigException
    {
        String version;

        try
        {
            version = settings.getAttrString(GS_CONFIGURATION_VERSION);
            checkVersion(GS_CONFIGURATION_ROOT, version, GS_MIN_VERS, GS_MAX_VERS);
        }
        catch(XMLException xmlE)
        {
            throw new ConfigException(xmlE);
        }
    }

}
