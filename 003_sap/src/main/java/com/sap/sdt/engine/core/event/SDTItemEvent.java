package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.controls.SDTControlIF;

/**
 *	Event for internal use, like tables and trees.<br>
 *  \n Propagates, whether item (row) has been selected or not (deselected) to cells.
 */
public class SDTItemEvent extends SDTEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/event/SDTItemEvent.java#2 $";

	/**
	 * Carries whether the item was selected (true) or deselected (false).
	 */
	public SDTItemEvent( SDTControlIF source, boolean selected ) {
		super( source );
		isSelected = selected;
	}
	public boolean isSelected()	{
		return isSelected;
	}

	private boolean isSelected = false;
}
