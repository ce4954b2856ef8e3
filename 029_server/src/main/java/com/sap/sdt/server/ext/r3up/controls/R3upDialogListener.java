/*
 * Button handler for SAPup dialogs: it locks the dialog, pushes control values into it, then
 * replies through the adapter. Meta dialogs pass the action command to replyMetaDiag and, unless
 * the command is the mapper's type 3 name, must validate first; a failed validation unlocks the
 * dialog and sends nothing.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.ext.metadialog.MetaDialogMapper;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;

public class R3upDialogListener extends SDTActionListener {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/controls/R3upDialogListener.java#1 $";

	public R3upDialogListener(SDTNetWeaverView dialog, R3upAdapter adapter) {
	    this.dialog = dialog;
	    this.adapter = adapter;
	}
	
    /**
     * Pass true for meta dialogs; the two-argument form leaves isMetaDiag false.
     */
    public R3upDialogListener(SDTNetWeaverView dialog, R3upAdapter adapter, boolean metaDiag) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.isMetaDiag = metaDiag;
    }
	
	/* ---------------------------------- */
	/* -- SDTActionListener APIs -- */
	/* ---------------------------------- */
	
    @Override
    public void actionPerformed(SDTActionEvent event) {
		// Lock dialog
		dialog.setLocked(true);

		// Update control (e.g. table)
		dialog.updateControl();

		if (isMetaDiag) {
		    if (!event.getActionCommand().equals(MetaDialogMapper.getMsgName(3))
		                    && !dialog.validate()) {
	            dialog.setLocked(false);

	            return;
		    }
		    adapter.replyMetaDiag(event.getActionCommand());
		} 
		else {
		    // Plain dialogs reply without the command, and the dialog stays locked here.
		    adapter.reply();
		}
    }

    /* ---------------- */
	/* -- Internals -- */
	/* ---------------- */
	
	private SDTNetWeaverView dialog = null;
	private R3upAdapter adapter = null;
	private boolean isMetaDiag = false;
}
