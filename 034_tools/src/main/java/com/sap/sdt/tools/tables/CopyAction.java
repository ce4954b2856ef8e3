package com.sap.sdt.tools.tables;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
  * Defines the possible actions that control copying of table contents between a table and its
  * shadow table
  */
public class CopyAction
  extends AbstractEnumeratedElement
{
  /**
    * @sdt.version
    */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/CopyAction.java#1 $";

  /**
   * The same string is used by toString and by parseCopyAction, so changing a constant's text
   * changes what parses.
   */
  private final String enum_name;

  private CopyAction( String name )
  {
    enum_name = name;
  }

  /**
    * Return a String that represents the element
    *   @return The string representation
    */
  @Override
  public String toString()
  {
    return enum_name;
  }

  /**
    * Inherited method from abstract class
    */
  public EnumerationElementIF[] getElements()
  {
    // Delegates to the static list, so every instance returns the same elements.
    return getAll();
  }

  /**
    * Inherited method from abstract class
    */
  public EnumerationElementIF parseElement( String s )
    throws NoSuchCopyActionException
  {
    return parseCopyAction( s );
  }

  /**
    * Get all elements of the enumerated list
    *   @return an array with all elements of the list
    */
  public static CopyAction[] getAll()
  {
    // Builds a new array on each call, in the order NONE, TO_SHADOW, FROM_SHADOW.
    CopyAction[] actions = new CopyAction[3];
    actions[0] = NONE;
    actions[1] = TO_SHADOW;
    actions[2] = FROM_SHADOW;

    return actions;
  }

  /**
    * Parse a string representation of a copy action. A null string is accepted as NONE.
    *   @param s the string that is going to be parsed
    *   @return an enumeration element for a copy action
    *   @exception NoSuchCopyActionException the string could not be parsed.
    */
  public static CopyAction parseCopyAction( String s )
    throws NoSuchCopyActionException
  {
    if ( s == null )
    {
      return NONE;
    }
    // Matching is exact and case-sensitive: "none" or an empty string throws.
    if ( s.equals( NONE.toString() ) )
    {
      return NONE;
    }
    if ( s.equals( TO_SHADOW.toString() ) )
    {
      return TO_SHADOW;
    }
    if ( s.equals( FROM_SHADOW.toString() ) )
    {
      return FROM_SHADOW;
    }
    throw new NoSuchCopyActionException( s );
  }

//** Data elements *************************************************************************

  /**
    * No copy action defined
    */
  public static final CopyAction NONE = new CopyAction( "NONE" );

  /**
    * Copy from the table to the shadow table
    */
  public static final CopyAction TO_SHADOW = new CopyAction( "TO_SHADOW" );

  /**
    * Copy from the shadow table to the table
    */
  public static final CopyAction FROM_SHADOW = new CopyAction( "FROM_SHADOW" );

}
