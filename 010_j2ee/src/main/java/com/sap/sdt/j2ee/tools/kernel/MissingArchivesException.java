/*
 * Kernel exception for archives that a kernel patch needs but the archive set lacks, built from a
 * message ID and its parameters.
 */
package com.sap.sdt.j2ee.tools.kernel;

/**
 * Thrown when archives required for a kernel patch are not in the set of archives.
 */
public class MissingArchivesException extends KernelException {

	public static final String RCSINFO = "$Id$";

	public MissingArchivesException(String msgId, String[] msgParams) {
		super(msgId, msgParams);
	}
}
