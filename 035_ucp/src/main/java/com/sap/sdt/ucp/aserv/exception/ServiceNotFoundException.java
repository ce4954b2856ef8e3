/*
 * Reports that no service is registered for the name in a request descriptor, using control
 * message E012.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * No service found for name in a request descriptor.
 * 
 */
public class ServiceNotFoundException extends AServCtrlException
    implements MsgIdConstants
{
     final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ServiceNotFoundException.java#1 $"; //$NON-NLS-1$

    public ServiceNotFoundException(String serviceName)
    {
        // A null name is replaced with "null" text.
        super(MASERV_CTLR_E012,new String[]{
            ((serviceName == null)? "null": serviceName)   
        });
    }
}
