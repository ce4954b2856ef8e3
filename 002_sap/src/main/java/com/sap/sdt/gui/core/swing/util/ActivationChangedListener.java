package com.sap.sdt.gui.core.swing.util;

/**
 * An <code>AtivationChangedListener</code> class is notified
 * when the type or window has changed.
 */
public interface ActivationChangedListener {
    /**
     * Placeholder for RCS Id string
     */
    final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/ActivationChangedListener.java#1 $"; //$NON-NLS-1$

    /**
     * Notify the listener about type/window
     * activation has changed.
     *
     * @param e is the <code>ActivationEvent</code>
     */
    public void activationChanged(ActivationEvent e);
}
