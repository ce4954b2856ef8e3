/*
 * Gives service components a shared guard that rejects pairing with a component of another
 * service, reporting the mismatch through a ServiceMismatchException; setReqExecutor and
 * setReqDescBuilder in AbstractReqListExecutor call it before storing their argument.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.exception.ServiceMismatchException;

/**
 * This class forms the abstract base class for all classes of actions service
 * specific part of code.
 *
 */
abstract class AbstractServiceComponent
    extends LoggerContainer
    implements ServiceComponentIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractServiceComponent.java#1 $";

    protected void checkService( ServiceComponentIF other )
        throws ServiceMismatchException
    {
        // Names are compared with equals, so equal strings held by different objects match; only a
        // differing name leads to an exception, and the branches below only pick which exception
        // constructor describes the pair.
        if( !getServiceName().equals( other.getServiceName() ) )
        {
            if(    ( this instanceof ReqExecutorIF )
                && ( other instanceof ReqDescIF ) )
            {
                throw new ServiceMismatchException( (ReqExecutorIF) this,
                                                    (ReqDescIF) other );
            }
            else if(    ( this instanceof ReqDescIF )
                     && ( other instanceof ReqExecutorIF ) )
            {
                throw new ServiceMismatchException( (ReqExecutorIF) other,
                                                    (ReqDescIF) this );
            }
            else
            { 
                throw new ServiceMismatchException( getServiceName(),
                                                    other.getServiceName() );
            }
        }
    }

}
