/*
 * Writes a text rendering of the data model to DataModel.out in the log directory, then marks the
 * phase OK. It renders the whole model, or only from the node named by the fromNode parameter.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.ucp.dialog.DataModelRenderer;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Prints tha data model to a file.
 */
public class PhaseTypePrintDataModel extends AbstractPhaseType {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypePrintDataModel.java#1 $";

	private static final String PARAM_FROM_NODE = "fromNode";

	/**
	 * Executes the phase.
	 */
	public void execute() throws DiagException {
		DataModelRenderer renderer = new DataModelRenderer(pcx.getDataModel()); 
		String fromNodeName = getParameterValue(PARAM_FROM_NODE);
		PrintStream out;
		File outFile = new File(pcx.getFileSystem().getLogDir(), "DataModel.out");		
		try {
		  out = new PrintStream(new FileOutputStream(outFile));
		} catch (FileNotFoundException e) {
		  // If the output file cannot be opened, the text goes to standard output instead, and the
		  // phase still ends OK.
		  out = System.out;
		}
		if (fromNodeName == null) {
		  out.println(renderer.getDataModelText());
		} else {
		  out.println(renderer.getDataModelText(fromNodeName));
		}
		phaseStatus.setToOk();
	}

}
