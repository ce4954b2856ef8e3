package com.sap.sdt.ucp.aserv.exception;

/**
 * This exception class is thrown when the type of an instance
 * is wrong during unmarshalling an ApplPack xml file
 * in UnmarshalTreeHandler.<p>
 * package: ucp.aserv.build
 *
 */
public class IllegalTypeException extends AServBuildException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/IllegalTypeException.java#1 $";

  /**
   * specified type attribute of a tag in ApplPack xml file is illegal in UnmarshalStrategy.
   *
   * @param fileName ApplPack xmlファイル名
   * @param destinedType ApplPack xml内でタグに指定されたtype属性値
   * @param componentName xml内のタグ
   */
  public IllegalTypeException(String fileName, String destinedType, String componentName) {
    // Parameters in order: file name, type attribute value, component name. None are null-guarded.
    super("msg.ucp.aserv.build.E002", new String[] {fileName, destinedType, componentName});
  }
}
