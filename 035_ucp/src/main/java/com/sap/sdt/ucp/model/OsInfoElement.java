/*
 * Stores the parts of an operating system description as a data model element and rebuilds an
 * OSInfoIF from them on request. Values arrive either one by one through the setters or all at
 * once from an existing OSInfoIF through the copying constructor; JumpDataModel.addNodes sets only
 * the OS code. getOsInfo assembles a full object only when every reference part is present, and
 * getOsName derives the name from family and architecture. getPropertyPairs pairs each key of
 * OsInfoElementIF with the field that holds its value.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSArchitecture;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSFamily;
import com.sap.sdt.util.comp.OSInfoFactory;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSType;
import com.sap.sdt.util.vers.VersionIF;

import java.util.HashMap;
import java.util.Map;

/** This class implements the osInfo plugin interface on top  
 * of <code>JumpDataModel</code>
 * @see OsInfoElementIF
 */
public class OsInfoElement extends AbstractDataModelElement
   implements OsInfoElementIF
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/OsInfoElement.java#1 $";

   private OSCode osCode;
   /**
    * A primitive, so it reads false until setUnicode runs; getOsInfo cannot tell an unset flag
    * from a false one.
    */
   private boolean unicode;
   private OSArchitecture osArchitecture;
   private OSFamily osFamily;
   private OSType osType;
   private VersionIF version;
   /**
    * Written only by setOsName and listed under NAME in getPropertyPairs; getOsName never reads
    * it.
    */
   private OSName osName;

   public OsInfoElement()
   {}

   /**
    * Creates an <code>OsInfoElement</code> with information from the supplied
    * <code>OSInfoIF</code> object.
    * @param osinfo A data object that implements the <code>OSInfoIF</code> interface
    */
   public OsInfoElement(OSInfoIF osinfo)
   {
      // osName is not set here
      setOsArchitecture(osinfo.getOsArchitecture());
      // Copies every part except osName, yet getOsName still works afterwards because it derives
      // from family and architecture alone.
      setOsCode(osinfo.getOsCode());
      setOsFamily(osinfo.getOsFamily());
      setOsType(osinfo.getOsType());
      setUnicode(osinfo.isUnicode());
      setVersion(osinfo.getVersion());
   }

   /**
    * Getter method.
    */
   public OSCode getOsCode()
   {
      return osCode;
   }

   /**
    * Setter method.
    */
   public void setOsCode(OSCode os)
   {
      // Declares no CodeFormatException although OsInfoElementIF allows one, so this
      // implementation never raises it.
      this.osCode = os;
   }

   public OSArchitecture getOsArchitecture()
   {
      return osArchitecture;
   }

   public OSFamily getOsFamily()
   {
      return osFamily;
   }

   public OSType getOsType()
   {
      return osType;
   }

   public boolean isUnicode()
   {
      return unicode;
   }

   public void setOsArchitecture(OSArchitecture architecture)
   {
      this.osArchitecture = architecture;
   }

   public void setOsFamily(OSFamily family)
   {
      this.osFamily = family;
   }

   public void setOsType(OSType type)
   {
      this.osType = type;
   }

   public void setUnicode(boolean unicode)
   {
      this.unicode = unicode;
   }

   /**
    * Getter method
    * @return the operating system version
    */
   public VersionIF getVersion()
   {
      return version;
   }

   /**
    * Setter method
    * @param version
    */
   public void setVersion(VersionIF version)
   {
      this.version = version;
   }

   public OSName getOsName() throws NoSuchOsNameException
   {
      // Computed on every call from osFamily and osArchitecture; NoSuchOsNameException comes from
      // OSName.getOSName when that pair has no name.
      return OSName.getOSName(osFamily, osArchitecture);
   }

   public OSInfoIF getOsInfo() throws NoSuchOsNameException
   {
      // The unicode flag is not checked, being a primitive. Example: an element built by addNodes
      // with only the OS code set returns null here, since architecture, family, type and version
      // are still null.
      if (getOsCode() != null &&
          getOsArchitecture() != null &&
          getOsFamily() != null &&
          getOsType() != null &&
          getVersion() != null)
      {
         return OSInfoFactory.getOSInfo(getOsCode(),
                                     getOsType(),
                                     getOsFamily(),
                                     getOsArchitecture(),
                                     getVersion(),
                                     isUnicode());
      }
      return null;
   }

   public void setOsName(OSName name)
   {
      this.osName = name;
   }

   protected Map getPropertyPairs()
   {
      // A new map on each call; each value must be the exact name of a field declared above,
      // including VERSION whose key is not in capitals but still maps to "version".
      Map properties = new HashMap();

      properties.put(CODE, "osCode");
      properties.put(UNICODE, "unicode");
      properties.put(ARCH, "osArchitecture");
      properties.put(FAMILY, "osFamily");
      properties.put(TYPE, "osType");
      properties.put(VERSION, "version");
      properties.put(NAME, "osName");
      return properties;
   }

}
