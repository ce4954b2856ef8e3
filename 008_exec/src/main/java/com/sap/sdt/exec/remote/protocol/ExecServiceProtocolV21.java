package com.sap.sdt.exec.remote.protocol;

import com.sap.sdt.exec.ExecutionProviderIF;
import com.sap.sdt.exec.InitExecutorException;
import com.sap.sdt.exec.SDTExecutionService;
import com.sap.sdt.exec.remote.ConnectionStorageIF;
import com.sap.sdt.exec.remote.ExecServiceComandIF;
import com.sap.sdt.exec.remote.ExecServiceProtocolIF;
import com.sap.sdt.exec.remote.ExecServiceRemoteException;
import com.sap.sdt.exec.remote.NoStatisticsAvailableException;
import com.sap.sdt.exec.remote.ProtocolXMLHelper;
import com.sap.sdt.lup.LiveUpdateConstantsIF;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.NoSuchExecutedRequestException;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Class for handling specific protocol commands.<br/>
 * The processing of the command depends on the protocol version.<br/>
 * Each protocol version has a specific class which handles it's commands.<br/> 
 *
 */
public class ExecServiceProtocolV21 implements ExecServiceProtocolIF, LiveUpdateConstantsIF {
		protected ExecutionProviderIF execProvider;
		protected ProtocolXMLHelper xmlHelper;
		protected LoggerIF logger;
		protected ConnectionStorageIF storage;

		/**
		 * cmdReset writes and cmdGetStatistics reads the connection storage under this key.
		 */
		private final String STATISTICS_KEY = "statistics";
		
		/**
		 * Protected constructor
		 * 
		 * @param execProvider The ExecutionProviderIF which is responsible for the command processing
		 */
		protected ExecServiceProtocolV21( ExecutionProviderIF execProvider, LoggerIF logger, ConnectionStorageIF storage ){
			this.execProvider=execProvider;
			this.storage = storage;
			this.logger = logger;
			// The helper is built on the same provider, so the request list id it reads matches
			// the one the executor holds.
			this.xmlHelper = new ProtocolXMLHelper(execProvider);
		}
		
		/**
		 * Reports "2.1", the only version this class handles.
		 */
		public String getVersion() {
			return ExecServiceProtocolFamily.LOWEST_VERSION;
		}	

	/** 
	 * Executes the cmd.
	 */
	public XMLElementIF handleCommand( ExecServiceComandIF command, XMLElementIF xml ){
		// Only a DiagException is turned into a CmdError element; any other exception propagates
		// to the caller. The "Ended" line is logged only when execute returns normally.
		try{
			logger.info( getClass(), "Start handling of command " + xml.getName() );
			
			// Execute the Command
			XMLElementIF result = execute( command, xml );
		
			logger.info( getClass(), "Ended handling of command " + xml.getName() );
			
			return result;
		}catch(DiagException diag){
			// The error reply replaces the result, so the client gets an element even when the
			// command fails.
			return xmlHelper.createCmdError(diag);
		}
	}

	
	/** 
	 * Executes the cmd.
	 */
	protected XMLElementIF execute( ExecServiceComandIF command, XMLElementIF xml ) throws DiagException {
		// Execute the Command
		if( ExecServiceCommand.INIT.equals( command ) ){
			// ExecServiceCommand does not override equals, so only the registered static instances
			// match these branches.
			return cmdInit( xml );
		}else if( ExecServiceCommand.EXTRACT.equals( command ) ){
			return cmdExtract( xml );
		}else if( ExecServiceCommand.CONFIGURE.equals( command ) ){
			return cmdConfigure( xml );
		}else if( ExecServiceCommand.CHECK.equals( command ) ){
			return cmdCheck( xml );
		}else if( ExecServiceCommand.PRE_EXECUTE.equals( command ) ){
			return cmdPreExecute( xml );
		}else if( ExecServiceCommand.EXECUTE.equals( command ) ){
			return cmdExecute( xml );
		}else if( ExecServiceCommand.POST_EXECUTE.equals( command ) ){
			return cmdPostExecute( xml );
		}else if( ExecServiceCommand.REVOKE_POST_EXECUTE.equals( command ) ){
			return cmdRevokePostExecute( xml );
		}else if( ExecServiceCommand.REVOKE_EXECUTE.equals( command ) ){
			return cmdRevokeExecute( xml );
		}else if( ExecServiceCommand.REVOKE_PRE_EXECUTE.equals( command ) ){
			return cmdRevokePreExecute( xml );
		}else if( ExecServiceCommand.REVOKE_CHECK.equals( command ) ){
			return cmdRevokeCheck( xml );
		}else if( ExecServiceCommand.REVOKE_CONFIGURE.equals( command ) ){
			return cmdRevokeConfigure( xml );
		}else if( ExecServiceCommand.REVOKE_EXTRACT.equals( command ) ){
			return cmdRevokeExtract( xml );
		}else if( ExecServiceCommand.RESUME.equals( command ) ){
			return cmdResume( xml );
		}else if( ExecServiceCommand.CONFIRM.equals( command ) ){
			return cmdConfirm( xml );
		}else if( ExecServiceCommand.REJECT.equals( command ) ){
			return cmdReject( xml );
		}else if( ExecServiceCommand.ACKNOWLEDGE.equals( command ) ){
			return cmdAcknowledge( xml );
		}else if( ExecServiceCommand.SHUTDOWN.equals( command ) ){
			return cmdShutdown( xml );
		}else if( ExecServiceCommand.RESET.equals( command ) ){
			return cmdReset( xml );
		}else if( ExecServiceCommand.PING.equals( command ) ){
			return cmdPing( xml );
		}else if( ExecServiceCommand.CAN_REVOKE_ALL.equals( command ) ){
			return cmdCanRevokeAll( xml );
		}else if( ExecServiceCommand.GET_STATUS.equals( command ) ){
			return cmdGetStatus(xml);	
		}else if( ExecServiceCommand.GET_PROGRESS.equals( command ) ){
			return cmdGetProgressInfo(xml);
		}else if(ExecServiceCommand.GET_STATISTICS.equals( command ) ){
			return cmdGetStatistics(xml);
		}else
			throw new ExecServiceRemoteException("msg.com.sap.sdt.lup.service.remote.004", new String[]{command.getName()});
	}

	
	/**
     * Command handler for Command CMD_INIT. Calls execProvider.initExecutor.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  InitExecutorException
     *          thrown by initExecutor in execProvider
     * @see     com.sap.sdt.exec.ExecutionProviderIF#initExecutor
     */
	protected XMLElementIF cmdInit(XMLElementIF element) throws XMLException, InitExecutorException {
		
	    // The request list is taken from the SDTRequestList child of the command element. No
	    // request list id check is done, because the executor is only being set up here.
	    XMLElementIF elemReqL = element.getElement("SDTRequestList");
		 
		execProvider.initExecutor(elemReqL);
		return null;
	}

	
	/**
     * Command handler for Command CMD_EXTRACT. Calls execProvider.executeCmd with SDTRequestOperation.EXTRACT.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdExtract(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		// The request list id is checked before the provider is called, so a command for another
		// list changes nothing.
		doSanityChecks(element);
		execProvider.executeCmd(SDTRequestOperation.EXTRACT);
		return null;
	}

	
	/**
     * Command handler for Command CMD_CONFIGURE. Calls execProvider.executeCmd with SDTRequestOperation.CONFIGURE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdConfigure(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);		
		execProvider.executeCmd(SDTRequestOperation.CONFIGURE);
		return null;
	}

	
	/**
     * Command handler for Command CMD_CHECK. Calls execProvider.executeCmd with SDTRequestOperation.CHECK.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdCheck(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);
		execProvider.executeCmd(SDTRequestOperation.CHECK);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_PRE_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.PRE_EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdPreExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.PRE_EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_POST_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.POST_EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdPostExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.POST_EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_POST_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_POST_EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokePostExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_POST_EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokeExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_PRE_EXECUTE. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_PRE_EXECUTE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokePreExecute(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_PRE_EXECUTE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_CHECK. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_CHECK.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokeCheck(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_CHECK);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_CONFIGURE. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_CONFIGURE.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokeConfigure(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_CONFIGURE);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REVOKE_EXTRACT. Calls execProvider.executeCmd with SDTRequestOperation.REVOKE_EXTRACT.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by executeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#executeCmd
     */
	protected XMLElementIF cmdRevokeExtract(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		execProvider.executeCmd(SDTRequestOperation.REVOKE_EXTRACT);
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_RESUME. Calls execProvider.resumeCmd (both variants).
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by resumeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks or if the executor cannot be initialized
     * @see     com.sap.sdt.exec.ExecutionProviderIF#resumeCmd
     */
	protected XMLElementIF cmdResume(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		// The id is checked before the executor is initialized. If the executor has no request
		// list id yet, doSanityChecks accepts any id, so it is checked again after initialization.
		doSanityChecks(element);			
		
		//Is the executor not already initialized we try to initialize,
		// in the case of an exception we think that the
		// requestList Id is wrong
		if( !execProvider.isInitialized() ){
			try{
				// A failed initialization is reported as a wrong request list id, using the id
				// from the command element.
				execProvider.initExecutor();
			}catch(InitExecutorException e){
				throw new SDTRequestListException(xmlHelper.getReqListId(element));
			}
			doSanityChecks(element);
		}
		
		
		String reqId = element.getAttrString("requestId");
		
		// "$ALL" resumes every request; any other value is passed on as a single request id.
		if (reqId.equals("$ALL"))
			execProvider.resumeCmd();
		else
			execProvider.resumeCmd(reqId);
		
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_CONFIRM. Calls execProvider.confirmCmd.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by confirmCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#confirmCmd
     */
	protected XMLElementIF cmdConfirm(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		// The request id and the intervention ids are passed through unchanged; the provider
		// decides whether they are valid.
		String reqId = element.getAttrString("requestId");
		String ivIds[] = xmlHelper.getInterventionIds(element);
		
		execProvider.confirmCmd( reqId, ivIds );
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_REJECT. Calls execProvider.rejectCmd.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by rejectCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#rejectCmd
     */
	protected XMLElementIF cmdReject(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		String reqId = element.getAttrString("requestId");
		String ivIds[] = xmlHelper.getInterventionIds(element);
		
		execProvider.rejectCmd( reqId, ivIds );
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_ACKNOWLEDGE. Calls execProvider.acknowledgeCmd.
     *
     * @return  This method always returns null.
     * @throws  XMLException
     *          thrown by a manipulation method
     * @throws  SDTRequestListExecutionException
     *          thrown by acknowledgeCmd in execProvider
     * @throws  SDTRequestListException
     *          thrown by doSanityChecks
     * @see     com.sap.sdt.exec.ExecutionProviderIF#acknowledgeCmd
     */
	protected XMLElementIF cmdAcknowledge(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);			
		String reqId = element.getAttrString("requestId");
		String ivIds[] = xmlHelper.getInterventionIds(element);
		
		execProvider.acknowledgeCmd( reqId, ivIds );
		return null;
	}
	
	
	/**
     * Command handler for Command CMD_SHUTDOWN. Shuts down the executor via the SDTServerAdmin.
     *
     * @return  This method always returns null.
     **/
	protected XMLElementIF cmdShutdown(XMLElementIF element) {
		// The cast requires the provider to be an SDTExecutionService; any other provider raises
		// ClassCastException. Unlike the list commands, no request list id check is made.
		SDTExecutionService eS = (SDTExecutionService) execProvider;
		SDTServerAdmin.getInstance().shutdown(eS, 0);
		return null;
	}
	
	/**
	 * Resets the executor and keeps the returned statistics for CMD_GET_STATISTICS.
	 *
	 * @return  This method always returns null.
	 */
	protected XMLElementIF cmdReset(XMLElementIF element) throws SDTRequestListResetException {
		
		// No request list id check is made. The returned statistics overwrite any earlier value,
		// so CmdGetStatistics reports only the latest reset.
		XMLElementIF statistics = execProvider.reset();
		
		storage.putValue(STATISTICS_KEY, statistics);
		
		return null;
	}
	
	protected XMLElementIF cmdPing(XMLElementIF element) {
		
		XMLElementIF pingEl = XMLAdmin.createXMLElement();
		pingEl.setName("CmdPing");
		// Server time in milliseconds since the epoch, as a decimal string.
		pingEl.setAttr("timeStamp", Long.toString(System.currentTimeMillis()));
		
		return pingEl;
	}
	
	/*
	 * Determines whether the request list can be revoked.
	 */
	protected XMLElementIF cmdCanRevokeAll(XMLElementIF element) throws XMLException, SDTRequestListExecutionException, SDTRequestListException {
		doSanityChecks(element);		
		
		// Only a query: the revoke itself is not started.
		boolean isRevokePossible = execProvider.canRevokeAll();
		
		XMLElementIF canRevokeResp = XMLAdmin.createXMLElement(); 
		canRevokeResp.setName("CmdCanRevokeAll");
		// Written as "true" or "false".
		canRevokeResp.setAttr("isRevokePossible" , Boolean.toString(isRevokePossible));
		
		return canRevokeResp;
	}
	
	
	
	/**
     * Command handler for Command CMD_GET_STATUS. Calls the getStatusElement method of the ProtocolXMLHelper
     * for each executed request.
     *
     * @return  The status element; marked as empty if no request list info is available.
     */
	protected XMLElementIF cmdGetStatus(XMLElementIF element){
		XMLElementIF statusesElement = XMLAdmin.createXMLElement();
		statusesElement.setName("CmdStatus");
		
		// requestListId is set only when list info exists; otherwise the reply carries
		// empty="true" and has no children.
		if( execProvider.getExecutedRequestListInfo() != null ){
			statusesElement.setAttr("requestListId", execProvider.getRequestListId());
			
			Iterator<ExecutedSDTRequestInfoIF> iter  = execProvider.getExecutedRequestListInfo().infoIterator();			
			
			// One status child per executed request, in the iterator's order.
			while( iter.hasNext() ){
				ExecutedSDTRequestInfoIF request = iter.next();
				String reqId = request.getRequest().getId();
				SDTRequestExecutionStatus status = request.getExecutionStatus();
				
				statusesElement.add(xmlHelper.getStatusElement( reqId, status ));
			}
			
		}else{
			statusesElement.setAttr("empty", "true");
		}
		
		return statusesElement;
	}
	
	/**
     * Command handler for Command CMD_GET_PROGRESS_INFO. Reports the progress of the given request
     * or the current progress if no request ID is provided.
     *
     * @return  The progress element with the total and processed counts.
     * @throws  NoSuchExecutedRequestException
     *          if the provided request ID is unknown
     * @throws  XMLException
     *          if an error occurred during processing of the XML element
     */
	protected XMLElementIF cmdGetProgressInfo( XMLElementIF element ) throws NoSuchExecutedRequestException, XMLException {
		String total;
		String processed;
		
		// Without a requestId attribute, the overall current progress is reported.
		boolean hasReqId =  element.isAttributeExisting("requestId");
		
		ProgressInfoIF progress;
		
		if(hasReqId){
			// get the progress info for the given request
			String reqId = element.getAttrString("requestId");
			// Needs executed request list info to be present. An unknown id ends in
			// NoSuchExecutedRequestException, which handleCommand does not convert.
			SDTRequestIF request = execProvider.getExecutedRequestListInfo().getExecutedRequestInfo(reqId).getRequest();
			progress = execProvider.getProgress(request);
		}else{
			// get the current progress
			progress = execProvider.getProgress();
		}
		
		// A missing progress is reported as 0 of 0; otherwise the counts are copied, for example
		// processed="3" total="10".
		if (progress == null){
			processed = "0";
			total = "0";
		}else{
			processed = "" + progress.getProcessed();
			total = "" + progress.getTotal();
		}		
		
		XMLElementIF progressInfoElement = XMLAdmin.createXMLElement();
		progressInfoElement.setName("CmdProgress");		
		progressInfoElement.setAttr("total", total);
		progressInfoElement.setAttr("processed", processed);

		return progressInfoElement;
	}
	
	
	/**
     * Command handler for Command CMD_GET_STATISTICS.
     *
     * @return  This method always returns the statistics of the RequestList.
     */
	protected XMLElementIF cmdGetStatistics( XMLElementIF element ) throws NoStatisticsAvailableException, XMLException {	
		XMLElementIF statisticsEl = XMLAdmin.createXMLElement();
		statisticsEl.setName("CmdStatistics");
		
		// Present only after a CmdReset stored statistics in this handler's storage.
		XMLElementIF statistics = (XMLElementIF) storage.getValue(STATISTICS_KEY);
		if( statistics != null){
			statisticsEl.add(statistics);
		}else{
			// requestListId is read from the command element only to build the message; it is not
			// compared with the executor's id.
			throw new NoStatisticsAvailableException(element.getAttrString("requestListId"));
		}
		
		return statisticsEl;
	}
	
	/**
     * General check for each kind of command.
     *
     * @throws  SDTRequestListException
     *          thrown, if the request list Id is not correct.
     * @throws  XMLException
     *          thrown by a manipulation method
     */
    private void doSanityChecks(XMLElementIF element) throws SDTRequestListException, XMLException{
		
        boolean doesReqListIdMatch = false;
    
        // A null id means no request list is bound yet, and then every element passes.
        String reqId = execProvider.getRequestListId();
        if (reqId == null) {
            doesReqListIdMatch = true;
        } else {
            String foundReqId = xmlHelper.getReqListId(element);
            // Exact, case-sensitive match; a null id in the element fails. Example: executor
            // "reqLi4711", element "reqLi4712" throws with "reqLi4712".
            if (reqId.equals(foundReqId)) {
                doesReqListIdMatch = true;
            }
        }
    
        if (!doesReqListIdMatch) {
            throw new SDTRequestListException(xmlHelper.getReqListId(element));
        }
	}

}
