/*
 * Answers a product-description request by gathering kernel, IGS, SAP JVM, product and usage-type
 * data and the sorted deployed components from the engine model and the deployed-components
 * provider into one InstalledCompDesc. Depending on the request kind, that object is returned as
 * is or turned into XML by a builder chosen by request version, together with system data read
 * from the license service. The "GetProductDescRequest" step group and its "GetProductDesc" step
 * are set to running first, then to ok on success or to error on any throwable. Failures inside
 * the try come back as an error response carrying the serialized exception instead of being
 * thrown.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.KernelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatchIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceException;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.OperationNotSupportedException;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestProduct;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseProduct;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.product.Component;
import com.sap.sdt.jspm.rapi.product.IgsComponentDescIF;
import com.sap.sdt.jspm.rapi.product.InstalledCompDesc;
import com.sap.sdt.jspm.rapi.product.J2eeComponentDescIF;
import com.sap.sdt.jspm.rapi.product.KernelComponentDescIF;
import com.sap.sdt.jspm.rapi.product.ProductDesc;
import com.sap.sdt.jspm.rapi.product.SapJVMComponentDescIF;
import com.sap.sdt.jspm.rapi.product.UsageTypeDesc;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.product.ProductDescBuilderFactory;
import com.sap.sdt.jspm.tools.product.ProductDescBuilderIF;
import com.sap.sdt.jspm.tools.product.SystemInfo;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Processor, which does the following:
 * 1.    	most importantly, properly prepare and send the ProductDescRequest
 * 2.    	track, how much time it takes and prepare the timing measurements for the results collection
 * 3.     	track, if an error occurs, that has to be recorded
 *		
 */
public class ProductDescProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF
{

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/ProductDescProcessor.java#1 $";

    /**
     * Core jspm context - holds references to some jspm global model/data/objects
     */
    private JspmPhaseContextIF context;
    
    /**
     * The logger
     */
    private LoggerIF logger;
    
    /**
     * Tracer
     */
    private TracerIF tracer = TracerAdmin.getTracer();
    
    /**
     * The statistics Controller
     */
    private StatisticsController statisticsController = null;
    
    /**
     * Constructor
     * @param logger The logger
     * @param context The jspm context containing references to some
     * 			      jspm global model/data/objects
     * @param statisticsController The statistics Controller
     */
    public ProductDescProcessor(LoggerIF logger, JspmPhaseContextIF context, StatisticsController statisticsController)
    {
        // Context and statistics controller are stored without a null check, but process() later
        // dereferences both on every call.
        this.context = context;
        this.statisticsController = statisticsController;
        
        // Routed through setLogger so a null logger at construction time fails the same check as a
        // later replacement.
        setLogger(logger);
    }

    /** 
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#setLogger(com.sap.sdt.trace.LoggerIF)	
     */
    public void setLogger(final LoggerIF logger)
    {
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /** 
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#getLogger()
     */
    public LoggerIF getLogger()
    {
        return logger;
    }
    
    /**
     * Get the engine info for J2EE model
     * @return the engine info
     */
    private J2EEEngineClusterIF getEngine()
    {
        // Resolved from the context on every call, so the kernel, IGS and SAP JVM collectors
        // always read the current standard system of the J2EE model.
        return context.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
    }
    
    /**
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#process(com.sap.sdt.jspm.rapi.msg.JSPMMsgIF)
     */
    public JSPMMsgAbstractResponse process(final JSPMMsgIF msg)
    {
        JSPMMsgResponseProduct response = null;
        SDT.check( msg != null, "msg!= null" );
        
        // The cast sits outside the try block, so a message of another type raises
        // ClassCastException to the caller instead of producing an error response.
        JSPMMsgRequestProduct request = (JSPMMsgRequestProduct) msg;
        logger.info(getClass(), "msg.jspm.unattended.processors.078");
        
        // The step group is started before the try; because the try ends with setToOk and the
        // catch with setToError on both step and group, every path through the try closes them.
        JspmRecordingHelper.setToRun(statisticsController.getStepGroup("GetProductDescRequest"));
        
        try
        {
            JspmRecordingHelper.setToRun(statisticsController.getStep("GetProductDesc"));
            
            // check, that JSPMRootNode is initialized
            if (!this.context.getJspmDataModel().getJspmRootNode().isInitialized())
            {
                // Precondition: without an initialized JSPM root node no data can be collected, so
                // the request fails and is answered with an error response by the catch below.
                throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
            }
            
	        // check, that components have been detected
            if (!JspmCoreApiFactory.getInstance().getDeployedComponentsProvider().hasDetectedComponents())
            {
                // Second precondition: the provider must already have detected components, since
                // products, usage types and the component list are all read from it.
                throw new ActionRequestProcessorException("msg.jspm.unattended.processors.109");
            }
            
            // Any ActionRequestProcessorException thrown while collecting, such as an unmappable
            // OS or database code, aborts the whole request.
            InstalledCompDesc installedComps = detectInstalledComps();
            
            // An empty product list is only logged as a warning; the response is still built from
            // the other collected lists.
            if(installedComps.getProductDescs().isEmpty())
            {
                logger.warning(getClass(), "msg.jspm.unattended.processors.089");
            }
            
            
            // If the request is neither a product-description nor an XML request, response stays
            // null, null is returned, and the steps are still marked ok.
            if(request.isProductDescRequest())
            {
                response = new JSPMMsgResponseProduct( installedComps );
            }else if(request.isXMLRequest())
            {
                ProductDescBuilderFactory factoryBuilder = ProductDescBuilderFactory.getInstance();
                // The builder is picked by the version the client sent, so the XML layout follows
                // the requested version.
                ProductDescBuilderIF builder = factoryBuilder.createDescBuilder( request.getVersion() );
                
                // getSystemInfo contacts the license service with the J2EE credentials from the
                // request; a license service failure there ends up in the catch below as an error
                // response.
                XMLElementIF xmlDesc = builder.createProductDescription( installedComps,
                                getSystemInfo(request.getJ2eeUser(),request.getJ2eePass()) );
                response = new JSPMMsgResponseProduct( xmlDesc );
            }
            
            // Only the success path allows the statistics recording to be finalized; the error
            // path leaves this flag untouched.
            statisticsController.setCanFinalizeRecording(true);
            
            JspmRecordingHelper.setToOk(statisticsController.getStep("GetProductDesc"));
            JspmRecordingHelper.setToOk(statisticsController.getStepGroup("GetProductDescRequest"));
            
            logger.info(getClass(), "msg.jspm.unattended.processors.076");
        }
        catch (Throwable t)
        {
            // Throwable is caught, including runtime exceptions and errors, so any failure inside
            // the try becomes a response. Non-diagnostic throwables are wrapped in JavaException
            // so both cases serialize the same way.
            DiagException ex;
            
            if (t instanceof DiagException)
            {
                ex = (DiagException) t;
            } else
            {
                ex = new JavaException(t);
            }
            
            logger.error(getClass(), ex);
            logger.error(getClass(), "msg.jspm.unattended.processors.077");
            
            // An error response carries no product data; the client gets only the result code and
            // the serialized exception.
            response = new JSPMMsgResponseProduct(JSPMResult.RESULT_ERROR);
            response.setProcessStatusException( ex.serialize() );
            
            JspmRecordingHelper.setToError(statisticsController.getStep("GetProductDesc"));
            JspmRecordingHelper.setToError(statisticsController.getStepGroup("GetProductDescRequest"));
            
        }

        return response;
    }    // process()
    
    /**
     * Builds kernel, IGS and SAP JVM descriptions first, then products, then the full component
     * list. The deployed components are copied into a TreeSet so the list comes out in natural
     * sort order with duplicates dropped; this needs mutually comparable elements, otherwise
     * TreeSet throws ClassCastException, which process() turns into an error response.
     */
    private InstalledCompDesc detectInstalledComps() throws ActionRequestProcessorException
    {
        DeployedComponentsProviderIF deplCompProvider = 
            JspmCoreApiFactory.getInstance().getDeployedComponentsProvider();
        
        List<KernelComponentDescIF> kernelCompDescs =  getKernelDescs();
        List<IgsComponentDescIF> igsCompDescs = getIgsDescs();
        List<SapJVMComponentDescIF> sapJvmCompDescs = getSapJvmDescs();
        List<ProductDesc> listProductDesc = getProducts(deplCompProvider);

        return new InstalledCompDesc(listProductDesc, igsCompDescs, 
                        kernelCompDescs, sapJvmCompDescs, getComponentsDesc(new TreeSet(deplCompProvider.getAllDeployedComponents())));
    }
    
    /**
     * One ProductDesc per current product; a null product collection yields an empty list, which
     * process() only warns about.
     */
    private List<ProductDesc> getProducts(final DeployedComponentsProviderIF deplCompProvider)
    {
        List<ProductDesc> listProductDesc = new ArrayList <ProductDesc>();
        
        UsagesIF usages = deplCompProvider.getUsages();
        
        if(usages.getCurrentProducts() != null)
        {
            for (ProductIF product : usages.getCurrentProducts() )
            {
                ProductDesc productDesc = new ProductDesc(product.getName(),
                                product.getProductVersionNumber());
                
                // The usage-type list does not depend on the product: each product gets a freshly
                // built copy of all current usages, so with two products every usage appears under
                // both.
                productDesc.setUsageTypes( getActiveUsageTypes(usages, deplCompProvider) );
                
                listProductDesc.add(productDesc);
            }
        }
        return listProductDesc;
    }
    
    /**
     * Unlike the product collection, the current usages are iterated without a null check.
     */
    private List<UsageTypeDesc> getActiveUsageTypes ( final UsagesIF usages
                    , final DeployedComponentsProviderIF deplCompProvider )
    {
        List<UsageTypeDesc> listUTDesc = new ArrayList <UsageTypeDesc>();
        
        for ( UsageIF usageType : usages.getCurrentUsages() )
        {
            UsageTypeDesc utDesc = new UsageTypeDesc(usageType.getName(), 
            				usageType.getUsageTypeId());
            
            List<J2eeComponentDescIF> listJ2eeCompDesc = getCompDescriptions(usageType, deplCompProvider);
            
            utDesc.setJ2eeComponents( listJ2eeCompDesc );
            
            listUTDesc.add( utDesc );
        }
        
        return listUTDesc;
    }
    
    private List<J2eeComponentDescIF> getCompDescriptions (final UsageIF usageType, final DeployedComponentsProviderIF deplCompProvider)
    {
        List<J2eeComponentDescIF> listJ2eeCompDesc = new ArrayList<J2eeComponentDescIF>();
        
        for(ManagedComponentIF comp : usageType.getComponents())
        {
            // The usage type lists model components; findComponent maps each one to its deployed
            // counterpart, and components with no deployed match are skipped silently, so a usage
            // type can end up with an empty component list.
            SoftwareComponent deployedComp = (SoftwareComponent) deplCompProvider.findComponent(comp);

            if (deployedComp != null)
            {
                listJ2eeCompDesc.add(createCompDescription(deployedComp));
            }
        }
        
        return listJ2eeCompDesc;
    }
    
    /**
     * Takes a raw set, so elements are filtered at runtime: entries that are not
     * ManagedComponentIF instances are skipped. The output order follows the set's iteration
     * order, which is sorted when called from detectInstalledComps.
     */
    @SuppressWarnings("unchecked")
	private List<J2eeComponentDescIF> getComponentsDesc(final Set componentSet)
    {
        List<J2eeComponentDescIF> listCompsDesc = new ArrayList<J2eeComponentDescIF>();
        
        for(Iterator iter = componentSet.iterator();iter.hasNext();)
        {
            Object element = iter.next();
            
            if(element != null && element instanceof ManagedComponentIF)
            {
                listCompsDesc.add(createCompDescription((ManagedComponentIF)element));
            }
        }
        
        return listCompsDesc;
    }
    
    /**
     * Both branches pass the same five delivery-unit fields (name, vendor, version, SP level,
     * patch level). Only the factory differs: development components get a dev description, every
     * other managed component a plain J2EE description.
     */
    private J2eeComponentDescIF createCompDescription (final ManagedComponentIF deployedComp)
    {
        // This returns always the current product/component/DU
        SDTDeliveryUnitIF du = deployedComp.getCurrentDeliveryUnit();
        
        if(deployedComp instanceof DevelopmentComponentIF)
        {
            return Component.createJ2eeDevDesc(du.getName(),
                            du.getVendor(),
                            du.getVersion(),
                            du.getSpLevel(),
                            du.getPatchLevel());
        }else
        {
            return Component.createJ2eeDesc(du.getName(),
                            du.getVendor(),
                            du.getVersion(),
                            du.getSpLevel(),
                            du.getPatchLevel());
        }
    }

    
    /**
     * Starts from defaults of no system number and a valid maintenance certificate. If the service
     * reports OperationNotSupportedException, a warning is logged and whatever was set before the
     * exception is returned. For example, a failing getSystemNumber yields (null, true). A
     * LicenseServiceException is fatal and rethrown as a processor exception.
     */
    private SystemInfo getSystemInfo(final String j2eeUser , final String j2eePass) throws ActionRequestProcessorException
    {
        String systemNumber = null;
        boolean validMaintenanceCertificate = true;
        try
        {
            RootJ2EEElementIF root = context.getJ2EEDataModel().getRootJ2EEElement();
            String version = root.getStandardSystem().getVersion();
            String host = root.getStandardSystem().getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
            // Host and P4 port of the central instance's dispatcher are where the license service
            // connects, together with the caller's credentials.
            String p4Port = root.getStandardSystem().getCentralInstance().getDispatcherNode().getP4Port();
            
            // The license service implementation is chosen by the engine version.
            LicenseServiceFactoryIF factory = J2eeFactoryManager.getLicenseServiceFactory(version);
            
            LicenseServiceIF serviceContext =
                        factory.createLicenseService(logger,
                                        host,
                                        p4Port,
                                        j2eeUser,
                                        j2eePass);
            
            systemNumber = serviceContext.getSystemNumber();
            // Only the "Maintenance" license is checked; its result replaces the default true.
            validMaintenanceCertificate = serviceContext.checkLicense("Maintenance");
            
        }catch(OperationNotSupportedException e)
        {
            tracer.catching(getClass(), e);
            
            getLogger().warning(getClass(), "msg.jspm.unattended.processors.107", e.getMessage());
        }
        catch (LicenseServiceException e)
        {
            throw new ActionRequestProcessorException("msg.jspm.unattended.processors.079", new String [] {},e);
        }
        
        return new SystemInfo(systemNumber,validMaintenanceCertificate);
    }
    
    /**
     * Produces one description per development component of the IGS component; an absent IGS
     * component or a null component array gives an empty list.
     */
    private List<IgsComponentDescIF> getIgsDescs() throws ActionRequestProcessorException
    {
        List<IgsComponentDescIF> igsDescs = new ArrayList<IgsComponentDescIF>();
        
        IgsComponentIF igsComponent  = getEngine().getIgsComponent();

        if (igsComponent != null &&
                        igsComponent.getDevComponents() != null)
        {
            for (DevelopmentComponentIF devComp : igsComponent.getDevComponents())
            {
                // Each development component is cast to IgsIF, which assumes the IGS component
                // only holds IGS entries.
                IgsIF igs = (IgsIF) devComp;
                // Only the first patch is read; an empty patch array throws
                // ArrayIndexOutOfBoundsException, which process() reports as an error response.
                DevCompPatchIF devCompPatch = igs.getDevCompPatches()[0];
                // The name comes from the enclosing IGS component, so all entries of one component
                // share it.
                String name = igsComponent.getName();
                String vendor = devCompPatch.getVendor();
                String release = devCompPatch.getVersion();
                String spLevel = devCompPatch.getSpLevel();
                String patchLevel = devCompPatch.getPatchLevel();
                
                // transform PPMS code
                String osType = ""; //$NON-NLS-N$
                try {
                	// The OS tribe is mapped to its PPMS code; a CompException from the mapping
                	// aborts the request.
                	osType = OSCodePPMS.getOSCodePPMS(igs.getOsTribe()).toString();
                } catch ( CompException ce) {
                	throw new ActionRequestProcessorException("msg.jspm.unattended.processors.086",
                					new String[] {}, ce);
                }
                
                IgsComponentDescIF igsDesc = Component.createIgsDesc(name,
                                vendor,
                                release,
                                spLevel,
                                patchLevel,
                                osType);
                igsDescs.add(igsDesc);
            }
        }
        
        return igsDescs;
    }

    /**
     * Produces one description per kernel development component, combining its first patch, the
     * system's database code, the Unicode flag and an OS code. An absent kernel component gives an
     * empty list.
     */
    private List<KernelComponentDescIF> getKernelDescs() throws ActionRequestProcessorException
    {
        List<KernelComponentDescIF> kernelDescs = new ArrayList<KernelComponentDescIF>();
        
        KernelComponentIF kernelComponent  = getEngine().getKernelComponent();

        if (kernelComponent != null &&
                        kernelComponent.getDevComponents() != null)
        {
            for (DevelopmentComponentIF devComp : kernelComponent.getDevComponents())
            {
                KernelIF kernel = (KernelIF) devComp;
                
                DevCompPatchIF devCompPatch = kernel.getDevCompPatches()[0];

                //transform values
                
                String vendor = devCompPatch.getVendor();
                String release = devCompPatch.getVersion();
                String spLevel = devCompPatch.getSpLevel();
                String patchLevel = devCompPatch.getPatchLevel();
                
                // transform PPMS code
                String dbType = ""; //$NON-NLS-N$
                try {
                	// The database code comes from the system's DB, so every kernel entry gets the
                	// same value; a malformed code aborts the request.
                	dbType = context.getJ2EEDataModel().getRootJ2EEElement().getDbSystem() .getDbCode().getDBCodePPMS().toString();
                } catch ( CodeFormatException ce) {
                	throw new ActionRequestProcessorException( "msg.jspm.unattended.processors.088",
                					new String[] {}, ce);
                }
                
                // The compilation mode comes from the Unicode flag, for example true gives
                // "UNICODE" and false gives "Non-Unicode".
                String compilationMode = kernel.getIsUnicode()? "UNICODE" : "Non-Unicode";
                
                String name = "";
                try {
                	// Case-sensitive substring test. For a Java kernel on a 64-bit OS the name is
                	// "JKRNL64UC", always with "UC" whatever the Unicode flag. Any other kernel on
                	// 32-bit non-Unicode becomes "KRNL32NUC", and on 64-bit Unicode "KRNL64UC".
                	if ( kernel.getName().contains("SAP J2EE KERNEL") ){ //$NON-NLS-N$
                    	name = "JKRNL" + (kernel.getOsTribe().is32bitOS() ? "32" : "64") + "UC" ; //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$
                	} else {
                    	name = "KRNL" + (kernel.getOsTribe().is32bitOS() ? "32" : "64") //$NON-NLS-N$ //$NON-NLS-N$
                            + ( kernel.getIsUnicode() ? "UC" : "NUC" ); //$NON-NLS-N$ //$NON-NLS-N$
                	}
                } catch ( NoSuchOsTribeException nsote) {
                   	// Reached when the OS tribe cannot be resolved while testing for 32 or 64 bit,
                   	// so no name can be built.
                   	throw new ActionRequestProcessorException( "msg.jspm.unattended.processors.087",
                					new String[] {}, nsote);
                	
                }
                
                // transform PPMS code
                String osType = ""; //$NON-NLS-N$
                try {
                	// Same PPMS OS mapping and failure handling as for IGS.
                	osType = OSCodePPMS.getOSCodePPMS(kernel.getOsTribe()).toString();
                } catch ( CompException ce) {
                	throw new ActionRequestProcessorException("msg.jspm.unattended.processors.086",
                					new String[] {}, ce);
                }
                
                KernelComponentDescIF kernelDesc = Component.createKernelDesc(name,
                                vendor,
                                release,
                                spLevel,
                                patchLevel,
                                osType,
                                dbType,
                                compilationMode);
                kernelDescs.add(kernelDesc);
            }
        }
        
        return kernelDescs;
    }
    
    /**
     * One description per SAP JVM patch, all named after the support package. Release, SP level
     * and patch level come from the patch's structured version rather than from strings. A missing
     * support package or patch list gives an empty list.
     */
    private List<SapJVMComponentDescIF> getSapJvmDescs() throws ActionRequestProcessorException
    {
        List<SapJVMComponentDescIF> sapJvmDescs = new ArrayList<SapJVMComponentDescIF>();
        
        SapJvmSupportPackageIF sapJvmSP  = getEngine().getSapJvmSupportPackage();

        if (sapJvmSP != null &&
                        sapJvmSP.getPatches() != null)
        {
            for (SapJvmPatchIF sapJvmPatch : sapJvmSP.getPatches())
            {
                String name = sapJvmSP.getName();
                String vendor = sapJvmPatch.getVendor();
                // Release is the dotted form of the release version; the SP and patch numbers
                // below are turned into strings with String.valueOf.
                String release = sapJvmPatch.getPatchVersion().getReleaseVersion().toDotString();
                String spLevel = String.valueOf(sapJvmPatch.getPatchVersion().getSupportPackageVersion());
                String patchLevel = String.valueOf(sapJvmPatch.getPatchVersion().getPatchVersion());
                
                // transform PPMS code
                String osType = ""; //$NON-NLS-N$
                try {
                	// Same PPMS OS mapping and failure handling as for IGS and kernel.
                	osType = OSCodePPMS.getOSCodePPMS(sapJvmPatch.getOsTribe()).toString();
                } catch ( CompException ce) {
                	throw new ActionRequestProcessorException("msg.jspm.unattended.processors.086",
                					new String[] {}, ce);
                }
                
                SapJVMComponentDescIF sapJvmDesc = Component.createSapJVMDesc(name,
                                vendor,
                                release,
                                spLevel,
                                patchLevel,
                                osType);
                sapJvmDescs.add(sapJvmDesc);
            }
        }
        
        return sapJvmDescs;
    }
}
