package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTFileBrowser;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.core.controls.SDTTable;

/**
 * The class <code>SAPinstBrowseListener</code> handles actions
 * of a <code>SDTFileChooser</code>.
 * <p>
 * 
 */
class SAPinstBrowseListener extends SDTActionListener implements SDTConstants, SAPinstConstants {

	/**
	 * RCS revision information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstBrowseListener.java#2 $";

    //methods
    SAPinstBrowseListener(SAPinstAdapter adapter, SDTControl source, SDTFileChooser fileChooser) {
        this.adapter = adapter;
        this.source = source;
        this.fileChooser = fileChooser;
    }
    
    /**
     * Only the OK command transfers the selected path. Every other command skips that step but
     * still runs the cleanup below.
     */
    public void actionPerformed(SDTActionEvent e) {
        //if the cancel button has been pressed on the input dialog, no path is set
        if (e.getActionCommand().equals("ACTION_FILECHOOSER_OK")) {
            //local variable declaration area
            String selected = fileChooser.getSelectedFile();
            //set the specified path to the table cell or to the text box
            switch (source.getType()) {
    	         //set selected path to the textfield of the browse control
                case 16 : ((SDTFileBrowser)source).setText(selected);
                    break;
		         //set selected path to the textfield of the table cell receptor
                case 15 : ((SDTTable)source).setEditingCellValue(selected);
                    break;
                // The adapter's log listener must be a SAPinstLogListener here, or the cast fails.
                case 31: ((SAPinstLogListener)adapter.getLogListener()).setCurrentFile(selected);
                    break;
            }//switch
        } else if (source.getType() == 31) {
            //a canceled log file choice wakes the log listener's request thread without a file
            ((SAPinstLogListener)adapter.getLogListener()).cancelFileChoice();
        }//if
		//hide the SDTFileChooser
        adapter.getDialog().hideFileChooser();
        //reset the locked and waiting cursor
        adapter.getDialog().setLocked(false);
        this.adapter.getDialog().enableButtons();
        this.adapter.getDialog().setWaitCursor(false);
    }//actionPerformed
    
    //private member variables
    private SAPinstAdapter adapter = null;
    private SDTControl source = null;
    private SDTFileChooser fileChooser = null;

}//class SAPinstBrowseListener
