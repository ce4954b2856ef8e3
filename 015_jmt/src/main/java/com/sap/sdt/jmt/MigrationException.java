package com.sap.sdt.jmt;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;

/**
 *         A generic MigrationException thrown by the AppMi tool
 *         on unrecoverable problems. 
 *  
 */


public class MigrationException extends BaseException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/MigrationException.java#1 $";

  /**
   * Starts as true. Only the four-argument constructor can set it to false, so every other
   * constructor yields a critical exception. The field is public, so callers can still change it
   * later.
   */
  public boolean critical = true;

  /**
   * Constructor for a MigrationException.
   *
   * 
   */
  public MigrationException() 
  {
    super();
  }

  /**
   * Constructor for a  MigrationException.
   *
   * 
   * @param ex the underlying source exception object
   */
  public MigrationException(Throwable ex) 
  {
    super(ex);
  }

  /**
   * Constructor for a MigrationException.
   *
   * 
   */
  public MigrationException(ResourceAccessor accessor, String messageId, Object params[])
  {
   // Messages built without an explicit flag count as critical.
   this(accessor, messageId, params, true);
  }

  /**
   * Constructor for a  MigrationException.
   *
   * 
   * @param accessor ResourceBundle containing message texts
   */
  public MigrationException(ResourceAccessor accessor, String messageId, Object params[], boolean critical)
  {
    super(accessor, messageId, params);
    this.critical = critical;
  }

  /**
   * 
   * When a problem occurred then this problem could be "critical"
   * means the whole migration tool will be abborted or not critical
   * it means that the next steps can be done but the problem is logged
   * and must be resolved later.
   * 
   * Not-critical problems are for example steps that will be
   * done on the target side / later on this migration process.
   */
  public boolean isCritical()
  {
    return critical;
  }

  /**
   * Problems found by a controller that are collected as migration warnings of the data model:
   * the IDs, descriptions and application names at the same index belong together.
   */
  private String[] problemIDs = null;
  private String[] problemDescriptions = null;
  private String[] applicationNames = null;

  public void setProblems(String[] problemIDs, String[] problemDescriptions, String[] applicationNames)
  {
    this.problemIDs = problemIDs;
    this.problemDescriptions = problemDescriptions;
    this.applicationNames = applicationNames;
  }

  /**
   * @return the IDs of the problems, or null if there are none
   */
  public String[] getProblemIDs()
  {
    return problemIDs;
  }

  public String[] getProblemDescriptions()
  {
    return problemDescriptions;
  }

  public String[] getApplicationNames()
  {
    return applicationNames;
  }

}
