/*
 * Wraps an SDU provider failure together with the NewSDUProviderProperties that were being used
 * when the failure happened. Each constructor passes its message ID, parameters and child
 * DiagException to the matching SDUProviderException constructor, then stores the properties so a
 * handler can inspect them.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.util.diag.DiagException;

public class SDUProviderCreationException extends SDUProviderException {

  /**
   * Field containing the revision Id constant set by the RCS file.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/SDUProviderCreationException.java#1 $";

  /**
   * Transient, so Java serialization drops it, and getCreationProperties returns null on a
   * deserialized copy.
   */
  private transient NewSDUProviderProperties creationProperties;

  /**
   * Uses the no-argument SDUProviderException constructor, so the exception has no message ID.
   */
  public SDUProviderCreationException(final NewSDUProviderProperties creationProperties) {
    this.creationProperties = creationProperties;
  }

  /**
   * @param msgID
   */
  public SDUProviderCreationException(final NewSDUProviderProperties creationProperties, final String msgID) {
    super(msgID);
    this.creationProperties = creationProperties;
  }

  /**
   * @param msgID
   * @param msgParams
   */
  public SDUProviderCreationException(final NewSDUProviderProperties creationProperties,
                                      final String msgID,
                                      final String[] msgParams) {
    super(msgID, msgParams);
    this.creationProperties = creationProperties;
  }

  /**
   * @param msgID
   * @param msgParams
   * @param child
   */
  public SDUProviderCreationException(final NewSDUProviderProperties creationProperties,
                                      final String msgID,
                                      final String[] msgParams,
                                      final DiagException child) {
    super(msgID, msgParams, child);
    this.creationProperties = creationProperties;
  }

  /**
   * Return the creationProperties
   * 
   * @return the creationProperties
   */
  public NewSDUProviderProperties getCreationProperties() {
    return creationProperties;
  }
}
