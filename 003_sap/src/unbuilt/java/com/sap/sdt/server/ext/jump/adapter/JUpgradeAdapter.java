/*
 * Specializes the JUMP adapter with a fixed title and welcome text and installs the inherited
 * dialog panel as its dialog's main panel.
 */
package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;

/**
 * JUMP adapter for the Java Upgrade Management Program.
 *
 */
public class JUpgradeAdapter extends AbstractJumpAdapter {
    /**
     * The panel is added to the dialog before it is made the main panel.
     */
    public JUpgradeAdapter(ToolServiceIF toolService, ToolInfo toolInfo) {
        super(toolService, toolInfo);
        this.getDialog().add(this.dialogPanel);
        this.getDialog().setMainPanel(this.dialogPanel);
    }

    protected String getTitle() {
        return "Java Upgrade Management Program";
    }

    protected String getDescription() {
        return "Welcome to the Java Upgrade Management Program";
    }
}
