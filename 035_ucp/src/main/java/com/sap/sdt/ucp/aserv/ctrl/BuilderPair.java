/*
 * Holds, for one service, its name, its alias names and the two builders it needs, a request
 * description builder and an executor builder, both by class name and, once available, as
 * instances. The first constructor leaves the instances null until a caller sets them, as
 * BuilderManager does after loading the classes; the second derives the class names from the
 * instances it is given.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import java.util.Set;

public class BuilderPair
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/BuilderPair.java#1 $";

    public BuilderPair( String serviceName,
                        Set aliasNames,
                        String rdBuilderClassName,
                        String exBuilderClassName )
    {
        setServiceName( serviceName );
        setAliasNames( aliasNames );
        setRDBuilderClassName( rdBuilderClassName );
        setExBuilderClassName( exBuilderClassName );
    }

    public BuilderPair( String serviceName,
                        Set aliasNames,
                        ReqDescBuilderIF rdBuilder,
                        ExecutorBuilderIF exBuilder )
    {
        setServiceName( serviceName );
        setAliasNames( aliasNames );
        setReqDescBuilder( rdBuilder );
        setExecutorBuilder( exBuilder );
        // Uses the runtime class name, so a subclass instance yields the subclass name rather than
        // the declared interface; both builders must be non-null here.
        setRDBuilderClassName( rdBuilder.getClass().getName() );
        setExBuilderClassName( exBuilder.getClass().getName() );
    }


    private String serviceName = null;
    protected void setServiceName( String _name ) { serviceName = _name; }
    public String getServiceName() { return( serviceName ); }
    
    private Set aliasNames = null;
    /**
     * Stores the given set itself, so later changes the caller makes to it stay visible through
     * getAliasNames.
     */
    protected void setAliasNames( Set aliasNames ) { this.aliasNames = aliasNames; }
    public Set getAliasNames() { return( aliasNames ); }

    private String rdBuilderClassName = null;
    protected void setRDBuilderClassName( String _name ) { rdBuilderClassName = _name; }
    public String getRDBuilderClassName() { return( rdBuilderClassName ); }

    private String exBuilderClassName = null;
    protected void setExBuilderClassName( String _name ) { exBuilderClassName = _name; }
    public String getExBuilderClassName() { return( exBuilderClassName ); }

    private ReqDescBuilderIF rdBuilder = null;
    protected void setReqDescBuilder( ReqDescBuilderIF _builder ) { rdBuilder = _builder; }
    public ReqDescBuilderIF getReqDescBuilder() { return( rdBuilder ); }

    private ExecutorBuilderIF exBuilder = null;
    protected void setExecutorBuilder( ExecutorBuilderIF _builder ) { exBuilder = _builder; }
    public ExecutorBuilderIF getExecutorBuilder() { return( exBuilder ); }

}
