package com.sap.sdt.j2ee.tools.usagetypeslibrary;

/**
 * Holds trace message texts as constants only. The placeholders {0} and {1} are filled by
 * position, so arguments must follow the order of the text. For example,
 * TRC_DETECTED_USAGE_OF_PRODUCT takes the usage first and then the product.
 * TRC_NO_DETECTED_USAGES_FOR_PRODUCT and TRC_NO_DETECTED_USAGES_OF_PRODUCT differ in their text
 * only by a double space.
 */
public class MainInfoTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/MainInfoTraceIF.java#1 $";

  // usage definition related messages
  /**
   * Format: "There are not detected products."
   */
  public static final String TRC_NO_DETECTED_PRODUCTS = "There are not detected products.";

  /**
   * Format: "There are no active detected products from upgrade configurations."
   */
  public static final String TRC_NO_ACTIVE_DETECTED_PRODUCTS = "There are no active detected products from upgrade configurations.";

  /**
   * Format: "There are no detected products on the sourse system."
   */
  public static final String TRC_NO_DETECTED_SOURSE_PRODUCTS = "There are no detected products on the sourse system.";

  /**
   * Format: "Can't get the sourse product information."
   */
  public static final String TRC_CANNOT_GET_SOURSE_PRODUCTS_INFO = "Can't get the sourse product information.";

  /**
   * Format: "There are not detected usages for {0} product."
   */
  public static final String TRC_NO_DETECTED_USAGES_FOR_PRODUCT = "There are not detected usages for {0} product.";

  /**
   * Format: "There are not detected components for {0} usage."
   */
  public static final String TRC_NO_DETECTED_COMPONENTS_FOR_USAGE = "There are not detected components for {0} usage.";

  /**
   * Format: "The product with name {0} is not found."
   */
  public static final String TRC_NOT_FOUND_SEARCHED_PRODUCT = "The product with name {0} is not found.";

  /**
   * Format: "The usage with name {0} is not found."
   */
  public static final String TRC_NOT_FOUND_SEARCHED_USAGE = "The usage with name {0} is not found.";

  /**
   * Format: "There are not detected usages for  {0} product."
   */
  public static final String TRC_NO_DETECTED_USAGES_OF_PRODUCT =
    "There are not detected usages for  {0} product.";

  /**
   * Format: "Detecte product {0}."
   */
  public static final String TRC_DETECTED_PRODUCT =
    "Detecte product {0}.";

  /**
   * Format: "Detecte {0} of {1} product."
   */
  public static final String TRC_DETECTED_USAGE_OF_PRODUCT =
    "Detecte {0} of {1} product.";

  /**
   * Format: "Add {0} developer component to {1} usage."
   */
  public static final String TRC_ADD_DEVELOPER_COMPONENT =
    "Add {0} developer component to {1} usage.";

  /**
   * Format: "Add {0} software component to {1} usage."
   */
  public static final String TRC_ADD_SOFTWARE_COMPONENT =
    "Add {0} software component to {1} usage.";

}
