package com.sap.sdt.j2ee.tools.sduselection.uihelper;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.util.value.table.ObjectTable;

import java.io.File;
import java.util.Map;

/**
 * Interface defining the methods used to display the Software Delivery Units to be
 * selected for deployment.
 */
public interface SDUSelectionUIHelperIF {

  /**
   * prepareTable and processInput2 must get the same items and inbox directory, because the chosen
   * display strings are looked up again. processInput2 fills the two maps, and prepareTable reads
   * them on the next call. A null map is treated as empty.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/uihelper/SDUSelectionUIHelperIF.java#1 $";
  /**
   * Create value for the variable used to display the SDUs available for import.
   * @param items list of available SDUs as <code>DeployableItem</code>
   * @param selection list of previous selected items
   * @param notFoundSDUs map containing SDUs which are not found or cannot be deployed again
   * @param skipSDUs map containing SDUs with not selected versions
   * @return variable value
   * @throws VarException if the value cannot be created
   */
  ObjectTable prepareTable(DeployableItemIF[] items, DeployableItemIF[] selection, Map<String, SDTDeliveryUnitIF> notFoundSDUs, Map<String, SDTDeliveryUnitIF> skipSDUs) throws VarException;
 
  /**
   * Evaluate value entered by the user and returns the respective selection.
   * 
   * @param items list of available items
   * @param value table value entered by the user
   * @param notFoundSDUs map containing SDUs which are not found or cannot be deployed again
   * @param skipSDUs map containing SDUs which user decided to not install
   * @return list of <code>DeployableItem</code>s to be used for import
   */
  DeployableItemIF[] processInput2(DeployableItemIF[] items, Object value, Map<String, SDTDeliveryUnitIF> notFoundSDUs, Map<String, SDTDeliveryUnitIF> skipSDUs);

  /**
   * Get the currently set Inbox directory, if any.
   */
  File getInboxDirectory();

  /**
   * Set the Inbox directory.
   */
  void setInboxDirectory(File inboxDirectory);

  /**
   * Lists the SDUs without a current version that are skipped or not found,
   * prefixed by the head message; empty string if there are none.
   */
  String getNotBindedMandatorySDUs(ObjectTable table, String headMessage, String skipMessage, String nfMessage);
}
