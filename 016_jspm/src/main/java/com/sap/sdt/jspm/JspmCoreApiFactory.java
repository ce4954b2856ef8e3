package com.sap.sdt.jspm;

import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorImpl;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.jspm.action.JSPMActionExecutorIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProvider;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacade;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.newsdu.InboxSDUProvider;
import com.sap.sdt.jspm.newsdu.SDUProviderIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManager;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;

/**
 * The JspmCoreApiFactory is a singleton and contains all
 * core API's of the JSPM. 
 *
 */
public class JspmCoreApiFactory
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/JspmCoreApiFactory.java#1 $";

    /**
     * Created once when the class is initialized, so getInstance needs no locking and every caller
     * shares the same providers.
     */
    private static final JspmCoreApiFactory instance = new JspmCoreApiFactory();
    private DeployedComponentsProviderIF deployedComponentsProvider;
    private DeploymentFacadeIF deploymentFacade;
    private SDUProviderIF newSDUProvider;
    private InboxManagerIF inboxManager;
    /**
     * The constructor does not create this field, the license service or the use case unit, so
     * they stay null until their setters are called.
     */
    private JSPMActionExecutorIF jspmActionExecutor;
    private SDUComparatorIF componentComparator;
    private LicenseServiceIF licenseService = null;
        private UseCaseUnit useCaseUnit;

    
	/**
     * The constructor is protected, because JspmCoreApiFactory is a singleton.
     */
    protected JspmCoreApiFactory()
    {
     //create internal implementations
      deployedComponentsProvider = new DeployedComponentsProvider();
      deploymentFacade = new DeploymentFacade();
      newSDUProvider = new InboxSDUProvider();
      inboxManager = new InboxManager();
      componentComparator = new SDUComparatorImpl();      
    }

    /**
     * Method to get the one and only instance of the JspmCoreApiFactory.
     * @return JspmCoreApiFactory
     */
    public static JspmCoreApiFactory getInstance() {
        return instance;
    }    

    
    /**
     * @return the deployment facade DeploymentFacadeIF
     */
    public DeploymentFacadeIF getDeploymentFacade() {
        return deploymentFacade;
    }

    /**
     * @return DeployedComponentsProviderIF
     */
    public DeployedComponentsProviderIF getDeployedComponentsProvider() {
        return deployedComponentsProvider;
    }

    /**
     * @return SDUProviderIF
     */
    public SDUProviderIF getNewSDUProvider() {
        return newSDUProvider;
    }

 
    /**
     * @return InboxManagerIF
     */
    public InboxManagerIF getInboxManager() {
        return inboxManager;
    }

   
    /**
     * returns the jspmActionExecutor.
     * This factory has to be initialized by a higher layer, e.g.
     * the JSPMControllerGUI. Otherwise this method will return
     * <code>null</code>. 
     * @return JSPMActionExecutorIF
     */
    public JSPMActionExecutorIF getJSPMActionExecutor() {
        return jspmActionExecutor;
    }
    
    /**
     * Sets the JSPMActionExecutor, in the JSPM GUI scenario we need to set
     * the JSPMControllerGUI.
     * @param jspmActionExecutor
     */
    public void setJSPMActionExecutor(JSPMActionExecutorIF jspmActionExecutor)
    {
      // The factory is shared, so this executor replaces the one seen by every other caller of
      // getJSPMActionExecutor.
      this.jspmActionExecutor = jspmActionExecutor;
    }

    /**
     * @return The <code>SDUComparatorIF</code>.
     */
    public SDUComparatorIF getComponentComparator() 
    {
        return componentComparator;
    }
    
    /**
     * The <code>ComponentComparator</code> is used to compare sdu's
     * in the displayed tree structures of the user interface. This setter can
     * be used to define a specific sorting strategy of sdu's used by the gui.
     * @param componentComparator
     */
    public void setComponentComparator(SDUComparatorIF componentComparator) 
    {
        // Replaces the comparator built in the constructor for all callers of the shared factory;
        // null is stored and later returned as is.
        this.componentComparator = componentComparator;
    }
    
    /**
     * Sets the <code>LicenseServiceIF</code>.
     * @param licenseService
     */
    public void setLicenseService(LicenseServiceIF licenseService ) {
        // A shared setting: every later getLicenseService call returns this value, including null.
        this.licenseService = licenseService;
    }
    
    /**
     * @return The <code>LicenseServiceIF</code> or <code>null</code> if not set
     * previously.
     */
    public LicenseServiceIF getLicenseService() {
        return licenseService;
    }



	/**
	 * @param useCaseUnit The useCaseUnit to set.
	 */
	public void setUseCaseUnit(UseCaseUnit useCaseUnit) {
		this.useCaseUnit = useCaseUnit;
	}

    
	/**
	 * @return Returns the useCaseUnit.
	 */
	public UseCaseUnit getUseCaseUnit() {
		return useCaseUnit;
	}
    
}
