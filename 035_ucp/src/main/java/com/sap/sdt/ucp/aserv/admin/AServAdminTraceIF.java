/*
 * Gives every implementing class one shared tracer, fetched once from TracerAdmin when the
 * interface initializes.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface AServAdminTraceIF {
  String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/AServAdminTraceIF.java#1 $";
 
  static TracerIF trc = TracerAdmin.getTracer();

}
