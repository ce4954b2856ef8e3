package com.sap.sdt.ucp.dialog;

import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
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
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.xml.XMLElementFactoryIF;

/**
 * dialog processor that sends dialogs as messages
 * over a server connection and reads back the replies
 */
public class DialogProcessor
	extends AbstractDialogProcessor
{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogProcessor.java#1 $";

	protected XMLElementFactoryIF xmlFactory = null;
	/**
	 * This is the dialog last passed to finalizeSend. receive() fills it in place and returns it,
	 * so finalizeSend must run before every receive.
	 */
	protected UtilDialogIF currentDialog = null;

	/**
	 * Constructor - Dialog processor for a particular server connection
	 * @param connection server connection
	 */
	public DialogProcessor(ServerConnectionIF connection)
	{
		super(connection);
	}

	/**
	 * send a composite dialog to the client
	 * 
	 * @param dialog composite dialog to send
	 * @throws SendException if sending fails
	 */
	@Override
	public void send(CompositeDialog dialog,boolean isExpertModeAllowed) 
		throws SendException
	{
		// The expert-mode flag plays no part here. Every dialog type is serialized and sent the
		// same way.
		doSend(dialog);
	}


	/**
	 * send a tab dialog to the client
	 * 
	 * @param dialog tab dialog to send
	 * @throws SendException if sending fails
	 */
	@Override
	public void send(TabDialog dialog,boolean isExpertModeAllowed) 
		throws SendException
	{
		doSend(dialog);
	}

	/**
	 * send a single text input dialog
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */ 	 		 		 

	@Override
	public  void send(SingleTextInputDialog dialog) 
		throws SendException
	{
		doSend(dialog);
	}

	@Override
	public  void send(PasswordInputDialog dialog) 
		throws SendException
	{
		doSend(dialog);
	}

	/**
	 * send a file input dialog
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */ 	 		 		 

	@Override
	public  void send(FileInputDialog dialog) 
		throws SendException
	{
		doSend(dialog);
	}
	/**
	 * send a multi text input dialog
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(MultiTextInputDialog dialog) 
		throws SendException
	{
		doSend(dialog);
	}

	/**
	 * send an exclusive selection dialog  
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(ExclusiveSelectionDialog dialog) 
		throws SendException
	{
		doSend(dialog);
	}

	/**
	 * send a multi selection dialog  
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(MultiSelectionDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}
	/**
	 * send an OK/Cancel dialog  
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(OKCancelDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}
	/**
	 * send a dialog modeling a synchronous action step
	 * such as clicking a button.
	 * 
	 * @param dialog dialog to send
	 * @throws SendException if sending fails
	 */
	@Override
	public  void send(NavigationButtonGroupDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}
	/**
	 * send a 'confirm' info dialog, i.e. a dialog containing some info that
	 * the observer must confirm (e.g. Warning dialog)  
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(InfoDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}
	/**
	 * send a progress bar dialog.
	 * 
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(ProgressBarDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}
	/**
	 * send an error info dialog, i.e. a dialog showing and error message to
	 * the observer (e.g. Error dialog)  
	 * @param dialog dialog to send
	 * @throws SendException if sending fails 
	 */
	@Override
	public  void send(ErrorInfoDialog dialog) 
		throws SendException
	{
		doSend(dialog);

	}

	/**
	 * send a table input dialog
	 * 
	 * @param dialog dialog to send
	 * @throws SendException if sending fails
	 */
	@Override
	public void send(TableInputDialog dialog)
		throws SendException
	{
		doSend(dialog);	
	}



	/**
	 * receive a dialog from the observer
	 * @return received dialog
	 * @throws ReceiveException if no valid message can be read
	 */
	@Override
	public UtilDialogIF receive() throws ReceiveException
	{
		UtilDialogIF tmpDialog;
		try
		{
			// Password values are removed from the reply before it is traced, not from the reply
			// that gets processed.
			String reply = connection.receive();
			trc.debug(getClass(), "Received reply message " + stripPasswords(reply));

			// get dialog from reply 
			tmpDialog = UtilDialogMessageFactory.toDialog(reply);

			// the received dialog must match the sent one at least by data type
			try
			{
				// fill dialog with new values
				currentDialog.updateElements(tmpDialog);
			}
			catch (ClassCastException e)
			{
				// The received and expected classes are traced, then the ClassCastException is
				// rethrown unchanged, not wrapped in ReceiveException.
				JavaException diagEx = new JavaException(e);
				trc.error(getClass(), diagEx);
				trc.error(getClass(), "Dialog received " + tmpDialog.getClass().getName());
				trc.error(getClass(), "Dialog expected " + currentDialog.getClass().getName());
				throw e;
			}
		} catch (DiagException diagEx)
		{
			trc.error(getClass(), diagEx);	
			throw new ReceiveException(diagEx);
		}
		// The sent dialog is returned, not the parsed reply. The reply only supplies the new
		// element values.
		return currentDialog;    
	}

	/**
	 * Empties the body of every Password VALUE element. For example, <VALUE type="Password"
	 * a="1">abc</VALUE> becomes <VALUE type="Password" a="1"></VALUE>.
	 */
	private String stripPasswords(String msg)
	{
		String passvalueStart = "<VALUE type=\"Password\"";
		String passvalueEnd = "</VALUE>";
		// No buffer is allocated for messages that contain no password value.
		StringBuffer stripped = null; // don't allocate unless needed
		
		int iStart = 0, i = 0;
		while ((i = msg.indexOf(passvalueStart, iStart)) > -1)
		{
			if (stripped == null) stripped = new StringBuffer(msg.length());
			
			int iTagEnd = msg.indexOf('>', i + passvalueStart.length());
			if (iTagEnd == -1) return msg; // malformed XML
			int iContentStart = iTagEnd + 1;
			
			int iContentEnd = msg.indexOf(passvalueEnd, iContentStart);
			if (iContentEnd == -1) return msg; // malformed XML
			
			// Copies everything up to and including the opening tag. iStart then jumps to the
			// closing tag, so the password text is dropped.
			stripped.append(msg.substring(iStart, iContentStart));
			// don't append password content
			
			iStart = iContentEnd; // the next iteration continues with the closing tag
		}
		// iStart only moves after a match, so 0 here means no password element was found.
		if (iStart == 0) return msg; // no <VALUE type="Password"> occurrence found
		
		stripped.append(msg.substring(iStart));
		return stripped.toString();
	}

	@Override
	public void initializeSend(UtilDialogIF dialog)
	{	
		// No op for this implementation
	}

	@Override
	public void finalizeSend(UtilDialogIF dialog)
	{
		// This records which dialog the next receive() will update with the reply.
		currentDialog = dialog;
	}	


	protected void doSend(UtilDialogIF dialog) throws SendException
	{
		try
		{
			// Failures in serializing or in the connection arrive as DiagException and are
			// rethrown as SendException.
			String msg = UtilDialogMessageFactory.toString(dialog);
			trc.debug(getClass(), "Send: " + stripPasswords(msg));
			connection.doSend(msg);
		} catch (DiagException diagEx)
		{
			throw new SendException(diagEx);
		}
	}

}
