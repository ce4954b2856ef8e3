package com.sap.sdt.ucp.cd;

/**
 * Resolves an alternate path for a device's CD content. The implementation shown returns null when
 * no entry applies.
 */
public interface AltLocationManagerIF
extends MsgIdConstants
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/AltLocationManagerIF.java#1 $";

  /**
   * Method that returns the alternate path for the device passed.
   * @param D_dev The device to get the alternate path.
   */
  public String getAltCDPath( DeviceIF D_dev );
}
