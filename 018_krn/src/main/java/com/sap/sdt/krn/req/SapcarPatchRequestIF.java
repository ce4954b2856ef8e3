package com.sap.sdt.krn.req;

/**
 * Represents request to patch an SAPCAR file of the current kernel on the local host.
 *
 */
public interface SapcarPatchRequestIF extends KernelItemPatchRequestIF
{
    /** Request type. */
    public static final String REQUEST_TYPE = "sapcarPatchRequest";
}
