package com.sap.sdt.server.ext.jump.adapter;

import java.util.List;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JSPMViewManagerIF.java#1 $
 *
 * View manager interface for JSPM
 */
public interface JSPMViewManagerIF extends JumpViewManagerIF {

    /**
     * Sets the loggedIn.
     *
     * @param loggedIn the loggedIn
     */
    void setLoggedIn(boolean loggedIn);

    /**
     * Sets the enabled state for the given tab index
     * @param tabIndex the tab index to be enabled/disabled
     * @param tabState true or false tab state (enabled or disabled)
     */
    void setTabState(int tabIndex, boolean tabState);

    /**
     * Refreshes the file tree for the given log dir.
     *
     * @param category corresponds to tag name for the elements of the tree
     * @param initialPath initial path argument
     */
    void refreshTree(String category, String initialPath);
    
    /**
     * Sets the system settings info.
     *
     * @param info system settings info to be set into view
     */
    void setSystemSettingsInfo(List<String> info);
    
    /**
     * Sets the tool settings info.
     *
     * @param info tool settings info to be set into view
     */
    void setToolSettingsInfo(List<String> info);
    
    /**
     * Set tool version.
     *
     * @param toolVersion version
     */
    void setToolVersion(String toolVersion);
}
