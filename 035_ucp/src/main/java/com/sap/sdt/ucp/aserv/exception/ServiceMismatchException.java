/*
 * Reports that the service name of a request differs from the service name of its executor. Both
 * forms use control message E014, with the request's name first and the executor's name second.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.ctrl.ReqExecutorIF;

/**
 * Service names of request request and executor are not identical. 
 * 
 */

public class ServiceMismatchException extends AServCtrlException
    implements MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ServiceMismatchException.java#1 $"; //$NON-NLS-1$

    public ServiceMismatchException(String executerService, String serviceRequest) 
    {
         // The arguments are in the opposite order to the parameters: new
         // ServiceMismatchException("exec", "req") yields {"req", "exec"}. A null name becomes
         // "null".
         super(MASERV_CTLR_E014,
               new String[]{ ((serviceRequest == null)? "null": serviceRequest),
                            ((executerService == null)?"null": executerService)
                          }
               );

    }
    
    public ServiceMismatchException(ReqExecutorIF executor, ReqDescIF request)
    {
         // A null request or executor becomes "null". If the object is not null but getServiceName
         // returns null, the null is passed through.
         super(MASERV_CTLR_E014,
               new String[]{ ((request == null)? "null": request.getServiceName()),
                            ((executor == null)?"null": executor.getServiceName())
                          }
               );
    }
    
}
