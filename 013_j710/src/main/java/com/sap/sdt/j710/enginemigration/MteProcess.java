/*
 * Supplies the MTE half of what JmtProcessFactory returns, meeting MteProcessIF without holding
 * any state or touching any process. Unlike MtiProcessAdapter, none of its setters store a value,
 * so each getter returns null whatever was set before. launch and kill return without throwing.
 */
package com.sap.sdt.j710.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.EngineMigrationException;
import com.sap.sdt.j2ee.tools.enginemigration.MigrationConstantsIF;
import com.sap.sdt.j2ee.tools.enginemigration.MteProcessIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Class implementing the MteProcess interface for 7.10 to be used by the generic JMT process.
 * The class is only a stub: its methods do nothing and its getters return null.
 */
class MteProcess implements MteProcessIF, 
                            EngineMigrationTraceIF, 
                            MsgIdConstants,
                            MigrationConstantsIF 
{
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/MteProcess.java#1 $";

  /**
   * Returns null even after setLogger, because setLogger keeps nothing.
   */
  public LoggerIF getLogger()
  {
    return null;
  }

  public void setLogger(LoggerIF logger) 
  {
   
  }

    private static String fullPath(File dir, String file)
    {
      return null;
    }

    /**
     * See base class.
     */
    public void launch(File mteProperties) throws EngineMigrationException
    {
      
    }

    /**
     * See base class.
     */
    public void kill() throws EngineMigrationException
    {
      

    }

    /**
     * The directory getters here have no backing fields. MtiProcessAdapter keeps the matching
     * values that MtiProcessDetails reads.
     */
    public File getJdkHomeDir()
    {
      return null;
    }

    public File getJumpLibDir()
    {
      return null;
    }

    public File getLogDir()
    {
      return null;
    }

    public void setJdkHomeDir(File file)
    {
      
    }

    public void setJumpLibDir(File file)
    {
      
    }

  
    public void setLogDir(File logDir)
    {
      
    }

    public File getWorkDir()
    {
      return null;
    }

    public void setWorkDir(File workDir) 
    {
   
    }

    public String getJdbcClassPath()
    {
      return null;
    }

    public void setJdbcClassPath(String jdbcClassPath) 
    {
     
    }

    public File getSecstoreLibDir()
    {
      return null;
    }

    public void setSecstoreLibDir(File secstoreLibDir) 
    {
        
    }

  /**
   * Returns null, because setLogName below discards its argument.
   */
  public String getLogName()
  {
    return null;
  }

  public void setLogName(String taskLogAllFileName)
  {
  }  
  
}
