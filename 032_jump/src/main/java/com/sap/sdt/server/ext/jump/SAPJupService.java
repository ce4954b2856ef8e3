package com.sap.sdt.server.ext.jump;

import com.sap.sdt.sapjup.rapi.connector.SAPJupConnector;
import com.sap.sdt.sapjup.rapi.connector.SAPJupInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.adapter.CloseObserverIF;
import com.sap.sdt.server.corext.tool.adapter.DialogCloser;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.SAPJupAdapter;
import com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF;
import com.sap.sdt.server.ext.jump.config.SAPJupConfiguration;
import com.sap.sdt.server.ext.jump.controls.SAPJupPerspective;
import com.sap.sdt.server.ext.jump.log.JumpUnit;
import com.sap.sdt.server.ext.jump.log.SAPJupLogTreeProvider;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.List;

/**
 * The JUMP service for SAPJup.
 *
 */
public class SAPJupService extends AbstractJumpService implements SAPJupViewManagerIF, CloseObserverIF {
    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/SAPJupService.java#1 $";

    /** The version. */
    private static final String VERSION = "1.0";

    /** The resource bundle. */
    private static final String RESOURCES = "com.sap.sdt.server.ext.jump.resources.sapjup";

    // ========================================================================

    /**
     * Constructs the JUMP service for SAPJup.
     * 
     * @param solName The solution name.
     * 
     */
    public SAPJupService(String solName) {
        super(solName);
        gsCfg = new SAPJupConfiguration();
        // The closer observes this service through CloseObserverIF. The field initializer "closer
        // = null" runs before this constructor body, so this assignment is the value that stays.
        closer = new DialogCloser(this);
    }

    // ========================================================================

    /**
     * Configures this process class.
     * 
     * @param loc A Location.
     * 
     * @throws ConfigException A ConfigException.
     *
     */
    public final void configure(Location loc) throws ConfigException {
        getSAPJupCfg().configure(loc);
    }

    /**
     * Re-vises this process class.
     * 
     * @param param An array of Strings. Index 0 denotes the re-vision type. All other indexes depend on the type.
     * 
     * @throws ConfigException A ConfigException.
     *
     */
    public final void revise(String[] param) throws ConfigException {
        getSAPJupCfg().revise(param);
    }

    // ========================================================================

    /**
     * Creates and answers a new perspective for SAPJup.
     * 
     * @param clientInfo The client information.
     * 
     * @return The perspective.
     *
     */
    public final SDTPerspective createPerspective(ClientInfo clientInfo) {
        return new SAPJupPerspective(this, clientInfo);
    }

    // ========================================================================

    /**
     * @see JumpViewManagerIF#prepareDialog()
     */
    public final void prepareDialog() {
        // Stops the closer started by showProgressView, so the closer is not running while a
        // dialog is being prepared.
        closer.stop();
    }

    /**
     * @see JumpViewManagerIF#startAlert(java.lang.String)
     */
    public final void startAlert(String alertMsg) {
        aM.start(alertMsg);
    }

    /**
     * @see JumpViewManagerIF#stopAlert()
     */
    public final void stopAlert() {
        aM.stop();
    }

    /**
     * @see JumpViewManagerIF#showDialogView()
     */
    public final void showDialogView() {
        getAdminPerspective().showDialogView();
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#showProgressView()
     */
    public final void showProgressView() {
        // Only starts the closer. The switch to the progress view itself happens in closeDialog.
        closer.start();
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#updateUnits(java.util.List<JumpUnit>)
     */
    public final void updateUnits(List<JumpUnit> units) {
        ((SAPJupLogTreeProvider) treeProvider).setUnits(units);
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#updatePhases(java.util.List)
     */
    public final void updatePhases(List<String> phases) {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#notifyStartOfPhase(int)
     */
    public final void notifyStartOfPhase(int phaseIndex) {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#updatePhaseStatus(java.lang.String)
     */
    public final void updatePhaseStatus(String field) {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#updatePhaseProgress(int)
     */
    public final void updatePhaseProgress(int value) {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#updateProgressText(java.lang.String)
     */
    public final void updateProgressText(String field) {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#notifyEndOfPhase()
     */
    public final void notifyEndOfPhase() {
        // to be done
    }

    /**
     * @see com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF#closeDialog()
     */
    public final void closeDialog() {
        // Closing a dialog means switching the admin perspective back to the progress view.
        getAdminPerspective().showProgressView();
    }

    // ========================================================================
    // SAPJup interface
    // ========================================================================

    /**
     * Starts the Prepare; a failure is shown as error popup to the given client.
     */
    public final void startPrepare(ClientInfo infoCI) {
        try {
            logger.info(getClass(), "Starting Prepare");
            // A connector failure is shown only to the requesting client and not rethrown. The log
            // line comes first, so the attempt is recorded even when it fails.
            getSAPJupConnector().startPrepare();
        } catch (ToolConnectorException tcE) {
            showErrorPopup(infoCI, tcE.getMessage());
        }
    }

    /**
     * Starts the Upgrade; a failure is shown as error popup to the given client.
     */
    public final void startUpgrade(ClientInfo infoCI) {
        try {
            logger.info(getClass(), "Starting Upgrade");
            // Same handling as startPrepare: log first, then show any ToolConnectorException to
            // the requesting client.
            getSAPJupConnector().startUpgrade();
        } catch (ToolConnectorException tcE) {
            showErrorPopup(infoCI, tcE.getMessage());
        }
    }

    /**
     * Creates a break point; a failure is shown as error popup to the given client.
     */
    public final void createBreakPoint(ClientInfo infoCI) {
        try {
            // Failures here arrive as DiagException rather than ToolConnectorException, and no log
            // entry is written.
            getSAPJupConnector().createBreakPoint();
        } catch (DiagException diagE) {
            showErrorPopup(infoCI, diagE.getMessage());
        }
    }

    // ========================================================================

    /**
     * Answers the SDTNetWeaverView to be displayed in the ClientView.
     * 
     * @return The SDTNetWeaverView.
     *
     */
    public final SDTNetWeaverView getProgressView() {
        return getSAPJupAdapter().getProgressView();
    }

    // ========================================================================

    /**
     * Creates and answers a new connector for communication with the tool.
     *
     * @return a connector
     */
    protected final ToolConnectorIF createConnector() {
        // The connector shares the SAPJupInfo held by the tool configuration.
        return new SAPJupConnector(getSAPJupInfo(), logger, tracer);
    }

    /**
     * Creates and answers a new TA for this tool.
     * 
     * @return The TA.
     *
     */
    protected final ToolAdapterIF createToolAdapter() {
        return new SAPJupAdapter(logger, tracer, this);
    }

    // ========================================================================

    /**
     * Handles connection opened.
     *
     */
    protected final void handleConnectionOpened() {
        // Once connected, the admin is switched to the dialog view, as in JSPMService.
        getAdminPerspective().showDialogView();
    }

    /**
     * Handles tool exit.
     * 
     * @param retCode The tool's exit code.
     *
     */
    protected final void handleToolExit(int retCode) {
        // A tool exit is only logged, not turned into a shutdown.
        logger.info(getClass(), getSAPJupCfg().getToolName() + " terminated with exit code " + retCode);
    }

    // ========================================================================

    /**
     * Adds the base resources.
     *
     */
    @Override
    protected final void addResources() {
        super.addResources();
        // The SAPJup bundle is added after the base resources, and both remain available through
        // pA.
        pA.addBundle(RESOURCES, getClass().getClassLoader());
    }

    /**
     * Answers the path where alert files are located.
     * 
     * @return A File denoting the alert path.
     *
     */
    protected final File getAlertPath() {
        // Alert files live in the SAPJup temp directory from the configuration, so configure must
        // have run first.
        return getSAPJupCfg().getSAPJupTmpDir();
    }

    /**
     * Initializes the version.
     * 
     * @throws ServiceException A ServiceException.
     *
     */
    protected final void initVersion() throws ServiceException {
        try {
            // A failure to parse the fixed VERSION is rethrown as a ServiceException.
            version = VersionFactory.createDecimalVersion(VERSION);
        } catch (VersionFormatException vfE) {
            throw new ServiceException(vfE);
        }
    }

    // ========================================================================

    /**
     * Answers the LogTreeProvider for this tool.
     * 
     * @return the LogTreeProvider.
     */
    protected final LogTreeProviderIF getLogTreeProvider() {
        // A new provider is created on each call. updateUnits casts treeProvider to this type.
        return new SAPJupLogTreeProvider();
    }

    /**
     * Answers the LogParser for this tool.
     * 
     * @return the LogParser.
     */
    protected final LogParserIF getLogParser() {
        return new SAPLogParser();
    }

    /**
     * Answers the log job directory. This is the location from where job files are retrieved.
     * 
     * @return The log job directory.
     */
    protected final File getLogDir() {
        // Job files are read from this directory, taken from the SAPJup configuration.
        return getSAPJupCfg().getSAPJupLogDir();
    }

    // ========================================================================

    private SAPJupConfiguration getSAPJupCfg() {
        return (SAPJupConfiguration) gsCfg;
    }

    private SAPJupInfo getSAPJupInfo() {
        return (SAPJupInfo) getToolCfg().getToolInfo();
    }

    private SAPJupConnector getSAPJupConnector() {
        // Valid only while connector holds the SAPJupConnector created by createConnector.
        // Otherwise ClassCastException.
        return (SAPJupConnector) connector;
    }

    private SAPJupAdapter getSAPJupAdapter() {
        return (SAPJupAdapter) toolAdapter;
    }

    private SAPJupPerspective getAdminPerspective() {
        // Always the admin client's perspective, which must be a SAPJupPerspective.
        return (SAPJupPerspective) roleManager.getAdmin().getPerspective();
    }

    // ========================================================================

    private DialogCloser closer = null;
}
