package com.sap.sdt.lup.service.controls;

import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;

/**
 * The <code>DetailsView<code> extends <code>SDTView<code> and
 * contains the details of a request.
 */
class DetailsView extends SDTView
{
	/**
	 * The constructor for <code>DetailsView<code>.
	 */
	DetailsView()
	{
	    // Create panel and add fields
		SDTPanel panel = new SDTPanel();
		panel.setBorder(1);
		
		operationField = createField("Operation");
		statusField = createField("Status");
		// This must run before panel.add(detailsField), because it assigns the field that would
		// otherwise still be null.
		createDetailsField();
		
		panel.add(operationField);
		panel.add(statusField);
		panel.add(detailsField);
		
		// Add panel to view
		add(panel);
	}
	
	/**
	 * Set status of request.
	 * 
	 * @param status The request status
	 */
	void setStatus(SDTRequestExecutionStatus status)
	{
		// Expects status, its operation and its request status to be non-null.
		operationField.setText(status.getOperation().toString());
		statusField.setText(status.getRequestStatus().toString());
		
        Object detail = status.getDetail();
        
        String statusMessage = null;
        // A null detail shows the same placeholder text the field starts with, so an empty status
        // looks like a fresh view.
        if (detail == null) {
            statusMessage = "No details available.";
        } else {
            statusMessage = detail.toString();
        }
        
		detailsField.setText("<html><b>Details</b><p>"+statusMessage+"</html>");
	}
	
	
	private SDTTextField createField(String caption)
	{
		// Create textfield with caption and set it read-only
		SDTTextField field = new SDTTextField();
		field.setCaption(caption, '#');
		field.setEnabled(false);
		return field;
	}
	
	private void createDetailsField()
	{
		// Create detailed status field
		detailsField = new SDTStyledText(true);
		detailsField.setText("<html><b>Details</b><p>No details available.</html>");
	}
	
	// Field to display the operation of the last command
	private SDTTextField operationField = null;
	// Field to display the status of the last command
	private SDTTextField statusField = null;
	// Field to display the details of the last command
	private SDTStyledText detailsField = null;
}
