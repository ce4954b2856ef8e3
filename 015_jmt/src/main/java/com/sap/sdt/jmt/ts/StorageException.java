/*
 * Failure raised by temporary storage operations; the disk storage throws it without the
 * underlying I/O cause.
 */
package com.sap.sdt.jmt.ts;

import com.sap.exception.BaseException;

public class StorageException extends BaseException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/ts/StorageException.java#1 $";
}
