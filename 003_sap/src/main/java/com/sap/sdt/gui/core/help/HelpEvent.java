/*
 * Carries a help request whose source is an SDTHelpCapableIF; getHelpSource casts the inherited
 * source back, which holds because the constructor accepts only that type.
 */
package com.sap.sdt.gui.core.help;

import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

import java.util.EventObject;

public class HelpEvent extends EventObject{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/help/HelpEvent.java#2 $";
    /**
     * @param source SDTHelpCapableIF
     */
    public HelpEvent(SDTHelpCapableIF source) {
        super(source);
    }

    public SDTHelpCapableIF getHelpSource(){
        return (SDTHelpCapableIF)source;
    }
}
