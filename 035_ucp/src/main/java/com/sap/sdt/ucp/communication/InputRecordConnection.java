/*
 * Answers dialogs from recorded input instead of a live server. doSend parses an incoming message
 * into a dialog, keeps it as the current dialog and routes it through the type-specific send
 * overloads. Each handled type reaches play, which passes the dialog to the InputRecordPlayer.
 * receive then serializes the current dialog back into a message string. close calls rewind on the
 * player.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.dialog.DialogTraceIF;
import com.sap.sdt.ucp.dialog.InputRecordException;
import com.sap.sdt.ucp.dialog.InputRecordPlayer;
import com.sap.sdt.util.diag.DiagException;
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
import com.sap.sdt.util.dialog.UtilDialogCreateException;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;

import java.util.Iterator;

public class InputRecordConnection extends AbstractServerConnection
{
  final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/InputRecordConnection.java#1 $";

  /**
   * Each play call passes exactly one dialog to this player's next method.
   */
  private InputRecordPlayer player;
  /**
   * The current dialog. doSend replaces it after a successful parse, initializeSend sets it
   * directly, and receive reads it.
   */
  private UtilDialogIF      dialog = null;

  public InputRecordConnection(DialogFactoryProperties prop)
    throws InputRecordException
  {
    // An InputRecordException from getInstance propagates, so no connection is built without a
    // player.
    player = InputRecordPlayer.getInstance(prop);
  }
  
 
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#doSend(java.lang.String) 
   */
  public void doSend(String msg) throws SendMsgException
  {
    try 
    {
      // dialog is only replaced after a successful parse. If parsing fails nothing is played and
      // the failure is thrown as a SendMsgException.
      UtilDialogIF tmpDialog = UtilDialogMessageFactory.toDialog(msg);
      dialog = tmpDialog;
      send(dialog);
    }
    catch (UtilDialogCreateException crEx)
    {
      throw new SendMsgException(crEx);
    }
    catch (SendMsgException sndEx)
    {
      // Both failure kinds leave as SendMsgException; one thrown by play is wrapped once more
      // rather than rethrown as is.
      throw new SendMsgException(sndEx);
    }
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.SingleTextInputDialog)
   */
  public void send(SingleTextInputDialog dialog)
    throws SendMsgException
  {
    play(dialog);
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.PasswordInputDialog)
   */
  public void send(PasswordInputDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.FileInputDialog)
   */
  public void send(FileInputDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.MultiTextInputDialog)
   */
  public void send(MultiTextInputDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.ExclusiveSelectionDialog)
   */
  public void send(ExclusiveSelectionDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.MultiSelectionDialog)
   */
  public void send(MultiSelectionDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.OKCancelDialog)
   */
  public void send(OKCancelDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.NavigationButtonGroupDialog)
   */
  public void send(NavigationButtonGroupDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.InfoDialog)
   */
  public void send(InfoDialog dialog) 
  {
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.ProgressBarDialog)
   */
  public void send(ProgressBarDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  } 

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.ErrorInfoDialog)
   */
  public void send(ErrorInfoDialog dialog) 
    throws SendMsgException
  {
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.TableInputDialog)
   */
  public void send(TableInputDialog dialog) 
    throws SendMsgException
  {
    play(dialog);
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#initializeSend(com.sap.sdt.util.dialog.UtilDialogIF)
   */
  public void initializeSend(UtilDialogIF dialog) 
  {
    // Sets the current dialog without playing it, so a following receive returns this dialog as
    // given.
    this.dialog = dialog;
  }
  
  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#finalizeSend(com.sap.sdt.util.dialog.UtilDialogIF)
   */
  public void finalizeSend(UtilDialogIF dialog) 
  {
  } 
  
  public void close()
  {
    try 
    {
      // A rewind failure is only traced, so close itself never throws.
      player.rewind();
    }
    catch (InputRecordException inEx)
    {
      DialogTraceIF.trc.error(this.getClass(), inEx);
    }
  } 

  /**
   * @param dialog the dialog which should be send to the server.
   */
  final protected void play(UtilDialogIF dialog) 
    throws SendMsgException 
  {
    try
    {
      player.next(dialog);
    }
    catch (DiagException diagEx)
    {
      // Any DiagException from the player reaches the caller as a SendMsgException.
      throw new SendMsgException(diagEx);
    }
  }

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#receive()
   */
  public String receive() 
    throws ReceiveMsgException 
  {
    try
    {
      String tmpDialog = UtilDialogMessageFactory.toString(dialog);
      return tmpDialog;
    }
    catch (Exception e)
    {
      // Any serialization failure is printed and turned into an empty string, so no
      // ReceiveMsgException ever leaves this method.
      e.printStackTrace();
      return "";
    }
  }


  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#send(com.sap.sdt.util.dialog.CompositeDialog)
   */
  public void send(CompositeDialog dialog, boolean isExpertUser) 
    throws SendMsgException
  {
    // Children are sent one by one in iteration order. isExpertUser is not consulted here, and a
    // child that fails stops the rest.
    if (dialog.hasChilds())
    {
      Iterator it = dialog.getChilds().iterator();
      while (it.hasNext())
      {
        UtilDialogIF childDialog = (UtilDialogIF) it.next();
        send(childDialog);
      }
    }
  }
  
  public void send(TabDialog dialog, boolean isExpertUser) 
      throws SendMsgException
    {
      if (dialog.hasChilds())
      {
        Iterator it = dialog.getChilds().iterator();
        while (it.hasNext())
        {
          UtilDialogIF childDialog = (UtilDialogIF)it.next();
          // A child is skipped only if it is in expert mode and the user is not an expert. For
          // example, an expert-mode child is skipped when isExpertUser is false and sent when it
          // is true.
          if( !(childDialog.getExpertMode() && !isExpertUser)){
            send(childDialog);
          }
        }
      }
    }

  /**
   * @param dialog the dialog which should be send to the server.
   */
  public void send(UtilDialogIF dialog) 
    throws SendMsgException 
  {
    // The instanceof tests run in this order and the first match wins, so a dialog that would also
    // match a later test never reaches it. A dialog matching none of them is ignored without
    // error.
    if (dialog instanceof PasswordInputDialog)
    {
      send((PasswordInputDialog) dialog);
    }
    else if (dialog instanceof FileInputDialog)
    {
      send((FileInputDialog) dialog);
    }
    else if (dialog instanceof SingleTextInputDialog)
    {
      send((SingleTextInputDialog) dialog);
    }
    else if (dialog instanceof MultiTextInputDialog)
    {
      send((MultiTextInputDialog) dialog);
    }
    else if (dialog instanceof ExclusiveSelectionDialog)
    {
      send((ExclusiveSelectionDialog) dialog);
    }
    else if (dialog instanceof MultiSelectionDialog)
    {
      send((MultiSelectionDialog) dialog);
    }
    else if (dialog instanceof OKCancelDialog)
    {
      send((OKCancelDialog) dialog);
    }
    else if (dialog instanceof NavigationButtonGroupDialog)
    {
      send((NavigationButtonGroupDialog) dialog);
    }
    else if (dialog instanceof InfoDialog)
    {
      // The InfoDialog and ErrorInfoDialog overloads are empty, so these dialogs never reach play
      // and take nothing from the player.
      send((InfoDialog) dialog);
    }
    else if (dialog instanceof ProgressBarDialog)
    {
      send((ProgressBarDialog) dialog);
    }
    else if (dialog instanceof ErrorInfoDialog)
    {
      send((ErrorInfoDialog) dialog);
    } 
    else if (dialog instanceof TableInputDialog)
    {
      send((TableInputDialog) dialog);
    } 
    else if (dialog instanceof TabDialog)
    {
      // Top-level tab dialogs are sent with isExpertUser true, so none of their expert-mode
      // children is skipped.
      send((TabDialog) dialog, true);
    } 
    else if (dialog instanceof CompositeDialog)
    {
      send((CompositeDialog) dialog,true);
    } 
  }
}
