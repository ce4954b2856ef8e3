/*
 * Base for listeners that carry Swing events into SDT events. It holds the Swing peer listener, a
 * map from Swing source objects to SDT controls (filled by addSource and removeSource), and the
 * isLocal flag that subclasses use to choose local or remote delivery. For local delivery,
 * localEvent finds the target object in SDTObjectDirectory and calls, by reflection, the method
 * that the subclass names through getCls, getName and getArgs.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTListenerIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;
import com.sap.sdt.engine.core.event.SDTEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

abstract class GuiListener implements SDTListenerIF
{
    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiListener.java#2 $";

    /**
     * getCls is appended to this prefix, so the class name ends with a dot here and the subclass
     * gives only the simple name.
     */
    protected final static String PKG = "com.sap.sdt.server.core.controls.";

    /**
     * standard constructor
     */
    protected GuiListener() {
        // The map is keyed by the Swing component object, so a lookup matches by that object's
        // equals and hashCode.
        sources = new HashMap();
    }

    // interface SDTListenerIF
    public void setLocal( boolean isLocal ) {
        this.isLocal = isLocal;
    }

    EventListener getPeer() { return peer; }

    protected void addSource( Object obj, SDTControlIF source ) {
        sources.put( obj, source );
    }
    
    protected void removeSource( Object obj ) {
        sources.remove( obj );
    }
    
    protected SDTControlIF getSource( Object obj ) {
        return (SDTControlIF)sources.get(obj);
    }

    /**
     * local event handling
     * @param event
     */
    protected final void localEvent( SDTEvent event ) {

        // The target is registered under this listener object, and its class must declare the
        // method that getMethod resolves.
        Object target = SDTObjectDirectory.get( this );
        
        // Failures of the reflective call are only printed; the event is dropped and no exception
        // reaches the caller.
        try {
            // invoke method and pass event to its arguments
            getMethod().invoke( target, new Object[] { (Object)event } );
        }
        catch ( IllegalArgumentException iAE ) {
            iAE.printStackTrace();
        }
        catch ( IllegalAccessException iAE ) {
            iAE.printStackTrace();
        }
        catch ( InvocationTargetException iTE ) {
            iTE.printStackTrace();
        }
    }

    /**
     * remote event handling
     * @param event
     */
    protected abstract void remoteEvent( SDTEvent event );

    protected final Method getMethod() {

        Method method = null;

        try {
            // Class and method are resolved again on every call, with no caching. Any lookup
            // failure is printed and null is returned.
            method = Class.forName( PKG + getCls() ).getMethod( getName(), getArgs() );
        }
        catch ( SecurityException sE ) {
            sE.printStackTrace();
        }
        catch ( NoSuchMethodException nME ) {
            nME.printStackTrace();
        }
        catch ( ClassNotFoundException cNFE ) {
            cNFE.printStackTrace();
        }
        
        return method;
    }
    
    // abstract methods
    abstract protected String   getCls(); 
    abstract protected String   getName();
    abstract protected Class[]  getArgs();

    // members
    protected EventListener peer = null;
    protected Map           sources = null;
    /**
     * Defaults to false, so subclasses deliver remotely until setLocal(true) is called.
     */
    protected boolean       isLocal = false;
}
