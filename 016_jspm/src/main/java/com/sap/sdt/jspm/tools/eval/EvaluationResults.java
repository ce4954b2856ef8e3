package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.ucp.model.SystemProperties;

import java.io.File;

/**
 * Plain holder with no validation. Every field starts null until its setter is called.
 */
public class EvaluationResults implements EvaluationResultsIF
{


	private File evaluationFile;
	private File statisticsFile;
	private File presentationFile;
	private String presentationFileHttpPath;
	private String presentationFileLocation;


	/**
	 * @return the evaluationFile
	 */
	public File getEvaluationFile()
	{
		return evaluationFile;
	}


	/**
	 * @param evaluationFile the evaluationFile to set
	 */
	public void setEvaluationFile(File evaluationFile)
	{
		this.evaluationFile = evaluationFile;
	}


	/**
	 * @return the statisticsFile
	 */
	public File getStatisticsFile()
	{
		return statisticsFile;
	}


	/**
	 * @param statisticsFile the statisticsFile to set
	 */
	public void setStatisticsFile(File statisticsFile)
	{
		this.statisticsFile = statisticsFile;
	}


	/**
	 * @return the presentationFile
	 */
	public File getPresentationFile()
	{
		return presentationFile;
	}


	/**
	 * @param presentationFile the presentationFile to set
	 */
	public void setPresentationFile(File presentationFile)
	{
		this.presentationFile = presentationFile;
	}


	/**
	 * @param presentationFileHttpPath the presentationFileHttpPath to set
	 */
	public void setPresentationFileHttpPath(String presentationFileHttpPath)
	{
		this.presentationFileHttpPath = presentationFileHttpPath;
	}


	/**
	 * @return the presentationFileHttpPath
	 */
	public String getPresentationFileHttpPath()
	{
		return presentationFileHttpPath;
	}


	/**
	 * @return the presentationFileLocation
	 */
	public String getPresentationFileLocation()
	{
		return presentationFileLocation;
	}


	/**
	 * @param presentationFileLocation the presentationFileLocation to set
	 */
	public void setPresentationFileLocation(String presentationFileLocation)
	{
		this.presentationFileLocation = presentationFileLocation;
	}


    /**
     * Fields that were never set print as "null". The order here differs from the declaration
     * order.
     */
    @Override
    public String toString()
    {
        // Uses the line separator from SystemProperties rather than a fixed "\n".
        String newLine = new SystemProperties().getLineSeparator();
        return getClass().getSimpleName() + " {" + newLine +
            "  evaluationFile = " + evaluationFile + newLine +
            "  presentationFile = " + presentationFile + newLine +
            "  presentationFileHttpPath = " + presentationFileHttpPath + newLine +
            "  presentationFileLocation = " + presentationFileLocation + newLine +
            "  statisticsFile = " + statisticsFile + newLine +
            "}";
    }


}
