package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.check.CheckFailureException;
import com.sap.sdt.j2ee.tools.check.ComponentVersionRange;
import com.sap.sdt.j2ee.tools.check.NegativeResultException;
import com.sap.sdt.j2ee.tools.check.SourceTargetSPComponentVersionRange;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks if the release and support pack levels of source world and config file are compatible. 
 */
public class SourceTargetReleaseSPValidator extends AbstractBSPValidator implements MsgIdConstants,SelectedValuesValidator
{
  /**
   * The RCS-ID with version information of this class
   */
  public final static String RCSINFO  = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SourceTargetReleaseSPValidator.java#1 $";
  
  //minimal target SP value meaning the target version has to be higher than the source system component version
  private static String HIGH_VALUE = "higher";
  
  //tracer
  public static final TracerIF trc    = TracerAdmin.getTracer();
  
  // name of table of properties
  private final String TABLE_CHECKED_COMPONENTS = "COMPONENTS"; 
  
  // name of column of constraint table with an information about SOURCE component name
  private final String COL_SOURCE_COMP_NAME = "SOURCE_COMPONENT_NAME";
  // name of column of properties table with an information about SOURCE component vendor 
  private final String COL_SOURCE_COMP_VENDOR = "SOURCE_COMPONENT_VENDOR";
  // name of column of properties table with an information about SOURCE component relese
  private final String COL_SOURCE_COMP_RELEASE = "SOURCE_RELEASE";
  // name of column of properties table with an information about SOURCE component support pack release level
  private final String COL_SOURCE_SP = "SOURCE_SP";
  // name of column of properties table with an information about TARGET component name
  private final String COL_TARGET_COMP_NAME = "TARGET_COMPONENT_NAME";
  // name of column of properties table with an information about TARGET component vendor
  private final String COL_TARGET_COMP_VENDOR = "TARGET_COMPONENT_VENDOR";
  // name of column of properties table with an information about TARGET component release
  private final String COL_TARGET_COMP_RELEASE = "TARGET_RELEASE";
  // name of column of properties table with an information about TARGET component support pack release level
  private final String COL_TARGET_SP = "TARGET_SP";
  
  //config file with predefined components and their support pack versions
  private SdtFile configFile;
  
  //catalog for source components
  private ComponentCatalog sourceCatalog;
  //catalog for target components
  private ComponentCatalog targetCatalog;  
  
  // catalog for new sc versions, that will be preclosed in current bind
  private ComponentCatalog newBindCatalog;
  
  /**
   * Becomes true once any constraint row has a source component in range and a target component
   * that was found and passed its check. It is never reset here, so it carries over between calls
   * on the same instance.
   */
  private boolean isSourceComponentFound = false;
  
  //source system values of component versions
  private String sourceComponentSPLevel = null;
  
  /**
   * Source components come from the standard system and target components from the shadow system.
   * Both catalogs are built once here and reused on every validation.
   */
  public SourceTargetReleaseSPValidator(String name, LoggerIF _log, WizardDialogExecutor _wde, WizardProperties wProps)
  {
    super(name, _wde, wProps, _log);
    this.configFile = wProps.getSpConstraintsFile();
    ManagedComponentIF[] sourceComponents = wProps.getStandardSystem().getManagedComponents();
    ManagedComponentIF[] targetComponents = wProps.getShadowSystem().getManagedComponents();
    SDT.check( sourceComponents != null || sourceComponents.length == 0, "Source components array is empty");
    SDT.check( targetComponents != null || targetComponents.length == 0, "Target components array is empty");
    // getComponentsSPVersions reads from this file on every validation, so it must be set here.
    SDT.check( this.configFile != null, "Constraints file is null");
    this.sourceCatalog = new ComponentCatalog(sourceComponents);
    this.targetCatalog = new ComponentCatalog(targetComponents);
  }
  

  /**
   * @see com.sap.sdt.j2ee.tools.validator.AbstractBSPValidator#innerValidation(com.sap.sdt.util.value.table.ObjectTable)
   */
  protected boolean innerValidation(ObjectTable ot) throws DiagException
  {
    // Only the items selected in the current bind are checked.
    DeployableItemIF[] selectedComps = getSelectionResult(ot).getSelectedItems();
    return doValidate(selectedComps);
  }

  /**
   * Checks the selected items against the constraints of the config file.
   * @param selectedComps selected items of the current bind
   * @return true if all constraints are fulfilled, otherwise false with the error message set
   * @throws DiagException
   */
  public boolean doValidate(DeployableItemIF[] selectedComps) throws DiagException
  {
    SourceTargetSPComponentVersionRange[] predefinedComponents;
    try
    {
      // This must run before checkComponents, because processComponent looks up target components
      // in newBindCatalog first.
      fillBindComponentCatalog(selectedComps);      
      predefinedComponents = getComponentsSPVersions();
    }
    catch (DiagException de)
    {
      // A failure while building the bind catalog or reading the constraints aborts validation
      // with message 036 and an empty argument.
      throw new ValidationFailureException("msg.j2ee.tools.validator.036", new String[]{""}, de);
    }
    try
    {      
      // A NegativeResultException means the selection breaks a constraint: its message becomes the
      // error text and false is returned. A ValidationFailureException is not caught here and
      // propagates to the caller.
      checkComponents(predefinedComponents);
      return true;
    }
    catch (NegativeResultException e)
    {
      setErrorMessage(e.getMessage());
      return false;
    }
  }
  
  /**
   * @param predefinedComponents
   * @throws ValidationFailureException
   * @throws NegativeResultException
   */
  private void checkComponents(SourceTargetSPComponentVersionRange[] predefinedComponents) throws ValidationFailureException, NegativeResultException
  {
    // Rows are checked in file order. The first target that breaks its range throws and stops the
    // loop. If no row matched at all, the result is 079 when no source SP level was ever recorded,
    // otherwise 078 with the last recorded SP level.
    for (int i = 0; i < predefinedComponents.length; i++)
      processComponent(predefinedComponents[i]);
    
    //no constraint matched and no SP level of a source component is known
    if(!this.isSourceComponentFound && this.sourceComponentSPLevel == null)
        throw new ValidationFailureException("msg.j2ee.tools.validator.079",new String[0]);
    //no constraint matched the SP level of the source component
    else if(!this.isSourceComponentFound && this.sourceComponentSPLevel != null)
        throw new NegativeResultException("msg.j2ee.tools.validator.078",new String[]{this.sourceComponentSPLevel});   
  }

  /**
   * @param predComp
   * @throws ValidationFailureException
   * @throws NegativeResultException
   */
  private void processComponent(SourceTargetSPComponentVersionRange predComp) throws ValidationFailureException, NegativeResultException
  {
    // source component of the constraint
    String name =   predComp.getSourceComponentVersionRange().getName();
    String vendor = predComp.getSourceComponentVersionRange().getVendor();

    // The source key comes from getFullComponentName, while the target key below is built directly
    // as "vendor/name".
    SoftwareComponentIF sourceComponent = this.sourceCatalog.getSoftwareComponent(ManagedComponent.getFullComponentName(name, vendor));

    // A source component that is missing from the standard system only skips this row. It does not
    // count as a match.
    if (sourceComponent == null)
    {
      log.warning(getClass(), "msg.j2ee.tools.validator.025", new Object[] { name, vendor });
      return;
    }
    
    //remember source component SP level
    if(sourceComponent.getCurrentSupportPackage().getSpLevel() != null)
        this.sourceComponentSPLevel = sourceComponent.getCurrentSupportPackage().getSpLevel();
    
     //make a check properly for source version range
    if (!IsProperlyVersion(sourceComponent, predComp.getSourceComponentVersionRange()))
    {     
      // An out-of-range source skips the row, but the SP level recorded above is kept and still
      // feeds message 078.
      return;
    }
    
    // target component of the constraint
    name =   predComp.getTargetComponentVersionRange().getName();
    vendor = predComp.getTargetComponentVersionRange().getVendor();
    //search in available changed components
    SoftwareComponentIF targetComponent = this.newBindCatalog.getSoftwareComponent(vendor +  "/" + name);
    // Selected SPs and patches of the current bind take priority over what is already deployed on
    // the target. The target catalog is used only when the bind has no such component.
    if (targetComponent == null)
    {
      //search in standard target components
      targetComponent = this.targetCatalog.getSoftwareComponent(vendor +  "/" + name);
    }
    // A missing target component skips the row with an info message, and the row is not counted as
    // a match.
    if (targetComponent == null)
    {
      log.info(getClass(), "msg.j2ee.tools.validator.026", new Object[] { name, vendor });
      return;
    }
    
    
    // This throws when the target is out of range, so the flag below is set only for rows that
    // passed.
    checkTargetComponentVersion(targetComponent, sourceComponent, predComp.getTargetComponentVersionRange());    
    
    //the source component matched a constraint and its target component has been checked
    this.isSourceComponentFound = true;
  }

  /**
   * @param component Managed component to check
   * @param predComp Constraints object about version ranges
   * @return true if component is a properly version otherwise false
   * @throws ValidationFailureException in case serious system exception occures
   */
  private boolean IsProperlyVersion(SoftwareComponentIF component, ComponentVersionRange predComp) 
    throws ValidationFailureException
  {
    // The range is inclusive at both ends. It has no upper bound when the max release is empty.
    // Returning false means the row does not apply; it is not treated as an error.
    SDT.check(component != null, "Managed component is null");
    VersionIF predCompMinVersion;
    VersionIF predCompMaxVersion;
    VersionIF componentVersion;
    
    // A component with no version or SP level cannot be placed in any range, so it is treated as
    // not matching.
    if( component.getVersion() == null || component.getCurrentSupportPackage().getSpLevel() == null)
    {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.027", component.getName());
        return false;
    }
        
    predCompMinVersion = null;
    predCompMaxVersion = null;
    componentVersion = null;
    
    //create predefined and real version
    try
    {
      // Versions are built as "release_SP". For example, release "7.31" with SP "3" gives
      // "7.31_3".
      predCompMinVersion = VersionFactory.createComponentVersion(predComp.getMinRelease() + "_" + predComp.getMinSP());
      // When the max release is empty, the max SP value is ignored.
      if (predComp.getMaxRelease().length() > 0)
        predCompMaxVersion = VersionFactory.createComponentVersion(predComp.getMaxRelease() + "_" + predComp.getMaxSP());

      componentVersion = VersionFactory.createComponentVersion(component.getVersion() + "_" + component.getCurrentSupportPackage().getSpLevel());
    }
    catch (VersionFormatException vfe)
    {
      // A malformed release or SP string, from the file or from the system, aborts validation with
      // 039.
      throw new ValidationFailureException("msg.j2ee.tools.validator.039", new String[] { component.getName()}, vfe);
    }
    
    try{
      // A component version equal to the minimum counts as inside the range.
      if (!componentVersion.isEqual(predCompMinVersion) && !componentVersion.isHigher(predCompMinVersion))
      {
        trc.info(getClass(), "msg.j2ee.tools.validator.028", new Object[] { component.getName(), componentVersion.toString(), predCompMinVersion.toString() });
        return false;
      }
      // A component version equal to the maximum also counts as inside the range.
      if (predCompMaxVersion != null && !componentVersion.isEqual(predCompMaxVersion) && !componentVersion.isLower(predCompMaxVersion))
      {
        trc.info(getClass(), "msg.j2ee.tools.validator.029", new Object[] { component.getName(), componentVersion.toString(), predCompMaxVersion.toString() });
        return false;
      }
      log.info(getClass(), "msg.j2ee.tools.validator.030", 
                new Object[] { 
                              component.getName(), 
                              componentVersion.toString(), 
                              predCompMinVersion.toString(),
                              (predCompMaxVersion != null) ? predCompMaxVersion.toString(): ""
                            });
      return true;
    }
    catch (VersionNotComparableException vnce)
    {
      throw new ValidationFailureException("msg.j2ee.tools.validator.036", new String[] { component.getName() }, vnce);
    }     
  }

  /**
   * @param targetComponent Target component to check
   * @param sourceComponent Source component matching the constraint
   * @param predComp Constraints object about version ranges
   * @throws ValidationFailureException in case serious system exception occures
   * @throws NegativeResultException in case the version not proper
   */
  private void checkTargetComponentVersion(SoftwareComponentIF targetComponent, SoftwareComponentIF sourceComponent, ComponentVersionRange predComp) 
    throws ValidationFailureException, NegativeResultException
  {
    // Unlike IsProperlyVersion, an out-of-range target throws a NegativeResultException. A target
    // with no version or SP level only logs a warning and returns normally, so the caller still
    // counts the row as matched.
    SDT.check(targetComponent != null, "Target component is null");
    VersionIF predCompMinVersion;
    VersionIF predCompMaxVersion;
    VersionIF componentVersion;
    
    if( targetComponent.getVersion() == null || targetComponent.getCurrentSupportPackage().getSpLevel() == null)
    {
        log.warning(this.getClass(), "msg.j2ee.tools.validator.027", targetComponent.getName());
        return ;
    }
    
    // If the target min SP is the literal "higher", the minimum becomes the source release and SP,
    // there is no maximum, and the target must be strictly higher. For example, with source 7.31
    // SP 5, a target at "7.31_5" fails and one at "7.31_6" passes.
    ComponentVersionRange component = predComp;
    boolean higher = false;
    
    //use the source component version as minimal version instead of the predefined one
    if(predComp.getMinSP().equals(HIGH_VALUE))
    {
      // Passing empty max values leaves predCompMaxVersion null in "higher" mode.
      component = new ComponentVersionRange(sourceComponent.getName(), 
                                            sourceComponent.getVendor(),
                                            sourceComponent.getVersion(),
                                            sourceComponent.getCurrentSupportPackage().getSpLevel(),
                                            "", "");
      higher = true;
    }
    
    predCompMinVersion = null;
    predCompMaxVersion = null;
    componentVersion = null;
    
    //create predefined and real version
    try
    {
      predCompMinVersion = VersionFactory.createComponentVersion(component.getMinRelease() + "_" + component.getMinSP());
      if (component.getMaxRelease().length() > 0)
        predCompMaxVersion = VersionFactory.createComponentVersion(component.getMaxRelease() + "_" + component.getMaxSP());

      componentVersion = VersionFactory.createComponentVersion(targetComponent.getVersion() + "_" + targetComponent.getCurrentSupportPackage().getSpLevel());
    }
    catch (VersionFormatException vfe)
    {
      // In "higher" mode, the name in this message is the source component's name.
      throw new ValidationFailureException("msg.j2ee.tools.validator.039", new String[] { component.getName()}, vfe);
    }

    try{
      // In normal mode a target equal to the minimum passes. In "higher" mode equality fails, and
      // message 032 is reported instead of 031.
      if ((higher || !componentVersion.isEqual(predCompMinVersion)) && !componentVersion.isHigher(predCompMinVersion)){
        if(higher)
            throw new NegativeResultException("msg.j2ee.tools.validator.032",new String[]{sourceComponent.getCurrentSupportPackage().getSpLevel(),sourceComponent.getVersion(), String.valueOf(((ComponentVersion)predCompMinVersion).getSupportPackageVersion()),component.getMinRelease(), targetComponent.getVersion(), targetComponent.getCurrentSupportPackage().getSpLevel() });
        else
            throw new NegativeResultException("msg.j2ee.tools.validator.031",new String[]{sourceComponent.getCurrentSupportPackage().getSpLevel(),sourceComponent.getVersion(), String.valueOf(((ComponentVersion)predCompMinVersion).getSupportPackageVersion()),component.getMinRelease(), targetComponent.getVersion(), targetComponent.getCurrentSupportPackage().getSpLevel() });   
      }
      // The maximum is inclusive, as in IsProperlyVersion.
      if (predCompMaxVersion != null && !componentVersion.isEqual(predCompMaxVersion) && !componentVersion.isLower(predCompMaxVersion)){
        throw new NegativeResultException("msg.j2ee.tools.validator.033",new String[]{sourceComponent.getCurrentSupportPackage().getSpLevel(), sourceComponent.getVersion(), String.valueOf(((ComponentVersion)predCompMaxVersion).getSupportPackageVersion()),component.getMaxRelease(), targetComponent.getVersion(), targetComponent.getCurrentSupportPackage().getSpLevel() });
      }
      log.info(getClass(), "msg.j2ee.tools.validator.034", 
                new Object[] { 
                              component.getName(), 
                              componentVersion.toString(), 
                              predCompMinVersion.toString(),
                              (predCompMaxVersion != null) ? predCompMaxVersion.toString(): ""
                            });
    }
    catch (VersionNotComparableException vnce)
    {
      throw new ValidationFailureException("msg.j2ee.tools.validator.036", new String[] { component.getName() }, vnce);
    }
    
  }

 
  /**
   * @see com.sap.sdt.j2ee.tools.validator.SelectedValuesValidator#getErrorText()
   */
  public String getErrorText()
  {
    // This returns the message that doValidate stored when a constraint was broken.
    return super.getErrorMessage();
  }
  
  /**
   * Returns the predefined components and theirs support pack levels,
   * which can be used cross SP levels
   * 
   * @return  version ranges of source and target components
   */
  private SourceTargetSPComponentVersionRange[] getComponentsSPVersions() throws DiagException
  {
    // The extension is cut at the first occurrence of "." plus the extension. For example,
    // "sp_constraints.cfg" with extension "cfg" becomes "sp_constraints".
    VariableHandlerIF vHandler = null;
    // config file name without extension
    String configFileName = configFile.getName();
    // cut extension from file name 
    configFileName = configFileName.substring(0, configFileName.indexOf("." + configFile.getExtension()));
  
    try
    {
      // read config file
      vHandler = new ConfigFile(new File(configFile.getParent())).getVariableHandler(configFileName);
      // COMPONENTS must hold a string table. Any other variable type fails the cast with a
      // ClassCastException, which is not a DiagException.
      StringTable table = ((StringTableVariable) vHandler.getVariableE(TABLE_CHECKED_COMPONENTS)).getStringTableValue();
      // Column indexes are looked up by header name, so the order of columns in the file does not
      // matter.
      int sourcNameIdx = table.getColumnIndex(COL_SOURCE_COMP_NAME);
      int sourceVendorIdx = table.getColumnIndex(COL_SOURCE_COMP_VENDOR);
      int sourceReleaseIdx = table.getColumnIndex(COL_SOURCE_COMP_RELEASE);
      int sourceSPIndx = table.getColumnIndex(COL_SOURCE_SP);
      int targetNameIdx = table.getColumnIndex(COL_TARGET_COMP_NAME);
      int targetVendorIdx = table.getColumnIndex(COL_TARGET_COMP_VENDOR);
      int targetReleaseIdx = table.getColumnIndex(COL_TARGET_COMP_RELEASE);
      int targetSPIndx = table.getColumnIndex(COL_TARGET_SP);
      TableRowIteratorIF iterator = table.rowIterator();
      List<SourceTargetSPComponentVersionRange> componentRanges = new ArrayList<SourceTargetSPComponentVersionRange>();
      // Each row becomes one range, in file order. Later rows therefore overwrite the SP level
      // recorded for message 078.
      while (iterator.hasNext())
      {
        TableRowIF row = iterator.next();
        //source components
        String sourceCompName = row.getString(sourcNameIdx);
        String sourceCompVendor = row.getString(sourceVendorIdx);
        String sourceCompRelease = row.getString(sourceReleaseIdx);
        String sourceCompSP = row.getString(sourceSPIndx);
        //target components
        String targetCompName = row.getString(targetNameIdx);
        String targetCompVendor = row.getString(targetVendorIdx);
        String targetCompRelease = row.getString(targetReleaseIdx);
        String targetCompSP = row.getString(targetSPIndx);
        //create range
        SourceTargetSPComponentVersionRange range = new SourceTargetSPComponentVersionRange(
                                                                                            sourceCompName, 
                                                                                            sourceCompVendor,
                                                                                            sourceCompRelease, 
                                                                                            sourceCompSP,
                                                                                            targetCompName,
                                                                                            targetCompVendor,
                                                                                            targetCompRelease, 
                                                                                            targetCompSP
                                                                                          );
        componentRanges.add(range);
      }
      // An empty table gives an empty array, which checkComponents reports as 079 unless an
      // earlier call on this instance recorded an SP level.
      return componentRanges.toArray(new SourceTargetSPComponentVersionRange[componentRanges.size()]);
    }
    catch (DiagException vhe)
    {
      throw new CheckFailureException("msg.j2ee.tools.validator.035", new String[0], vhe);
    }
  }

  /**
   * Each slot of the catalog array matches the selected item at the same index. A patch
   * contributes its patched development component, and a support package contributes its software
   * component. An empty selection gives an empty catalog, so all targets then come from
   * targetCatalog.
   */
  private void fillBindComponentCatalog(DeployableItemIF[] selectedItems) 
    throws ValidationFailureException, DevelopmentSupportRequiredException
  {
    ManagedComponentIF[] components = new ManagedComponentIF[selectedItems.length];
    //create a catalog for new sc (preclosed versions) to search in for the current bind
    for(int i =0; i < selectedItems.length; i++)
    {
      SDTDeliveryUnitIF oldSdu = selectedItems[i].getOldUnit();
      SDTDeliveryUnitIF newSdu = selectedItems[i].getNewUnit();
      if(newSdu instanceof DevCompPatchIF)
      {
        DevelopmentComponentIF devComp = ((DevCompPatchIF)newSdu).getPatchedDevComp();
        components[i] = devComp;
      }
      else if(newSdu instanceof SupportPackageIF)
      {
        SoftwareComponentIF softComp = ((SupportPackageIF)newSdu).getSoftwareComponent();
        components[i] = softComp;
      }
      else
      {
        // Only patches and support packages can be mapped. Any other unit type aborts the whole
        // validation, and the message names the old unit.
        throw new DevelopmentSupportRequiredException("SDU " + oldSdu 
                                                    + " is neither patch nor support package");
      }
    }
    //create catalog for the new component versions of the current bind
    this.newBindCatalog = new ComponentCatalog(components);    
    
  }
   
}
