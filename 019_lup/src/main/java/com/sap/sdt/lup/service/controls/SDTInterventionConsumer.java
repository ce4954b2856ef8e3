package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.adapter.CmdProducer;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.SyncBuffer;

/**
 * The <code>SDTInterventionConsumer</code> removes the intervention
 * at the head of the intervention buffer and displays a popup for
 * user interaction.
 */
class SDTInterventionConsumer extends CmdProducer
{
	/**
	 * The constructor for <code>SDTInterventionConsumer<code>.
	 * 
	 * @param perspective The LUP perspective
	 * @param service The LUP service
	 * @param connection The client connection
     * @param propertyAdmin The PropertyAdmin
	 * @param buffer The intervention buffer
	 */
	SDTInterventionConsumer(LupPerspective perspective, LupService service,
							ClientConnection connection, PropertyAdminIF propertyAdmin,
							SyncBuffer buffer)
	{
	    super(null, "SDTInterventionConsumer");
	    setConsumer(connection);
		this.perspective = perspective;
		this.service = service;
		this.propertyAdmin = propertyAdmin;
		this.buffer = buffer;
	}
	
	
	/**
	 * Loops for the life of the thread. Each buffered item is either a single intervention or a
	 * list, shown as one popup per intervention in list order. Other objects are dropped.
	 */
	public void run()
	{
		while (true)
		{
			Object o = buffer.get();
			
			if (o instanceof SDTInterventionIF)
			{
				SDTInterventionIF iv = (SDTInterventionIF)o;
				showInterventionPopup(iv);
			}
			else if (o instanceof SDTInterventionListIF)
			{
				SDTInterventionListIF ivs = (SDTInterventionListIF)o;
				for (int i = 0; i < ivs.size(); i++)
				{
					showInterventionPopup(ivs.getInterventions()[i]);
				}
			}
		}
	}
	
	private void showInterventionPopup(SDTInterventionIF iv)
	{
		// Intervention type "001" denotes an unplanned error
		boolean unplannedError = "001".equals(iv.getInterventionType());
		
		// Create message box
		SDTMessageBox messageBox = new SDTMessageBox();
		// Create buttons
		SDTButton button1 = new SDTButton();
		SDTButton button2 = new SDTButton();
		
		// Set button captions
		String retry = propertyAdmin.get("StatusView.RETRY");
		String cancel = propertyAdmin.get("StatusView.CANCEL");
		String confirm = propertyAdmin.get("StatusView.CONFIRM");
		String reject = propertyAdmin.get("StatusView.REJECT");
		
		// Unplanned errors offer Retry and Cancel, all others Confirm and Reject. In both cases
		// button1 is the default.
		if (unplannedError)
		{
			button1.setCaption(retry, 'R');
			button2.setCaption(cancel, 'C');
		}
		else
		{
			button1.setCaption(confirm, 'C');
			button2.setCaption(reject, 'R');
		}
		
		// Create action listener for buttons
		SDTActionListener listener = new InterventionActionListener(iv, 
									new String[] {confirm, reject, retry, cancel});
		// The caption order must match the case numbers in actionPerformed: 0 Confirm, 1 Reject, 2
		// Retry, 3 Cancel.
		button1.addActionListener(listener);
		button2.addActionListener(listener);
		
		// Set message text and buttons of message box
		messageBox.setMessageText(iv.getMsgText());
		messageBox.addButton(button1);
		messageBox.addButton(button2);
		
		// Create popup
		SDTDialog popup = new SDTDialog();
		
		// Set popup title, make it modal and set its content to message box
		popup.setTitle(propertyAdmin.get("StatusView.INTERVENTION"));
		popup.setModal(true);
		popup.setContent(messageBox);
		
		// Define default button
		popup.setDefaultButton(button1);
		// Define logic for closing popup
		popup.addCloseActionSource(button1);
		// Either button closes the popup.
		popup.addCloseActionSource(button2);
		
		// Show popup
		perspective.showDialog(popup);
	}
	
	
	private class InterventionActionListener extends SDTActionListener
	{
		private InterventionActionListener(SDTInterventionIF iv, String[] captions)
		{
			this.iv = iv;
			this.captions = captions;
		}
		
		
		/**
		 * Cancel (index 3) and unrecognized commands fall to default and send nothing to the
		 * service. Service errors are shown through the perspective's error popup.
		 */
		public void actionPerformed(SDTActionEvent e)
		{
			try
			{
			    // Get selected button
    			switch (getAction(e.getActionCommand()))
    			{
    				case 0: // Confirm
    				{
    					// Confirm and Reject pass only this popup's intervention ID for its
    					// request.
    					service.confirmCmd(iv.getRequest().getId(), new String[] { iv.getInterventionId() });
    					
    					break;
    				}
    				case 1: // Reject
    				{
    					service.rejectCmd(iv.getRequest().getId(), new String[] { iv.getInterventionId() });
    					
    					break;
    				}
    				case 2: // Retry
    				{	
    					// Retry resumes the whole request and passes no intervention ID.
    					service.resumeCmd(iv.getRequest().getId());
    					break;
    				}
    				default:
    			}
			}
			catch (DiagException ex)
			{
				perspective.showErrorPopup(ex.getMessage());
			}
		}
		
		/**
		 * Returns the index of the first caption equal to the command, so if two captions have the
		 * same text the lower index wins. Returns -1 when none match.
		 */
		private int getAction(String action)
		{
			for (int i = 0; i < captions.length; ++i)
			{
				if (action.equals(captions[i]))
				{
					return i;
				}
			}
			
			return -1;
		}
		
		private SDTInterventionIF iv;
		private String[] captions;
	}
	
	// The perspective
	private LupPerspective perspective = null;
	// The LUP service
	private LupService service = null;
	// The PropertyAdmin
	private PropertyAdminIF propertyAdmin = null;
	// Producer consumer buffer
	private SyncBuffer buffer;
}
