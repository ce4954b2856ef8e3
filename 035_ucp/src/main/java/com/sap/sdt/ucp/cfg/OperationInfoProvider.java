package com.sap.sdt.ucp.cfg;

import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

/**
 * Provides the information about the current environment
 * to the <code>OperationInfoIF</code>. The context is used -
 * must be a <code>PhaseContext</code> or sub class.
 */
public class OperationInfoProvider
   implements OperationInfoProviderIF
{
   /** RCS ID. */
   final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cfg/OperationInfoProvider.java#1 $";


   /** The context - member variables - used to fetch the info. */
   private ContextIF pcx;


   /**
    * Constructor that obtains the context.
    *
    * @param pcx the <code>ContextIF</code>.
    */
   public OperationInfoProvider(ContextIF pcx)
   {
      // The context is held as ContextIF, but getInfo casts it to PhaseContextIF. Another
      // ContextIF type is accepted here and fails only when getInfo runs.
      this.pcx = pcx;
   }


   /**
    * Returns a <code>Map</code> containing the information about the current
    * environment. You better take a look into the implementation one gets the
    * following information:
    * <ul>
    *    <li>EXE_DIR - mandatory - The path to the exedir</li>
    *    <li>JVM_LOCATION - optional key containing the JVM location (if defined)</li>
    * </ul>
    *
    * @return the map.
    */
   public Map getInfo()
   {
      // fill in the info
      Map info = new Hashtable();
      // EXE_DIR is always present, as an absolute path string.
      info.put("EXE_DIR", ((PhaseContextIF) pcx).getJumpDataModel().
               getFileSystem().getExeDir().getAbsolutePath());

      File jvmLocation = ((PhaseContextIF) pcx).getJvmLocation();
      // Hashtable rejects null values, so JVM_LOCATION is only added when one is set.
      if ( jvmLocation != null )
      {
         // This value is stored as a File, not a String as EXE_DIR is. Readers must not cast it to
         // String.
         info.put("JVM_LOCATION", jvmLocation);
      }


      return info;
   }

}
