/*
 * Value object passed from handlers to listeners. It carries the handler that produced it, a state
 * string, and optional message, match data and handler id. Which fields are set depends on the
 * constructor used.
 */
package com.sap.sdt.tools.troubleticket;

import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerIF;

public class TroubleTicketEvent {

    /**
     * Lifecycle states. The manager treats FINISH as the signal to drop the handler, while PROCESS
     * marks a reportable result.
     */
    public static final String STATE_INITIAL = "INITIAL";
    public static final String STATE_START = "START";
    public static final String STATE_FINISH = "FINISH";
    public static final String STATE_PROCESS = "PROCESS";

    private String state = STATE_INITIAL;
    
    private TroubleTicketHandlerIF source;
    /**
     * Stays empty unless a constructor taking a message is used.
     */
    private String msg = "";
    private TroubleTicketEventData eventData;
    /**
     * -1 means no handler id. Manager ids start at 1, so such events match no registered handler
     * and reach no listeners.
     */
    private int id = -1;

    public TroubleTicketEvent(TroubleTicketHandlerIF source, String state, String msg) {
        this.source = source;
        this.msg = msg;
        this.state = state;
    }

    public TroubleTicketEvent(TroubleTicketHandlerIF source, String state, int id) {
        this.source = source;
        this.id = id;
        this.state = state;
    }
    
    public TroubleTicketEvent(TroubleTicketHandlerIF source, String state, TroubleTicketEventData eventData, int id) {
        this.source = source;
        this.eventData = eventData;
        this.id = id;
        this.state = state;
    }

    public TroubleTicketEvent(TroubleTicketHandlerIF source, String state, TroubleTicketEventData eventData, String msg, int id) {
        this.source = source;
        this.msg = msg;
        this.eventData = eventData;
        this.id = id;
        this.state = state;
    }
    
    public TroubleTicketHandlerIF getSource() {
        return source;
    }

    public String getMessage() {
        return msg;
    }

    public TroubleTicketEventData getEventData() {
        return eventData;
    }
    public int getID() {
        return id;
    }
    
    public String getState() {
        return state;
    }
}
