package com.sap.sdt.jspm;

import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerFactoryIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterFactoryIF;
import com.sap.sdt.jspm.gui.SystemInitializerFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;

/**
 * Factory manager for the JSPM specific factories.
 *
 */
public final class JspmFactoryManager
extends AbstractFactoryManager
{


	public static final String RCSINFO = " $";

    public static final String BASE_NAME 
    = "jspm";

    public static final String OPERATE_CLUSTER_FACTORY_KEY 
        = "operatecluster.factory";

    public static final String SYSTEM_INITIALIZER_FACTORY_KEY
      = "systeminitializer.factory";

	public static final String DEPLOYMENT_MANAGER_FACTORY_KEY
	  = "deploymentmanager.factory";


	/**
	 * Matched by position with FACTORY_CLASSES: the key at index i is bound to the interface at
	 * index i, so both arrays must change together.
	 */
	public static final String[] FACTORY_KEYS =
	  { 
		OPERATE_CLUSTER_FACTORY_KEY,
		SYSTEM_INITIALIZER_FACTORY_KEY,
		DEPLOYMENT_MANAGER_FACTORY_KEY
	  };

	public static final Class[] FACTORY_CLASSES =
	  { 
		OperateClusterFactoryIF.class,
		SystemInitializerFactoryIF.class,
	    DeploymentManagerFactoryIF.class
	  };


    /**
     * Created lazily without synchronization, so two threads calling getInstance for the first
     * time may each build an instance.
     */
    private static JspmFactoryManager instance = null;

    /**
     * Constructor for the JspmFactoryManager object
     */
    private JspmFactoryManager()
    {
            super(BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES);
    }

    /**
     * Gets the instance attribute of the JspmFactoryManager object
     *
     * @return   The instance value
     */
    public static FactoryManagerIF getInstance()
    {
        if (instance == null)
        {
            instance = new JspmFactoryManager();
        }
        return instance;
    }

    /**
     * Gets the operateClusterFactory attribute of the
     * JspmFactoryManager object
     *
     * @return   The operateClusterFactory value
     */
    public static OperateClusterFactoryIF getOperateClusterFactory()
    {
        // The operate-cluster factory is always requested with version "0", unlike the other
        // factories, which take the caller's version.
        OperateClusterFactoryIF factory =
            (OperateClusterFactoryIF)
           
            getInstance().getFactory(OPERATE_CLUSTER_FACTORY_KEY,
                                     "0");
        return factory;
    }

    /**
     * Gets the systemInitializerFactory attribute of the
     * JspmFactoryManager object
     *
     * @param ver  The version
     * @return   The systemInitializerFactory value
     */
    public static SystemInitializerFactoryIF getSystemInitializerFactory(String ver)
    {
      SystemInitializerFactoryIF factory =
            (SystemInitializerFactoryIF)
            getInstance().getFactory(SYSTEM_INITIALIZER_FACTORY_KEY,
                                     ver);
      
      return factory;
    }

	/**
	* Gets the deploymentManagerFactory attribute of the
	* JspmFactoryManager object
	*
	* @param ver  	The version
	* @return   	The requested deploymentManagerFactory
	*/
	public static DeploymentManagerFactoryIF getDeploymentManagerFactory(String ver)
	{
		// The result is cast to the interface registered for this key in FACTORY_CLASSES.
		DeploymentManagerFactoryIF factory =
		(DeploymentManagerFactoryIF)
			getInstance().getFactory(DEPLOYMENT_MANAGER_FACTORY_KEY, ver);
      
		return factory;
	}
    
    
}
