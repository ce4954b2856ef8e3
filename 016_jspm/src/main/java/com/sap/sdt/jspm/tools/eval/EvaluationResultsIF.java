/*
 * Read-only view of evaluation output files and the presentation file's HTTP path and location.
 */
package com.sap.sdt.jspm.tools.eval;

import java.io.File;

public interface EvaluationResultsIF
{

	File getEvaluationFile();

	File getStatisticsFile();

	File getPresentationFile();

	String getPresentationFileHttpPath();

	String getPresentationFileLocation();

}
