/*
 * A model version whose equality and hash rest only on the version string and whose ordering is
 * delegated to VersionNumbersHelper.compareDotSeparatedDigits.
 */
package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.impl.VersionNumbersHelper;

/**
 * An model version with version string being dot separated digits
 * 
 */
public class DotSeparatedDigitsModelVersion extends ModelVersion{
     
     /**
      * Default constructor
      */
     public DotSeparatedDigitsModelVersion(){
          // bean constructor;
     }
     
     /**
      * Constructor with string
      * @param version
      */
     public DotSeparatedDigitsModelVersion(String version){
          super(version);
     }

     @Override
     public boolean equals(Object obj) {
          // Any ModelVersionIF with the same string counts as equal, whatever its class; two
          // versions whose strings are both null are also equal.
          if (obj == null || !(obj instanceof ModelVersionIF))
               return false;
          String objVersion = ((ModelVersionIF) obj).getVersion(); 
          String version = getVersion();
          return version != null ? version.equals(objVersion): objVersion == null;
     }

	@Override
	public int hashCode() {
		return getVersion() != null ? getVersion().hashCode() : 0;
	}
	 /**
	 * compare
	 */
     public int compareTo(Object arg0) {
          // The cast throws ClassCastException for an argument that is not a ModelVersionIF, and a
          // null argument throws NullPointerException.
          return VersionNumbersHelper.compareDotSeparatedDigits(getVersion(), ((ModelVersionIF) arg0).getVersion());
     }
}
