package com.sap.sdt.j710.secstore;

import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFSWrapper;

/**
 * Wrapper for the secure storage filesystem of a J2EE engine 7.1.
 */
public class SecStoreFS710Wrapper extends AbstractSecStoreFSWrapper {

  /**
   * Creates a new SecStoreFS710Wrapper and initializes it with the given ClassLoader.
   * @param cl ClassLoader used by this instance.
   * @throws LoadingException if specified Java classes could not be loaded.
   */
  public SecStoreFS710Wrapper(ClassLoader cl) throws LoadingException {
  	// All class loading is done by the superclass with this loader; a LoadingException from it
  	// propagates unchanged.
  	super(cl);
  }

}
