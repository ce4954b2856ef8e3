package com.sap.sdt.tools.fso;

/**
 * <code>FsOperationFactoryIF</code> interface provides file system operation builders.
 * 
 *
 * @see DefaultFsOperationFactory
 */
public interface FsOperationFactoryIF {

  /**
   * Version information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/FsOperationFactoryIF.java#1 $";

  /**
   * DefaultFsOperationFactory returns a new builder on every call.
   */
  public CopyOperationBuilder getCopyOperationBuilder();

}
