package com.sap.sdt.jmt;

/** Resource bundle for the Migration Tool. */
public class MigrationToolResourceAccessor extends MigrationResourceAccessor 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/MigrationToolResourceAccessor.java#1 $";

  /**
   * Base name of the resource bundle passed to the superclass; renaming the bundle requires
   * changing this string.
   */
  private final static String RESOURCE_BUNDLE = "com.sap.sdt.jmt.MigrationToolResourceBundle";

  public MigrationToolResourceAccessor( )
  {
    super( RESOURCE_BUNDLE );
  } // MigrationToolResourceAccessor
} // end of class MigrationToolResourceAccessor
