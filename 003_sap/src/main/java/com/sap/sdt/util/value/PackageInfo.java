package com.sap.sdt.util.value;

import com.sap.sdt.util.vers.AbstractPackageInfo;

/**
 *  Version information for package com.sap.sdt.util.value.
 *
 **/
public class PackageInfo extends AbstractPackageInfo {


   /** RCS identification string */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/PackageInfo.java#2 $";

   /** Package version */
   private static String packageVersion = "0.2";

   /**
    * Created once when the class loads, with packageVersion "0.2".
    */
   public static PackageInfo info = new PackageInfo(packageVersion);

   protected PackageInfo(String vers) {
      super(vers);
      // The name is taken from the runtime class, so a subclass in another package reports its own
      // package.
      setPackageName(this.getClass().getPackage().getName());
   }

   /** Trace name of this package */
    public static String tracePackName = "util.value";
}
