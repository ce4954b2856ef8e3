package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.server.corext.alert.AlertManager;
import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpViewManagerIF.java#1 $
 *
 * View manager interface for the Jump adapter
 *
 */
public interface JumpViewManagerIF extends ToolManagerIF {

    /**
     * Prepare for dialog.
     */
    void prepareDialog();

    /**
     * Show dialog view.
     */
    void showDialogView();

    /**
     * Start alert.
     *
     * @param alertName the alert name
     */
    void startAlert(String alertName);

    /**
     * Stop alert.
     */
    void stopAlert();

    /**
     * Gets the alert manager.
     *
     * @return the alert manager
     */
    AlertManager getAlertManager();
}
