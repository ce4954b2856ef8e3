/*
 * Adapts a string iterator to the macro iterator interface, so each element of a StringArray or a
 * List of strings is handed out as its own SingleMacroProvider.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.value.StringArray;

import java.util.Iterator;
import java.util.List;

public class StringArrayIterator implements MacroProviderIF.MacroIteratorIF {
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/StringArrayIterator.java#1 $";

  private Iterator<String> stringArrayIterator = null;

  public StringArrayIterator(StringArray stringArray) {
    stringArrayIterator = stringArray.iterator();
  }

  public StringArrayIterator(List<String> stringList) {
    stringArrayIterator = stringList.iterator();
  }

  public boolean hasNext() {
    return stringArrayIterator.hasNext();
  }

  /**
   * Builds a fresh SingleMacroProvider on each call; once the source is used up, next fails the
   * way the wrapped iterator does.
   */
  public MacroProviderIF next() {
    String value = stringArrayIterator.next();
    return new SingleMacroProvider(value);
  }

}
