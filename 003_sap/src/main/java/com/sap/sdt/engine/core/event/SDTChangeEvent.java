package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.controls.SDTControlIF;

/**
 * Event indicating that an SDTControlIF changed in some way.
 */
public class SDTChangeEvent extends SDTEvent {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/event/SDTChangeEvent.java#1 $";
	private static final long serialVersionUID = 1775559148373857526L;
    /**
     * Constructor.
     *
     * @param source - the SDT control that was changed.
     */
    public SDTChangeEvent( SDTControlIF source  ) {
        // Carries nothing but the source, so listeners must read the changed state from the
        // control itself.
        super(source );
    }
}
