package com.sap.sdt.tools.tables;

import java.util.Iterator;
import java.util.List;

/**
  * Implementation of the IndexIteratorIF interface 
  * 
  */
public class IndexIterator
  implements IndexIteratorIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/IndexIterator.java#1 $";

  private Iterator it;

  /**
    * Class constructor
    * 
    * @sdt.internal
    */
  IndexIterator( List indexes )
  {
    // Iterates the live list rather than a copy; the list must not change while iterating.
    it = indexes.iterator();
  }
  
  /**
    * Method whose specification is inherited
    */
  public boolean hasNext()
  {
    return it.hasNext();
  }

  /**
    * Method whose specification is inherited
    */
  public IndexIF next()
  {
    // Every element must be an IndexIF; past the end this throws like the underlying iterator.
    return ( IndexIF ) it.next();
  }

}
