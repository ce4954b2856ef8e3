package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.JavaException;

public class OcsApiWsConnector extends AbstractLoggingEnabled {

	//constants
	private static final String HTTP_PROTOCOL_PREFIX = "http://";
	private static final String PORT_NUMBER_SEP = ":";
	/**
	 * The instance number replaces $$, so instance 02 yields port 50200.
	 */
	private static final String DEFAULT_PORT_NUMBER_PATTERN = "5$$00";
	private static final String DEFAULT_OCS_API_WS_PATH = "/sap/bc/srt/rfc/sap/ocs_api/000/srt_cfg_default_profile/binding";
	private static final String DEFAULT_OCS_API_SAPHOSTAGENT_WS_PATH = "/SAPHostControl/?wsdl";
	private static final String DEFAULT_TIMEOUT = "300000";
	
	private LogonParameter logonParams;
	
	public OcsApiWsConnector(LogonParameter logon, LoggerIF log) {
		super(log);
		logonParams = logon;
	}
	
	public void logon() throws WsLogonFailedException {
		LiveCacheTraceIF.trc.entering(getClass(), "logon()");

		try {

            String wsURL;
			//no endpoint URL provided: construct it from host, port and application path
			if (logonParams.getWsURL() == null) {
				log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L003");
	
                String wsPort = null;
				if (logonParams.getWsPort() != null) {
					log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L004");
                    wsPort = logonParams.getWsPort();
                } else if (logonParams.getHandlerFs() != null) {
					log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L005");
                    wsPort="1128";                                         
                }
		
				//if no port has been provided (also not indirectly via the handler file system)
				if (wsPort == null || wsPort.equals("")) {
					log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L006");
                    // Also reached when an explicit port is the empty string, even if a handler
                    // file system is set; a null instance number makes replace throw, which ends
                    // in WsLogonFailedException.
                    wsPort = DEFAULT_PORT_NUMBER_PATTERN.replace("$$", logonParams.getInstanceNumber()); 
                }
		
                String wsApplPath = null;
				if (logonParams.getWsApplPath() != null) {
					log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L007");
                    wsApplPath = logonParams.getWsApplPath();
                } 
				//ensure that appl. path is always set
				if (wsApplPath == null || wsApplPath.equals("")) {
					log.info(getClass(), MsgIdConstants.MLC_L200, "WS:logon:L008");
                    // A handler file system switches the default to the host-agent path, which
                    // matches the fixed port chosen for that case above.
                    wsApplPath = (logonParams.getHandlerFs() != null) ? DEFAULT_OCS_API_SAPHOSTAGENT_WS_PATH : DEFAULT_OCS_API_WS_PATH; 
				}
				
                wsURL = HTTP_PROTOCOL_PREFIX + logonParams.getHostName() + PORT_NUMBER_SEP + wsPort + wsApplPath;
				// Stored so that later logons on the same parameters take the else branch and
				// reuse this URL unchanged.
				logonParams.setWsURL(wsURL);
			} else {
				//the user has already provided the endpoint URL
				wsURL = logonParams.getWsURL();
			}
            //logging
			log.info(getClass(), MsgIdConstants.MLC_L100, "WS logonParams.getSid=", logonParams.getSid());
			log.info(getClass(), MsgIdConstants.MLC_L100, "WS logonParams.getUserName=", logonParams.getLogonUserName());
            log.info(getClass(), MsgIdConstants.MLC_L100, "WS url=", wsURL.toString());

		} catch (VirtualMachineError vme) {
			//fatal error -> directly propagate up the stack
			throw vme;
		} catch (ThreadDeath td) {
			//fatal error -> directly propagate up the stack
			throw td;
		} catch (Throwable eTh) {
			//exceptions that are not caught via the specified cases
			LiveCacheTraceIF.trc.error(getClass(), "Throwable error occurred during creation of the OCS_API WebService proxy instance");
			LiveCacheTraceIF.trc.error(getClass(), new JavaException(eTh));
			// The cause is wrapped in JavaException because WsLogonFailedException accepts only a
			// DiagException.
			throw new WsLogonFailedException(new JavaException(eTh));
		}

		LiveCacheTraceIF.trc.exiting(getClass());
	}
	
	public void logoff() throws WsLogoffFailedException {
		LiveCacheTraceIF.trc.entering(getClass(), "logoff()");
	
		LiveCacheTraceIF.trc.exiting(getClass());
	}
	
	
	/**
	 * Reads the SID live from the shared parameters, so later setSid calls show up here.
	 */
	public String getSystemId() {
		return logonParams.getSid();
	}
	
	public void upload() {
		LiveCacheTraceIF.trc.entering(getClass(), "upload()");
	}
}
