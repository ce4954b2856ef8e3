/*
 * Binds the shared secure-storage file wrapper base class to a caller-supplied class loader,
 * adding no behavior of its own.
 */
package com.sap.sdt.j700.secstore;

import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFSWrapper;

public class SecStoreFS700Wrapper extends AbstractSecStoreFSWrapper{


  public SecStoreFS700Wrapper(ClassLoader cl) throws LoadingException {
    super(cl);
  }
}
