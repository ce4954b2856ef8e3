package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;

/**
 * This interface declares all mehtods, which the J2EEDataModel has to implement.
 *
 */
public interface J2EEDataModelIF extends DataModelIF
{
  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEDataModelIF.java#1 $";

  /**
   * The prefix for the model.
   */
  public static final String MODEL_PREFIX = "/J2EE";

  /**
   * Returns the rootJ2EEElement of the model data
   * @return rootJ2EEElement
   */
  public RootJ2EEElementIF getRootJ2EEElement();

  /**
   * Returns the object of an encrypted property file
   */
  public EncryptedPropertiesIF getEncryptedProperties();

}
