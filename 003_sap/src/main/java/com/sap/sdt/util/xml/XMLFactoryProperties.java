package com.sap.sdt.util.xml;

import com.sap.sdt.util.prop.AbstractFactoryProperties;

import java.io.File;

/**
 * Contains the property values of an <code>XMLFactory</code>
 * object. <code>XMLFactoryProperties</code> sets
 * the default values if they cannot be set by a properties file.
 */

public class XMLFactoryProperties extends AbstractFactoryProperties  {

  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLFactoryProperties.java#2 $";

  public static final String DTD_DIRECTORY = "dtdDirectory";

  public XMLFactoryProperties(){
    super();
    // Defaults are added only after the superclass constructor has run, so they go in after any
    // properties file has been read.
    setDefaults();
  }

  public XMLFactoryProperties(String propertiesFileName){
    super(propertiesFileName);
    setDefaults();
  }

  // Implementation of the abstract methods

  public String getFactoryId(){
    return "xmlFactory";
  }

  // Getters

  public File getDtdDirectory(){
    // The DTD directory is resolved under the root directory. With the default value, this gives
    // <root>/dtd.
    return new File(getRootDirectory(), getProperty(DTD_DIRECTORY));
  }

  /**
   * Whether the factories using these properties condense the white space in element data.
   */
  public void setIgnoreWhitespace(boolean ignoreWhitespace) {
    this.ignoreWhitespace = ignoreWhitespace;
  }

  public boolean isIgnoreWhitespace() {
    return ignoreWhitespace;
  }

  /**
   * Whether the factories using these properties validate the documents against their DTD.
   */
  public void setValidating(boolean validating) {
    this.validating = validating;
  }

  public boolean isValidating() {
    return validating;
  }

  /**
   * The entity resolver the factories using these properties give to the parser. Null keeps the
   * factory's own resolver.
   */
  public void setEntityResolver(EntityResolverIF entityResolver) {
    this.entityResolver = entityResolver;
  }

  public EntityResolverIF getEntityResolver() {
    return entityResolver;
  }

  private boolean ignoreWhitespace = false;
  private boolean validating = true;
  private EntityResolverIF entityResolver = null;

  private void setDefaults() {
    defaultProperties.put(DTD_DIRECTORY, "dtd");
  }
}
