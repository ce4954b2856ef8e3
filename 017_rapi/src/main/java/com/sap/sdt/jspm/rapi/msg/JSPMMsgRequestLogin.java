package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * class represents request <code>login</code>.
 * 
 */
public class JSPMMsgRequestLogin extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestLogin.java#1 $";

  /**
   * Username of the J2ee engine
   */
  private String username = "";

  /**
   * Password for the J2ee engine
   */
  private String password = "";

  /**
   * Array of OS (operation system) credentials for the login on OSes where it is needed
   */
  private List<OSCredentials> osCredentials;

  /**
   * Options for J2ee engine logon.
   */
  private JspmOptionItemArray options;

  /**
   * Location of jdbc drivers that are assigned to this downtime session.
   */
  private String[] newJdbcDrivers= new String[0];

  /**
   * The defaults are needed here because serializeBody and addOSCredentials use osCredentials
   * without a null check.
   */
  JSPMMsgRequestLogin() {
    setDefaults();
  }

  /**
   * Replaces the credential list and options with fresh ones: no credentials,
   * detectNonDeployableComponents false, detectNonUnicodeKernel true. newJdbcDrivers is not
   * touched.
   */
  private void setDefaults() {
    osCredentials= new ArrayList<OSCredentials>();
    options= new JspmOptionItemArray();
    options.addOption("detectNonDeployableComponents", Boolean.FALSE.toString());
    options.addOption("detectNonUnicodeKernel", Boolean.TRUE.toString());
  }

  /**
   * create new Object with name of the J2ee user and his password
   * 
   * @param username value of the J2ee user
   * @param password value of the password
   */
  public JSPMMsgRequestLogin(String username, String password) {
    setUsername(username);
    setPassword(password);
    setDefaults();
  }

  public String getType() {
    return "login";
  }

  protected void deserializeBody(XMLElementIF executeElement) throws JSPMMsgCreateException {
    Iterator subElements= executeElement.getSubElements();
    // Reset before reading so that credentials from an earlier call do not pile up in the list.
    // Anything the message leaves out falls back to the defaults.
    setDefaults();
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("username")) {
        setUsername(ele.getContent());
        continue;
      }
      if (ele.getName().equalsIgnoreCase("password")) {
        setPassword(ele.getContent());
        continue;
      }
      if (ele.getName().equalsIgnoreCase("ospass")) {
        OSCredentials credentials= new OSCredentials();
        credentials.processElement(ele);
        addOSCredentials(credentials);
        continue;
      }
      // A received options element replaces the default options as a whole, so a key missing from
      // it is no longer defined. The isDefined methods report this.
      if (ele.getName().equalsIgnoreCase("options")) {
        try {
          options= JspmOptionItemArray.deserialize(ele);
          continue;
        } catch (XMLException exChild) {
          // Parsing problems in options are rethrown as JSPMMsgCreateException with the cause
          // kept.
          throw new JSPMMsgCreateException(exChild,
              MessageProvider.getMessage("msg.jspm.rapi.msg.M010", new String[0]));
        }
      }
      // Only driverLocation children are kept, in document order, so an empty element yields an
      // empty array. If the element is absent, the earlier array stays.
      if (ele.getName().equalsIgnoreCase("newJdbcDrivers")) {
        List<String> newDriversList= new ArrayList<String>();
        Iterator<XMLElementIF> driverElements= ele.getSubElements();
        while (driverElements.hasNext()) {
          XMLElementIF driverElement= driverElements.next();
          if (driverElement.getName().equalsIgnoreCase("driverLocation")) {
            newDriversList.add(driverElement.getContent());
          }
        }
        newJdbcDrivers= newDriversList.toArray(new String[0]);
      }

    }
  }

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    XMLElementIF loginElem= XMLAdmin.createXMLElement();
    loginElem.setName("login");
    {
      XMLElementIF usr= XMLAdmin.createXMLElement();
      usr.setName("username");
      usr.setContent(getUsername());
      loginElem.add(usr);
    }
    {
      XMLElementIF pass= XMLAdmin.createXMLElement();
      pass.setName("password");
      pass.setContent(getPassword());
      loginElem.add(pass);
    }
    // Writes one element per credential, in list order, each built by the credential's own toXML.
    for (int i= 0; i < osCredentials.size(); i++) {
      loginElem.add(osCredentials.get(i).toXML());
    }
    if (options != null) {
      loginElem.add(JspmOptionItemArray.serialize(options));
    }
    // Always written, even with no drivers, as an empty newJdbcDrivers element.
    loginElem.add(createNewJdbcDriversElement());
    elem.add(loginElem);
    return elem;
  }

  /**
   * add array of Object that represents OS credentials
   * 
   * @param osCredential of the OSes credentials
   */
  public void addOSCredentials(OSCredentials osCredential) {
    osCredentials.add(osCredential);
  }

  /**
   * @return value of password
   */
  public String getPassword() {
    return password;
  }

  /**
   * sets value of password
   * 
   * @param password value of password to set
   */
  public void setPassword(String password) {
    this.password= password;
  }

  /**
   * @return value of username
   */
  public String getUsername() {
    return username;
  }

  /**
   * sets value of username
   * 
   * @param username value of username to set
   */
  public void setUsername(String username) {
    this.username= username;
  }

  /**
   * @return value of osCredentials
   */
  public List<OSCredentials> getOsCredentials() {
    return osCredentials;
  }

  /**
   * sets value of osCredentials
   * 
   * @param osCredentials value of osCredentials to set
   */
  public void setOsCredentials(List<OSCredentials> osCredentials) {
    // The list is stored as given, not copied. It must not be null, since serializeBody and
    // addOSCredentials use it directly.
    this.osCredentials= osCredentials;
  }

  /**
   * Sets whether detection of non depoloyable components should be done
   * 
   * @param isDetect true if detection should be done
   */
  public void setDetectNonDeployableComponents(boolean isDetect) {
    options.setOptionValue("detectNonDeployableComponents", isDetect);
  }

  /**
   * Is detection of non depoloyable components defined?
   * 
   * @return true if detection of non depoloyable components is defined else false
   * 
   */
  public boolean isDefinedDetectNonDeployableComponents() {
    return options.containOption("detectNonDeployableComponents");
  }

  /**
   * Should detection of non depoloyable components be done
   * 
   * @return true if detection of non depoloyable components should be done else false
   * 
   */
  public boolean isDetectNonDeployableComponents() {
    // Reads the value from setDefaults or from the last options element. After deserialization the
    // option may be absent, which isDefinedDetectNonDeployableComponents shows.
    return options.getOption("detectNonDeployableComponents").getBoolValue();
  }
  
  /**
   * Sets whether detection of non unicode kernel should be done
   * 
   * @param isDetect true if detection should be done
   * 
   */
  public void setDetectNonUnicodeKernel(boolean isDetect) {
    options.setOptionValue("detectNonUnicodeKernel", isDetect);
  }

  /**
   * Is detection of non unicode kernel defined?
   * 
   * @return true if detection of non unicode kernel is defined else false
   * 
   */
  public boolean isDefinedDetectNonUnicodeKernel() {
    return options.containOption("detectNonUnicodeKernel");
  }

  /**
   * Should detection of non unicode kernel be done
   * 
   * @return true if detection of non unicode kernel detection should be done else false
   * 
   */
  public boolean isDetectNonUnicodeKernel() {
    // Same rule as for detectNonDeployableComponents: a received options element may lack this
    // key, which isDefinedDetectNonUnicodeKernel shows.
    return options.getOption("detectNonUnicodeKernel").getBoolValue();
  }

  /**
   * Set jdbc driver location.
   * 
   * @param locations location of jdbc drivers
   */
  public void setNewJdbcDrivers(String[] locations) {
    // Null becomes an empty array, so createNewJdbcDriversElement never loops over null. A
    // non-null array is kept as given, not copied.
    newJdbcDrivers= (locations != null) ? locations : new String[0];
  }

  /**
   * Get jdbc driver location.
   * 
   * @return location of jdbc drivers
   */
  public String[] getNewJdbcDrivers() {
    // Returns the stored array itself, so changes to it appear in the next serialization.
    return newJdbcDrivers;
  }

  /**
   * Create XMLElement representation of newJdbcDrivers.
   * 
   * @return XMLElement
   */
  private XMLElementIF createNewJdbcDriversElement() {
    XMLElementIF elem= XMLAdmin.createXMLElement();
    elem.setName("newJdbcDrivers");
    for (String driver : newJdbcDrivers) {
      XMLElementIF driverElem= XMLAdmin.createXMLElement();
      driverElem.setName("driverLocation");
      driverElem.setContent(driver);
      elem.add(driverElem);
    }
    return elem;
  }
}
