/*
 * Classifies a policy by asking the web, EJB and JCA helpers in that order, returning the first
 * non-null result and logging each miss. A policy that none of them claims goes to the
 * non-application helper, whose result is returned as is.
 */
package com.sap.sdt.mc.security;

public class ApplicationHelper {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/ApplicationHelper.java#1 $";

	public static ApplicationData getApplicationType(final String policyName,
			final boolean source) {
		ApplicationData result = null;
		result = WebApplicationHelper.getWebApplication(policyName, source);
		if (result != null) {
			return result;
		} else {
			LogHelper.log("... not a Web component ..."); //$NON-NLS-1$
		}
		result = EJBApplicationHelper.getEJBApplication(policyName, source);
		if (result != null) {
			return result;
		} else {
			LogHelper.log("... not an EJB component ..."); //$NON-NLS-1$
		}
		result = JCAApplicationHelper.getJCAApplication(policyName, source);
		if (result != null) {
			return result;
		} else {
			LogHelper.log("... not a JCA component ..."); //$NON-NLS-1$
		}
		return NonApplicationHelper.getNonApplication(policyName, source);
	}

}
