/*
 * Turns a service name into ready-to-use builders: the ServiceMapper supplies a BuilderPair
 * holding two class names, and each class is instantiated through ObjectFactory and cast to its
 * expected abstract base type. The resulting instances receive this manager's logger and are
 * stored back on that same pair before it is returned. Each load failure is traced, logged and
 * thrown as a ClassLoadException, which getServiceBuilders wraps into a BuilderLoadFailedException
 * carrying the service name and the failing class name. Construction is protected, so instances
 * come from subclasses or from this package.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.exception.BuilderLoadFailedException;
import com.sap.sdt.ucp.aserv.exception.ClassLoadException;
import com.sap.sdt.ucp.aserv.exception.ServiceNotFoundException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.LoaderException;
import com.sap.sdt.util.misc.ObjectFactory;

/**
 * This class provides common utility methods to be used in service specific builder managers.
 *
 */
public class BuilderManager
    implements
        com.sap.sdt.ucp.aserv.build.XmlConstantsIF,
        LoggingEnabledIF,
        AServTraceIF,
        MsgIdConstants
{

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/BuilderManager.java#1 $";

    /**
     * Starts as a NullLogger so the log calls below need no null check; setLogger ignores null and
     * keeps the current logger.
     */
    LoggerIF log = new NullLogger();
    private ServiceMapper serviceMapper = null;
    
    protected BuilderManager( ServiceMapper _serviceMapper)
    {
        serviceMapper = _serviceMapper;
    }

    public void setLogger( LoggerIF _log ) { if( _log != null ) log = _log; }
    public LoggerIF getLogger() {return(log);}

    /**
     * Each call creates a fresh ReqListExecutor bound to the given service name and hands it the
     * logger current at call time; a later setLogger does not reach executors already created.
     */
    protected ReqListExecutorIF getReqListExecutor( String serviceName )
    {
        AbstractReqListExecutor rle = new ReqListExecutor( serviceName );
        rle.setLogger( log );
        return( rle );
    }

    private BuilderPair getBuilderPairFromMapper( String serviceName ) 
        throws ServiceNotFoundException
    {
        return serviceMapper.getBuilderPair( serviceName );
    }

    /**
     * The executor builder is loaded before the request description builder, so when both class
     * names are bad only the executor builder's failure is reported. Loggers and instances are set
     * only after both loads succeed, so a failure leaves this call's pair without new builders.
     */
    protected BuilderPair getServiceBuilders( String serviceName )
        throws BuilderLoadFailedException
    {
        BuilderPair builders = null;
        AbstractReqDescBuilder rdBuilder = null;
        AbstractExecutorBuilder exBuilder = null;
        try
        {
            builders = getBuilderPairFromMapper( serviceName );
        }
        catch( ServiceNotFoundException ex )
        {
            // A service unknown to the mapper fails here, before any class is loaded, and the
            // exception carries only the service name.
            throw new BuilderLoadFailedException( serviceName, ex );
        }

        // create the request executor builder instance of the given class
        try
        {
            exBuilder = createExecutorBuilder( builders.getExBuilderClassName() );
        }
        catch( ClassLoadException ex )
        { 
            throw new BuilderLoadFailedException( serviceName,
                                                  builders.getExBuilderClassName(),
                                                  ex );
        }

        // create the request description builder instance of the given class
        try
        { 
            rdBuilder = createReqDescBuilder( builders.getRDBuilderClassName() );
        }
        catch( ClassLoadException ex )
        {
            throw new BuilderLoadFailedException( serviceName,
                                                  builders.getRDBuilderClassName(),
                                                  ex );
        }

        rdBuilder.setLogger( log );
        exBuilder.setLogger( log );
        // The pair returned by the mapper is modified in place and returned, not copied.
        builders.setReqDescBuilder( rdBuilder );
        builders.setExecutorBuilder( exBuilder );

        return( builders );
    }

    /**
     * Instantiates className through ObjectFactory and casts it. A loader failure maps to message
     * E007 with the class name, and a result of the wrong type maps to E008 with the class name
     * and the expected type; both are traced, logged and thrown. On success MASERV_0007 is logged
     * with the class name.
     */
    protected AbstractReqDescBuilder createReqDescBuilder( String className )
        throws ClassLoadException
    {
        AbstractReqDescBuilder rdBuilder = null;
        trc.info(this.getClass(),"Loading class \"{0}\" type \"{1}\"", className, "AbstractReqDescBuilder");
        try 
        {
            rdBuilder = (AbstractReqDescBuilder) ObjectFactory.newInstance( className );
        }
        catch( LoaderException exx )
        {
            ClassLoadException cle = new ClassLoadException( "msg.ucp.aserv.ctrl.E007", className );
            cle.addChild( exx );
            trc.error(this.getClass(),"{0}","ObjectFactory.newInstance of " + className);
            trc.error(this.getClass(),"{0}","caused LoaderException");
            log.error(this.getClass(),cle);
            throw cle;
        }
        catch( ClassCastException ex )
        {
            ClassLoadException cle = new ClassLoadException( "msg.ucp.aserv.ctrl.E008",
                                                             className,
                                                             "AbstractReqDescBuilder" );
            cle.addChild( new JavaException( ex ) );
            trc.error(this.getClass(),"{0}","ObjectFactory.newInstance of " + className);
            trc.error(this.getClass(),"{0}","cast to (AbstractReqDescBuilder) caused ClassCastException");
            log.error(this.getClass(),cle);
            throw cle;
        }
        log.info(this.getClass(),MASERV_0007,className);
        return( rdBuilder );
    }

    /**
     * Same steps as createReqDescBuilder, but the expected type is AbstractExecutorBuilder and
     * success is logged with MASERV_0008.
     */
    protected AbstractExecutorBuilder createExecutorBuilder( String className )
        throws ClassLoadException
    {
        AbstractExecutorBuilder exBuilder = null;
        trc.info(this.getClass(),"Loading class \"{0}\" type \"{1}\"", className, "AbstractExecutorBuilder");
        try
        { 
            exBuilder = (AbstractExecutorBuilder) ObjectFactory.newInstance( className );
        }
        catch( LoaderException exx )
        {
            ClassLoadException cle = new ClassLoadException( "msg.ucp.aserv.ctrl.E007", className );
            cle.addChild( exx );
            trc.error(this.getClass(),"{0}","ObjectFactory.newInstance of " + className);
            trc.error(this.getClass(),"{0}","caused LoaderException");
            log.error(this.getClass(),cle);
            throw cle;
        }
        catch( ClassCastException ex )
        {
            ClassLoadException cle = new ClassLoadException( "msg.ucp.aserv.ctrl.E008",
                                                             className,
                                                             "AbstractExecutorBuilder" );
            cle.addChild( new JavaException( ex ) );
            trc.error(this.getClass(),"{0}","ObjectFactory.newInstance of " + className);
            trc.error(this.getClass(),"{0}","cast to (AbstractExecutorBuilder) caused ClassCastException");
            log.error(this.getClass(),cle);
            throw cle;
        }
        log.info(this.getClass(),MASERV_0008,className);
        return( exBuilder );
    }

}
