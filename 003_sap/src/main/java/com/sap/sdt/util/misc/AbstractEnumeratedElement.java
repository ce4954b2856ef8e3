package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**<p>
 * An AbstractEnumeratedElement class is a base class that implements the boilerplate
 * parts of the EnumerationElementIF interface. Subclasses supply all valid
 * enumeration elements through <code>getElements</code>.
 *
 * @see EnumerationElementIF
 *
 */
abstract public class AbstractEnumeratedElement
               implements EnumerationElementIF
{
  /**
   * This is called again on every elements call, so each enumeration walks the array returned at
   * that moment.
   */
  abstract public EnumerationElementIF[] getElements (); 

  //--------------------------------------------------------------------------

  /**
   * Retrieve the element that corresponds to passed string.
   *
   * @param  elementName  the name that corresponds with the element to be parsed
   * @return              the parsed element
   * @throws DiagException if no element with this name exists
   * @see    toString()
   */
  public EnumerationElementIF parseElement ( String elementName )
      throws DiagException
  {
    // Linear search comparing against each element's toString. The match is case-sensitive, and
    // the first of duplicate names wins. A null name throws NullPointerException only when there
    // is at least one element.
    Enumeration it    = elements();

    while( it.hasMoreElements() ){
      EnumerationElementIF elem = (EnumerationElementIF)it.nextElement();
      if( elementName.equals( elem.toString() )){
        return elem;
      }
    }
   // Also reached when getElements returns an empty array.
   throw new NoSuchEnumeratedElementException( elementName ); 
  }

  //--------------------------------------------------------------------------

  /**
   * Returns an enumeration of all elements in this enumeration.
   * Feel free to reuse these enumerations but do not modify
   * the elements in the enumeration.
   * @return an enumeration over all elements
   */
  public final Enumeration elements () {
    return new ElementIterator( getElements() );
  }

  //--------------------------------------------------------------------------

  private class ElementIterator implements Enumeration 
  {
    /**
     * The next position to return, from 0 up to elems.length.
     */
    private int index;
    private EnumerationElementIF[] elems;
    //------------------------------------------------------------------------

    public ElementIterator (EnumerationElementIF[] elems) {
      this.elems= elems;
      index = 0;
    }
    //------------------------------------------------------------------------

    public boolean hasMoreElements () {
      return index < elems.length;
    }
    //------------------------------------------------------------------------

    public Object nextElement (){
        if( hasMoreElements() ){
          // Returns the current slot, then advances, so the last call leaves index equal to
          // elems.length.
          return elems[ index++ ];
        }
        throw new NoSuchElementException();
    }
  }
}
