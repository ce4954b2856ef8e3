package com.sap.sdt.gui.core.swing.util;

/**
 * Class <code>ActivationEvent</code> contains information
 * about active window and type status.
 */
public class ActivationEvent {
    /**
     * Placeholder for RCS Id string
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/ActivationEvent.java#1 $"; //$NON-NLS-1$

    /**
     * Contants for type active
     */
    public static final int VIEW_ACTIVATED = 1;
    /**
     * Contants for type inactive
     */
    public static final int VIEW_DEACTIVATED = 0;
    /**
     * Contants for window activation 
     */
    public static final int WINDOW_ACTIVATED = 2;
    
    private int type;
    private Object source;
    
    /**
     * Constructor for <code>ActivationEvent</code>
     * 
     * @param type has to be either <code>VIEW_ACTIVATED</code> or 
     *     <code>VIEW_DEACTIVATED</code> to indicate type activation.
     * @param source is the source of this event; if <code>null</code> the event
     *     source is the window
     */
    public ActivationEvent(int type, Object source) {
        // The type is stored without a range check, and getType returns any int unchanged. Only
        // the constants 0, 1 and 2 carry a meaning.
        this.type = type;
        // A null source is kept as is and stands for the window rather than a view.
        this.source = source;
    }

    /**
     * Get the type of this event
     * 
     * @return {@link #VIEW_ACTIVATED} or {@link #VIEW_DEACTIVATED} or 
     *     {@link #WINDOW_ACTIVATED}
     */
    public int getType() {
        return type;
    }

    /**
     * Get the source of this event
     * 
     * @return source or <code>null</code>
     */
    public Object getSource() {
        return source;
    }
}
