/*
 * Singleton that pairs each version type code with its name, covering SAP, decimal, Java, OS and
 * DB versions. VersionFactory turns a type name into a code by upper-casing it and calling getInt
 * on the shared instance m. The whole table is filled once in the private constructor.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

public class VersionIdC
    extends SIMapper
    implements VersionConstantsIF {
   public static final String RCSINFO
       = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionIdC.java#2 $";

   /**
    * Constructor is private for singleton.
    */

   private VersionIdC() {
      final int  size = 20;
      // Size 20 leaves room for the 19 entries added below: 3 general, 9 OS and 7 DB.
      map = new SIMap(size, "UNKNOWN", -1);

      map.add(SAP,    SAP_STR);
      map.add(DECIMAL,    DECIMAL_STR);
      map.add(JAVA,    JAVA_STR);

      //  OS versions
      map.add(OS_WINDOWS, OS_WINDOWS_STR);
      // VersionFactory treats codes 100 to 109 as OS types, so any OS constant added here must
      // fall in that range.
      map.add(OS_LINUX, OS_LINUX_STR);
      map.add(OS_AIX, OS_AIX_STR);
      map.add(OS_SOLARIS, OS_SOLARIS_STR);
      map.add(OS_HPUX, OS_HPUX_STR);
      map.add(OS_OSF1, OS_OSF1_STR);
      map.add(OS_RELIANT, OS_RELIANT_STR);
      map.add(OS_S390, OS_S390_STR);
      map.add(OS_AS400, OS_AS400_STR);

      //DB versions
      map.add(VersionConstantsIF.DB_DB2,DB_DB2_STR);
      // VersionFactory accepts DB codes only from 200 to 206, which is seven slots for the seven
      // DB entries here.
      map.add(VersionConstantsIF.DB_DB4, VersionConstantsIF.DB_DB4_STR);
      map.add(VersionConstantsIF.DB_DB6, VersionConstantsIF.DB_DB6_STR);
      map.add(VersionConstantsIF.DB_MSS, VersionConstantsIF.DB_MSS_STR);
      map.add(VersionConstantsIF.DB_INF, VersionConstantsIF.DB_INF_STR);
      map.add(VersionConstantsIF.DB_ORA, VersionConstantsIF.DB_ORA_STR);
      map.add(VersionConstantsIF.DB_MAX, VersionConstantsIF.DB_MAX_STR);


      // The map is closed only after every entry has been added.
      map.close();
      mapIsInitialized = true;
   }

   protected  SIMap getMap() {
      return map;
   }

   public static VersionIdC  m      = new VersionIdC();

   /**
    * Instance field initializers run before the constructor body, so these null and false defaults
    * do not overwrite the map built above.
    */
   private SIMap map      = null;
   private boolean mapIsInitialized = false;

}
