package com.sap.sdt.util.vers;

/**
 * The valid format of an AS400 system version is defined by the following Pattern.
 *
 * @version $Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/AS400VersionImpl.java#1 $
 */
public class AS400VersionImpl extends PatternedVersion {
   /** Version information injected by the version system. */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/AS400VersionImpl.java#1 $";

   

   
   
   /**
    * Creates a new <code>version object</code> representing the passed
    * <code>version string</code>.
    * If the passed <code>version string does not match</code> this object's
    * specific pattern, a VersionFormatException will be thrown.
    */
   AS400VersionImpl(String version) throws VersionFormatException {
      // The superclass checks the string against PATTERN. The pattern also matches the empty
      // string, and "A1.2" matches while "A-1" does not.
      super(PATTERN, version);
   }


   /**
    * Copy Constructor
    */
   AS400VersionImpl(AS400VersionImpl  other) {
      super(other);
   }
   

   /**
    * Goes through the copy constructor so the copy keeps this exact type.
    */
   public VersionIF copy() {
      return new AS400VersionImpl(this);
   }

   /**
    * Version string: any sequence of letters, digits and dots.
    */
   private static String PATTERN = "[A-Za-z0-9.]*";
}
