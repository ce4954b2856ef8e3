package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * <p>Title: JspmEvaluation</p>
 * <p>Description: Creates the XSLTUtilities form. It transform the evaluation
 * using JspmEvalForm.tem and JspmAnalysis.xsl into a HTML file to view in a web
 * browser.</p>
 */
public interface JspmEvaluationIF
{		
	/**
	 * Creates the evaluation XML file for the given queue.
	 * @param queue the deployment queue
	 * @return the File object representing the generated XML file.
	 */
	public File createEvaluationXmlFile(DeploymentQueueIF queue);
	
	/**
	 * Creates the evaluation XML for the given queue.
	 * @param queue the deployment queue
	 * @return the XMLElementIF object representing the generated XML file.
	 */
	public XMLElementIF createEvaluationXml(DeploymentQueueIF queue);
	
    /**
     * Creates the EvaluationResults for the given queue.
     * @param queue the deployment queue
     * @return the EvaluationResults representing the generated XML file.
     */
    public EvaluationResultsIF createEvaluationResults(DeploymentQueueIF queue);
}
