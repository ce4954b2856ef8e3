package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.exec.InitExecutorException;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestListStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTTabbedPane;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.controls.ServicePerspective;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.SyncBuffer;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.Iterator;

/**
 * The service-side <code>LupPerspective<code> implements
 * the regular logistic activities of the <code>LupService<code>.
 */
public class LupPerspective extends ServicePerspective implements SDTRequestObserverIF
{
	/**
	 * The constructor for <code>LupPerspective</code>.
	 * 
	 * @param service The <code>LupService</code>
	 * @param clientInfo The <code>ClientInfo</code>
	 */
	public LupPerspective(LupService service, ClientInfo clientInfo)	
	{
		super(service, clientInfo);
		
		SDTView view = new SDTView();
		
		// Create tabbed pane with two tabs:
		// Overview, Details
		tabbedPane = new SDTTabbedPane();
		
		// Create Overview view for the first tab
		statusView = new StatusView(this, pA);
		
		// Create Details view for the second tab
		requestView = new RequestView(service);
		
		// Add the views to the tabs
		tabbedPane.add(statusView, pA.get("LupPerspective.OVERVIEW"));
		tabbedPane.add(requestView, pA.get("LupPerspective.DETAILS"));
		
		// Add tabbed pane to view
		view.add(tabbedPane);
		
		// Add view to perspective
		add(view);
		
		// Check if any request list has been executed before
		if (service.hasExecutedRequestList())
		{
			// Init the service and the perspective
			try
			{
				// Restores a request list executed before: the executor is re-initialized and the
				// views are rebuilt from it.
				service.initExecutor();
				init();
			}
			catch (InitExecutorException e)
			{
				// On failure only the stack trace is printed. The views stay empty and no
				// intervention consumer is started.
				e.printStackTrace();
			}
		}
		// No request list executed yet
		else
		{
			// Initialize view
			statusView.setInitializeStep();
		}
	}
	
	
	public void roleChanged(ClientInfo clientInfo)
	{
	}
	
	/**
	 * Both views are updated first. Once the service has completed, the finalize step is shown and
	 * interventions of this status are not buffered.
	 */
	public void statusChanged(String reqID, SDTRequestExecutionStatus status)
	{
		// Update Overview
		statusView.setStatus(reqID, status);
		// Update Details
		requestView.setStatus(reqID, status);
		
		// Last command completed?
		if (getService().hasCompleted())
		{
			// Switch to finalize state
			statusView.setFinalizeStep();
		}
		else
		{
            // Has command some interventions?
            if (status.hasInterventions())
            {
		    	// Move interventions to intervention buffer
		    	ivBuffer.put(status.getInterventions().getInterventionList());
		    }
		    
			// Update navigation buttons
			statusView.setStep(getCurrentOperation(), hasBackOperation(),
							   hasNextOperation());
		}
	}
	
	/**
	 * Treated exactly like a status change.
	 */
	public void statusDetailsChanged(String reqID, SDTRequestExecutionStatus status)
	{
	    statusChanged(reqID, status);
	}
	
	
	public void progressInfoChanged(ProgressInfoIF progressInfo)
	{
		// Update progress
		statusView.setProgress(progressInfo.getPercentage());
	}
	
	
	/**
	 * Per-request progress is ignored; only the overall percentage is shown.
	 */
	public void progressInfoChanged(String requestId, ProgressInfoIF progressInfo)
	{
	}

	
	/**
	 * Next acts as a small state machine: when not initialized it creates the request list, when
	 * completed it resets it, and otherwise the next operation runs. A DiagException from any step
	 * ends in an error popup instead of propagating.
	 */
	void actionNext()
	{
        try {
    		// LUP already initialized?
    		if (getService().isInitialized())
    		{
    			// Finalize?
    			if (getService().hasCompleted())
    			{
    				resetRequestList();
    			}
    			else
    			{
    				// Execute next command
    				SDTRequestOperation op = getNextOperation();
    				executeCmd(op);
    			}
    		}
    		// Create and initialize request list
    		else
    		{
    			createRequestList();
    		}
        }
        catch (DiagException diagE) {
            showErrorPopup(diagE.getMessage());
        }
	}
	
	/**
	 * Back revokes only when initialized and started. Before the first operation, or when not
	 * initialized, it resets the request list.
	 */
	void actionBack()
	{
        try {
            // Rollback
            if (getService().isInitialized() && getService().hasStarted()) {
                // Get revoke operation
                SDTRequestOperation op = getBackOperation();
                // Execute revoke operation
                executeCmd(op);
            }
            // Reset LUP
            else {
        		resetRequestList();
            }
        }
        catch (DiagException diagE) {
            showErrorPopup(diagE.getMessage());
        }
	}
	
	
	/**
	 * Called from the constructor and from createRequestList. Each call creates a new intervention
	 * buffer and starts a new consumer thread on it.
	 */
	private void init()
	{
		// Add requests to Overview and toolbar
		ExecutedSDTRequestListInfoIF reqList = getService().getExecutedRequestListInfo();
		Iterator<ExecutedSDTRequestInfoIF> it = reqList.infoIterator();
		
		while (it.hasNext())
		{
			ExecutedSDTRequestInfoIF req = it.next();
			statusView.addRequest(req);
			requestView.addRequest(req);
		}
		
		// Last command completed?
		if (getService().hasCompleted())
		{
			// Switch to finalize state
			statusView.setFinalizeStep();
		}
        else
        {
			// Update navigation buttons
			statusView.setStep(getCurrentOperation(), hasBackOperation(),
							   hasNextOperation());
		}
		
		// Refresh views
		statusView.refresh();
		requestView.refresh();
		
		// Create intervention buffer and start consumer thread
		ivBuffer = new SyncBuffer();
		
		ClientConnection connection = SDTServerAdmin.getInstance().getClientConnection(clientInfo.getID());
		new SDTInterventionConsumer(this, getService(), connection,
									pA, ivBuffer).start();
	}
	
	private void createRequestList() throws DiagException
	{
		// The path comes from the Overview view. A missing file raises SDTFileNotFoundException,
		// which actionNext shows as a popup.
		String path = statusView.getReqList();
		File reqListFile = new File(path);

		// Does the request list exist?
		if (!reqListFile.exists())
		{
			// Error
			throw new SDTFileNotFoundException(reqListFile);
		}
		
		XMLElementIF reqListElement = XMLAdmin.createXMLElement(reqListFile);
		
		// Initialize LUP service
		getService().initExecutor(reqListElement);
		
		init();
	}
	
	private void resetRequestList() throws SDTRequestListResetException
	{
		// The service is reset first; if that throws, the views keep their content.
		ExecutedSDTRequestListInfoIF reqList = getService().getExecutedRequestListInfo();
		getService().reset();
		statusView.clearView();
		// Remove the requests of the reset list from Details, so init does not show them twice
		if (reqList != null)
		{
			Iterator<ExecutedSDTRequestInfoIF> it = reqList.infoIterator();
			while (it.hasNext())
			{
				requestView.removeRequest(it.next());
			}
		}
		requestView.resetToolView();
		statusView.setInitializeStep();
	}
	
	private SDTRequestOperation getBackOperation()
	{
		ExecutedSDTRequestListInfoIF info = getService().getExecutedRequestListInfo();
		// Each of these getters returns null when no request list has been executed.
		return info == null ? null : info.getRevokeOperation();
	}
	
	private boolean hasBackOperation()
	{
		// Back is also offered before the first operation starts, because actionBack then resets
		// the request list.
		return getBackOperation() != null || !getService().hasStarted();
	}
	
	private SDTRequestOperation getCurrentOperation()
	{
		ExecutedSDTRequestListInfoIF info = getService().getExecutedRequestListInfo();
		return info == null ? null : info.getCurrentOperation();
	}
	
	private SDTRequestOperation getNextOperation()
	{
		ExecutedSDTRequestListInfoIF info = getService().getExecutedRequestListInfo();
		return info == null ? null : info.getNextOperation();
	}
	
	private boolean hasNextOperation()
	{
		return getNextOperation() != null;
	}
	
	private void executeCmd(SDTRequestOperation op) throws SDTRequestListExecutionException
	{
		// Assumes an executed request list exists; both callers reach this only after
		// isInitialized(). Commands with aborted requests are resumed rather than executed again.
		SDTRequestListStatus status = getService().getExecutedRequestListInfo().getRequestListStatus(op);

		// Has command aborted requests?
		if (status.hasAbortedRequests())
		{
			// Resume command
			getService().resumeCmd(op);
		}
		else
		{
			// Execute command
			getService().executeCmd(op);
		}
	}
	
	private LupService getService()
	{
		return (LupService)service;
	}


    /**
     * Not private because SDTInterventionConsumer reports its errors here. The OK button is the
     * default and closes the modal dialog.
     */
    protected void showErrorPopup(String msg)
    {
        SDTMessageBox messageBox = new SDTMessageBox();
        SDTButton button = new SDTButton();
        button.setCaption(pA.get("StatusView.OK"), '#');
        
        messageBox.setMessageText(msg);
        messageBox.addButton(button);
        
        SDTDialog popup = new SDTDialog();
        popup.setTitle(pA.get("StatusView.ERROR"));
        popup.setModal(true);
        popup.setContent(messageBox);
        popup.setDefaultButton(button);
        popup.addCloseActionSource(button);
        
        showDialog(popup);
    }
    
	// Tabbed pane with two tabs:
	// Overview, Details
	private SDTTabbedPane tabbedPane = null;
	// Fields and buttons related to Overview tab
	private StatusView statusView = null;
	// Toolbar and tabbed pane related to Details tab
	private RequestView requestView = null;
	// Intervention buffer
	private SyncBuffer ivBuffer = null;
}
