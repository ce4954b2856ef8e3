/*
 * Adapts a JMTComponentIF model object to the Component interface: each getter forwards straight
 * to the wrapped object on every call, without copying, converting or caching its values.
 */
package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.model.JMTComponentIF;

/**
 * @see com.sap.sdt.jmt.mc.Component
 */

public class ComponentImpl implements Component {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/ComponentImpl.java#1 $";

    /**
     * Set once by the constructor; a null here makes every getter throw NullPointerException when
     * called.
     */
    private JMTComponentIF component;

    /**
     * Creates new ComponentImpl object
     * @param component - JMTComponentIF object with the needed information, contained inside ComponentImpl object 
     */
    public ComponentImpl(JMTComponentIF component) {
        this.component = component;
    }

    public String getName() {
        // The model names this value the component name, so getName reads getComponentName.
        return component.getComponentName();
    }

    public String getPatchLevel() {
        return component.getPatchLevel();
    }

    public String getProvider() {
        return component.getProvider();
    }

    public String getRelease() {
        return component.getRelease();
    }

    public String getSPLevel() {
        return component.getSpLevel();
    }

    public String getVendor() {
        return component.getVendor();
    }

    public String getCounter() {
        return component.getCounter();
    }

    public String getArchiveLocation() {
        return component.getArchiveLocation();
    }
}
