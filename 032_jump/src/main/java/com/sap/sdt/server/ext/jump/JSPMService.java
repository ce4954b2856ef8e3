package com.sap.sdt.server.ext.jump;

import com.sap.sdt.jspm.rapi.connector.JSPMConnector;
import com.sap.sdt.jspm.rapi.connector.JSPMInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.JSPMAdapter;
import com.sap.sdt.server.ext.jump.adapter.JSPMViewManagerIF;
import com.sap.sdt.server.ext.jump.config.JSPMConfiguration;
import com.sap.sdt.server.ext.jump.controls.JSPMPerspective;
import com.sap.sdt.server.ext.jump.log.JSPMLogTreeProvider;
import com.sap.sdt.server.ext.jump.resources.JSPMResourceConstants;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The JUMP service for JSPM.
 *
 */
public class JSPMService extends AbstractJumpService implements JSPMViewManagerIF, JSPMResourceConstants {
    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/JSPMService.java#1 $";

    /** The version. */
    private static final String VERSION = "1.0"; //$NON-NLS-1$

    /** The resource bundle. */
    private static final String RESOURCES = "com.sap.sdt.server.ext.jump.resources.jspm"; //$NON-NLS-1$

    // ========================================================================

    /**
     * Constructs the JUMP service for JSPM.
     * 
     * @param solName The solution name.
     */
    public JSPMService(String solName) {
        super(solName);
        // Must be set right after super. getJSPMCfg casts gsCfg, so configure, revise, getLogDir
        // and handleToolExit need a JSPMConfiguration here.
        gsCfg = new JSPMConfiguration();
    }

    /**
     * Configures this service.
     * 
     * @param loc A Location.
     * 
     * @throws ConfigException A configuration exception.
     */
    public void configure(Location loc) throws ConfigException {
        // Configuration is delegated entirely to JSPMConfiguration. A ConfigException from it
        // propagates unchanged.
        getJSPMCfg().configure(loc);
    }

    /**
     * Re-vises this service.
     * 
     * @param param An array of revision parameters.
     * 
     * @throws ConfigException A configuration exception.
     */
    public void revise(String[] param) throws ConfigException {
        getJSPMCfg().revise(param);
    }

    // ========================================================================

    /**
     * Creates and answers a new perspective for JSPM.
     * 
     * @param clientInfo The client information.
     * 
     * @return The perspective.
     */
    public SDTPerspective createPerspective(ClientInfo clientInfo) {
        return new JSPMPerspective(this, clientInfo);
    }

    // ========================================================================

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.JumpViewManagerIF#prepareDialog()
     */
    public final void prepareDialog() {
        // do nothing
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.JumpViewManagerIF#showDialogView()
     */
    public final void showDialogView() {
        // Shows the dialog view of the admin's perspective only.
        getAdminPerspective().showDialogView();
    }

    /**
     * Stops the alert.
     */
    public final void stopAlert() {
        aM.stop();
    }

    /**
     * Starts the alert with the given message.
     */
    public final void startAlert(String alertMsg) {
        aM.start(alertMsg);
    }

    /**
     * Sets the logged-in state of the admin perspective.
     */
    public final void setLoggedIn(boolean state) {
        // Affects only the admin's perspective, which must be a JSPMPerspective.
        getAdminPerspective().setLoggedIn(state);
    }

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#setTabState(int, boolean)
     */
    public final void setTabState(int tabIndex, boolean visible) {
        getAdminPerspective().setTabState(tabIndex, visible);
    }

    /**
     * Refreshes the log tree.
     */
    public final void refreshTree(String category, String valPath) {
        lM.refreshTree(category, valPath);
    }

    // ========================================================================
    // JSPM view manager interface
    // ========================================================================

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.JSPMViewManagerIF#setSystemSettingsInfo(java.util.List<java.lang.String>)
     */
    public final void setSystemSettingsInfo(List<String> info) {
        // Stored in the shared JSPMInfo, which showSystemInfo reads and the connector also holds.
        getJSPMInfo().setSystemInfo(info);
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.JSPMViewManagerIF#setToolSettingsInfo(java.util.List<java.lang.String>)
     */
    public final void setToolSettingsInfo(List<String> info) {
        getJSPMInfo().setToolSettingsInfo(info);
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.JSPMViewManagerIF#setToolVersion(java.lang.String)
     */
    public final void setToolVersion(String toolVersion) {
        // The stored version is shown as the first line by showToolSettings. A null version is
        // left out there.
        getJSPMInfo().setToolVersion(toolVersion);
    }

    // ========================================================================
    // JSPM interface
    // ========================================================================

    /**
     * Shows the system information in a popup.
     */
    public void showSystemInfo() {
        StringBuffer buf = new StringBuffer();
        List<String> info = getJSPMInfo().getSystemInfo();
        // An empty list gives a single "empty" text, so the popup body is never blank.
        if (info.size() == 0) {
            buf.append(pA.get("J2EE_INFO_EMPTY"));
        } else {
            for (int ii = 0; ii < info.size(); ii++) {
                // Each entry is formatted on its own and appended. For example, 3 entries give 3
                // formatted J2EE_INFO_ENTRY texts in list order.
                buf.append(pA.get("J2EE_INFO_ENTRY", info.get(ii)));
            }
        }
        showPopup(roleManager.getAdmin(), pA.get("J2EE_INFO_TITLE"), pA.get("J2EE_INFO_TEXT", buf.toString()));
    }

    /**
     * Shows the tool version and settings in a popup.
     */
    public void showToolSettings() {
        StringBuffer buf = new StringBuffer();
        String version = getJSPMInfo().getToolVersion();
        // Works on a copy, so putting the version first does not change the settings list stored
        // in JSPMInfo.
        List<String> info = new ArrayList<>(getJSPMInfo().getToolSettingsInfo());
        if (version != null) {
            // The version goes before the settings. With no version and no settings, the "empty"
            // text is shown instead.
            info.add(0, version);
        }
        if (info.size() == 0) {
            buf.append(pA.get("TOOL_SETTINGS_EMPTY"));
        } else {
            for (int ii = 0; ii < info.size(); ii++) {
                buf.append(pA.get("TOOL_SETTINGS_ENTRY", info.get(ii)));
            }
        }
        showPopup(roleManager.getAdmin(), pA.get("TOOL_SETTINGS_TITLE"), pA.get("TOOL_SETTINGS_TEXT", buf.toString()));
    }

    // ========================================================================

    /**
     * Answers the SDTPanel to be displayed in the ClientView.
     * 
     * @return The SDTPanel.
     */
    public SDTPanel getCompView() {
        return getJSPMAdapter().getCompView();
    }

    // ========================================================================

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#createConnector()
     */
    protected ToolConnectorIF createConnector() {
        // The connector gets the same JSPMInfo object that the setters above fill.
        return new JSPMConnector(getJSPMInfo(), logger, tracer);
    }

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#createToolAdapter()
     */
    protected ToolAdapterIF createToolAdapter() {
        return new JSPMAdapter(logger, tracer, this);
    }

    // ========================================================================

    /**
     * Handles connection opened.
     */
    protected void handleConnectionOpened() {
        // Once connected, the admin is switched to the dialog view.
        getAdminPerspective().showDialogView();
    }

    /**
     * Handles tool exit.
     * 
     * @param exitCode The tool's exit code.
     */
    protected final void handleToolExit(int exitCode) {
        // A tool exit is only logged here. The service is not shut down.
        logger.info(getClass(), getJSPMCfg().getToolName() + " terminated with exit code " + exitCode); //$NON-NLS-1$
    }

    // ========================================================================

    /**
     * Adds the base resources and the JSPM resource bundle.
     */
    @Override
    protected void addResources() {
        super.addResources();
        // Added after the base resources, so keys from both bundles can be looked up through pA.
        pA.addBundle(RESOURCES, getClass().getClassLoader());
    }

    /**
     * Answers the path where alert files are located.
     * 
     * @return A File denoting the alert path.
     */
    protected File getAlertPath() {
        // JSPM alert files go to the JVM temp directory, not to a configured directory as in
        // SAPJupService.
        return new File(System.getProperty("java.io.tmpdir"));
    }

    /**
     * Initializes the version.
     * 
     * @throws ServiceException A ServiceException.
     */
    protected final void initVersion() throws ServiceException {
        try {
            // VERSION is a fixed constant. A format error is rethrown wrapped in a
            // ServiceException.
            version = VersionFactory.createDecimalVersion(VERSION);
        } catch (VersionFormatException vfE) {
            throw new ServiceException(vfE);
        }
    }

    // ========================================================================

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#getLogTreeProvider()
     */
    protected LogTreeProviderIF getLogTreeProvider() {
        // A new provider is created on every call.
        return new JSPMLogTreeProvider();
    }

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#getLogParser()
     */
    protected LogParserIF getLogParser() {
        return new SAPLogParser();
    }

    /**
     * @see com.sap.sdt.server.corext.tool.AbstractToolService#getLogDir()
     */
    protected File getLogDir() {
        // The log directory comes from the JSPM configuration, so configure must have run first.
        return getJSPMCfg().getJspmLogDir();
    }

    // ========================================================================

    private JSPMConfiguration getJSPMCfg() {
        return (JSPMConfiguration) gsCfg;
    }

    private JSPMInfo getJSPMInfo() {
        // Requires the tool configuration's info object to be a JSPMInfo.
        return (JSPMInfo) getToolCfg().getToolInfo();
    }

    private JSPMAdapter getJSPMAdapter() {
        return (JSPMAdapter) toolAdapter;
    }

    private JSPMPerspective getAdminPerspective() {
        // Always refers to the admin client's perspective, cast to JSPMPerspective.
        return (JSPMPerspective) roleManager.getAdmin().getPerspective();
    }
}
