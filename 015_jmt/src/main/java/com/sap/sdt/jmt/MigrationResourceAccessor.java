/*
 * Abstract resource accessor for a named message bundle that also holds a logging category and
 * location, which are set through init after construction.
 */
package com.sap.sdt.jmt;

import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
* Entry point to the resource bundle holding the resources
* of the Migration Tool.
*
*         
*  
*/
public abstract class MigrationResourceAccessor extends ResourceAccessor
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/MigrationResourceAccessor.java#1 $";

  public Category category;
  public Location location;

  public MigrationResourceAccessor(String bundleName)
	{
	  super(bundleName);
	}
	
  /**
   * Only stores both references; until init runs, category and location stay null.
   */
  public void init(Category category, Location location)
  {
    this.category = category;
    this.location = location;
  }
}
