/*
 * Listener for action events that may end the SAPinst tool. Every command except stop and reset
 * first marks the tool as terminated and unlocks the dialog. Then the command goes through
 * actionGeneric, and the dialog's popup is hidden. requestExit sends a cancel through
 * actionGeneric alone.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;

class TerminationListener extends AbstractListener
{
// CONSTANTS

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/TerminationListener.java#2 $";
    
    
/**************************************************************************************************
 * Constructors
 **************************************************************************************************/
    
    TerminationListener(SAPinstAdapter adapter)
    {
        super(adapter);
    }
    
    
/**************************************************************************************************
 * Event handling
 **************************************************************************************************/
     
    public void actionPerformed(SDTActionEvent e)
    {
        // Commands not in the action table give -1 and so fall into the default branch below.
        int action = SAPinstToolkit.getActionType(e.getActionCommand());
        
        
        switch (action)
        {
            // ACTION_STOP and ACTION_RESET leave the tool running
            case 5:
            case 6:
                
                break;
                
            default:
                // The tool is marked terminated before the dialog is unlocked, and both happen
                // before actionGeneric sees the command.
                adapter.toolTerminated(false);
                adapter.unlockDialog();
        }
        actionGeneric(e.getActionCommand());
        // Runs for every command, including stop and reset.
        adapter.getDialog().hidePopup();
    }
    
    
/**************************************************************************************************
 * Methods
 **************************************************************************************************/
    
    void requestExit()
    {
        // Only the generic path runs here; toolTerminated, unlockDialog and hidePopup are not
        // called.
        actionGeneric("ACTION_CANCEL");
    }
}
