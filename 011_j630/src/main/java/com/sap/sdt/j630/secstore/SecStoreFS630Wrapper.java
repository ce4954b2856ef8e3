package com.sap.sdt.j630.secstore;

import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFSWrapper;

/**
 * Wrapper for the SecStoreFS
 * It uses dynamic loading to load the required classes.
 */
public class SecStoreFS630Wrapper extends AbstractSecStoreFSWrapper {
  /**
   * Create the wrapper for the SecStoreFS.
   * @param cl the classloader which should be used to load the classes
   * @throws LoadingException if there were problems to load some classes
   */
  public SecStoreFS630Wrapper(ClassLoader cl) throws LoadingException{
    // Class loading through cl happens entirely in the superclass constructor, which may throw
    // LoadingException.
    super(cl);
  }
}
