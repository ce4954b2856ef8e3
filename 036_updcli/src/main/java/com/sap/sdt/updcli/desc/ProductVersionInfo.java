package com.sap.sdt.updcli.desc;

/**
 * Default implementation for {@link ProductVersionInfoIF}.
 * 
 */
public class ProductVersionInfo implements ProductVersionInfoIF {

    private String productVersionNumber;

    private String productVersionName;

    private String productNumber;

    private String productName;

    /**
     * Creates a new product version information with the give parameters.
     * 
     * @param productVersionNumber the product version number.
     * @param productVersionName the product version name.
     * @param productNumber the product number.
     * @param productName the product name.
     */
    public ProductVersionInfo(String productVersionNumber,
            String productVersionName, String productNumber, String productName) {
        // Parameter order is version number, version name, product number, product name. The class
        // has no setters, so the values stay as given.
        this.productVersionNumber = productVersionNumber;
        this.productVersionName = productVersionName;
        this.productName = productName;
        this.productNumber = productNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductVersionName() {
        return productVersionName;
    }

    public String getProductVersionNumber() {
        return productVersionNumber;
    }

    /**
     * Returns a string representation of the product version according to the
     * following pattern: "&lt;product version name&gt;(&lt;product version number&gt;)".
     * 
     * @return
     */
    @Override
    public String toString() {
        // For example, name "Foo" and number "123" give "Foo(123)". Null values print as "null".
        return getProductVersionName() + "(" + getProductVersionNumber() + ")";
    }
}
