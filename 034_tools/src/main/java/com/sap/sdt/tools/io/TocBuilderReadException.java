/*
 * Read failures while building a TOC, reported under msg.tools.io.toc.02 with the path or under a
 * caller-given id and parameters. When a DiagException cause is given, it is attached as a child.
 */
package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;

public class TocBuilderReadException extends TocBuilderException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/TocBuilderReadException.java#1 $";

	public TocBuilderReadException(String path) {
		super("msg.tools.io.toc.02", new String[] { path });
	}

	public TocBuilderReadException(String path, DiagException de) {
		super("msg.tools.io.toc.02", new String[] { path });
		addChild(de);
	}

	public TocBuilderReadException(
		String messageId,
		String[] params,
		DiagException de) {
		super(messageId, params);
		addChild(de);
	}

}
