/*
 * Event that carries a response message together with the object that produced it. Listeners read
 * the sender through getSource() and the payload through getResponse(). Both values are fixed at
 * construction, and the class has no setters.
 */
package com.sap.sdt.jspm.unattended.action;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.tools.event.EventIF;

/**
 * Class that implements a response event for JSPMAction
 *
 */

public class JSPMActionResponseEvent 
    implements EventIF {
    
    //=======================================================
    // Variables of the class
    //=======================================================
    private JSPMMsgAbstractResponse response;
    /**
     * When RequestJSPMAction fires this event, the source is the request processor that built the
     * response, not the action itself.
     */
    private Object source; 
    
    //=======================================================
    // Constructors of the class
    //=======================================================
    public JSPMActionResponseEvent(Object source, JSPMMsgAbstractResponse response){
        super();
        this.source = source; 
        this.response = response;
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
    public JSPMMsgAbstractResponse getResponse(){
        return this.response;
    }
    
}
