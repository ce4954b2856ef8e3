package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployItem;
import com.sap.engine.services.dc.api.deploy.DeployResult;
import com.sap.engine.services.dc.api.undeploy.UndeployItem;
import com.sap.engine.services.dc.api.undeploy.UndeployResult;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The Deployment Manager provides statistics about the deployed
 * Development Components (*.sda) and Service Components (*.sca).
 * Those statistics are provided for each Development Component that takes part in the deployment action
 * and are based on (and therefore limited to) the deployment services available with the UDI.
 * The data thus collected and provided is at the moment limited to: component Development / Service
 * Components name, vendor, version, type, size and location, description, deployment status and 
 * time statistics.
 * 
 * @see DeploymentResultObserverIF
 * 
 */
public class DeploymentStatisticsCollector implements LoggingEnabledIF, DeploymentResultObserverIF, DeploymentStatisticsConstants, MsgIdConstants {
	
	private String logDir = null;

	private LoggerIF logger = new NullLogger();

	private String logId = null;
	
	/**
	 * Holds the file last chosen by getResultFile. It is reset to null when writing fails.
	 */
	File resultFile;
	
	/**
	 * The constructor always overwrites this, without a null check on act.
	 */
	private DC_ACTION act = DC_ACTION.UNKNOWN;
	
    /**
     * Constructor for the DeploymentStatistics object.
     * @param logger log and trace of the current application.
     * @param logDir the directory where the statistics file has to be created.
     *
     */
	public DeploymentStatisticsCollector( LoggerIF logger,
											  String logDir, 
											  DC_ACTION act )
	{
		// Both logger and logDir must be non-null.
		SDT.check( logger != null, "logger!= null" );
		SDT.check( logDir != null, "logDir!= null" );
		this.logDir = logDir;
		this.logger = logger;
		this.act = act;
	}
	
	/**
     * Returns the DC_ACTION based according to the action among DEPLOY, UNDEPLOY or UNKNOWN,
     * that has been performed on the collected data.
     * OBS: see the DeploymentStatisticsConstants.DC_ACTION class.
     * @return action to be performed - one of the DeploymentStatisticsConstants.DC_ACTION.
	 */
	public DC_ACTION getAction() {
		return this.act;
	}
	
    /**
     * Returns the result file associated with the given DC_ACTION. The result
     * can be a file for both for deployment (DEPLOY) or undeploymemt
     * (UNDEPLOY).
     * @return the Deployment Statistics file. It could be a file with
     * deployment or undeployment statistical data.
     */
	public File getResultFile( DC_ACTION act ) {
		// DEPLOY without logId gives DeploymentResults.xml; with logId "7" it gives
		// DeploymentResults7.xml. UNDEPLOY gives UndeploymentResults.xml. UNKNOWN leaves the
		// previous value, possibly null. Each call picks a fresh name.
		if (act.equals(DC_ACTION.DEPLOY)) {
			if (logId == null) {
				resultFile = createUniqueFile(logDir, DEPLOYMENTTIMES_XML_NAME);
			}
			else {
				resultFile = createUniqueFile(logDir, DEPLOYMENT_RESULTS + getLogId() + DEPLOYMENT_RESULTS_EXTENSION);
			}
		}
		else if (act.equals(DC_ACTION.UNDEPLOY)) {
			resultFile = createUniqueFile(this.logDir, UNDEPLOYMENTTIMES_XML_NAME);
		}
		return resultFile;
	}
	
    /**
     * Returns the XML file with the result data. The result can be file for both for
     * deployment (DEPLOY) or undeploymemt (UNDEPLOY), based on the given flag.
     * @param results the deployment/undeployment result represented as
     * <code>XMLElementIF</code>
     * @param act actual procedure - DEPLOYMENT or UNDEPLOYMENT.
     * @return the deployment statistics file, or null if it could not be written.
     * It could be a file with deployment or undeployment statistical data.
     */
	private File createDeploymentResultXmlFile(XMLElementIF results, DC_ACTION act) {
	
		try
		{
			// getResultFile must run here before the catch blocks read resultFile for the message.
			PrintWriter out = new PrintWriter (new FileOutputStream (getResultFile(act)));
		
			results.toXML(out);
			out.close();
			
		} catch (IOException e) {
			logger.warning(this.getClass(), MSG_002, resultFile.getAbsolutePath());
			logger.error(this.getClass(), new JavaException(e));
			// Null tells the caller no file was written.
			resultFile = null;
		} catch (XMLException e) {
			logger.warning(this.getClass(), MSG_002, resultFile.getAbsolutePath());
			logger.error(this.getClass(), e);
			resultFile = null;
		}
		return resultFile;
	}
		 
	/**
	 * Creates a unique file with a given name 
	 * in the given directory.
	 * @param directory the directory in which the file should be created.
	 */
	private File createUniqueFile( String directory, String name) {
		// An existing file is never overwritten. The alternative name comes from
		// SdtFile.getNextFileWithName, and only one check is made.
		SdtFile result = new SdtFile ( directory, name );
		result.setLogger(getLogger());
		if (result.exists()){
			result = new SdtFile (SdtFile.getNextFileWithName(result.getAbsolutePath()));
			result.setLogger(getLogger());
		}
		return result;
	}


    public LoggerIF getLogger() {
        return this.logger;
    }
    
    public void setLogger(LoggerIF logger) {
    	this.logger = logger;
    }

    
	/**
	 * @see DeploymentResultObserverIF#process(DeployResult)
	 */
	public void process ( DeployResult result ) {
		
		// A null result produces no file.
		if ( result == null ) {
			return;
		}
		XMLElementIF root = createElement( ELEM_NAME_RESULT );
		
		// Entries follow getDeploymentItems order, while dplorder values come from positions in
		// the sorted array.
		DeployItem[] deployItems = result.getDeploymentItems();
		DeployItem[] sortedDeployItems = result.getSortedDeploymentItems();
		
		// One retriever per result, so the size cache lives only for this result.
		ComponentInfoRetrieverIF cir = new ComponentInfoRetriever();
		
		// Must run before entries are built, because their constructor reads the order.
		cir.initDeploymentOrder(sortedDeployItems);
		int l = deployItems.length;
		for (int i = 0; i < l; i++) {
			DeployStatisticsEntryIF entry = new DeployStatisticsEntry(deployItems[i], cir);
			root.add(entry.toXML());
		}

		// The returned file is ignored. A write failure is only logged.
		createDeploymentResultXmlFile(root, DC_ACTION.DEPLOY);
	}

	/**
	 * @see DeploymentResultObserverIF#process(UndeployResult)
	 */
	public void process ( UndeployResult result ) {

		// A null result produces no file.
		if ( result == null ) {
			return;
		}
		XMLElementIF root = createElement ( ELEM_NAME_RESULT );
		
		UndeployItem[] deployItems = result.getUndeployItems();
		int l = deployItems.length;
		for ( int i = 0; i < l; i ++ )
		{
			DeployStatisticsEntryIF entry = new UndeployStatisticsEntry( deployItems[i] );
			root.add( entry.toXML( ) );
		}
		createDeploymentResultXmlFile(root, DC_ACTION.UNDEPLOY);
	}
	
	/**
	 * Creates an XML element with a given name.
	 * @param name the name of the element.
	 * @return XML element.
	 */
	private XMLElementIF createElement( String name ) {
		XMLElementIF element = XMLAdmin.createXMLElement();
		element.setName( name );
		return element;
	}
	
	/**
	 * Only used to name deploy result files. Undeploy files ignore it.
	 */
	public void setLogId(String value) {
		this.logId = value;
	}
	
	public String getLogId() {
		return this.logId;
	}

}
