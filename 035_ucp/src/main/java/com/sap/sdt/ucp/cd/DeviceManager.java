package com.sap.sdt.ucp.cd;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
* This is the implementation of the device manager, see for more information
* there.
*/
public class DeviceManager implements DeviceManagerIF, MsgIdConstants 
{
   /** RCS ID. */
   final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/DeviceManager.java#1 $";
   
   /**
    *
    * The hashtable that contains all devices.  It maps device names 
    * to device objects.
    */
   private Hashtable mHT_devices;

   /**
    * The phase context.
    */
   private PhaseContextIF mPC_context;

   /**
    * The CDAccess interface.
    */
   private CDAccessIF mCDA_cdAccess;
    
  
   
    
   /**
    * This is the constructor. Put it mto Singleton-Pattern?
    * 
    * @param PC_ctx The context.
    */
   public DeviceManager(PhaseContextIF PC_ctx) throws DiagException
   {
      // The context is checked before any field is set, so a null context fails with MCD1109 and
      // no half-built manager exists.
      if ( PC_ctx == null )
         throw new DiagException ( MCD1109,
                                   new String[0] ); 

      // Hashtable rejects null keys and values, so every cd_devices row must carry a non-null
      // cd_name or the put below throws a NullPointerException.
      mHT_devices = new Hashtable();
      mPC_context = PC_ctx;

      // fill the devices successively.
      mCDA_cdAccess = new CDAccess (PC_ctx);

      // get the converter
      VariableHandlerIF VH_cdalVHandler =  
      CDAccess.getCDALVarHandler (PC_ctx);
      
      // get the variable containing the mapping cd_name->cd_label.
      StringTable ST_devices = null;

      // The cd_devices table is required. Without it there is nothing to build devices from, so
      // construction fails with MCD1104.
      ST_devices = mCDA_cdAccess.getDevicesVar();
      if (ST_devices == null)
         // we cant continue without this information
         throw new DiagException (MCD1104,
                                  new String[0]);
      
      // get iterator over the device/cd_set mapping
      TableRowIteratorIF RI_devices = ST_devices.rowIterator();
      if (RI_devices == null)
         // no iterator -> no devices
         throw new DiagException (MCD1105,
                                  new String[0]);

      // position of the device cd name entry.
      int i_devCDNameIdx = ST_devices.getColumnIndex ("cd_name");
      
      // getColumnIndex returns -1 for an absent column. Both columns are looked up by name, so
      // their order in the stored table does not matter.
      if ( i_devCDNameIdx == -1 )
         throw new DiagException (MCD1106,
                                  new String[0]);

      // position of the cd set label entry.
      int i_cdSetLabelIdx = ST_devices.getColumnIndex ("cd_label");

      if ( i_cdSetLabelIdx == -1 )
         throw new DiagException (MCD1107,
                                  new String[0]);

      String S_lastCDSetName = null;
      String S_devCDName;
      String S_cdLabel;
      int i_setNumber = 0;
      
      PC_ctx.getFileSystem().getDataDir();

      String S_sep = File.separator;

      // Each row becomes one Device built from its label and keyed by its cd_name. An empty table
      // gives a manager with zero devices, not an error.
      while ((RI_devices != null) && RI_devices.hasNext())
      {
         TableRowIF TR_row = RI_devices.next();
         S_cdLabel = TR_row.getString ( i_cdSetLabelIdx );
         S_devCDName = TR_row.getString ( i_devCDNameIdx );

         DeviceIF D_dev = new Device (S_cdLabel);
         
         // A repeated cd_name replaces the earlier entry, so the last row for a name wins.
         mHT_devices.put (S_devCDName, D_dev);
      }
   }



   /**
    * Attempts to return the device with the specified 
    * (human-readable) name.
    *
    * @param S_cdName The name of the device.
    * @return The device or null, if the device is not contained
    */
   public DeviceIF getDeviceByName(String S_cdName)
   {
      // Returns null for an unknown name. Hashtable.get throws a NullPointerException on a null
      // name.
      return (DeviceIF) mHT_devices.get(S_cdName);
   }

   
   /** 
    * Determine the number of devices.
    * 
    * @return The number of devices that are handled by this manager.
    */
   public int getDeviceCount()
   {
      return mHT_devices.size();
   }
   
   
   /**
    * Updates a device in this manager. In fact the values of the given device are copied into 
    * the  "DeviceImpl" of this manager. If no device with the same name 
    * is already contained, it is added as new element.
    *
    * @param D_dev The new devices.
    */
   public void updateDevice(DeviceIF D_dev) throws DiagException
   {
      // Devices are matched by name only.
      DeviceIF D_destDev = getDeviceByName ( D_dev.getName() );

      // The stored object stays in the map and takes the new values through copy. The device
      // passed in is never stored itself.
      if (D_destDev != null)
         D_destDev.copy ( D_dev );
      else
      {
         // A new device is added as a fresh Device built from the argument, so later changes to
         // the argument do not reach the map.
         D_destDev = new Device (D_dev);
         mHT_devices.put ( D_destDev.getName(), D_destDev );
      }
   }

   
   /** 
    * Sets the cd_map variable to the specified entries.
    *
    * @param PC_context The phase context.
    * @exception DiagException
    */
    static public void processCDMap (PhaseContextIF PC_context)
    throws DiagException
    {
       // get CDAL variable handler.
       VariableHandlerIF VH_cdalVHandler = 
          CDAccess.getCDALVarHandler (PC_context);

       // get the cd_map variable from the config.dat
       ConfigFile CF_confFile = 
          new ConfigFile (PC_context.getFileSystem().getConfigDir());
       
       // The cd_map variable is read from the config directory and added to the CDAL handler, then
       // saved. A missing cd_map stops with MCD1122 and nothing is saved.
       VariableHandlerIF VH_confVHandler = 
          CF_confFile.getVariableHandler ( "cd_map" );
    
       VariableIF V_cdMap = 
              VH_confVHandler.getVariable ( "cd_map" );

       if ( V_cdMap == null )
       {
          // no cd_map in the config.dat
          throw new DiagException (MCD1122,
                                   new String[0]);
       }
       else
       {
          VH_cdalVHandler.addVariable ( V_cdMap );
          VH_cdalVHandler.save();
       }
    }


    
   /** 
    * Saves the devices in the cd_devices variable.
    * A new table is built from the content of this DeviceManager,
    * replaces the old cd_devices variable and is then saved.
    *
    * @exception DiagException
    */
   public void saveDevices()
      throws DiagException
   {
     // The table is rebuilt from the map alone, so devices added by updateDevice are written and
     // rows not in the map are dropped. Row order follows Hashtable iteration, not insertion
     // order.
     StringTable ST_devices = createEmptyDevicesStringTable();
     Set keys = mHT_devices.keySet();
     Iterator it = keys.iterator();
     DeviceIF dev;
     while (it.hasNext())
     {
       String key = (String) it.next();
       dev = (DeviceIF) mHT_devices.get(key);
       // Values go in column order cd_name, cd_label, as set by createEmptyDevicesStringTable.
       ST_devices.add(new String[] { key, dev.getLabel() });
     }
    
    // get CDAL variable handler
    VariableHandlerIF VH_cdalVHandler = 
       CDAccess.getCDALVarHandler (mPC_context);

    //remove old and write new stringTable or the modified one
    VH_cdalVHandler.removeVariable("cd_devices");
    // The old variable is removed first so only the rebuilt table is held under cd_devices.
    VH_cdalVHandler.addVariable(new StringTableVariable("cd_devices", ST_devices));
      
    try
    {       
       VH_cdalVHandler.save();
    }
    catch (ConverterSaveException E_ex)
    {
        // A failed save is reported as MCD1112. The converter exception is not attached.
        throw new DiagException ( MCD1112,
                                  new String[0]);
    }

 }

   /** 
    * Creates the cd_devices variable. 
    *
    * @param ST_cdMap The given cd-cd_label mapping.
    * @param PC_context The phase context.
    * @exception DiagException
    */
    static public void createDevicesTable (
       StringTable ST_cdMap,
       PhaseContextIF PC_context)
    throws DiagException
    {
       // A null map fails with MCD1116 before anything is written.
       if (ST_cdMap == null)
          throw new DiagException ( MCD1116, new String[0] );

       // make a new empty devices-table.
       StringTable ST_devices = createEmptyDevicesStringTable();
       
       // iterate over the cd_map and write the entries as devices.
       TableRowIteratorIF TRI_rows = ST_cdMap.rowIterator();
       while ( TRI_rows.hasNext() )
       {
          TableRowIF TR_row = TRI_rows.next();
          // Only the first column of each cd_map row is used, as the cd_name. The label is left
          // empty. A row with no values throws ArrayIndexOutOfBoundsException.
          String[] aS_values = (String[]) TR_row.getColumnValues();
          ST_devices.add ( new String[]
          {
             aS_values[0], ""
          }
          );
       }
       
       // add the devices to cdal.
       
       VariableHandlerIF VH_cdalVHandler =  
          CDAccess.getCDALVarHandler (PC_context);
       // Unlike saveDevices, no removeVariable call comes first here.
       VH_cdalVHandler.addVariable ( new StringTableVariable ( "cd_devices",
          ST_devices ) );
       VH_cdalVHandler.save();
    }
    

   /**
    * Column order is cd_name, then cd_label. Both saveDevices and createDevicesTable add rows
    * positionally in this order.
    */
   static StringTable createEmptyDevicesStringTable()
   {
     StringTable ST_devices = new StringTable (new String[] { "cd_name", "cd_label" },1);
     return ST_devices;
   }

}
