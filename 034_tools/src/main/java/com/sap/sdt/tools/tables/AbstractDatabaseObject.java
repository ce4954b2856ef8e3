package com.sap.sdt.tools.tables;

import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

/**
 * A base class for database objects
 */
public abstract class AbstractDatabaseObject
  implements DatabaseObjectIF, TableConstantsIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/AbstractDatabaseObject.java#1 $";

  /**
    * Maximum number of characters accepted for object names. <code> </code>
    */
  public static final int MAX_NAME_LENGTH = 20;

/* Members **********************************************************/

  // Holds the name of the object
  protected String name;

  /**
   * Optional; null means no shadow name. When set, it is at most MAX_NAME_LENGTH characters long.
   */
  protected String shadowName;

/**
 * Class constructor
 * @param name the name of the database object
 */
  AbstractDatabaseObject( String name )
  {
    // The name is stored without the length check; only shadow names go through checkObjectName.
    setName( name );
  }

/**
 * Class constructor
 */
  AbstractDatabaseObject( TableDescriptionIF desc, StringTableRowIF row )
  {
  }
  
/**
 * Convenience method to get a string from a string table row
 *   @param desc a valid StringTable description
 *   @param row the StringTable row where the string is requested from
 *   @return the string
 *   @exception InvalidStringTableColumnIndexException thrown when column does not exist
 */
  protected final String getValue( TableDescriptionIF desc, StringTableRowIF row, String columnName )
    throws InvalidStringTableColumnIndexException
  {
    // Rejects unknown columns (negative index) and indexes past the last column. For example, with
    // 3 columns only indexes 0 to 2 pass.
    int index = desc.getColumnIndex( columnName );
    if ( (index<0) || (index>desc.getNumberColumns()-1) )
    {
      throw new InvalidStringTableColumnIndexException( columnName, index );
    }
    return row.getString( index );
  }
  
  /**
   * Convenience method that checks the validity of a database object name
   *   @param name the string to be checked
   *   @exception InvalidTableNameException thrown when name is longer than
   *              the maximum length permitted for table names.
   */
  protected void checkObjectName( String name )
    throws InvalidTableNameException
  {
    // A name of exactly 20 characters passes; 21 characters throws.
    if ( name.length() > MAX_NAME_LENGTH )
    {
      throw new InvalidTableNameException( name, MAX_NAME_LENGTH );
    }    
  }
  
  /**
    * Get the database object name
    *   @return the name of the database object
    */
  public final String getName()
  {
    return name;
  }
  
  /**
    * Set the database object name
    *   @param name the name of the database object
    */
  final void setName( String name )
  {
    this.name = name;
  }

  /**
    * Get the database object shadow name
    *   @return the shadow name of the database object
    */
  public final String getShadowName()
  {
    return shadowName;
  }

  /**
    * Set the database object shadow name
    *   @param shadowName the shadow name of the database object
    */
  final void setShadowName( String shadowName )
    throws InvalidTableNameException
  {
    // Passing null clears the shadow name without a check.
    if ( shadowName != null )
    {
      checkObjectName( shadowName );
    }
    this.shadowName = shadowName;
  }

  /**
   * Test that another object is the same as this one. Objects with
   * the same name are considered the same object
   * @param obj
   * @return <code>true</code> if <code>obj</code> is the same as the object
   * or <code>false</code> otherwise.
   */
  @Override
  public boolean equals( Object obj )
  {
    // Equality rests only on the name, so objects of different subclasses with the same name are
    // equal. The name must be non-null here.
    if ( obj instanceof AbstractDatabaseObject )
    {
      AbstractDatabaseObject other = ( AbstractDatabaseObject) obj ;
      return name.equals( other.getName() );
    }
    else
    {
      return false;
    }
  }

  /**
   * Get a hash code for the object. This equals the hash code of the object name.
   * @return The hash code of the name.
   */
  @Override
  public int hashCode()
  {
    // Matches equals: equal names always give equal hash codes.
    return name.hashCode();
  }
}
