package com.sap.sdt.server.ext.jump;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.corext.tool.AbstractToolService;
import com.sap.sdt.server.corext.tool.mid.MIDAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter;
import com.sap.sdt.server.ext.jump.adapter.JumpViewManagerIF;
import com.sap.sdt.server.ext.jump.mid.JumpMIDAdapter;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.util.net.CommLinkException;

/**
 * The base of JUMP services.
 * In JUMP, a service represents a JUMP instance associated with a specific tool, like e.g. <i>SAPup</i> or <i>SAPJup</i>.
 *
 */
public abstract class AbstractJumpService extends AbstractToolService implements JumpViewManagerIF {
    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/AbstractJumpService.java#1 $";

    /**
     * Constructs the base of JUMP services.
     * 
     * @param solName The name.
     * 
     */
    protected AbstractJumpService(String solName) {
        super(solName);
    }

    // ========================================================================

    /**
     * Answers the dialog view.
     * 
     * @return The dialog view.
     *
     */
    public SDTNetWeaverView getDialogView() {
        // Delegates to the jump adapter, so this works only once toolAdapter holds an
        // AbstractJumpAdapter.
        return getJumpAdapter().getDialogView();
    }

    // ========================================================================

    /**
     * Creates and answers a new MIDAdapter.
     *
     * @return the new MIDAdapter
     */
    protected MIDAdapterIF createMIDAdapter() {
        // The MID adapter writes to the same logger and tracer as this service.
        return new JumpMIDAdapter(logger, tracer);
    }

    // ========================================================================

    /**
     * Handles connection refused.
     * 
     * @param tcE A ToolConnectorException.
     */
    protected final void handleConnectionRefused(ToolConnectorException tcE) {
        // Placeholders are filled in this order: tool name first, then the connector's message.
        String[] params = { getToolCfg().getToolName(), tcE.getMessage() };
        String text = pA.get("CONN_REFUSED_TEXT", params);
        // Only the admin client sees this popup, not other connected clients.
        showErrorPopup(roleManager.getAdmin(), text);
    }

    /**
     * Handles connection failed.
     * 
     * @param tcE A ToolConnectorException.
     */
    protected void handleConnectionFailed(ToolConnectorException tcE) {
        String[] params = { getToolCfg().getToolName(), tcE.getMessage() };
        String text = pA.get("CONN_FAILED_TEXT", params);
        showErrorPopup(roleManager.getAdmin(), text);
    }

    /**
     * Handles connection closed.
     */
    protected void handleConnectionClosed() {
        // A closed connection ends this service through the one-argument shutdown. Unlike
        // handleConnectionError, nothing is logged first.
        SDTServerAdmin.getInstance().shutdown(this);
    }

    /**
     * Handles connection error.
     * 
     * @param clE A CommLinkException.
     */
    protected void handleConnectionError(CommLinkException clE) {
        // The exception is logged before the shutdown, so the cause is on record even if shutdown
        // stops further logging.
        logger.error(getClass(), clE);
        logger.fatal(getClass(), "Shutting down server.");
        SDTServerAdmin.getInstance().shutdown(this, 2);
    }

    // ========================================================================

    private AbstractJumpAdapter getJumpAdapter() {
        // Throws ClassCastException if the subclass's tool adapter is not an AbstractJumpAdapter.
        return (AbstractJumpAdapter) toolAdapter;
    }

}
