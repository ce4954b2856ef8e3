package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTItemListener;

/**
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependencyListener.java#2 $
 */
class SAPinstDependencyListener extends SDTItemListener
{

    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependencyListener.java#2 $";

    /**
     * Creates a dependency listener
     */

    public SAPinstDependencyListener(SAPinstAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Updates the dependencies of the SID belonging to the control
     * whose item state changed.
     */
    public void itemStateChanged(SDTItemEvent event)
    {
        // Assumes every event source is an SDTControl. Any other source throws ClassCastException
        // here.
        SDTControl control = (SDTControl) event.getSource();
        String sid = adapter.getSID(control);
        // Refreshes dependencies for the control's whole SID, not only for the control that
        // changed.
        adapter.updateDependencies(sid);
    }

    // Protected members
    protected SAPinstAdapter    adapter      = null;
}
