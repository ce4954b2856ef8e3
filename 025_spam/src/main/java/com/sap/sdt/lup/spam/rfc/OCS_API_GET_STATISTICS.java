/*
 * Fetches the statistics report for a request id as parsed XML. The call method clears the
 * imports, sets IV_REQID, executes the module and, on return code 0, reads EV_STATISTICS_XML as a
 * binary stream that XMLAdmin turns into an XMLElementIF. Any other code throws
 * StatisticsReportException.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.lup.spam.conn.StatisticsReportException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.InputStream;

class OCS_API_GET_STATISTICS extends SpamFunctionModule {
	
	private static final String FUNCTION_MODULE = "OCS_API_GET_STATISTICS";

	OCS_API_GET_STATISTICS(JCO.Client client) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client);
	}

	OCS_API_GET_STATISTICS(JCO.Client client, IRepository repository) throws NoSuchFunctionModuleException {
		super(FUNCTION_MODULE, client, repository);
	}
	
	/**
	 * Nothing is prepared in advance; call clears and sets its single import itself.
	 */
	protected void loadInterface() {
		//nothing to load in advance
	}

	public XMLElementIF call(String reqId) throws StatisticsReportException{
		
		try{
            this.clearImportParameterList();
            
            // set the request id parameter
            this.setImportParameter(reqId, "IV_REQID");
            
			//execute FM
			doExecute();

			String message = getMessage();
			
			int rc = getReturnCode();
            XMLElementIF statisticsReportXML;          
			switch (rc) {
				case 0:
					//now get the export parameters
					InputStream xmlStream = 
						getExportParameter("EV_STATISTICS_XML").getBinaryStream();
					// Parsing happens only on code 0, so a failed execution never tries to read
					// the stream.
					statisticsReportXML = XMLAdmin.createXMLElement(xmlStream);
					break;
				default:
					throw new StatisticsReportException(rc, message,
							getClient().getSystemID());
			}

			return statisticsReportXML;

		} catch (DiagException e) {
			throw new StatisticsReportException(e);
		}
    }
}
