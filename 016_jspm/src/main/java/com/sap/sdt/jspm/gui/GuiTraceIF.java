/*
 * Trace message pattern whose single {0} placeholder takes one argument when formatted.
 */
package com.sap.sdt.jspm.gui;

public interface GuiTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/GuiTraceIF.java#1 $";

    public static final String TRC_JSPM_GUI_001 = "timepoint_login_start_end[{0}].";
}
