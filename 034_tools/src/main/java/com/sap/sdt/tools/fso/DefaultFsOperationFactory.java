package com.sap.sdt.tools.fso;

/**
 * Default implementation of FsOperationFactoryIF.
 */
public class DefaultFsOperationFactory implements FsOperationFactoryIF {

  /**
   * Version information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/DefaultFsOperationFactory.java#1 $";

  /**
   * Returns a new copy operation builder.
   */
  @Override
  public CopyOperationBuilder getCopyOperationBuilder() {

    // Each call returns a fresh builder, so callers never share builder state.
    return new CopyOperationBuilder();
  }

}
