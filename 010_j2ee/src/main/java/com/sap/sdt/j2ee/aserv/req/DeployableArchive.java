package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.util.diag.SDT;

/**
 * Contains immutable information about the deployable archive.
 * 
 */
public class DeployableArchive {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployableArchive.java#1 $";

  // attributes
  private String name;

  private String vendor;

  private String slot;

  private String position;

  private String order;

  
  /**
   * Constructor does not allow for null value name or slot.
   */
  public DeployableArchive(String name, String vendor, String slot) {
    // Without position and order, both stay null.
    this (name, vendor, slot, null, null);
  }
  
  /**
   * Constructor does not allow for null value name or slot.
   */
  public DeployableArchive(String name, String vendor, String slot, String position, String order) {
    // Name and slot must be non-empty. Vendor may be null or empty, as the online entries created
    // with "" show.
    SDT.check(present(name) && present(slot), "present(name) && present(slot)");
    this.name = name;
    this.vendor = vendor;
    this.slot = slot;
    // Empty strings count as absent, so position and order must be both given or both absent. The
    // values are stored unchanged.
    if (present(position) || present(order)){
      // if one of position and order is set, both must be set
      SDT.check(present(position) && present(order), "present(position) && present(order)");
    }
    this.position = position;
    this.order = order;
 }

  public String getName() {
    return name;
  }

  public String getVendor() {
    return vendor;
  }

  public String getSlot() {
    return slot;
  }

  public String getPosition() {
    return position;
  }

  public String getOrder() {
    return order;
  }

  private boolean present(String s) {
    if (s != null && s.length() > 0)
      return true;
    else
      return false;
  }

}
