/*
 * Routes actions from the JUMP dialog to its adapter. Every action first locks the dialog, shows
 * the wait cursor and disables its buttons; only the Error action, sent by the popup's OK button,
 * undoes this, so the other branches leave the unlocking to the adapter.
 */
package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMessageBox;

public class JumpActionListener extends SDTActionListener implements JumpConstants {
    public static final String  RCSINFO         = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/adapter/JumpActionListener.java#2 $";

    private AbstractJumpAdapter adapter         = null;

    public JumpActionListener(AbstractJumpAdapter adapter) {
    	this.adapter = adapter;
    }
    
    public void actionPerformed(SDTActionEvent e) {
        this.adapter.getDialog().setWaitCursor(true);
        this.adapter.getDialog().setLocked(true);
        this.adapter.getDialog().disableButtons();
        if (ACTION_NEXT.equals(e.getActionCommand())) {
        	this.adapter.handleNextAction();
        } else if (ACTION_BROWSE.equals(e.getActionCommand())) {
            this.showErrorPopup();
        } else if (ACTION_ERROR.equals(e.getActionCommand())) {
            this.adapter.getDialog().hidePopup();
            this.adapter.getDialog().setWaitCursor(false);
            this.adapter.getDialog().setLocked(false);
            this.adapter.getDialog().enableButtons();
        } else {
            // Any command other than Next, Browse or Error is passed on with its source, which
            // must be an SDTControl.
            SDTControl source = (SDTControl)e.getSource();
            this.adapter.handleGenericAction(source);
        }
    }

    /**
     * Builds a non-modal message box whose OK button is wired back to this listener with the Error
     * command, so pressing it hides the popup and restores the dialog.
     */
    private void showErrorPopup() {
        SDTMessageBox popup = new SDTMessageBox();
        
        String errorText = "<html>Remote file browsing not yet supported in JUMP." + 
        	"<br>Please enter the path manually.</html>";
        SDTButton button = new SDTButton();
        button.addActionListener(this);
            button.setActionCommand(ACTION_ERROR);
        button.setCaption("OK", '#');
        button.setDefault(true);
        
        popup.setMessageText(errorText);
        popup.addButton(button);
        popup.setTitle("Unsupported Operation");
        popup.setModal(false);
        
        this.adapter.getDialog().showPopup(popup);
    }
}
