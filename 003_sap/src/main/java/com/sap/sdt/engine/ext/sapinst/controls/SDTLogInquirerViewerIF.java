/*
 * Declares a viewer component that takes two separate HTML texts, one for its result area and one
 * for its browser area.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

public interface SDTLogInquirerViewerIF extends SDTComponentIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SDTLogInquirerViewerIF.java#1 $";
	public void setResultHTMLText(String text);
	public void setBrowserHTMLText(String text);
}
