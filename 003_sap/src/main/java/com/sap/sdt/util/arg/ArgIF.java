/*
 * Gives commands and options a name, which parsing matches exactly, and a multi-line description.
 */
package com.sap.sdt.util.arg;

public interface ArgIF 
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/ArgIF.java#2 $";


  public String getName();
  public void setName( String name );

  /**
   * Command help prints each array element as its own line.
   */
  public String[] getDescription();
  public void setDescription( String[] description );
}
