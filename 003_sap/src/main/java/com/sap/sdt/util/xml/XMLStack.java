package com.sap.sdt.util.xml;

import java.util.Enumeration;
import java.util.Stack;

/**
 * Helper class for a stack data structure (Last In First Out)
 * of <code>XMLElementIF</code> objects.
 *
 */

public class  XMLStack  {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLStack.java#2 $";
   
  /**
   * Pushes a XMLElementIF object onto the stack.
   *
   * @param e The element to be stored on the stack.
   * @see XMLElementIF
   */
  public void push (XMLElementIF e) {
    stack.push(e);
  }

  /**
   * Removes the top element.
   *
   * @return The top element.
   * @see XMLElementIF
   */
  public XMLElementIF pop () {
    // On an empty stack, Stack.pop throws EmptyStackException instead of returning null; peek does
    // the same.
    if (stack == null)
      return null;
    else    
      return(XMLElementIF) stack.pop();
  }

  /**
   * Returns an Enumeration on the stack.
   *
   * @return An Enumeration on the stack.
   */
  public Enumeration elements() {
    // Enumerates from bottom to top, in push order, not in LIFO order.
    if (stack == null)
      return new Stack().elements();
    else
      return stack.elements();
  }

  /**
   * Returns the top element without removing.
   * @return The top element.
   */
  public XMLElementIF peek () {
    if (stack == null)
      return null;
    else
      return (XMLElementIF) stack.peek();
  }

   /**
    * Raw Stack; the casts in pop and peek hold because push accepts only XMLElementIF.
    */
   private Stack stack = new Stack();

}
