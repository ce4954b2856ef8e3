/*
 * Shows a wizard in the tool view and switches between its screens. doWizard attaches a WizardMain
 * to the message, using the message's own handle for type 14 and -1 otherwise. showInput replaces
 * the echo panel with the wizard's starting panel and adds its buttons, the navigation methods
 * swap which panel is shown, and closeInput removes the buttons and current panel and brings the
 * echo panel back. The panels array and currentScreen are state shared by these methods, and
 * showInput and closeInput run under a lock on the empty array.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;

import java.util.Vector;

class WizardMsgProcessor extends MsgProcessor implements KeyConstants {    
    private String title = "";
    private int currentScreen = 0;
    /**
     * This zero-length array is the reset value for panels and also the object that showInput and
     * closeInput lock on.
     */
    private SDTPanel[] empty = new SDTPanel[0];
    private SDTPanel[] panels = empty;

    WizardMsgProcessor(R3upAdapter adapter)   { 
	super(adapter); 
    title = "FOO";}
    
    // methods for wizard handling
 
    void doWizard(R3upMsgElem msg) {
        WizardMain wizard;
        switch(msg.getMsgType()) {

        case 14:
            wizard = new WizardMain(adapter, this, msg);
            break;

        default:
            // Wizards for message types other than 14 get the handle value -1.
            wizard = new WizardMain(adapter, this, msg, -1);
            break;
        }
        msg.setWizard(wizard);
    }
  
    void showInputInternal(R3upMsgElem msg) {
        // Does nothing when there is no message or no wizard has been attached by doWizard.
        if(msg == null || msg.getWizard() == null) {
            return;
        }
        
        WizardMain wizard = msg.getWizard();      
        panels = wizard.getPanels();
        SDTNetWeaverView dialog = (SDTNetWeaverView)adapter.getToolView();
        dialog.remove(adapter.getEchoPanel());
        // The first-screen index is counted over parameters, so it can reach past the built
        // panels; in that case display falls back to screen 0.
        currentScreen = wizard.getFirstScreenInx();
        if(currentScreen >= panels.length) {
            currentScreen = 0;
        }
        dialog.setTitle(wizard.getScreen(currentScreen).getTitle());
        dialog.setDescription(wizard.getScreen(currentScreen).getText());
        dialog.add(panels[currentScreen]);
        // getButtons is read after getPanels, which is what fills it.
        Vector buttons = wizard.getButtons();
        if(buttons != null) {
            for(int i = 0; i < buttons.size(); i++) {
                dialog.addButton((SDTButton)buttons.get(i));
            }
        }
        dialog.refresh();
     }
    
    void showNextScreen() {
        showScreen(currentScreen + 1);
    }
    
    void showPreviousScreen() {
       showScreen(currentScreen - 1);
    }
      
    void showLastScreen() {
       showScreen(panels.length - 1);
    }
      
    void showFirstScreen() {
       showScreen(0);
    }
    
    /**
     * Takes the currently shown panel out, adds the target panel, and records the target as the
     * current screen.
     */
    private void showScreen(int index) {
        SDTNetWeaverView dialog = (SDTNetWeaverView)adapter.getToolView();
        dialog.remove(panels[currentScreen]);
	    dialog.add(panels[index]);
	    currentScreen = index;
    }

    private void closeInputInternal(R3upMsgElem msg, boolean keep) {
        adapter.clear();        
        SDTNetWeaverView dialog = (SDTNetWeaverView)adapter.getToolView();
        dialog.removeButtons();
        // remove the panel that is currently shown
        dialog.remove(panels[currentScreen]);
        dialog.add(adapter.getEchoPanel());
        dialog.refresh();
        // Resetting to the empty array drops the panels of the closed wizard.
        panels = empty;
    }

    void showInput(R3upMsgElem msg) {
        synchronized(empty) {
            showInputInternal(msg);
        }
    }

    void closeInput(R3upMsgElem msg, boolean keep) {
        synchronized(empty) {
            closeInputInternal(msg, keep);
        }
     }

}
