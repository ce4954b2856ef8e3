package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product model element: usage relations, dependencies, replaced products and technical usages.
 * usageRelations starts as an empty array and clearUsages resets it to one, so the readers below
 * can loop over it without a null check. dependencies stays null until the first addDependency or
 * setDependencies.
 */
public class Product extends ManagedType implements ProductIF
{

  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Product.java#1 $";

  private String prVn;
  private SupportPackageStackIF supportPackageStack;
  private ProductIF[] dependencies;
  private ProductUsageRelationIF[] usageRelations = new ProductUsageRelationIF[0];
  private String code;
  private String ppmsName;
  private ProductIF[] replacedProducts;
  private String[] technicalUsages;

  /**
   * Constructor for a Product object
   */
  public Product() {
  }

  /**
   * Constructor for a Product object
   * @param id
   * @param name
   * @param version
   * @param vendor
   * @param description
   */
  public Product(String id, String name, String version, String vendor, String description) {
      super(name,vendor,version,id,description);
  }

  /**
   * @param name
   * @param vendor
   */
  public Product(String name, String vendor) {
    super(name, vendor);
  }

  /**
   * @param name
   * @param vendor
   * @param version
   */
  public Product(String name, String vendor, String version) {
    super(name, vendor, version);
  }

  /**
   * Sets Product Version Number.
   * @param productVersionNumber The version of the product.
   */
  public void setProductVersionNumber(String productVersionNumber) {
    this.prVn = productVersionNumber;
  }

  /**
   * Gets the version number of the product.
   * @return - PRVN
   */
  public String getProductVersionNumber() {
    return this.prVn;
  }

  /**
   * adds a new ProductIF to the dependencies.
   * @param depProduct    the product to add
   */
  public void addDependency(ProductIF depProduct) {
    // Grows the array by exactly one slot on every call. With 3 dependencies a new array of 4 is
    // made, 3 are copied and the new product goes to index 3. A null array starts at size 1.
    // Duplicates and null products are stored as given.
    int length;
    // new array size
    if (this.dependencies == null) {
      this.dependencies = new ProductIF[1];
      length = 1;
    }
    else {
      length = this.dependencies.length + 1;
      ProductIF[] destDependencies = new ProductIF[length];
      System.arraycopy(this.dependencies, 0, destDependencies, 0,
                       length - 1);
      this.dependencies = destDependencies;
    }
    this.dependencies[length-1] = depProduct;
  }

  /**
   * adds a new ProductUsageRelationIF to the usages.
   * @param usage    the usage to add
   */
  public void addUsage(UsageIF usage, int type) {
    // The relation's constructor links the usage back to the relation, and setProduct links the
    // relation to this product. This makes the link two-way before the relation is appended.
    ProductUsageRelationIF relation = new ProductUsageRelation(type, usage);
    relation.setProduct(this);
    int length;
    // new array size
    if (this.usageRelations == null) {
      this.usageRelations = new ProductUsageRelationIF[1];
      length = 1;
    }
    else {
      length = this.usageRelations.length + 1;
      ProductUsageRelationIF[] destUsages
          = new ProductUsageRelationIF[length];
      System.arraycopy(this.usageRelations, 0, destUsages, 0,
                       length - 1);
      this.usageRelations = destUsages;
    }
    this.usageRelations[length-1] = relation;
  }
  
  /**
    * Checks if the specified component is a direct usage of this product.
    * @param key the full name of the component in the format-
    * <vendor>/<name>/<version>
    * @return - true if the component is a direct usage, otherwise false.
   */
  public boolean containsUsage(String key) {
    // Matches against the usage's full name, compared exactly. A null key throws
    // NullPointerException as soon as at least one relation exists.
    for (int i = 0; i < usageRelations.length; i++)
        if (key.equals(usageRelations[i].getUsage().getFullUsageName()))
            return true;
    
    return false;
  }

  /**
   * gets all usages
   * @return all usages
   */
  public UsageIF[] getComponents() {
    UsageIF[] usages = new UsageIF[this.usageRelations.length];
    for (int i = 0; i < this.usageRelations.length; i++) {
      usages[i] = this.usageRelations[i].getUsage();
    }
    return usages;
  }

  /**
   * gets all optional usages
   * @return all optional usages
   */
  public UsageIF[] getOptionalUsages() {
    List<UsageIF> usages = new ArrayList<UsageIF>();
    for (int i = 0; i < this.usageRelations.length; i++) {
      // Type 0 marks an optional relation.
      if (0 == this.usageRelations[i].getType()) {
        usages.add(this.usageRelations[i].getUsage());
      }
    }
    return usages.toArray(new UsageIF[usages.size()]);
  }

  /**
   * gets all mandatory usages
   * @return all mandatory usages
   */
  public UsageIF[] getMandatoryUsages() {
    List<UsageIF> usages = new ArrayList<UsageIF>();
    for (int i = 0; i < this.usageRelations.length; i++) {
      // Mandatory relations are selected by isMandatory(), not by comparing the type value.
      if (this.usageRelations[i].isMandatory()) {
        usages.add(this.usageRelations[i].getUsage());
      }
    }
    return usages.toArray(new UsageIF[usages.size()]);
  }

  /**
   * removes a usage
   * @param usage
   * @return TRUE if the usage was found and removed; otherwise FALSE
   */
  public boolean removeUsage(UsageIF usage) {

    // An empty or null list has nothing to remove. The arrays are left as they are.
    if (null == this.usageRelations || this.usageRelations.length == 0) {
      return false;
    }

    int length = this.usageRelations.length;
    
    // The new array is one shorter, which assumes at least one relation matches. If none does, the
    // n-th non-matching relation hits the bound below and the method returns false before the
    // field is replaced. Every relation whose usage equals the argument is dropped. A null usage
    // throws NullPointerException.
    ProductUsageRelationIF[] relations = new ProductUsageRelationIF[length - 1];
    int index = 0;

    for (int i = 0; i < length; i++) {
      if (!usage.equals(this.usageRelations[i].getUsage())) {
        if (index >= length - 1) {
          return false;
        }
        relations[index++] = this.usageRelations[i];
      }
    }

    if (index < length - 1) {
      ProductUsageRelationIF[] trimmed = new ProductUsageRelationIF[index];
      System.arraycopy(relations, 0, trimmed, 0, index);
      relations = trimmed;
    }

    this.usageRelations = relations;

    return true;
  }

  /** Remove all existing usages
   */
   public void clearUsages() {
     usageRelations = new ProductUsageRelationIF[0];
   }

  /**
   * gets numbers of dependencies
   * @return ProductIF[]
   */
  public ProductIF[] getDependencies() {
    return this.dependencies;
  }

  /**
   * set new Dependencies
   */
  public void setDependencies(ProductIF[] dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * gets all usages
   * @return ProductUsageRelationIF[]
   */
  public ProductUsageRelationIF[] getUsageRelations() {
    // Returns the stored array itself, so changes to its elements write through to this product.
    return this.usageRelations;
  }
  /**
   * set new usage Relations
   */
  public void setUsageRelations(ProductUsageRelationIF[] usageRelations) {
    // Requires a non-null array with non-null elements. Each relation is re-pointed to this
    // product, so relations taken from another product change owner.
    this.usageRelations = usageRelations;
    for (int i = 0; i < this.usageRelations.length; i++) {
      this.usageRelations[i].setProduct(this);
    }
  }

  public void setSupportPackageStack(SupportPackageStackIF supportPackageStack) {
    this.supportPackageStack = supportPackageStack;
  }

  public SupportPackageStackIF getSupportPackageStack() {
    return supportPackageStack;
  }

  /**
   * Pairs each attribute key with the name of the field that backs it, on top of the pairs from
   * the superclass. A key already present in the superclass map is replaced by the entry put here.
   */
  protected Map getPropertyPairs() {
    Map<String, String> props = new HashMap<String, String>();
    props.putAll(super.getPropertyPairs());
    props.put(ProductIF.USAGE_RELATIONS, "usageRelations");
    props.put(ProductIF.PRODUCT_DEPENDENCIES, "dependencies");
    props.put(ProductIF.PRODUCT_CODE, "code");
    props.put(ProductIF.REPLACED_PRODUCTS,"replacedProducts");
    props.put(ProductIF.TECHNICAL_USAGES,"technicalUsages");
    return props;
  }

  /**
   * @return Returns the code.
   */
  public String getCode() {
    return this.code;
  }
  /**
   * @param newCode The code to set.
   */
  public void setCode(String newCode) {
    this.code = newCode;
  }

  /**
   * The rejected-name failure is reported through SDT.check rather than thrown, which fits the
   * ProductIF declaration that has no throws clause.
   */
  public void setName(String newName) {
    try {
      super.setName(newName);
    } catch (NotValidAttributeException e) {
      SDT.check(false,"Error while setting name variable of the product named :["+this.getFullComponentName()+"]");
    }
  }
  /**
   * @return Returns the ppmsName.
   */
  public String getPpmsName() {
    return ppmsName;
  }
  /**
   * @param ppmsName The ppmsName to set.
   */
  public void setPpmsName(String ppmsName) {
    this.ppmsName = ppmsName;
  }
/**
 * @param products
 */
public void setReplacedProducts(ProductIF[] products) {
	replacedProducts = products;	
}

public ProductIF[] getReplacedProducts() {
	return replacedProducts;
}

/**
 * @return Returns the technicalUsages.
 */
public String[] getTechnicalUsages() {
	return technicalUsages;
}
/**
 * @param technicalUsages The technicalUsages to set.
 */
public void setTechnicalUsages(String[] technicalUsages) {
	this.technicalUsages = technicalUsages;
}
}
