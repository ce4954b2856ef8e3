/*
 * Contract for registering trouble ticket handlers under integer ids and running them on the
 * caller's thread or asynchronously. It also offers shortcuts that build a default handler from
 * patterns and a location.
 */
package com.sap.sdt.tools.troubleticket;

import com.sap.sdt.tools.troubleticket.handlers.TroubleTicketHandlerIF;

import java.util.ArrayList;
import java.util.regex.Pattern;

public interface TroubleTicketManagerIF {

    /**
     * Returns the id to pass to the id-based process and remove methods.
     */
    public int addHandler(TroubleTicketHandlerIF handler, TroubleTicketHandlerListenerIF listener);
    public void removeHandler(int id);
    
    public void processAllTroubleTicketHandlers();
    public void processAllTroubleTicketHandlersAsync();
    
    public void processTroubleTicketHandler(TroubleTicketHandlerIF handler);
    public void processTroubleTicketHandler(int id) throws TroubleTicketHandlerNotFound;
    
    /**
     * The id-based overloads throw TroubleTicketHandlerNotFound when nothing is registered under
     * that id.
     */
    public void processTroubleTicketHandlerAsync(int handlerID) throws TroubleTicketHandlerNotFound;
    public void processTroubleTicketHandlerAsync(TroubleTicketHandlerIF handler);
    public void processTroubleTicketHandlerAsync(TroubleTicketHandlerIF handler, TroubleTicketHandlerListenerIF listener);
    public void processTroubleTicketHandlerAsync(int handlerID, TroubleTicketHandlerListenerIF listener) throws TroubleTicketHandlerNotFound;
    
    public void processDefault(ArrayList<Pattern> patterns, String rootDir, TroubleTicketHandlerListenerIF listener);
    public void processDefault(String[] patterns, String rootDir, TroubleTicketHandlerListenerIF listener);
    
    public void processDefaultAsync(ArrayList<Pattern> patterns, String rootDir, TroubleTicketHandlerListenerIF listener);
    public void processDefaultAsync(String[] patterns, String rootDir, TroubleTicketHandlerListenerIF listener);

}
