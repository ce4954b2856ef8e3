/*
 * Read-only view of one table in an upgrade table list: its destination and backup names, upgrade,
 * shadow and new flags, copy and switch actions, archive data and indexes. The name and shadow
 * name, which TableList uses for lookups, come through the parent interface.
 */
package com.sap.sdt.tools.tables;

  public interface TableIF extends DatabaseObjectIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableIF.java#1 $";
  
    public String getBackupTableName();
    
    public String getDestinationTableName();
    
    public boolean isUpgradeTable();
    
    public boolean isShadowTable();
    
    public boolean isNewTable ();
    
    public CopyAction getCopyAction ();
    
    public SwitchAction getSwitchAction ();
    
    public String getArchive ();
    
    public void modifyArchivePath(String str);
    
    public String getScaArchivePath ();

    public boolean isRootScaArchive ();

    public boolean hasArchiveEntry ();
    
    public boolean hasConfigEntry ();
    
    public boolean hasScaArchive ();

    public String getArchiveEntry ();
    
    public boolean hasIndexes ();
    
    public IndexIteratorIF indexIterator ();
  
  }
