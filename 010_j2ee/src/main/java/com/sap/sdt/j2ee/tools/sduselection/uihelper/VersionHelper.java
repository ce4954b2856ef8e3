package com.sap.sdt.j2ee.tools.sduselection.uihelper;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;

import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * Helper class for creating version strings for Support Packages and DCPs.
 */
public class VersionHelper {

  /**
   * Creates new instance of a comparator for version strings.
   * If both compared strings contain a dot, they are compared as corresponding
   * dot separated sequences of numbers. For example:
   *    1.2.3.4 < 1.2.3.5 < 1.2.3.6 < 1.2.4.0 < 1.3.0.0 < 2.0.0.0
   * Otherwise, or if a group is not numeric, they are compared as strings.
   * Everything from the first '(' or ',' on is ignored.
   */
  public static Comparator<String> createVersionsComparator() {
    // Returns a new instance each time. The comparator has no fields, so sharing one instance is
    // also possible.
    return new VersionComparator();
  }
  
  /**
   * Creates version string in form of spLevel.patchLevel for Support Packages and
   * counter for Patches for specific ManagedComponentIF object
   * @param deployedComponent The ManagedComponentIF object whose version will be created
   * @return version string in form of spLevel.patchLevel for Support Packages and
   * counter for Patches for specific ManagedComponentIF or empty string in case the
   * ManagedComponentIF is not an instance of SoftwareComponentIF or DevelopmentComponentIF 
   */
  public static String createVersionString(ManagedComponentIF deployedComponent) {
    // Any other component type gives an empty string.
    if (deployedComponent instanceof SoftwareComponentIF) {
      return createVersionString(((SoftwareComponentIF)deployedComponent).getCurrentSupportPackage(), false);
    }
    else if (deployedComponent instanceof DevelopmentComponentIF) {
      return createVersionString(((DevelopmentComponentIF)deployedComponent).getCurrentDevCompPatch(), true);
    } 

    return "";
  }

  
  /**
   * Creates version string for SDTDeliveryUnitIF in form of spLevel.patchLevel, or the counter for DCPs
   * @param deploymentUnit DepoymentUnit
   * @return version string for the DeploymentUnit
   */
  public static String createVersionString(SDTDeliveryUnitIF deploymentUnit) {
    // A development component patch shows its counter. Every other unit shows spLevel.patchLevel,
    // for example 12 and 3 give "12.3".
    return createVersionString(deploymentUnit, deploymentUnit instanceof DevCompPatchIF);
  }

  /**
   * Creates version string for SDTDeliveryUnitIF in form of spLevel.patchLevel, or the counter if isSda is set
   * @param deploymentUnit DepoymentUnit
   * @param isSda flag sent to indicate if this is Development Component Archive
   * @return version string for the DeploymentUnit
   */
  public static String createVersionString(SDTDeliveryUnitIF deploymentUnit, boolean isSda) {
    StringBuffer versionString = new StringBuffer();
    if (isSda) {
      versionString.append(deploymentUnit.getCounter());
    } else {
      versionString.append(deploymentUnit.getSpLevel());
      versionString.append(".");
      versionString.append(deploymentUnit.getPatchLevel());
    }

    return versionString.toString();
  }

  /**
   * Comparator for version strings.
   */
  private static class VersionComparator implements Comparator<String> {
    /**
     * Compares two versions string, using numeric comparison of the dot separated groups (e.g. 1.2.3.4.5.5 > 1.2.3.4.5.4)
     * if both strings contain a dot, and lexical comparison otherwise or if a group is not numeric.
     * Both strings are cut at the first comma or left paranthesis '(' before comparing.
     * <code>null</code> is ordered after any other value.
     *     
     * For example:
     *    2.5.5 < 2.5.6 < 3.0.0
     *    3 < dummy
     *    2.6 < a
     *    100minuten < 2599captain
     *    ANY < RANDOM
     *    2.6 = 2.6,SP3 = 2.6(Perf Pack 1)
     *
     * @param s1 first version
     * @param s2 second version
     * @return negative integer if s1 < s2; 0 if s1 = s2; 
     *         positive number if s1 > s2; 
     */
    public int compare(String s1, String s2)    {

      // Nulls are ordered after every non-null value.
      if (s1 == null && s2 == null)
        return 0;
      else if (s1 == null && s2 != null)
        return 1;
      else if ((s1 != null && s2 == null))
        return -1;

      // Cuts at the earlier of '(' and ','. For example, "2.6(Perf Pack 1)" and "2.6,SP3" both
      // become "2.6".
      int iBrace = s1.indexOf('(');
      int iComma = s1.indexOf(',');
      
      if (iBrace != -1 || iComma != -1){
        s1 = s1.substring(0 , minNonNegative(iBrace, iComma));    
      }
      
      iBrace = s2.indexOf('(');
      iComma = s2.indexOf(',');
      
      if (iBrace != -1 || iComma != -1){
        s2 = s2.substring(0 , minNonNegative(iBrace, iComma));    
      }

      // The numeric comparison applies only when both strings contain a dot. "3" against "2.6" is
      // compared as plain strings.
      if ((s1.indexOf('.') != -1) && (s2.indexOf('.') != -1)){
      	
      	StringTokenizer strTk1 = new StringTokenizer(s1, ".");
      	StringTokenizer strTk2 = new StringTokenizer(s2, ".");
      	String s1NumberGroup;
      	String s2NumberGroup;
      	long l1, l2;
      	
      	while (strTk1.hasMoreTokens()) {
          s1NumberGroup = strTk1.nextToken().trim();
      	  // A group that is blank after trimming counts as 0. A group missing from the shorter
      	  // string also counts as 0, so "1.2" equals "1.2.0".
      	  if(s1NumberGroup == null || s1NumberGroup.length() <=0){
      		  s1NumberGroup = "0";
      	  }
      	  
      	  s2NumberGroup = "0";
      	  if(strTk2.hasMoreTokens()){
      		  s2NumberGroup = strTk2.nextToken().trim();
      		  if(s2NumberGroup == null || s2NumberGroup.length() <=0){
	        		  s2NumberGroup = "0";
	        	 }
      	   }
      	  
      	  // These values are never compared. If either parse fails, the method returns first.
      	  l1 = -300;
      	  l2 = -300;
      	  try{
      		  l1 = Long.parseLong(s1NumberGroup);
      		  l2 = Long.parseLong(s2NumberGroup);
      	  }  
      	  catch(Exception x){
      		  // Any non-numeric group, or a number beyond the long range, makes the whole cut
      		  // strings compare as case-sensitive text.
      		  return s1.compareTo(s2);
      	  }
      	  
      	  if(l1 < l2){
      		  return -1;
      	  } else if (l1 > l2){
      		  return 1;
      	  }
      	} //end of while
      
      	// Runs only when s2 has more groups than s1. Here s1's groups count as 0, so "1.2" is less
      	// than "1.2.1".
      	while (strTk2.hasMoreTokens()) {
           s2NumberGroup = strTk2.nextToken().trim();
       	   if(s2NumberGroup == null || s2NumberGroup.length() <=0){
       		  s2NumberGroup = "0";
       	   }
       	  
       	   s1NumberGroup = "0";
       	   if(strTk1.hasMoreTokens()){
       	      s1NumberGroup = strTk1.nextToken().trim();
       		  if(s1NumberGroup == null || s1NumberGroup.length() <=0){
       			  s1NumberGroup = "0";
       		  }
       	   }
       	  
       	   l1 = -300;
       	   l2 = -300;
       	   try{
       		  l1 = Long.parseLong(s1NumberGroup);
       		  l2 = Long.parseLong(s2NumberGroup);
       	   }  catch(Exception x){
       		  return s1.compareTo(s2);
       	   }
      
       	   if(l1 < l2){
       		  return -1;
       	   } else if (l1 > l2){
       		  return 1;
       	   }
      	} // end while
      
      	return 0;
      
      } else {
    	  // Plain case-sensitive comparison, so "ANY" is less than "RANDOM".
    	  return s1.compareTo(s2);
      }
  }

  private int minNonNegative(int firstIndex, int secondIndex) {
	  // Returns the smaller non-negative index, for example 5 and -1 give 5. compare calls this
	  // only when one index is non-negative, so the 0 fallback is never used there.
	  return firstIndex >= 0 ? (secondIndex >=0 ? (secondIndex > firstIndex ? firstIndex : secondIndex) : firstIndex) : (secondIndex >= 0 ? secondIndex : 0);
  }
}

  /**
   * Helper methhod used to get the full version (including Version) of a delivery unit.
   * @param sdu delivery unit for which the full version is created.
   * @return full version of the delivery unit.
   */
  public static String getFullVersion(SDTDeliveryUnitIF sdu){
	  // A patch gives its counter. Any other unit gives the release followed by
	  // spLevel.patchLevel, for example 7, 12 and 3 give "7.12.3".
	  if (sdu instanceof DevCompPatchIF){
          return createVersionString(sdu, true);
      }else{
     	  return sdu.getVersion()+'.'+createVersionString(sdu);
      }
  }

  /**
   * Creates version string for SDTDeliveryUnitIF in form of [release.]spLevel.patchLevel[.counter]
   * @param deploymentUnit DepoymentUnit
   * @param withRelease whether the release is put in front
   * @param withCounter whether the counter is appended
   * @return version string for the DeploymentUnit
   */
  public static String createVersionString(SDTDeliveryUnitIF deploymentUnit, boolean withRelease, boolean withCounter) {
    // For example, release R, spLevel 12, patchLevel 3 and counter 5 give "R.12.3.5" with both
    // flags set, and "12.3" with neither.
    StringBuffer versionString = new StringBuffer();
    if (withRelease) {
        versionString.append(deploymentUnit.getVersion()); 
        versionString.append(".");
    }
    versionString.append(deploymentUnit.getSpLevel());
    versionString.append(".");
    versionString.append(deploymentUnit.getPatchLevel());
    if (withCounter) {
        versionString.append(".");
        versionString.append(deploymentUnit.getCounter());
    } 
    return versionString.toString();
  }

}
