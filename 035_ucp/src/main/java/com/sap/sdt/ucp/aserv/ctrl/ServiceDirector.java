/*
 * Runs the request lists of one named service. The constructor rejects a null file list, installs
 * the logger, and stores and logs the file names. It then has a ServiceMapperBuilder read those
 * files into a ServiceMapper, which is wrapped in a BuilderManager, and copies the mapper's known
 * service names into this director. execute records the service name, fetches that service's
 * executor and its request lists, attaches the service's builders and runs the lists.
 * applPackRequestAdmin must be set before execute, because execute dereferences it without a null
 * check.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestAdmin;
import com.sap.sdt.ucp.aserv.build.RequestListIF;
import com.sap.sdt.ucp.aserv.exception.BuilderLoadFailedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.aserv.exception.InitServiceFailedException;
import com.sap.sdt.ucp.aserv.exception.MapperBuilderException;
import com.sap.sdt.ucp.aserv.exception.ServiceMismatchException;
import com.sap.sdt.ucp.aserv.exception.UnknownTypeException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServiceDirector implements AServTraceIF, MsgIdConstants, LoggingEnabledIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ServiceDirector.java#1 $";

  /**
   * The logger is installed before the file list is stored, so the file-name messages and the
   * mapper builder both use it. A null list fails before anything is logged.
   */
  public ServiceDirector(List<String> serviceFileNameList, LoggerIF _log) throws InitServiceFailedException {
  	if (serviceFileNameList == null) {
    	throw new InitServiceFailedException();
    }
    setLogger(_log);
    setServiceFileNameList(serviceFileNameList);
    initializeBuilderManager();
  }


  /**
   * Starts as a NullLogger, so logging calls work even if no logger is ever supplied.
   */
  LoggerIF log = new NullLogger();

  /*
   * the behaviour on being set with null is unclear. For now we
   * do nothing if the parameter is null.
   */
  public void setLogger(LoggerIF _log) {
    if (_log != null) {
      log = _log;
    }
  }

  public LoggerIF getLogger() {
    return log;
  }

	/**
	 * Stays null until the setter is called; execute needs it to look up the request lists.
	 */
	private ApplPackRequestAdmin applPackRequestAdmin = null;

	public void setApplPackRequestAdmin(ApplPackRequestAdmin _applPackRequestAdmin){
		applPackRequestAdmin = _applPackRequestAdmin;
	}
	
	public ApplPackRequestAdmin getApplPackRequestAdmin(){
		return applPackRequestAdmin;
	}

	/**
	 * The service name is stored in a field first because addBuilders reads that field rather than
	 * taking a parameter. The builders are attached before executeLists, so the executor already
	 * holds its description builder and request executor when it runs.
	 */
	public void execute(String serviceName, PhaseContextIF ctx, MacroProviderIF macroProvider, boolean restart) 
																		throws InitServiceFailedException, ExecutionFailedException, ExecutionAbortedException {
		setServiceName(serviceName);
		ReqListExecutorIF reqListExecutor = builderManager.getReqListExecutor(serviceName);
		List<RequestListIF> reqListList = null;
		try{
			reqListList = applPackRequestAdmin.getRequestListsForType(getServiceName());
		}catch(UnknownTypeException e){
    	throw new InitServiceFailedException(serviceName, e);			
		}
		addBuilders(reqListExecutor);
		reqListExecutor.executeLists(reqListList, ctx, macroProvider, restart);		
	}

	/**
	 * Loads the builder pair for the current serviceName field. It passes the pair's description
	 * builder and the executor produced by the pair's executor builder to the list executor. A
	 * load failure or a service mismatch is rethrown as InitServiceFailedException for that
	 * service.
	 */
	private void addBuilders(ReqListExecutorIF reqListExecutor) throws InitServiceFailedException {
  	BuilderPair builders = null;
    try {
    	builders = builderManager.getServiceBuilders(serviceName);
    } catch (BuilderLoadFailedException e) {
    	throw new InitServiceFailedException(serviceName, e);
    }
    ExecutorBuilderIF exeBuilder = builders.getExecutorBuilder();
    try {
      reqListExecutor.setReqDescBuilder(builders.getReqDescBuilder());
      reqListExecutor.setReqExecutor(exeBuilder.getExecutor());
    }
    catch (ServiceMismatchException e) {
    	throw new InitServiceFailedException(serviceName, e);
    }
  }
	
  /**
   * Accumulates every name known to the mapper, primary names and aliases alike; the getter
   * returns this same set, not a copy.
   */
  private Set<String> serviceNameSet = new HashSet<String>();

  public Set<String> getServiceNameSet(){
  	return serviceNameSet;
  }
  
  private void addServiceNameSet(Set<String> nameSet){
  	serviceNameSet.addAll(nameSet);
  }
  
  private BuilderManager builderManager = null;

  /**
   * Builds the name-to-builder mapping from the stored file list. Any MapperBuilderException is
   * reported as InitServiceFailedException carrying that file list.
   */
  void initializeBuilderManager() throws InitServiceFailedException {
    ServiceMapperBuilder smb = null;
    ServiceMapper sm = null;
    try {
      smb = new ServiceMapperBuilder();
      smb.setLogger(log);
      sm = smb.getMapper(getServiceFileNameList());
    }catch (MapperBuilderException ex){
    	throw new InitServiceFailedException(getServiceFileNameList());	
    }
    // addAll merges the names, so running this again adds to the set instead of replacing it.
    addServiceNameSet(sm.getServiceNameSet());
    builderManager = new BuilderManager(sm);
    builderManager.setLogger(log);
    trc.info(this.getClass(), "BuilderManager initialized with ServiceMapper.");
  }
  
  private List<String> serviceFileNameList = null;

  /**
   * Logs one header message and then one message per file name; a null list is logged as the text
   * "null".
   */
  void setServiceFileNameList(List<String> fileList) {
    serviceFileNameList = fileList;
    log.info(this.getClass(),"msg.ucp.aserv.ctrl.0011");
    if (fileList == null){
      log.info(this.getClass(),"msg.ucp.aserv.ctrl.0012","null");
      return;
    }
    for(Iterator it = fileList.iterator();it.hasNext();){
      log.info(this.getClass(),"msg.ucp.aserv.ctrl.0012",(String)it.next());
    }
  }

  List<String> getServiceFileNameList() {
    return serviceFileNameList;
  }
  
  /**
   * Creates the list lazily. A name added here only affects the mapping when
   * initializeBuilderManager runs again.
   */
  void addServiceFileName(String name){
    if (serviceFileNameList == null) serviceFileNameList = new ArrayList<String>();
    serviceFileNameList.add(name);
  }
  
  /**
   * Holds the name from the most recent execute call and is shared with addBuilders.
   */
  private String serviceName = null;

  void setServiceName(String name) {
  	serviceName = name;
  }

  String getServiceName() {
  	return serviceName;
  }
}
