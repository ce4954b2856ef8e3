package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.vers.DecimalVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a stack that consists of multiple other stack elements.
 */
public class MultipleSPStack extends SupportPackageStack implements MultipleSPStackIF {
 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/MultipleSPStack.java#1 $";
 /**
   * List of other support package stacks included in this parent one
   */
  private ArrayList stacks ;
 /**
   * Current file version.
   */
  private DecimalVersion currentFileVersion ;
  /**
   * Supported file version.
   */
  private DecimalVersion supportedFileVersion  ;

  /**
     * Description of the target system
     */
    private TargetSystemDescriptionIF targetSystemDescription ;
/**
   * Description of DVD
   */
    private DVDDescriptionIF dvdDescription ;    
 
/**
   * Constructor.
   */
  public MultipleSPStack() {
    // stacks stays null until addSPStack or setSPStacks is called. While it is null, most getters
    // fall back to the single-stack behaviour of the superclass.
    super();
  }

  /**
   *   Creates MultipleSPStack.
   *   @param releaseDate   Release date
   *   @param sapNote       OSS note number
   **/
  public MultipleSPStack(final String releaseDate, final String sapNote) {
    super( releaseDate, sapNote);
  }

  /**
   * Get software product.
   * @return Software product.
   */
  public ProductIF getProduct() {
    // check if this is partial stack - than set some fake product
    if (isPartial()) {
      // Checked before stacks, so a partial stack always reports this placeholder product, even if
      // stacks are set.
      ProductIF product = new Product("Partial","sap.com","0.00");
      return product ;
    }
    if ( stacks == null) {
      return super.getProduct();
    }
    // Name and version are comma-joined in stack order, while the vendor comes from the first
    // stack only. For example, (A, v, 1.0) and (B, w, 2.0) give ("A,B", "v", "1.0,2.0"). An empty
    // non-null list makes get(0) throw.
    String name = ((SupportPackageStackIF)stacks.get(0)).getProduct( ).getName( );
    String vendor = ((SupportPackageStackIF)stacks.get(0)).getProduct().getVendor();
    String version = ((SupportPackageStackIF)stacks.get(0)).getProduct().getVersion();
    
    if ( stacks.size()>1) {
      for( int i=1; i<stacks.size();i++ ) {
        ProductIF product = ((SupportPackageStackIF)stacks.get(i)).getProduct();
        name += ","+product.getName();
        version += ","+product.getVersion() ;
      }
        
    }
    ProductIF product = new Product(name,vendor,version);
    return product;
    
  }
  /**
   * Get all softwae feature stack that are specified on the SupportPackageStack
   * @return SoftwareFeatureStackIF[] List of software feature Stacks
   */
  public SoftwareFeatureStackIF[] getSoftwareFeatureStacks() {
     if ( stacks == null) {
      return super.getSoftwareFeatureStacks();
    }
    // Concatenated in stack order; duplicates are kept.
    ArrayList featureStacks = new ArrayList();
    for ( int i=0; i<stacks.size(); i++) {
      SoftwareFeatureStackIF[] featureStack = ((SupportPackageStackIF)stacks.get(i)).getSoftwareFeatureStacks( );
      featureStacks.addAll( Arrays.asList(featureStack) ) ;      
    }      
    return (SoftwareFeatureStackIF[]) featureStacks.toArray( new SoftwareFeatureStackIF[featureStacks.size()] ) ;
  }

  /**
   * Get all applicable softwae feature stack that are specified on the SupportPackageStack
   * @return SoftwareFeatureStackIF[] List of software feature Stacks
   */
  public SoftwareFeatureStackIF[] getApplicableSoftwareFeaturesStacks() {
    if ( stacks == null) {
     return super.getApplicableSoftwareFeaturesStacks();
   }
   ArrayList applicableFeatureStacks = new ArrayList();
   for ( int i=0; i<stacks.size(); i++) {
     SoftwareFeatureStackIF[] applicableFeatureStack = ((SupportPackageStackIF)stacks.get(i)).getApplicableSoftwareFeaturesStacks( );
     applicableFeatureStacks.addAll( Arrays.asList(applicableFeatureStack) ) ;      
   }      
   return (SoftwareFeatureStackIF[]) applicableFeatureStacks.toArray( new SoftwareFeatureStackIF[applicableFeatureStacks.size()] ) ;
 }
  /**
   * Get applicable support packages.
   * @return Support packages.
   */
  public SupportPackageIF[] getApplicableSupportPackages() {
    if (stacks == null) {
      return super.getApplicableSupportPackages();
    }
    ArrayList applicableSPs = new ArrayList();
    // Deduplicates by name and vendor pair, so the first stack that lists a pair wins and later
    // ones are only traced. contains relies on StringPair equality.
    ArrayList nameVendorList = new ArrayList() ;
    
    for (int i = 0; i<stacks.size(); i++) {
      SupportPackageIF[] applicableSupportPackages = ((SupportPackageStackIF)stacks.get(i)).getApplicableSupportPackages();
      for ( int j=0; j<applicableSupportPackages.length; j++) {
        StringPair nameVendor = new StringPair(applicableSupportPackages[j].getName(),applicableSupportPackages[j].getVendor());
        if ( nameVendorList.contains(nameVendor)) {
          //there is already sp for hte same vendor and name
          DataModelTraceIF.trc.info(this.getClass(),"Duplicated support package with name:"+nameVendor.getLeft( )+" and vendor:"+nameVendor.getRight());
        }
        else {
          nameVendorList.add(nameVendor) ;
          applicableSPs.add( applicableSupportPackages[j] );
        }        
      }
    }      
    return (SupportPackageIF[])applicableSPs.toArray( new SupportPackageIF[applicableSPs.size()] );
  }

  /**
   * Set software feature stack.
   * @param softwareFeatureStack Software feature stack.
   */
  public void addSoftwareFeatureStack(SoftwareFeatureStackIF softwareFeatureStack) {
    // With stacks set, the feature stack goes to the first included stack only. An empty list
    // makes get(0) throw.
    if (stacks == null) {
      super.addSoftwareFeatureStack(softwareFeatureStack);    
    }
    else {
      // addsoftware feature stack to first stack
     ((SupportPackageStackIF)stacks.get( 0 )).addSoftwareFeatureStack( softwareFeatureStack ) ;
      
    }
  }

  /**
   * Add stack to stacks. 
   * @param spStack stack to be added
 * Creates an array list if not there yet.
   */
  public void addSPStack(SupportPackageStackIF spStack) {
    if ( stacks == null) {
      stacks = new ArrayList();
    }
    stacks.add( spStack ) ;
    
  }

  /**
   * Replaces the included support package stacks.
   * @param spStacks array of support package stacks
   */
  public void setSPStacks(SupportPackageStackIF[] spStacks) {
    // Copied into a new ArrayList because Arrays.asList is fixed-size and addSPStack must still be
    // able to add. A null array throws.
    stacks = new ArrayList( Arrays.asList( spStacks ) );    
  }

  /**
   * Get stacks.
         * @return List of SupportPackageStackIF objects.
   */
  public SupportPackageStackIF[] getSPStacks() {
    // With no stacks set yet, an empty array is returned. getIssues and
    // toString depend on this too.
    if ( stacks == null) {
      return new SupportPackageStackIF[0];
    }
    return (SupportPackageStackIF[])stacks.toArray( new SupportPackageStackIF[stacks.size()] ) ;
  }

  /**
   *   Returns current File Version.
   *   @return	the file version of the file that defines current stack
   **/
  public DecimalVersion getCurrentVersion() {
      return currentFileVersion;
  }
        
  /**
   * Set current file version
   * @param version the file version of the file that defines current stack
   **/
  public void setCurrentVersion( DecimalVersion version ) {
    currentFileVersion = version;
  }
 
  /**
   *  Returns the supported file version.
   *  @return   supported file version
   **/
  public DecimalVersion getSupportedVersion() {
    return supportedFileVersion;
  }

  public void setSupportedVersion( DecimalVersion version) {
    supportedFileVersion = version ;
  }
  
 /**
   * Collects the support packages with functional elements model from all included stacks.
   */
  public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {

    ArrayList spsWithFEs = new ArrayList();

    // Unlike the other getters this one does not fall back to the superclass. With no stacks, or
    // with null arrays from a stack, the result is an empty array.
    int l = (stacks != null) ? stacks.size() : 0;
    for ( int i = 0; i < l; ++i ) {
      SupportPackageIF[] sps = ((SupportPackageStackIF)stacks.get(i)).getSupportPackagesWithFunctionalElementsModel();
      int k = (sps != null ) ? sps.length : 0;
      for ( int j = 0; j < k; ++j ) {
        spsWithFEs.add( sps[j] );
      }
    }
    return (SupportPackageIF[])spsWithFEs.toArray( new SupportPackageIF[0] );
  }//getSupportPackagesWithFunctionalElementsModel()
  
  /**
         * Get a list of all errors and warnings of the stack and its included stacks.
         * @param goodProduct Expected product for this stack.
   * @param goodVendor Expected vendor for this stack.
         * @return Array of SPStackIssueIF.
         */
  public SPStackIssueIF[] getIssues( String goodProduct, String goodVendor ) {
    List<SPStackIssueIF> list = new ArrayList<SPStackIssueIF>();
    
    // get issues from super to not to forget some
    SPStackIssueIF[] issues = super.getIssues( goodProduct, goodVendor );
    list.addAll( Arrays.asList( issues ) ) ;
    
    SupportPackageStackIF[] stacks = getSPStacks();
            for ( SupportPackageStackIF stack: stacks ) {
                SPStackIssueIF[] issuesx = stack.getIssues( goodProduct, goodVendor );
                list.addAll( Arrays.asList(issuesx) ) ;
            }
            return list.toArray( new SPStackIssueIF[list.size()] );
  }

    /**
     * Set the target system
     * @param targetSystemDescription descrption of the target syystem
     */	
    public void setTargetSystemDescription(TargetSystemDescriptionIF targetSystemDescription) {
        this.targetSystemDescription = targetSystemDescription;
    }
    
    /**
     * Get the target system description
     * @return target system description
     */	
    public TargetSystemDescriptionIF getTargetSystemDescription() {
        return this.targetSystemDescription ;
    }

    /**
     * Sets the DVD
     * @param dvdDescription descrption of the DVD used
     */	
    public void setDVDDescription(DVDDescriptionIF dvdDescription) {
        this.dvdDescription = dvdDescription;
    }

    /**
     * @return description of the DVD
     */	
    public DVDDescriptionIF getDVDDescription() {
        return this.dvdDescription;
    }
    protected Map getPropertyPairs() {
        // Works on a copy, so the superclass map is not modified. The two added keys map to the
        // TargetSystemDescription and DVDDescription properties.
        Map props = new HashMap( super.getPropertyPairs() );
        props.put(TARGET_SYSTEM,"TargetSystemDescription");
        props.put(DVD,"DVDDescription");
        return props;
    }
    
    public String toString() {
      return Arrays.toString( getSPStacks() );
    }
 
 }//MultipleSPStack
