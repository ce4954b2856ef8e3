package com.sap.sdt.ucp.dialog;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.util.dialog.CompositeDialog;
import com.sap.sdt.util.dialog.ErrorInfoDialog;
import com.sap.sdt.util.dialog.ExclusiveSelectionDialog;
import com.sap.sdt.util.dialog.FileInputDialog;
import com.sap.sdt.util.dialog.InfoDialog;
import com.sap.sdt.util.dialog.MultiSelectionDialog;
import com.sap.sdt.util.dialog.MultiTextInputDialog;
import com.sap.sdt.util.dialog.NavigationButtonGroupDialog;
import com.sap.sdt.util.dialog.OKCancelDialog;
import com.sap.sdt.util.dialog.PasswordInputDialog;
import com.sap.sdt.util.dialog.ProgressBarDialog;
import com.sap.sdt.util.dialog.SingleTextInputDialog;
import com.sap.sdt.util.dialog.TabDialog;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.dialog.UtilDialogIF;

import java.util.Iterator;

/**
 * Abstract base class for dialog processors. Provides logger as well
 * as other common methods
 */
public abstract class AbstractDialogProcessor implements DialogProcessorIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/AbstractDialogProcessor.java#1 $";
  

  /**
   * Starts as a NullLogger so subclasses can log before setLogger is called without checking for
   * null.
   */
  protected LoggerIF log = new NullLogger();
  protected TracerIF trc = DialogTraceIF.trc;
  protected ServerConnectionIF connection;
  
  /**
   * Constructor
   * @param connection 
   */
  public AbstractDialogProcessor(ServerConnectionIF connection) {
    this.connection=connection;
  }
  /**
   * Closes all open connections and streams.
   */
  public void close() {
    // Closing the processor also closes the connection it was given.
    this.connection.close();
  }

  /**
   * Gets the current logger.
   *
   * @return  The current logger
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * Sets the logger.
   *
   * @param  logger  The new logger
   */
  public void setLogger(LoggerIF logger) {
    this.log = logger;
  }
  /******************************************************
   * Abstract methods to send UI elements
   */
  public abstract void send(com.sap.sdt.util.dialog.SingleTextInputDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  /**
   * There is one send overload per leaf dialog type, and send(UtilDialogIF, boolean) picks among
   * them. A new leaf type needs both an overload here and a branch there.
   */
  public abstract void send(com.sap.sdt.util.dialog.PasswordInputDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.FileInputDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.MultiTextInputDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.ExclusiveSelectionDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.MultiSelectionDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.OKCancelDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.NavigationButtonGroupDialog dialog)
        throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.InfoDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;

  public abstract void send(com.sap.sdt.util.dialog.ProgressBarDialog dialog)
      throws com.sap.sdt.ucp.dialog.SendException;


  public abstract void send(com.sap.sdt.util.dialog.ErrorInfoDialog dialog)
  		throws com.sap.sdt.ucp.dialog.SendException;
  
  public abstract void send(com.sap.sdt.util.dialog.TableInputDialog dialog)
          throws com.sap.sdt.ucp.dialog.SendException;

  /********************************************************************
   * Abstract method to receive the answer of an interactive dialog via
   * interactive connection.
   */
  public abstract UtilDialogIF receive()
  		throws com.sap.sdt.ucp.dialog.ReceiveException;

  /********************************************************************
   * Method to send (a tree of) composite dialog elements.
   * The send methods for the (leaf)-elements are called via a
   * switch ladder by their dynamic types using instanceof
   */
  public void send(CompositeDialog dialog, boolean isExpertUser)
  		throws com.sap.sdt.ucp.dialog.SendException {
  	// Children are sent in list order, each through the dispatching send, so nested composites and
  	// tabs recurse. A dialog with no children sends nothing.
  	if(dialog.hasChilds()) {  // Process all dialog elements in order of their definition
      for (Iterator it = dialog.getChilds().iterator(); it.hasNext();) {
      	UtilDialogIF childDialog = (UtilDialogIF) it.next();
      	// Expert-mode children go only to expert users. For other users the skip is logged with
      	// the child's name and type, and the walk continues.
      	if(!childDialog.getExpertMode() || isExpertUser) {
      		send(childDialog, isExpertUser);
      	}
        else {
        	log.info(getClass(), "msg.dialog.0015", childDialog.getName(), childDialog.getType());
        }      
      }
  	}
  }
  
  /********************************************************************
   * Method to send (a tree of) composite dialog elements.
   * The send methods for the (leaf)-elements are called via a
   * switch ladder by their dynamic types using instanceof
   */
  public void send(TabDialog dialog, boolean isExpertUser)
  		throws com.sap.sdt.ucp.dialog.SendException {
  	// Same traversal as for CompositeDialog. Dispatch reaches this overload through its own
  	// TabDialog branch.
  	if(dialog.hasChilds()) {  // Process all dialog elements in order of their definition
      for (Iterator it = dialog.getChilds().iterator(); it.hasNext();) {
      	UtilDialogIF childDialog = (UtilDialogIF) it.next();
      	if(!childDialog.getExpertMode() || isExpertUser) {
      		send(childDialog, isExpertUser);
      	}
        else {
        	log.info(getClass(), "msg.dialog.0015", childDialog.getName(), childDialog.getType());
        }      
      }
  	}
  }
  
  /********************************************************************
   * Method to send any dialog element
   * The send methods for the (leaf)-elements are called via a
   * switch ladder by their dynamic types using instanceof
   */
  public final void send(UtilDialogIF dialog, boolean isExpertUser) throws SendException {
  	// The first matching branch wins, so a subtype must be tested before any supertype it extends.
  	// Only the composite branches receive the expert flag, since they filter children. A dialog
  	// matching no branch is sent nothing.
  	if(dialog instanceof PasswordInputDialog) {
  		send((PasswordInputDialog) dialog);
  	}
  	else if(dialog instanceof FileInputDialog) {
      send((FileInputDialog) dialog);
  	}
  	else if(dialog instanceof SingleTextInputDialog) {
      send((SingleTextInputDialog) dialog);
  	}
  	else if(dialog instanceof MultiTextInputDialog) {
     send((MultiTextInputDialog) dialog);
  	}
  	else if(dialog instanceof ExclusiveSelectionDialog) {
      send((ExclusiveSelectionDialog) dialog);
  	}
  	else if(dialog instanceof MultiSelectionDialog) {
      send((MultiSelectionDialog) dialog);
  	}
  	else if(dialog instanceof OKCancelDialog) {
      send((OKCancelDialog) dialog);
  	}
  	else if(dialog instanceof NavigationButtonGroupDialog) {
      send((NavigationButtonGroupDialog) dialog);
    }
    else if (dialog instanceof InfoDialog) {
      send((InfoDialog) dialog);
    }
    else if (dialog instanceof ErrorInfoDialog) {
      send((ErrorInfoDialog) dialog);
    }
    else if (dialog instanceof TableInputDialog) {
        send((TableInputDialog) dialog);
    }
    else if (dialog instanceof TabDialog) {
      // TabDialog is tested before CompositeDialog, so a tab dialog gets its own overload even if
      // it is also a CompositeDialog.
      send((TabDialog) dialog, isExpertUser);
    }
    else if (dialog instanceof CompositeDialog) {
      send((CompositeDialog) dialog, isExpertUser);
    }
  }

  /********************************************************************
   * Method to process any dialog element visibly.
   * Sends the dialog and, if it requests input, finalizes the sending
   * and returns the received answer.
   */
  public final UtilDialogIF process(UtilDialogIF dialog, boolean isExpertUser) throws SendException, ReceiveException {
    // The order is fixed: initializeSend creates the container, the send calls fill it, and
    // finalizeSend transfers it. finalizeSend and receive run only for dialogs that request input;
    // otherwise the given dialog is returned unchanged.
    initializeSend(dialog);
  	send(dialog, isExpertUser);
    if(dialog.requestsInput()) {
      finalizeSend(dialog);
      // The answer replaces the dialog, so callers must use the returned object.
      dialog = receive();
    }
    return dialog;
  }
  /******************************************************************
   * Abstract methods to initialize and finalize a Sending phase.
   * The initializeSend method is called before the rendering of UI
   * elements starts. It should be used to create a already a container
   * for the UI elements. This container is than filled by send()-calls.
   * The finalizeSend() is called after all UI elements have been rendered.
   * For some UI towers we have to transfer the collected container
   * (e.g. via HTTP). This is done in this method.
   */
  public abstract void initializeSend(UtilDialogIF dialog) throws SendException;
  public abstract void finalizeSend(UtilDialogIF dialog) throws SendException;
}
