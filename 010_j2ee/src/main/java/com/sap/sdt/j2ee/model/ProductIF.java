package com.sap.sdt.j2ee.model;

/**
 * Contract of a product element. The keys below are the attribute names that Product maps to its
 * fields.
 */
public interface ProductIF extends ManagedTypeIF {

  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ProductIF.java#1 $";
  /**
   * Attribute keys used by Product.getPropertyPairs. Renaming one changes the key under which that
   * field is stored.
   */
  static public final String USAGE_RELATIONS = "UsageRelations";
  static public final String PRODUCT_DEPENDENCIES = "Dependencies";
  static public final String PRODUCT_CODE = "Code";
  static public final String REPLACED_PRODUCTS = "ReplacedProducts";
  static public final String TECHNICAL_USAGES = "TechnicalUsages";
  

  /**
   * Gets Product Version Number.
   *
   * @return  String
   */
  public abstract String getProductVersionNumber();
  /**
   * Sets Product Version Number.
   * @param productVersionNumber
   */
  public abstract void setProductVersionNumber(String productVersionNumber);

  public SupportPackageStackIF getSupportPackageStack();

  /**
   * adds a new ProductUsageRelationIF to the usages.
   * @param usage    the usage to add
   */
  public abstract void addUsage(UsageIF usage,int usageType);

  /**
    * Checks if the specified component is a direct usage of this product.
    * @param key the full name of the component in the format-
    * <vendor>/<name>/<version>
    * @return - true if the component is a direct usage, otherwise false.
   */
  public abstract boolean containsUsage(String key);

  /**
   * adds a new ProductIF to the dependencies.
   * @param depProduct    the product to add
   */
  public abstract void addDependency(ProductIF depProduct);

  /**
   * gets all usages
   * @return all usages
   */
  public abstract UsageIF[] getComponents();

  /**
   * gets all dependencies
   * @return all depending products
   */
  public abstract ProductIF[] getDependencies();

  /**
   * gets all mandatory usages
   * @return all mandatory usages
   */
  public abstract UsageIF[] getMandatoryUsages();

  /**
   * gets all optional usages
   * @return all optional usages
   */
  public abstract UsageIF[] getOptionalUsages();

  /**
   * gets all usages
   * @return all usages
   */
  public abstract ProductUsageRelationIF[] getUsageRelations();

  /**
   * removes a usage
   * @param usage
   * @return TRUE if the usage has been removed. Otherwise FALSE.
   */
  public abstract boolean removeUsage(UsageIF usage);

  /**
   * set new Dependencies
   */
  public abstract void setDependencies(ProductIF[] dependencies);

  public void setSupportPackageStack(SupportPackageStackIF supportPackageStack);

  /**
   * sets new usage Relations
   */
  public abstract void setUsageRelations (ProductUsageRelationIF[] usageRelations);
  
  /**
   * Remove all existing usages
   */
  public abstract void clearUsages();

    /**
     * @return Returns the code.
     */
    public String getCode();

    /**
     * @param newCode The code to set.
     */
    public void setCode(String newCode);

    /**
     * Declared without a throws clause, so an implementation must handle an invalid name itself.
     */
    public void setName(String newName);

  /**
   * @return Returns the ppmsName.
   */
  public String getPpmsName();

  /**
   * @param ppmsName The ppmsName to set.
   */
  public void setPpmsName(String ppmsName);
  /**
   * Sets the replaced products
   * @param replacedProducts the replaced products
   */
  public void setReplacedProducts(ProductIF[] replacedProducts);
    /**
   * Return the replaced products
   * @return the replaced products
   */
  public ProductIF[] getReplacedProducts();
/**
 * Returns the technicalUsages
 * @return the technicalUsages.
 */
public String[] getTechnicalUsages();
/**
 * @param technicalUsages The technicalUsages to set.
 */
public void setTechnicalUsages(String[] technicalUsages);
}
