package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStack;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DefaultFilterApplier;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.FilterApplierIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUFilterIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.InvalidSDUException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerException;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.j2ee.tools.spstackanalyzer.SPStackAnalyzer;
import com.sap.sdt.j2ee.tools.spstackanalyzer.SPStackAnalyzerException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.io.SFile;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Analyzes an SDT archive list, deployed components and user-defined filters
 * and returns to the caller a list of new SDT Deliver Units (SDUs).<br><br>
 * 
 */
public class NewSDUProvider extends AbstractNewSDUProvider implements MsgIdConstants {

  /**
   * The extension is compared case-insensitively, so "1.LST", "a.lst" and "b.Lst" all count as
   * deployable list files.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NewSDUProvider.java#1 $";
  
  private static final String DEPLOY_LST_EXTENSION = "LST";
  
  private NewSDUProviderProperties                 properties;
  
  private ArrayList<SDTDeliveryUnitIF>             arrAllComponents;
  
  
  //~ Constructors -----------------------------------------------------------------------------------------------------
  /**
   * Default constructor.<br><br>
   */
  public NewSDUProvider() {
      properties = new NewSDUProviderProperties();
  }


  
  /**
   * Constructor.
   * @param properties properties,
   *                   needed for the other methods
   *                   to work
   */
  public NewSDUProvider(NewSDUProviderProperties properties) {
      // The given object is kept as is, not copied, so later changes the caller makes to it take
      // effect here.
      this.properties = properties;
  }
  
  
  //~ Methods ----------------------------------------------------------------------------------------------------------
  /**
   * Returns the inbox archives path.<br><br>
   * 
   * @return path to the archives inbox
   */
  public String getInboxLocation() {
	  // A relative inbox path is resolved against the process working directory, so callers always
	  // get an absolute path.
	  return properties.getInboxLocation().getAbsolutePath();
  }
  
  
  /**
   * Sets the inbox archives location.<br><br>
   * 
   * @param inboxPath inbox archives location
   */
  public void setInboxLocation(final String inboxPath) {
	  properties.setInboxLocation(new File(inboxPath));
  }
  
  
  /**
   * Lists the new SDU items in the inbox.<br><br>
   * 
   * @return the list of new SDU items in the given inbox
   * 
   * @throws SDUProviderException thrown for a problem parsing the archive
   */
  public DeployableItemIF[] listInbox() throws SDUProviderException {
    List<DeployableItemIF> itemList = new ArrayList<DeployableItemIF>();
    
    // Each scan type is checked on its own, so with neither type set the result is an empty array.
    if (getProperties().getScanTypes().contains( NewSDUProviderProperties.ScanTypes.DEPLOYABLE_SDUS))
    {
        SDTSoftwareComponentPossessorIF possessor = new SDTSoftwareComponentPossessor();
        
        try {
            // scan the given inbox location
            getLogger().info(getClass(), "msg.j2ee.tools.newsdu.012", getInboxLocation());
                
            trc.debug(getClass(), "SduAnalyzer is about to start analyzing SDU files in the Inbox.");
            // The analyzer fills the possessor; filtering happens only afterwards, in
            // filterDeployableItems.
            properties.getSduAnalyzer().analyzeFolder(  possessor, 
                                                      getInboxLocation(), 
                                                      properties.isInboxRecursiveScan(), 
                                                      properties.getFileFilter(),
                                                      properties.isIgnoreInvalidFiles());
            getLogger().info(getClass(), "msg.j2ee.tools.newsdu.007", getInboxLocation());
            
        } catch (InvalidSDUException exChild) {
            SDUProviderException ex = new SDUProviderException("msg.j2ee.tools.newsdu.001");
            ex.addChild(exChild);
            throw ex;
        } catch (SDUAnalyzerException exChild) {
            SDUProviderException ex = new SDUProviderException("msg.j2ee.tools.newsdu.002"); 
            ex.addChild(exChild);
            throw ex;
        }
        // Archive items always come before stack items in the returned array.
        itemList.addAll(Arrays.asList(filterDeployableItems(possessor))); 
    } else 
    {
        trc.info(getClass(), "Skipping deployable archives scanning.");
    }
    
    if (getProperties().getScanTypes().contains( NewSDUProviderProperties.ScanTypes.SP_STACKS))
    {
        // now handle SPStacks deployment
        MultipleSPStackIF[] stacksArray = null;
        try {
            stacksArray = listSPStacks(getInboxLocation(), properties.isInboxRecursiveScan());
        } catch (SPStackAnalyzerException exChild) {
            // A stack analysis failure aborts the whole listing, and any archive items already
            // collected are discarded.
            throw new SDUProviderException("msg.j2ee.tools.newsdu.003", new String[] {}, exChild);
        }
        
        if (stacksArray != null)
        {
            for (int i = 0; i < stacksArray.length; i++) {
                // The analyzer must return MultipleSPStack instances, otherwise this cast throws
                // ClassCastException.
                MultipleSPStack multyStack = (MultipleSPStack)stacksArray[i];
                // Null entries are skipped, and stacks are checked one filter at a time by
                // acceptStack, not through filterApplier.
                if (multyStack != null && acceptStack(multyStack)) {
                	// A stack has no deployed counterpart here, so its old unit is null.
                	DeployableItem item = new DeployableItem(null, multyStack, DeployableItemType.STACK);  
                    itemList.add(item);     
                    logInboxItem(item);
                }
            }
        }
    }
    else 
    {
        trc.info(getClass(), "Skipping sp stack files scanning.");
    }
    
    return itemList.toArray(new DeployableItemIF[0]);
  }
  
  
  /**
   * @see com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF#createDeployableItems(java.io.File[])
   */
  public DeployableItemIF[] createDeployableItems(File[] archives) throws SDUProviderException {
      // A null array fails the check, while an empty array yields an empty result.
      SDT.check(archives != null, "archives!= null");
      DeployableItemIF[] resultItems = null;
      SDTSoftwareComponentPossessorIF possessor = new SDTSoftwareComponentPossessor();
      
      try {
          // scan the given archives
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.020");
          String listedArchives = listFiles(archives);
          trc.info(getClass(), "Scanning {0} files for deployable J2EE Engine component archives...", listedArchives);
          properties.getSduAnalyzer().analyzeSduList(possessor, getFilePaths(archives), false);
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.021");
          
      } catch (InvalidSDUException exChild) {
          throw new SDUProviderException("msg.j2ee.tools.newsdu.001", new String[] {}, exChild);
      } catch (SDUAnalyzerException exChild) {
          throw new SDUProviderException("msg.j2ee.tools.newsdu.002", new String[] {}, exChild);
      }
      // This also replaces the list returned by getAllComponentsFromInbox with the archives just
      // analyzed.
      resultItems = filterDeployableItems(possessor); 
      return resultItems;
  }
  
  
  /**
   * Searches for deployable LST files in the Inbox, scans their content and returns the 
   * scanned deployment packages.<br>
   * A deployable LST file is one with name "*.LST". It contains the names of the 
   * deployment packages comprising the composite application):<br>
   * <ul>
   *  <li> *.LST deployable list files are searched in the Inbox</li>
   *  <li> The content of all deployable list files is scanned </li>
   *  <li> The SDU archives listed there are returned, or respectively handled as returned results.</li> 
   * </ul>
   * Example of content of 1.LST:<br>
   * <pre>
   *    $doc: version="1.1" maxDataSheet="0" formatSheet="0"$
   *    componentA.jar
   *    componentB.sca
   * </pre>
   * @return new SDU items comprising the composite application.
   * @throws SDUProviderException
   */
  
  public DeployableItemIF[] getDeployLstsDeployableItems() throws SDUProviderException{
      DeployableItemIF[] resultItems = null;
      
      ArrayList<File> scas = new ArrayList<File>();
      
      try{
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.023", getInboxLocation());
          
          File[] deployLsts = new SdtFile(getInboxLocation()).listFiles(
                  new FileFilter(){
                    public boolean accept(File pathname) {                
                        // Only the extension decides, so a directory whose name ends in ".lst"
                        // would pass the filter too.
                        return (new SdtFile(pathname)).getExtension().equalsIgnoreCase(DEPLOY_LST_EXTENSION);
                    }
                  }, 
                  true);
          StringBuffer buff = new StringBuffer("");
          for (File deployLst : deployLsts) {
              // The paths are joined with commas for message 024, for example
              // "/in/1.LST,/in/sub/2.LST".
              if(buff.length() > 0) buff.append(",");
              buff.append(deployLst.getAbsolutePath());
          }
          
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.024", getInboxLocation(), buff.toString());    
         
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.025");
                    
          // Keys are absolute paths. If two LST files name the same archive, the last one read
          // wins here, but the archive is still added to scas twice.
          Map<String, File> scaVsDeployLst = new HashMap<String, File>();
          
          // analyze each of the deployable list files:
          for (File deployLst : deployLsts) {
              List<String> linesDeployLst = SFile.getFileLines(deployLst.getAbsolutePath());
              for (int j = 0; j < linesDeployLst.size(); j++) { // for each deployable list line
                  // Each line is resolved relative to the directory of its own LST file. A line
                  // that names no existing file, such as a header line or an empty line, is only
                  // logged as 027.
                  File sca = new File(deployLst.getParentFile(), linesDeployLst.get(j));
                  if (sca.exists() && sca.isFile()) {
                      scas.add(sca);
                      scaVsDeployLst.put(sca.getAbsolutePath(), deployLst);                  
                      getLogger().info(getClass(), "msg.j2ee.tools.newsdu.026", sca.getAbsolutePath());
                  } else {
                      getLogger().info(getClass(), "msg.j2ee.tools.newsdu.027", sca.getAbsolutePath());
                  }                 
              }
          }
          getLogger().info(getClass(), "msg.j2ee.tools.newsdu.028");
          
          // create the deployable items for the sca files listed in the deployment lists:
          resultItems = this.createDeployableItems(scas.toArray(new File[0]));
          
          // set the deployment list for each newly created sdu item:
          for (DeployableItemIF item : resultItems) {                    
              // This lookup only finds an entry when getArchiveLocation returns the same absolute
              // path string used as the key; otherwise HashMap.get yields null and the item gets
              // no deploy list.
              item.setDeployList(scaVsDeployLst.get(item.getNewUnit().getArchiveLocation()));
          }
          
      }catch(DirectoryNotAccessibleException exChild){
          // Directory access problems map to 029. Any other file error maps to 030.
          throw new SDUProviderException("msg.j2ee.tools.newsdu.029", new String[] {});
      }catch(FileException exChild){
          throw new SDUProviderException("msg.j2ee.tools.newsdu.030", new String[] {});
      }
   
      return resultItems;
  }    

  
  /**
   * Applies the user-filters on the deployable items possessed in the given SDU possessor
   * and returns them.
   * @param possessor
   * @return the deployable items possessed in the given SDU possessor after they are filtered 
   * */
  private DeployableItemIF[] filterDeployableItems(SDTSoftwareComponentPossessorIF possessor) {
    
    ArrayList<DeployableItemIF> itemList = new ArrayList<DeployableItemIF>();

    log.info(getClass(), "msg.j2ee.tools.newsdu.018");
        
    ManagedComponentIF[] arrManagedComponent = possessor.getManagedComponents();
    // The list is rebuilt on every analysis, so it only ever holds the components from the latest
    // call.
    arrAllComponents = new ArrayList<SDTDeliveryUnitIF>();
    
    SDTDeliveryUnitIF component;
    DeployableItemType itemType;
    DeployableItem item;
    int len = arrManagedComponent == null ? 0 : arrManagedComponent.length;
    for (int i = 0; i < len; i++) {
        component = arrManagedComponent[i].getCurrentDeliveryUnit();
        // Every component is recorded, including those the filters reject later.
        arrAllComponents.add(component);
        if (component != null) {
            // An unsupported delivery unit type aborts the whole call with
            // DevelopmentSupportRequiredException.
            itemType = getSduType(component);
            if (accept(component)) {
                // The old unit is the deployed counterpart. When it is null, the item is logged as
                // a new component.
                item = new DeployableItem(findTargetUnit(component), component, itemType);
                itemList.add(item);
            }
        }
    }
    
    // filter the deployable items themselves, not only the sdus
    trc.debug(getClass(), "filterApplier = {0}", filterApplier);
    // This is the second filter stage. Items that passed the SDU filters are now filtered as whole
    // items by the applier.
    List<DeployableItemIF> acceptedItems = filterApplier.apply(itemList, properties.getItemFilters());
    
    for (DeployableItemIF acceptedItem : acceptedItems) {
      // Only accepted items are logged, so rejected archives leave just a trace entry.
      logInboxItem(acceptedItem); // log the accepted deployable item
    }
    
    return acceptedItems.toArray(new DeployableItemIF[0]);
  }


  /**
   * Returns the type of the delivery unit. If the deliver unit is
   * of unknown type a DevelopmentSupportRequiredException is thrown.
   * @param sdu
   * @return one of the types defined in DeployableItemType
   */
  public static DeployableItemType getSduType(SDTDeliveryUnitIF sdu) {
      // The first matching interface wins, so a unit implementing several of these gets FIX before
      // SUPPORT_PACKAGE before STACK.
      if (sdu instanceof DevCompPatchIF) { 
     	  return DeployableItemType.FIX;
      }
      else if (sdu instanceof SupportPackageIF) { 
    	  return DeployableItemType.SUPPORT_PACKAGE;
      }
      else if (sdu instanceof SupportPackageStackIF) { 
    	  return DeployableItemType.STACK;
      }
       
      throw new DevelopmentSupportRequiredException(sdu.getClass().getName() + " is not supported here");
  }
  
  
  /**
   * Filters the deliver unit according to the filters set by the user
   * @param sdu
   * @return false if the sdu is to be rejected
   */
  protected boolean accept(SDTDeliveryUnitIF sdu) {
      // A null or empty filter array accepts everything. The first filter that rejects ends the
      // check.
      SDUFilterIF[] sduFilters = properties.getSduFilters();
      if( sduFilters != null) {
          for (int i = 0; i < sduFilters.length; i++) {
              if (!sduFilters[i].accept(sdu)) {
                  trc.debug(getClass(), "SDU {0} rejected by filter {1}", sdu, sduFilters[i]);
                  return false;
              }
          }
      }
      return true;
  }  

  /**
   * Filters the deployable items according to the filters set by the user
   * @param item
   * @return false if the item is to be rejected
   */
  protected boolean accept(DeployableItemIF item) {
      // Same rule as for SDUs: no filters means accept, and the first rejection stops the loop.
      DeployableItemFilterIF[] filters = getItemFilters();
      if( filters != null) {
          for (DeployableItemFilterIF filter : filters) {
              if (!filter.accept(item)) {
                  trc.debug(getClass(), "{0} rejected by {1}", item, filter);
                  return false;
              }
          }
      }
      return true;
  } 
  
  
   /**
     * Checks whether given stack passes the filters
     * @param multyStack
     * @return true if the stack passes
     */
    public boolean acceptStack(MultipleSPStackIF multyStack) {
    	boolean acceptStack = false;
    	// The stack must pass the SDU filters before it is wrapped and checked against the item
    	// filters.
    	if (accept(multyStack)) {
    		DeployableItem item = new DeployableItem(null, multyStack, DeployableItemType.STACK); 
    		if (accept(item)) {
    			acceptStack = true;
    }
}
    	return acceptStack;
}

  /**
   * Looks in the already deployed components to find a corresponding
   * unit for the supplied unit.
   * @param deliveryUnitSource this unit's correspondant is looked for
   * @return the found delivery unit, null if no unit had been found
   */
  protected SDTDeliveryUnitIF findTargetUnit(SDTDeliveryUnitIF deliveryUnitSource) {
      ManagedComponentIF comp = properties.getDeployedComponentsProvider().findComponent(deliveryUnitSource); 
    // Null means nothing matching is deployed.
    return (comp == null) ? null : comp.getCurrentDeliveryUnit();
  }
  
  
  /**
   * Returns the current deployable item filters.<br><br>
   * 
   * @return the current deployable item filters
   */
  public DeployableItemFilterIF[] getItemFilters() {
	  return properties.getItemFilters();
  }


  /**
     * @return Returns the properties.
     */
    public NewSDUProviderProperties getProperties() {
        return properties;
    }
    
    /**
     * @param properties The properties to set.
     */
    public void setProperties(NewSDUProviderProperties properties) {
        this.properties = properties;
    }

    /**
   * Sets the current deployable item filters.<br><br>
   * 
   * @param filters the current deployable item filters
   */
  public void setItemFilters(DeployableItemFilterIF[] filters) {
	  properties.setItemFilters(filters);
  }
  
  
  /**
   * Returns the current SDU filters.<br><br>
   * 
   * @return the current SDU filters
   */
  public SDUFilterIF[] getSduFilters() {
	  return properties.getSduFilters();
  }
  
  
  /**
   * Sets the current SDU filters.<br><br>
   * 
   * @param filters the current SDU filters
   */
  public void setSduFilters(SDUFilterIF[] filters) {
	  properties.setSduFilters(filters);
  }

  /**
   * Built lazily from the properties on first use. Changes made afterwards to the sid, database
   * host or analyzer properties are not seen unless setSpStackAnalyzer replaces the instance.
   */
  private SPStackAnalyzer spStackAnalyzer = null;
  
  /**
   * Lists the SP Stacks in the inbox.
   * @return the SP stacks found in the given inbox
   * @throws SPStackAnalyzerException 
   */
  protected MultipleSPStackIF[] listSPStacks(String inboxDir, boolean recursive) throws SPStackAnalyzerException {
      if (spStackAnalyzer == null) {
          spStackAnalyzer = new SPStackAnalyzer(properties.getSduAnalyzer(),
                  properties.getNonDeployableComponentsProperties(),
                  properties.getSid(), 
                  properties.getDbHost());
      }
      // Logger and tracer are set on every call, so an analyzer supplied through
      // setSpStackAnalyzer also gets the current ones.
      spStackAnalyzer.setLogger(getLogger());
      spStackAnalyzer.setTracer(trc);
      
      MultipleSPStackIF[] spStacks = spStackAnalyzer.analyzeSPStacksDir(inboxDir, recursive);
      return spStacks;
  }
  
  
  /**
   * Returns the currently set file name filter.<br><br>
   * 
   * @return the currently set file name filter
   */
  public FilenameFilter getFileFilter() {
	  return properties.getFileFilter();
  }

  
  /**
   * Sets the file filter. 
   * Only files that are accepted are scanned for sdus.<br><br>
   */
  public void setFileFilter(FilenameFilter fileFilter) {
	  properties.setFileFilter(fileFilter);
  }
  
  
  /**
   * Logs the deployable item, as follows:<br><br>
   * 
   * <ol>
   * 
   *  <li>For a stack the product name and version are logged.</li><br>
   * 
   *  <li>If there is no target SDU the SDU is logged as a new component.</li><br>
   * 
   *  <li>If there is no inbox SDU the target SDU is logged as not being in the inbox.</li><br>
   * 
   *  <li>Otherwise both SDUs are logged as an update.</li><br>
   * 
   * </ol>  
   * 
   * @param item the sdu item
   */
  protected void logInboxItem(DeployableItemIF item) {
      
    SDTDeliveryUnitIF oldUnit = item.getOldUnit();
    SDTDeliveryUnitIF newUnit = item.getNewUnit();
    // At least one side must be set; the branches below dereference whichever one is present.
    SDT.check(oldUnit != null || newUnit != null, "neither old nor new SDU set");
    
    if (item.getType().equals(DeployableItemType.STACK)) {
    	// Stack items must carry a SupportPackageStackIF as their new unit, otherwise this cast
    	// throws.
    	SupportPackageStackIF stack = (SupportPackageStackIF)item.getNewUnit(); 
    	log.info(getClass(), "msg.j2ee.tools.newsdu.019", 
    			stack.getProduct().getFullComponentName(),
    			stack.getProduct().getVersion());
    } else if (oldUnit == null) {
        log.info(getClass(), "msg.j2ee.tools.newsdu.017", new Object[]{newUnit.getFullComponentName(), getSduVersion(newUnit)});
    } else if (newUnit == null) {
        log.info(getClass(), "msg.j2ee.tools.newsdu.016", new Object[]{oldUnit.getFullComponentName(), getSduVersion(oldUnit)});
    } else {
        log.info(getClass(), "msg.j2ee.tools.newsdu.015", new Object[]{newUnit.getFullComponentName(), getSduVersion(newUnit),
            oldUnit.getFullComponentName(), getSduVersion(oldUnit)});

    }
  }
  
  
  /**
   * Returns the SDU version.<br>
   *  
   * @param sdu
   * @return the full SDU version
   */
  private String getSduVersion(SDTDeliveryUnitIF sdu) {
      return VersionHelper.getFullVersion(sdu);
  }
  
  
  /**
   * Returns a String Representation of the file names so that each file is on a new line.<br><br>
   * 
   * @param archives
   * @return a String Representation of the file names so that each file is on a new line
   */
  private String listFiles(File[] archives) {
      // For example, two archives give "/in/a.sca", the platform line separator, then "/in/b.sca".
      // A null array gives "".
      if (archives == null) {
          return "";
      }
      String lineSeparator = new SystemProperties().getLineSeparator();
      StringBuffer buf = new StringBuffer();
      for(int i = 0; i < archives.length; ++i) {
    	  if (buf.length() > 0) {
    		  buf.append(lineSeparator);
}
          buf.append(archives[i].getAbsolutePath()); 
      }
      
      return buf.toString();
}
  
  
  /**
   * Returns the file absolute paths. If <b>files</b>
   * is null then returns null.<br><br>
   * 
   * @param files comprises files path to be extracted
   * 
   * @return the array of file absolute paths
   */
  private String[] getFilePaths(File[] files) {
      // Paths keep the order of the input array. A null input gives null, not an empty array.
      String[] resultPaths = null; 
      if (files != null) {
          resultPaths = new String[files.length];
          for (int i = 0; i < files.length; i++) {
              resultPaths[i] = files[i].getAbsolutePath();
          }
      }
      return resultPaths;      
  }
  
  
  /**
   * Returns all components from inbox without any kind of filtering.<br> 
   * They are available only after the inbox archives have been analyzed.<br><br>
   *
   * @return all components from inbox without any kind of filtering as array.
   */
  public SDTDeliveryUnitIF[] getAllComponentsFromInbox(){
  	// Before any analysis this returns an empty array rather than null.
  	if (arrAllComponents == null)
  	{
  		return new SDTDeliveryUnitIF[0];
  	}
  	return arrAllComponents.toArray(new SDTDeliveryUnitIF[arrAllComponents.size()]);
  }
  
  /**
   * Add component to the array of all Inbox components.<br><br>
   * 
   * @param comp component to add.
   */
  protected void addToArrManagedComponentAll(SDTDeliveryUnitIF comp){
  	// Entries added here are discarded by the next call to filterDeployableItems, which rebuilds
  	// the list.
  	if (arrAllComponents == null) {
  	    arrAllComponents = new ArrayList<SDTDeliveryUnitIF>();
  	}
  	arrAllComponents.add(comp);
  }

  
  /**
   * Applies the item filters in filterDeployableItems; stacks in listInbox do not go through it.
   */
  private FilterApplierIF filterApplier = new DefaultFilterApplier();

  /**
   * @return Returns the filterApplier.<br>
   */
  public FilterApplierIF getFilterApplier() {
      return filterApplier;
  }

  /**
   * @param filterApplier The filterApplier to set.<br>
   */
  public void setFilterApplier(FilterApplierIF filterApplier) {
      // Null is rejected because filterDeployableItems calls the applier without checking it.
      SDT.check(filterApplier != null, "filterApplier != null");
      this.filterApplier = filterApplier;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.newsdu.AbstractNewSDUProvider#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  @Override
  public void setLogger(LoggerIF logger) {
      super.setLogger(logger);
      // Field initializers run after the superclass constructor, so this field is still null if
      // that constructor calls setLogger.
      if (filterApplier != null) {
          filterApplier.setLogger(logger);
      }
  }

  /**
   * @see com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF#setScanTypes(java.util.List)
   */
  public void setScanTypes(List<com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties.ScanTypes> scanTypes) {
      // listInbox reads this list with contains; a type left out is skipped and only traced.
      properties.setScanTypes(scanTypes);
  }
  
/**
 * @param spStackAnalyzer
 */
public void setSpStackAnalyzer(SPStackAnalyzer spStackAnalyzer) {
	// Passing null makes the next listSPStacks call build a new analyzer from the properties.
	this.spStackAnalyzer = spStackAnalyzer;		
}
  
} /* end of class NewSDUProvider */
