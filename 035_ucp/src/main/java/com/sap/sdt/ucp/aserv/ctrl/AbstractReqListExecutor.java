package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.build.RequestIF;
import com.sap.sdt.ucp.aserv.build.RequestListIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.ucp.aserv.exception.ServiceMismatchException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.Iterator;
import java.util.List;

/**
 * This class provides platform/service independent parts of the request list
 * execution.
 * And assignment of executors and request description builders.
 *
 */
abstract class AbstractReqListExecutor extends AbstractServiceComponent
    implements ReqListExecutorIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractReqListExecutor.java#1 $";

    /**
     * The service name is fixed here; setReqExecutor and setReqDescBuilder reject any component
     * whose service name differs from it.
     */
    AbstractReqListExecutor( String serviceName )
    {
        setServiceName( serviceName );
    }

    private String serviceName = null;
    private void setServiceName( String _serviceName ) { serviceName= _serviceName; }
    public String getServiceName() { return serviceName; }

    //------------------------------------------------------------------------------------------

    private ReqExecutorIF reqExecutor = null;

    /**
     * Assigns a request executor to the list executor.
     *
     * @param _reqExecutor  the request executor, which will be used to for
     *                      executing the requests.
     * @throws ServiceMismatchException
     */
    public void setReqExecutor( ReqExecutorIF _reqExecutor )
        throws ServiceMismatchException
    {
        // The check runs before the assignment, so after a mismatch the executor assigned earlier
        // is kept.
        checkService( _reqExecutor );
        reqExecutor = _reqExecutor;
    }

    //------------------------------------------------------------------------------------------

    private ReqDescBuilderIF reqDescBuilder = null;

    /**
     * Assigns a request description builder to the list executor.
     *
     * @param _reqDescBuilder  the request description builder, which should
     *                         create request descriptions for the actions.
     * @throws ServiceMismatchException
     */
    public void setReqDescBuilder( ReqDescBuilderIF _reqDescBuilder )
        throws ServiceMismatchException
    {
        // On a mismatch the builder assigned earlier is kept. Both setters must have run before
        // any execution, since the fields start as null.
        checkService( _reqDescBuilder );
        reqDescBuilder = _reqDescBuilder;
    }

    //------------------------------------------------------------------------------------------

    /**
     * Executes a list of request lists.
     *
     * @param reqListList  list of ReqList objects to be executed.
     * @param ctx          the phase context
     * @param macroProvider
     * @throws ExecutionFailedException
     *     if any error occurred during request or task execution.
     */
    public void executeLists( List reqListList,
                              PhaseContextIF ctx,
                              MacroProviderIF macroProvider,
                              boolean restart ) 
        throws ExecutionFailedException,
               ExecutionAbortedException
    {
        // Collects the failures of all lists so that one failing list does not stop the others.
        // Initialize failures are the one case that stops at once.
        ExecutionFailedException efEx = null;
        try 
        {
            // A true result only selects the log message; false still goes on with the lists.
            if( reqExecutor.initialize( ctx, restart ) )
            {
                log.info( this.getClass(),
                          MASERV_0019,
                          getServiceName() );
            }
        }
        catch( ExecutionFailedException ex )
        {
            log.info( this.getClass(),
                      MASERV_0021,
                      getServiceName() );
            // When initialize fails, no list runs and finalize is not called. An
            // ExecutionAbortedException from initialize is not caught and propagates unwrapped.
            efEx = new ExecutionFailedException( getServiceName() );
            efEx.addChild( ex );
            throw efEx;
        }
        
        RequestListIF reqList = null;
        Iterator it = reqListList.iterator();
        // For example, with three lists where the first fails, the second and third still run and
        // the thrown exception holds one child. An ExecutionAbortedException ends the loop and
        // skips finalize.
        while( it.hasNext() )
        {
            reqList = (RequestListIF) it.next();
            try
            {
                execute( reqList, ctx, macroProvider, restart );
            }
            catch( ExecutionFailedException ex )
            {
                if( efEx == null ) 
                { 
                   efEx = new ExecutionFailedException( getServiceName() );
                }
                efEx.addChild( ex );
            }
        }
        
        try 
        {
            // finalize runs only when every list succeeded. After any list failure it is skipped
            // and only the collected failures are thrown.
            if (efEx == null && reqExecutor.finalize( ctx ))
            {
                log.info( this.getClass(),
                          MASERV_0020,
                          getServiceName() );
            }
        }
        catch( ExecutionFailedException ex )
        {
            log.info( this.getClass(),
                      MASERV_0022,
                      getServiceName() );
            if( efEx == null )
            {
                efEx = new ExecutionFailedException( getServiceName() );
            }
            efEx.addChild( ex );
        }
        
        // List failures and a finalize failure end up as children of this one exception.
        if( efEx != null ) 
        { 
           throw efEx; 
        }
    }

    //------------------------------------------------------------------------------------------

    /**
     * Executes the requests of a request list.
     *
     * @param reqList   the request list to be processed
     * @param ctx       the phase context
     * @param macroProvider
     * @throws ExecutionFailedException
     *     if any error occurred during request execution.
     */
    void execute( RequestListIF reqList, 
                  PhaseContextIF ctx, 
                  MacroProviderIF macroProvider )
        throws ExecutionFailedException,
               ExecutionAbortedException
    {
       // Without restart, requests already ok or ignored are skipped.
       execute(reqList, ctx, macroProvider, false);
    }
    
    //------------------------------------------------------------------------------------------

    /**
     * Executes the requests of a request list.
     *
     * @param reqList   the request list to be processed
     * @param ctx       the phase context
     * @param macroProvider
     * @param reStart           if set, all requests are reset and executed again;
     *                          otherwise requests already ok or ignored are skipped.
     * @throws ExecutionFailedException
     *     if any error occurred during request execution.
     */
    void execute( RequestListIF reqList, 
                  PhaseContextIF ctx, 
                  MacroProviderIF macroProvider, 
                  boolean reStart ) 
        throws ExecutionFailedException,
               ExecutionAbortedException
    {
        RequestIF req = null;
        ReqDescIF reqDesc = null;
        ExecutionFailedException execEx = null;

        // Both names come from the list's application package request and are passed into every
        // description built for this list.
        String applName = reqList.getApplPackRequest().getName();
        String vendorName = reqList.getApplPackRequest().getVendor();

        log.info( this.getClass(),
                  MASERV_0013,
                  applName,
                  vendorName );
        Iterator it = reqList.iterator();

        while( it.hasNext() ) 
        {
            req = (RequestIF) it.next();
            
            // Restart resets every status and reruns all requests. Otherwise only requests that
            // are neither ok nor ignored run again, such as error or aborted ones.
            if(reStart)
            {
                req.getStatus().setToInit();
            }
            else if(req.getStatus().isOk() || req.getStatus().isIgnored())
            {
                continue;
            }

            try {
                reqDesc = reqDescBuilder.getReqDesc( req, applName, vendorName, macroProvider );
            }
            catch( ReqDescBuilderException rEx ) 
            {
                log.info( this.getClass(),
                          MASERV_0016,
                          applName,
                          vendorName );
                // A description that cannot be built aborts the whole list. Later requests are
                // left untouched, failures already collected for this list are not thrown, and
                // executeLists passes the abort on without calling finalize.
                ExecutionAbortedException aEx = new ExecutionAbortedException( getServiceName() );
                aEx.addChild( rEx );
                req.getStatus().setToAbort();
                throw aEx;
            }
            try 
            {
                // An ExecutionAbortedException from the executor propagates unchanged and leaves
                // this request's status as it was.
                reqExecutor.execute( reqDesc, ctx );
                log.info( this.getClass(),
                          MASERV_0017,
                          reqDesc.getId() );
                req.getStatus().setToOk();
            }
            catch( ExecutionFailedException ex ) 
            {
                log.info( this.getClass(),
                          MASERV_0018,
                          reqDesc.getId() );
                // A failed request is marked as error and the loop goes on. The list's exception
                // gets one child per failed request.
                if( execEx == null ) 
                { 
                   execEx = new ExecutionFailedException( getServiceName() );
                }
                execEx.addChild( ex );
                req.getStatus().setToError();
            }
        }

        // Thrown as a single exception, so executeLists adds it as one child of the service-level
        // failure.
        if( execEx != null ) 
        {
            log.info( this.getClass(),
                      MASERV_0015,
                      applName,
                      vendorName );
            throw execEx;
        }

        log.info( this.getClass(),
                  MASERV_0014,
                  applName,
                  vendorName );
    }

}
