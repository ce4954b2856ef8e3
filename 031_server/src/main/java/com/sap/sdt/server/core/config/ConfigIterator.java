package com.sap.sdt.server.core.config;

import com.sap.sdt.util.diag.DiagRuntimeException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Implements an iterator, filtering the configuration entries based
 * on the attributes set.
 *
 */
public class ConfigIterator implements Iterator<XMLElementIF> {

  /**
   * Constructor.
   *
   * @param iter Iterator
   */
  public ConfigIterator(Iterator<XMLElementIF> iter) {
    this.iter = iter;
  }

  /*
   * @see java.util.Iterator#remove()
   */
  public synchronized void remove() {
    throw new DiagRuntimeException("remove() not supported");
  }

  /*
   * @see java.util.Iterator#hasNext()
   */
  public synchronized boolean hasNext() {
    // The element found is kept, so repeated hasNext calls without next do not skip entries.
    getNext();
    return nextIsValid;
  }

  /*
   * @see java.util.Iterator#next()
   */
  public synchronized XMLElementIF next() {
    getNext();
    if (!nextIsValid) {
      throw new NoSuchElementException();
    }
    // Clearing the flag makes the next call search again.
    nextIsValid = false;
    return next;
  }

  /**
   * Sets the OS name used as a filter attribute.
   *
   * @param osName String
   */
  static void setOsName(String osName) {
    // This value is shared by all iterators. If it is null, every element that has an "os"
    // attribute is filtered out.
    ConfigIterator.osName = osName;
  }

  /**
   * Advances to the next element matching the OS filter, if not already found.
   */
  private void getNext() {
    while (!nextIsValid && iter.hasNext()) {
      next = iter.next();
      nextIsValid = isValid();
    }
  }

  /**
   * Elements without an OS attribute are always valid, others only for the current OS.
   */
  private boolean isValid() {
    boolean isValid = true;
    if (next.isAttributeExisting(ATTR_OS)) {
      try {
        // The comparison is exact and case-sensitive.
        isValid = next.getAttrString(ATTR_OS).equals(osName);
      } catch (XMLException xmlE) {
        // If the attribute cannot be read, the element stays valid.
        assert (false);
      }
    }
    return isValid;
  }

  private static final String ATTR_OS = "os";

  private static String osName = null;

  private Iterator<XMLElementIF> iter = null;
  private boolean nextIsValid = false;
  private XMLElementIF next = null;

}
