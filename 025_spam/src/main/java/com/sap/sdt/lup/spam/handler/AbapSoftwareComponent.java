package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.spam.util.SpamConstantsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the XML document &lt;software-component&gt;.
 *
 */
public class AbapSoftwareComponent implements SpamConstantsIF {

  /**
   * The software component's name.
   */
  private String name;

  /**
   * The software component's version.
   */
  private String version;

  /**
   * Support package information contained in a package request for
   * a software component.
   */
  private List supportPackages;

  /**
   * Highest support package level of the support packages.
   */
  private int highSpLevel = 0;

  /**
   * XMLElement representing root element.
   *
   */
  private XMLElementIF elem;

  /**
   * Constructor.
   *
   */
  public AbapSoftwareComponent(XMLElementIF elem) throws DeserializationException {

    // The list must exist before deserialize runs, because every support-package element is passed
    // to add while parsing.
    supportPackages = new ArrayList();

    deserialize(elem);

    // Computed once, after all support packages are parsed; packages added later through add do
    // not change the stored level.
    highSpLevel = calcHighSpLevel();
  }


  /**
   * Parses the XML element root.
   *
   */
  protected final void deserialize (XMLElementIF rootElem) throws DeserializationException {

    try {
      if ( ! "software-component".equals(rootElem.getName()) ) {
        throw new WrongSyntaxException(rootElem.getName(), "software-component");
      }
      // The root is kept only after its name passes the check, and serialize returns this same
      // element rather than rebuilding one.
      elem = rootElem;

      for (Iterator it=rootElem.getSubElements(); it.hasNext();) {
        XMLElementIF subElem = (XMLElementIF)it.next();

        // Unknown sub-elements are ignored. A repeated name or version keeps the last value, and
        // support packages keep their document order.
        if      ( "name".equals(subElem.getName()) ) {
          name = subElem.getContent();
        }
        else if ( "version".equals(subElem.getName()) ) {
          version = subElem.getContent();
        }
        else if ( "support-package".equals(subElem.getName()) ) {
          add( new SupportPackage( subElem ) );
        }
      }
    } catch (DiagException e) {
      // A wrong root name and any parsing failure of a sub-element both end up as a
      // DeserializationException.
      throw new DeserializationException(this.getClass(), e);
    }
  }


  /**
   * Returns the highest numeric support package level; non-numeric levels are skipped.
   *
   */
  protected final int calcHighSpLevel() {

    // Starting at 0 means that no packages, or only non-numeric or negative levels, yield 0. For
    // levels "5", "x" and "12" the result is 12.
    int maxLevel = 0;
    int spLevel;

    List supportPackages = getSupportPackages();

    for (int i=0; i<supportPackages.size(); i++) {
      try {
        SupportPackage supportPackage = (SupportPackage)supportPackages.get(i);
        spLevel = Integer.parseInt(supportPackage.getSPLevel());

        if (spLevel > maxLevel) {
          maxLevel = spLevel;
        }
      }
      catch (NumberFormatException e) {
        /*ignore*/
      }
    }

    return maxLevel;
  }


  /**
   * Adds a new support package to this software component.
   *
   */
  protected final void add(SupportPackage sp) {
    supportPackages.add(sp);
  }


  /**
   * Returns the XML element of this software component.
   *
   */
  public XMLElementIF serialize() {

    return elem;
  }


  /**
   * Returns the name of the AbapSoftwareComponent.
   *
   */
  public String getName() {
    return name;
  }


  /**
   * Returns the version of the AbapSoftwareComponent.
   *
   */
  public String getVersion() {
    return version;
  }


  /**
   * Returns the support package information of the AbapSoftwareComponent.
   *
   */
  public List getSupportPackages() {
    return supportPackages;
  }


  /**
   * Returns first support package of the AbapSoftwareComponent.
   *
   */
  public SupportPackage getSupportPackage() {
  	// Throws IndexOutOfBoundsException when the component has no support-package elements.
  	return (SupportPackage)supportPackages.get(0);
  }


  /**
   * Returns the high support package level of the AbapSoftwareComponent.
   *
   */
  public int getHighSpLevel() {
    return highSpLevel;
  }

}
