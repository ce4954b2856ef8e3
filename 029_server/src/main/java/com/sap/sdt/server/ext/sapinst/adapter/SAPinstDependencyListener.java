/*
 * Reacts to a selection change on a radio button or check box by setting that control's selected
 * state from the event. It then gets the control's sid from the adapter and has the adapter
 * recompute dependencies for that sid.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTItemListener;
import com.sap.sdt.server.core.controls.SDTRadioButton;

class SAPinstDependencyListener extends SDTItemListener
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependencyListener.java#1 $";

	public SAPinstDependencyListener(SAPinstAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void itemStateChanged(SDTItemEvent e)
	{
		// Bring the control's selection state in line with the event
		SDTControl control = (SDTControl) e.getSource();
		boolean selected = e.isSelected();
		
		switch ( control.getType() )
		{
			case 7: // radio button
				((SDTRadioButton) control).setSelected( selected );
				break;
			case 8: // check box
				((SDTCheckBox) control).setSelected( selected );
				break;
			default:
				assert false;
		}
		
		// The dependency update runs only after the selection has been applied, so the adapter
		// sees the new state. When assertions are off, an unexpected control type skips the
		// selection step but still reaches this update.
		String sid = adapter.getSID( control );
		adapter.updateDependencies( sid );
	}

	protected SAPinstAdapter adapter = null;
}
