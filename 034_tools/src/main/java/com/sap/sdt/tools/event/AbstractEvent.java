package com.sap.sdt.tools.event;

/**
 * Abstract base class for all GUI events. 
 */
public abstract class AbstractEvent implements EventIF {
    /**
     * RCS information. 
     */     
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/AbstractEvent.java#1 $" ; 

    /**
     * Object raising this event.
     */ 
    protected Object source = null ;
    
    /**
     * Text describing this event.
     */
    protected String text = null ;
    
    /**
     * Construct abstract event with source and source toString as text.
     * 
     * @param object source of this event
     */ 
     public AbstractEvent(Object object) {
        // The text defaults to the source's toString taken at construction time. A null source
        // gives null text instead of an exception.
        this(object, object == null ? null : object.toString());
    }

    /**
     * Construct abstract event.
     * 
     * @param object Object rasing this event
     * @param description Text describing this event
     */ 
     public AbstractEvent(Object object, String description) {
        source = object;
        text = description;
    }
    
    /**
     * Get the source object.
     * 
     * @return source object.
     */ 
     public Object getSource() {
        return source;
    }

    /**
     * Get description of this event.
     * 
     * @return description of this event.
     */ 
     public String toString() {
        // Returns the stored text, which may be null.
        return text;
    }
}
