package com.sap.sdt.lup.service.html;

import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.progress.ProgressInfoIF;

/**
 * Abstract class for updating the HTML output for the given request.
 */
abstract class AbstractHtmlRequestObserver extends AbstractHtmlMacroProvider 
 implements SDTRequestObserverIF
{
	
  /**
   * Update the percentage of the given Object to the given
   * ProgressInfoIF instance.
   * 
   * @param progressInfo representing the current status of the operation
   */
  public final void progressInfoChanged( ProgressInfoIF progressInfo )
  { overallProgressInfo = progressInfo; 
    // The overall progress object is replaced, not copied, and the page is marked for
    // regeneration.
    dataHasChanged();
  }

  /**
   * Called if an individual progress information changes for one request.
   * This means that the execution of this request has made some progress.
   * The observer that is informed about the progress will determine for
   * himself, which ProgressInfoIF object(s) it is interested in.
   * This Method can be called by the same thread where the request is
   * running. The receiver of this method must ensure thus to minimize the time spent
   * handling the method, e.g. by notification and processing in another thread.
   * @param reqID id of the executed request.
   * @param progressInfo progress made so far. 
   */
  public final void progressInfoChanged( String reqID, ProgressInfoIF progressInfo)
  { progressMap.put( reqID, progressInfo );
    // This replaces the entry for reqID. IDs not in the request list are stored but never
    // rendered, because next iterates the list itself.
    dataHasChanged();
  }

  /**
   * Update the status (incl. detail) of this observer's status for the given request.
   * 
   * @param reqID ID of the request whose status has changed
   * @param exeStatus the new execution status to be set
   */
  public final void statusChanged( String reqID, SDTRequestExecutionStatus exeStatus )
  { statusMap.put( reqID, exeStatus );
    // The whole status is replaced, and detail changes take this same path.
    dataHasChanged();
  }

  /**
   * Update the status detail of this observer's status for the given request.
   * 
   * @param reqID ID of the request whose status detail has changed
   * @param exeStatus the new execution status to be set
   */
  public final void statusDetailsChanged( String reqID, SDTRequestExecutionStatus exeStatus )
  { statusChanged( reqID, exeStatus );
  }

  /**
   * Called whenever status or progress data has changed.
   */
  abstract protected void dataHasChanged();
  
  AbstractHtmlRequestObserver( LoggerIF log, SDTRequestListIF reqList,
                               SDTRequestOperation op )
  { super( log, reqList, op );
  }
 
}
