package com.sap.sdt.lup.spam.util;

import com.sap.sdt.lup.intervention.SDTInterventionIF;

/**
 * Factory for interventions. canProvideIntervention reports per type whether getIntervention can
 * build an intervention of that type.
 */
public interface SpamInterventionFactoryIF
{
	/**
	 * @param type
	 * @return <code>true</code> if factory can provide an intervention of type <code>type</code>
	 */
	public boolean canProvideIntervention(String type);
	
	/**
	 * Create an instance of <code>SDTInterventionIF</code>
	 * @param iName name of the intervention
	 * @param paramList array of attributes of the intervention factory
	 * @return new intervention object
	 */
	public SDTInterventionIF getIntervention (String iName, String[] paramList);
}
