package com.sap.sdt.tools.event;

/**
 * Utility to store information on tool versions.
 */
public class ToolVersionEvent extends AbstractEvent {
    /**
     * RCS information. 
     */     
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/ToolVersionEvent.java#1 $" ;
    
    /**
     * Construct tool version event.
     * 
     * @param object source object
     * @param description information written into logmessage
     */ 
    public ToolVersionEvent(Object object, String description){
        // The version information is carried only as the text, returned by toString.
        super(object, description) ;
    }
}
