/*
 * Builds display strings for the version of deployment items, components and delivery units, and
 * orders such strings numerically. The overloads funnel down: a deployment item resolves to its
 * component's new unit, and a managed component picks either its current support package or its
 * current patch. The comparator strips any suffix, splits each string at dots and compares the
 * groups one by one as longs, padding the shorter one with zeros.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;

import java.util.Comparator;
import java.util.StringTokenizer;

public class VersionHelper {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/VersionHelper.java#1 $";

	/**
	 * The comparator casts both arguments to String; nulls sort after every non-null value.
	 */
	public static Comparator createVersionsComparator() {
		return new VersionComparator();
	};
	
	public static String createVersionString(DeploymentItemIF deploymentItem) {
		return createVersionString(deploymentItem.getComponent().getNewUnit());
	}

	public static String createVersionString(ManagedComponentIF deployedComponent) {
		if (deployedComponent instanceof SoftwareComponentIF) {	
			return createVersionString(((SoftwareComponentIF)deployedComponent).getCurrentSupportPackage(), false);
		}
		else if (deployedComponent instanceof DevelopmentComponentIF){
			return createVersionString(((DevelopmentComponentIF)deployedComponent).getCurrentDevCompPatch(), true);
		}
		else {
			// Components of any other type get an empty string.
			return "";
		}
	}
	
	public static String createVersionString(SDTDeliveryUnitIF deploymentUnit) {
		// Patches are formatted by counter alone; any other unit is formatted as support package
		// level and patch level.
		return createVersionString(deploymentUnit, deploymentUnit instanceof DevCompPatchIF);		
	}

	public static String createVersionString(SDTDeliveryUnitIF deploymentUnit, boolean isSda) {
		StringBuffer versionString = new StringBuffer();
						
		if (isSda) {
			versionString.append(deploymentUnit.getCounter()); 
		}
		else {			
			// For example, SP level 5 and patch level 2 give "5.2".
			versionString.append(deploymentUnit.getSpLevel()).append(".").append(deploymentUnit.getPatchLevel());
		}
		
		return versionString.toString();
	}	

	public static String createVersionString(SDTDeliveryUnitIF deploymentUnit, boolean withRelease, boolean withCounter) {
		StringBuffer versionString = new StringBuffer();
						
		// A stack shows its product's version, and a patch shows its counter; the flags only
		// affect other unit types.
		if (deploymentUnit instanceof SupportPackageStackIF) {
			versionString.append(((SupportPackageStackIF)deploymentUnit).getProduct().getVersion());
		}
		else if (deploymentUnit instanceof DevCompPatchIF) {
			versionString.append(deploymentUnit.getCounter()); 
		}
		else {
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
		}
		
		return versionString.toString();
	}
	
	/*
	 * Compares two version strings by comparing the values for major, minor, etc.
	 */ 
	private static class VersionComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String s1 = (String)o1;
			String s2 = (String)o2;
			if (s1 == null && s2 == null) {
				return 0;
			}
			else if (s1 == null && s2 != null) {
				return 1;
			}
			else if (s1 != null && s2 == null) {
				return -1;
			}
						
			// take the substring up to the first '(' or ',' to avoid problems caused by country or language suffix
			int iBrace = s1.indexOf('(');
			int iComma = s1.indexOf(',');
			if (iBrace != -1 || iComma != -1) {				
				// For example, "7.0 (EN)" becomes "7.0", cut at whichever of '(' or ',' comes
				// first.
				s1 = s1.substring(0, minNonNegative(iBrace, iComma)).trim();
			}
			iBrace = s2.indexOf('(');
			iComma = s2.indexOf(',');
			if (iBrace != -1 || iComma != -1) {				
				s2 = s2.substring(0, minNonNegative(iBrace, iComma)).trim();
			}
			
			// Dots separate the numeric groups; "1.10" has groups 1 and 10, so it sorts after
			// "1.9".
			StringTokenizer strTk1 = new StringTokenizer(s1, ".");
			StringTokenizer strTk2 = new StringTokenizer(s2, ".");
			while (strTk1.hasMoreTokens()) {
				String s1NumberGroup = strTk1.nextToken();
				if (s1NumberGroup == null || s1NumberGroup.length() <= 0) {
					s1NumberGroup = "0";
				}
				// Missing groups in s2 count as 0, so "1.0" compares equal to "1".
				String s2NumberGroup = "0";
				if (strTk2.hasMoreTokens()) {
					s2NumberGroup = strTk2.nextToken();
					if (s2NumberGroup == null || s2NumberGroup.length() <= 0) {
						s2NumberGroup = "0";
					}
				}				
								
				// A group that is not a number makes parseLong throw NumberFormatException.
				long l1 = Long.parseLong(s1NumberGroup);
				long l2 = Long.parseLong(s2NumberGroup);
				
				if (l1 < l2) {
					return -1;
				}
				else if (l1 > l2){
					return 1;
				}
			}
			// Covers s2 having more groups than s1: for "1.2" against "1.2.3", the first loop ties
			// and this loop compares 0 with 3, returning -1.
			while (strTk2.hasMoreTokens()) {
				String s2NumberGroup = strTk2.nextToken();
				if (s2NumberGroup == null || s2NumberGroup.length() <= 0) {
					s2NumberGroup = "0";
				}
				String s1NumberGroup = "0";
				if (strTk1.hasMoreTokens()) {
					s1NumberGroup = strTk1.nextToken();
					if (s1NumberGroup == null || s1NumberGroup.length() <= 0) {
						s1NumberGroup = "0";
					}
				}
				
				long l1 = Long.parseLong(s1NumberGroup);
				long l2 = Long.parseLong(s2NumberGroup);
				if (l1 < l2) {
					return -1;
				}
				else if (l1 > l2){
					return 1;
				}
			}
			return 0;
		}
				
		// helper method: the smaller of the non-negative values, 0 if both are negative
		private int minNonNegative(int i1, int i2) {
			// For example, (4, -1) gives 4 and (4, 2) gives 2.
			return (i1 >= 0 ? (i2 >= 0 ? (i2 > i1 ? i1 : i2) : i1) : (i2 >= 0 ? i2 : 0));
		}
	}
}
