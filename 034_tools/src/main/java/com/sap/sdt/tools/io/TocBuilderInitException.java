/*
 * Reports an init failure under message id msg.tools.io.toc.02 and passes null instead of an
 * argument array.
 */
package com.sap.sdt.tools.io;

public class TocBuilderInitException extends TocBuilderException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/TocBuilderInitException.java#1 $";

	public TocBuilderInitException() {
		super("msg.tools.io.toc.02", null);
	}

}
