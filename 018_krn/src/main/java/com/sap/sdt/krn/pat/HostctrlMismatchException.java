/*
 * Reports that the old and new kernel properties do not match, under message key msg.krn.pat.E036
 * with both properties' text as parameters. Neither may be null, since toString is called on each.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

public class HostctrlMismatchException extends ExtractionFailedException {

    public HostctrlMismatchException(KernelPropertiesIF oldKernel, KernelPropertiesIF newKernel) {
        super("msg.krn.pat.E036", new String[] {oldKernel.toString(), newKernel.toString()});
    }

}
