package com.sap.sdt.j2ee.tools.instpropsmodifier;

import java.util.Properties;

/**
 * Properties for Instance properties modification. They must allow to distinguish specific implementation of
 * {@link InstancePropertiesModifierIF}
 */
public class InstancePropertiesModifierProperties
{

	/**
	 * Both fields start as null and change only through the setters. The Properties object is
	 * stored by reference, so later changes by the caller show up here.
	 */
	private Properties cmConnProps;
	private String instancePrefix;
	
	/**
	 * @return the cmConnProps
	 */
	public Properties getCmConnProps()
	{
		return cmConnProps;
	}

	/**
	 * @param cmConnProps the cmConnProps to set
	 */
	public void setCmConnProps(Properties cmConnProps)
	{
		this.cmConnProps = cmConnProps;
	}

	/**
	 * @return the instancePrefix. Possible values: cluster, bootstrap, etc(instance.properties) 
	 */
	public String getInstancePrefix()
	{
		return instancePrefix;
	}

	/**
	 * @param instancePrefix the instancePrefix to set. Possible values: cluster, bootstrap, etc(instance.properties)
	 */
	public void setInstancePrefix(String instancePrefix)
	{
		this.instancePrefix = instancePrefix;
	}
	
}
