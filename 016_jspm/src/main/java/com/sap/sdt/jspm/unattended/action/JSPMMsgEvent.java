package com.sap.sdt.jspm.unattended.action;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.tools.event.EventIF;

/**
 * Class that implements a message event for JSPMAction
 *
 */

public class JSPMMsgEvent 
    implements EventIF {
    
    //=======================================================
    // Variables of the class
    //=======================================================
    private Object source; 
    private JSPMMsgIF msg;
    
    //=======================================================
    // Constructors of the class
    //=======================================================
    public JSPMMsgEvent(Object source, JSPMMsgIF msg){
        super();
        // RequestJSPMAction.send passes itself as the source, so listeners receive the action and
        // not the processor that produced the message.
        this.source = source; 
        this.msg = msg;
    }


    //=======================================================
    // Implementation of EventIF
    //=======================================================
    public Object getSource() {
        return this.source;
    }
    
    //=======================================================
    // Methods of the class
    //=======================================================            
    public JSPMMsgIF getMessage() {
        // Any JSPMMsgIF can be carried here, so the message is not limited to a response.
        return this.msg;
    }
    
}
