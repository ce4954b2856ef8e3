package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelItemErrorHandlerIF;

/**
 * Sub-interface of <code>KernelItemErrorHandlerIF</code> to differentiate
 * between kernel patching and kernel installation error handling.
 * 
 * @see KernelPatch
 */
public interface KernelPatchErrorHandlerIF extends KernelItemErrorHandlerIF
{
}
