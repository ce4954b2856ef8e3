/*
 * Routes action events from controls to a JumpAdapter. It first locks the adapter's dialog view,
 * then picks a branch by the action type that JumpToolkit derives from the command string.
 */
package com.sap.sdt.server.ext.jump.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter;
import com.sap.sdt.server.ext.jump.adapter.JumpConstants;
import com.sap.sdt.server.ext.jump.adapter.JumpToolkit;

/** 
 * SDTActionListener of JumpAdapters
 *
 */
public class JumpActionListener extends SDTActionListener implements JumpConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/controls/JumpActionListener.java#1 $";
	
    private AbstractJumpAdapter adapter;
	
	public JumpActionListener(AbstractJumpAdapter adapter) {
		this.adapter = adapter;		
	}
	
	public void actionPerformed(SDTActionEvent e) {
		adapter.getDialogView().setLocked(true);
		// Type 0 does nothing beyond the lock, type 1 opens the details, and every other type
		// passes the source control to the adapter.
		switch(JumpToolkit.getActionType(e.getActionCommand())) {
		case 0:
			// Ignore
			break;
		case 1:
			// Special action "Show Details"
			adapter.showDetails();
			break;
		default:
			// Delegate generic actions to adapter
			SDTControl source = (SDTControl)e.getSource();
			adapter.handleGenericAction(source);
			break;
		}		
	}

}
