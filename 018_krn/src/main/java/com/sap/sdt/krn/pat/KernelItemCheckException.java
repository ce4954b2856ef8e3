/*
 * Wraps a diagnostic failure from checking a kernel item in a fixed message that takes no
 * arguments.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

public class KernelItemCheckException extends PatchException
{
    public KernelItemCheckException(DiagException parent)
    {
        super( "msg.krn.pat.E010"
             , new String[]{}
             , parent
             );
    }
}
