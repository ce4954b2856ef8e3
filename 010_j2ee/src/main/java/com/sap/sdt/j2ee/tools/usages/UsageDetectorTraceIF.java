/*
 * Holds the trace message patterns and one shared tracer for the usage-detection code. Any class
 * implementing the interface can use them unqualified, because interface fields are implicitly
 * public, static and final. Each pattern marks its arguments with positional placeholders such as
 * {0} and {1}. These are filled from the arguments passed alongside the pattern, in that order.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface is serving only for keeping the tracer IDs for the
 * UsageDetectorImpl
 * 
 */
public interface UsageDetectorTraceIF {

  /**
   * Keeps the RCS info about this class
   */
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UsageDetectorTraceIF.java#1 $";

  /**
   * The tracer
   */
  static final TracerIF trc = TracerAdmin.getTracer();
  
  /**
   * Takes a single argument, the data directory.
   */
  static final String TRC_DATADIRECTORY = "Data directory is {0}";
  
  static final String TRC_CHECKING_SOURCE_RELEASE_USAGES = "Detecting source release usages";
  
  /**
   * {0} takes the onlyActiveUsages flag, so the trace shows whether inactive usages were skipped.
   */
  static final String TRC_LOADING_USAGE_DEFINITION = "Loading usage definition; onlyActiveUsages={0}";
  
  /**
   * Arguments in order: usage name, usage vendor, mandatory flag.
   */
  static final String TRC_USAGE_COMPONENT = "Reading usage component with name {0} and vendor {1}, mandatory: {2}";
  
  /**
   * {0} takes the version of the start release system.
   */
  static final String TRC_DETECTING_START_RELEASE_USAGES = "Detecting start release usages where start release system has version {0}";
  
  /**
   * {0} takes the directory the archive data handler is created for.
   */
  static final String TRC_CREATING_ARCHIVE_DATA_HANDLER = "Creating archive data handler for directory {0}";
  
  static final String TRC_CREATING_REQUIRED_COMPONENTS_FILTER = "Creating RequiredComponentsFilter..";
  
  /**
   * {0} takes the component definition file being read.
   */
  static final String TRC_LOADING_COMPONENTS = "Loading components from the component definition file {0}";
  
  /**
   * Arguments in order: component name, vendor and version, each shown in quotes.
   */
  static final String TRC_CURRENT_COMPONENT = "Current component has name '{0}', vendor '{1}' and version '{2}'";
  
  /**
   * Same three arguments as TRC_CURRENT_COMPONENT, in the same order.
   */
  static final String TRC_COMPONENT_READ = "Component with name '{0}', vendor '{1}' and version '{2}' was read";
  
  
  static final String TRC_FILTER_TESTS_COMPONENT = "Filter is examining component '{0}'";
  
  /**
   * Arguments are the software component name and vendor, not those of a contained DC.
   */
  static final String TRC_LOOKING_FOR_PREDECESSOR_OF_CONTAINED_DCS= "Checking whether software component with name '{0}' and vendor '{1}' contains DCs that have predecessor on the source release system";
  
  /**
   * Arguments are the name and vendor of the development component whose predecessor was found.
   */
  static final String TRC_PREDECESSOR_FOUND_FOR = "Predecessor was found for the development component with name '{0}' and vendor '{1}'";
  
  static final String TRC_LOADING_USAGE = "Loading usage with name '{0}' and vendor '{1}'";
  
  
  /**
   * Takes no arguments. It pairs with TRC_USAGE_ACTIVE to record the outcome of the activity check
   * after TRC_LOADING_USAGE.
   */
  static final String TRC_USAGE_NOT_ACTIVE = "Usage is not active, will not be loaded";

  static final String TRC_USAGE_ACTIVE = "Usage is active";
  
  /**
   * {0} takes the version of the target release system.
   */
  static final String TRC_DEFINING_TARGET_RELEASE_USAGES = "Defining target release usages where the target release system has version {0}";
  
  static final String TRC_LOADING_TARGET_USAGES_COMPONENTS = "Loading components for the target release usages";
  
  static final String TRC_TARGET_USAGES_COMPONENTS_LOADED = "Components for the target release where loaded";
  
  static final String TRC_LOADING_TARGET_COMPONENTS = "Loading target release component vector";
  
  static final String TRC_TARGET_COMPONENTS_LOADED = "Target release component vector was loaded";
  
  static final String TRC_TARGET_USAGES_UPDATED = "Target usages component relations where updated with the data in component vector";
  
  /**
   * {0} takes the usage whose dependency lookup came back empty.
   */
  static final String TRC_NO_DEPENDENCIES_FOR_USAGE = "No dependencies has been found for the usage {0}";
  
  static final String TRC_USAGE_DEPENDENCIES = "Usage {0} depends on $(1)";

  /**
   * Arguments in order: product usage name, vendor, mandatory flag.
   */
  static final String TRC_PRODUCT_USAGE = "Reading product usage with name {0} and vendor {1}, mandatory: {2}";
  
  static final String TRC_LOADING_PRODUCT = "Loading product with name '{0}' and vendor '{1}'";

  static final String TRC_LOADING_PRODUCT_DEFINITION = "Loading product definition.";
  
  /**
   * {0} takes the product whose dependency lookup came back empty.
   */
  static final String TRC_NO_DEPENDENCIES_FOR_PRODUCT = "No dependencies has been found for the product {0}";
  
  static final String TRC_PRODUCT_DEPENDENCIES = "Product {0} depends on $(1)";
  
  static final String TRC_LOADING_TARGET_PRODUCTS = "Loading product definition";
  
  /**
   * {0} takes the message of the error raised while parsing the inverse flag.
   */
  static final String TRC_CANT_PARSE_INVERSE_FLAG = "Cannot parse the inverse flag. The error message was: {0}";
  
  static final String TRC_LOADING_SOURCE_PRODUCT = "Loading source product with name '{0}', vendor '{1}' and version";
  
  /**
   * {0} takes the component name that was looked up in the archive directory.
   */
  static final String TRC_NOT_FOUND_COMPONENT_FOR_TRANSPORT = "The component {0} was not found in archive directory.";

  static final String TRC_TRANSPORT_COMPONENTS_ARE_DETECTED = "System components for transport are detected";
  
  static final String TRC_DETECT_COMPONENTS_FOR_TRANSPORTY = "Detecting components for transport";
  
  static final String TRC_LOADING_SOURCE_PRODUCTS = "Loading source product definitions";
  
}
