package com.sap.sdt.tools.tables;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

/**
 * Describes an index of a database table.
 * 
 */
public class Index
  extends AbstractDatabaseObject
  implements IndexIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/Index.java#1 $";

  /**
    * Maximum number of characters accepted for index names. <code> </code>
    */
  public static final int MAX_INDEX_NAME_LENGTH = 16;

  /**
   * Name of the table associated with the index
   */
  protected String tableName;

/**
 * Class constructor
 * @param tableName The name of the associated table
 * @param name The name of the index
 */
  public Index( String tableName, String name )
  {
    // The name goes through setName without the length check applied to shadow names.
    super( name );
    setTableName( tableName );
  }

  Index( String tableName, TableDescriptionIF desc, StringTableRowIF row )
    throws InvalidStringTableException
  {
    // The base constructor stores nothing; the name is read from the IndexName column below.
    super( desc, row );
    try
    {
      setTableName( tableName );
      setName( getValue( desc, row, "IndexName" ) );
      // A missing column or a shadow name that is too long is rethrown as
      // InvalidStringTableException, with the cause attached. A null column value leaves no shadow
      // name.
      setShadowName( getValue( desc, row, "ShadowName" ) );
    }
    catch ( DiagException diagEx )
    {
      throw new InvalidStringTableException( diagEx );
    }
  }

  /**
   * Get the name of the table associated with the index
   * @return the table name
   */
  public final String getTableName()
  {
    return tableName;
  }

  /**
   * Set the name of the table associated with the index
   * @param tableName the table name
   */
  final void setTableName( String tableName )
  {
    this.tableName = tableName;
  }
  
}
