package com.sap.sdt.tools.event;

/**
 * Interface for GUI events. 
 */
public interface EventIF {
    /**
     * RCS information. 
     */     
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/EventIF.java#1 $" ;
    
    /**
     * Get the source object.
     * 
     * @return source object.
     */ 
    Object getSource();

    /**
     * Get description of this event.
     * 
     * @return description of this event.
     */ 
    String toString();
}
