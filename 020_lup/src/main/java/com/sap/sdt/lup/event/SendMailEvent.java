package com.sap.sdt.lup.event;

import com.sap.sdt.lup.handler.SDTRequestOperationIF;
import com.sap.sdt.util.diag.MessageProvider;

/** Specifies the event 'Send administrator mail'.
 * Carries an error message and the name of the
 * plugin that failed.
 *  
 * <b>Fixed name of the event is:</b>
 * <i>SEND_MAIL</i>
 */

public class SendMailEvent extends SDTEvent implements MsgIdConstants {

    private String errorMessage = null;
    private SDTRequestOperationIF sdtOperation = null;
    private String pluginName = null;
    
    /**
     * Leaves message, plugin and operation null; the name is still SEND_MAIL.
     */
    public SendMailEvent() {
        super("SEND_MAIL");
    }

    public SendMailEvent(String errMessage, String pluginName, SDTRequestOperationIF operation) {
        super("SEND_MAIL");
        errorMessage = errMessage;
        this.pluginName = pluginName;
        sdtOperation = operation;
    }
    
    /**
     * The arguments of M001, in order, are the plugin name, the operation text and the error
     * message.
     */
    public String getMessageText(){
        //create message text
        String message = MessageProvider.getMessage(SendMailEvent.MEVENT_M001, new String[]{pluginName, sdtOperation.toString(), errorMessage});
        return message;
    }
    
}
