/*
 * Holds the parsed GUI service settings: the management mode, the client jar files, the Webstart
 * fields and the help switch. The package-private setters are filled by GuiServiceConfigurator
 * while it reads the XML, and the public final getters read the result. The management mode is
 * kept as one of three strings and turned into the isManaged and allowsObservers flags.
 */
package com.sap.sdt.server.core.services.config;

import com.sap.sdt.server.core.config.AbstractConfiguration;

import java.io.File;
import java.util.List;
import java.util.Vector;

abstract public class GuiServiceConfiguration
    extends AbstractConfiguration
    implements GuiServiceConfigConstants
{

    /**
     * These three values are the only ones the configurator accepts for the mode.
     */
    static final String MGMT_MODE_OFF  = "MGMT_OFF";
    static final String MGMT_MODE_SEMI = "MGMT_SEMI";
    static final String MGMT_MODE_ON   = "MGMT_ON";

    protected GuiServiceConfiguration()
    {
        clientJars  = new Vector<File>();
    }

    /**
     * MGMT_SEMI and MGMT_ON both count as managed, but only MGMT_ON allows observers; MGMT_OFF
     * gives false for both.
     */
    public final boolean isManaged()
    {
        return mgmtMode.equals(MGMT_MODE_SEMI) ||
               mgmtMode.equals(MGMT_MODE_ON) ;
    }

    public final boolean allowsObservers()
    {
        return mgmtMode.equals(MGMT_MODE_ON);
    }

    public final File[] getClientJars()
    {
        // Copies the list into a new array sized to match, so callers get an array and not the
        // list.
        File[] jars = new File[clientJars.size()];

        return clientJars.toArray(jars);
    }

    public final boolean isWebstartOn()
    {
        return webstartOn;
    }

    public final String getWsTitle()
    {
        return title;
    }

    public final String getWsDescription()
    {
        return description;
    }

    public final File getWsIcon()
    {
        return icon;
    }

    public final String getJnlpFile()
    {
        return jnlpFile;
    }

    public final boolean isHelpEnabled()
    {
        return helpEnabled;
    }

    void setManagementMode(String mgmtMode)
    {
        this.mgmtMode = mgmtMode;
    }

    void addClientJar(File jar)
    {
        clientJars.add(jar);
    }

    void setWsJnlpFile(String jnlpFile)
    {
        this.jnlpFile = jnlpFile;
    }

    void setWsTitle(String title)
    {
        this.title = title;
    }

    void setWsDesc(String description)
    {
        this.description = description;
    }

    void setWsIcon(File icon)
    {
        this.icon = icon;
    }

    void setWebstartOn(boolean webstartOn)
    {
        this.webstartOn = webstartOn;
    }

    void setHelpEnabled(boolean helpEnabled)
    {
        this.helpEnabled = helpEnabled;
    }

    /**
     * A settings file without a ClientMgmt entry leaves the mode at MGMT_OFF.
     */
    private String   mgmtMode      = MGMT_MODE_OFF;
    private List<File> clientJars = null;
    private String jnlpFile = null;
    private File   icon          = null;
    private String description   = null;
    private String title         = null;
    /**
     * Stays false unless a WebstartSettings entry is read, even an empty one.
     */
    private boolean webstartOn   = false;
    /**
     * Help is on unless a version 1.2 or later file turns it off.
     */
    private boolean helpEnabled  = true;
}
