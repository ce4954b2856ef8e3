package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * This interface can be used to access all devices that are known to the cdal.
 * The devices are currently used in the corresponding package only,
 * so that the alternative locations in the media sets are automatically
 * calculated for a given device.
 */

public interface DeviceManagerIF 
{

   /** RCS ID. */
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/DeviceManagerIF.java#1 $";
  


   /**
    * Attempts to return the device with the specified 
    * (human-readable) name.
    *
    * @param S_cdName The name of the device.
    * @return The device or null, if the device is not contained
    */
   public DeviceIF getDeviceByName (String S_cdName);


   /**
    * Updates a device in this manager. In fact the values of the given device are copied into 
    * the  "DeviceImpl" of this manager. If no device with the same name 
    * is already contained, it is added as new element.
    *
    * @param D_dev The new devices.
    * @exception DiagException
    */
   public void updateDevice(DeviceIF D_dev) 
                             throws DiagException;


   /** 
    * Saves the devices in the cd_devices variable.
    * The variable is rebuilt from the content of
    * this DeviceManager and then saved.
    *
    * @exception DiagException
    */
   void saveDevices()
      throws DiagException;

   
   /** 
    * Determine the number of devices.
    * 
    * @return The number of devices that are handled by this manager.
    */
   public int getDeviceCount();
   

}
