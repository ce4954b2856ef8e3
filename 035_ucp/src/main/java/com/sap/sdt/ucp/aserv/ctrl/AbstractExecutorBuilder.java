package com.sap.sdt.ucp.aserv.ctrl;

/**
 * Abstract base for all executor builders. Inheriting classes implement createExecutor
 * to provide a specific executor.
 */
public abstract class AbstractExecutorBuilder extends AbstractServiceBuilder implements ExecutorBuilderIF {

	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO 		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractExecutorBuilder.java#1 $";
	
	/**
	 * Default constructor.
	 */
	public AbstractExecutorBuilder() {
		
	}

	/**
	 * Creates an executor for phase execution and initializes it with the log.
	 * @return the executor
	 */
	public final ReqExecutorIF getExecutor() {
		// The method is final so that every executor receives this builder's logger. Any logger
		// set inside createExecutor is overwritten here.
		AbstractReqExecutor re = createExecutor();
		re.setLogger(log);
		return re;
	}

	/**
	 * Template method for executor creation.
	 * @return the executor
	 */
	public abstract AbstractReqExecutor createExecutor();
}
