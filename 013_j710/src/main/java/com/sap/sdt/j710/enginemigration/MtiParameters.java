/*
 * Carries one MTI run's values from MtiProcessAdapter.run, which sets every field, to
 * MtiProcessDetails.getArguments, which turns them into process arguments.
 */
package com.sap.sdt.j710.enginemigration;

import java.io.File;

/**
 * Holds the parameters of an MTI run.
 */
class MtiParameters
{

    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/MtiParameters.java#1 $";

  /**
   * Passed through unchanged as the first MTI argument after the main class name and the
   * classpath.
   */
  private String action;
  
  /**
   * Rendered as "downtime" when true and "uptime" when false.
   */
  private boolean downtime;
  
  private File mtiProperties;
  
  /**
   * Rendered as "restart" when true and "resume" when false.
   */
  private boolean restart;

  /**
   * Set from the sourceEngineId argument of MtiProcessAdapter.run.
   */
  private String scenario;

  private String jmtModelPath;

  /**
   * Passed as the last process argument.
   */
  private String executionSlot;
  
  public MtiParameters()
  {
  }

  public String getAction()
  {
    return action;
  }

  public boolean isDowntime()
  {
    return downtime;
  }

  public File getMtiProperties()
  {
    return mtiProperties;
  }

  public boolean isRestart()
  {
    return restart;
  }

  public void setAction(String string)
  {
    action = string;
  }

  public void setDowntime(boolean b)
  {
    downtime = b;
  }

  public void setMtiProperties(File file)
  {
    mtiProperties = file;
  }

  public void setRestart(boolean b)
  {
    restart = b;
  }

  public String getScenario()
  {
    return scenario;
  }

  public void setScenario(String newScenario)
  {
    scenario = newScenario;
  }

    public String getJmtModelPath()
    {
        return jmtModelPath;
    }

	public void setJmtModelPath(String jmtModelPath)
	{
		this.jmtModelPath = jmtModelPath;
	}

    
    	public void setExecutionSlot(String slot)
    	{
    		this.executionSlot = slot;
    	}
    	
    	public String getExecutionSlot()
    	{
    		return executionSlot;
    	}
    
}
