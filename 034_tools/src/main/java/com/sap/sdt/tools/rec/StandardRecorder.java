/*
 * Concrete recorder returned by RecorderFactory.getRecorder; it declares no methods, so all
 * behaviour comes from AbstractRecorder.
 */
package com.sap.sdt.tools.rec;

/**
 * A standard recorder
 * <br>
 */
public class StandardRecorder
	extends AbstractRecorder
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/StandardRecorder.java#1 $";
	
}
