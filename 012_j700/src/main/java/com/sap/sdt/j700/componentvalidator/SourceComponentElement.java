/*
 * Wraps a managed component as a ComponentElementIF so the version factory can read vendor, name,
 * type and delivery-unit data from it. Values that come from the current delivery unit are null
 * when there is no delivery unit. When the delivery unit exists, a null counter, version, support
 * level or patch level becomes "0". The release is turned into dotted form, and any version
 * outside the known set becomes "0.00". Every other attribute always returns null.
 */
package com.sap.sdt.j700.componentvalidator;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

public class SourceComponentElement
		implements ComponentElementIF
{
  /**
   * These six strings are the only versions getDotFormattedString keeps. Any other version is
   * reported as "0.00".
   */
  public static final String CLEAR_700 = "700";
  public static final String DOT_700 = "7.00";
  public static final String CLEAR_640 = "640";
  public static final String DOT_640 = "6.40";
  public static final String CLEAR_645 = "645";
  public static final String DOT_645 = "6.45";

  /****************************
   * Constants                *
   ****************************/
  public static final String RCSINFO   = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/componentvalidator/SourceComponentElement.java#1 $";

  /****************************
   * Data members             *
   ****************************/ 
  private ManagedComponentIF comp;

  /********************
   * Constructors     *
   ********************/
  
  public SourceComponentElement(ManagedComponentIF comp)
  {
    this.comp = comp;
  }

  /*******************
   * Methods         *
   *******************/
  public String getVendor()
  {
    return comp.getVendor();
  }
  public String getName()
  {
    return comp.getName();
  }
  public String getComponentType()
  {
    return comp.getType();
  }
  public String getArchiveType()
  {
    return null;
  }
  public String getSubsystem()
  {
    return null;
  }
  /**
   * Null when the component has no current delivery unit. Otherwise the delivery unit's location
   * is returned as it is, with no "0" default.
   */
  public String getLocation()
  {
    if(comp.getCurrentDeliveryUnit() != null)
    {
      return comp.getCurrentDeliveryUnit().getLocation();
    }
    return null;
  }
  public String getCounter()
  {
    if(comp.getCurrentDeliveryUnit() != null)
    {
      return checkValueString(comp.getCurrentDeliveryUnit().getCounter(), "0");
    }
    return null;
  }
  public String getSCVendor()
  {
    return comp.getVendor();
  }
  public String getSCName()
  {
    return comp.getName();
  }
  /**
   * A null version becomes "0", which is not in the known set, so it is reported as "0.00".
   */
  public String getRelease()
  {
	  if(comp.getCurrentDeliveryUnit() != null)
	  {
	    String val = checkValueString(comp.getCurrentDeliveryUnit().getVersion(), "0");
	    return getDotFormattedString(val);
	  }
	  return null;
  }
  
  /**
   * Returns known versions in dotted form. "700" becomes "7.00", "6.45" is returned unchanged, and
   * "710" or "0" becomes "0.00".
   */
  private String getDotFormattedString(String version)
  {
    if( !CLEAR_700.equals(version) 
    		&& !DOT_700.equals(version) 
    		&& !CLEAR_640.equals(version)
    		&& !DOT_640.equals(version) 
    		&& !CLEAR_645.equals(version)
    		&& !DOT_645.equals(version))
    {
      return "0.00";
    }
    
    // A known value with a dot at index 1 is already in dotted form. The three undotted known
    // values have no dot, so indexOf returns -1 and they fall through.
    if(version.indexOf('.') == 1)
    {
      return version;
    }
    
    StringBuffer buff = new StringBuffer();
    char[] verArr = version.toCharArray();
    // A dot goes in before the character at index 1. For "640" the loop builds "6", then ".4",
    // then "0", giving "6.40".
    for(int i = 0 ; i < verArr.length ; i++)
    {
      if(i==1)
      {
        buff.append('.').append(verArr[i]);
      }
      else
      {
        buff.append(verArr[i]);	
      }
    }
    return buff.toString();
  }
  
  /**
   * Only null is replaced by the default. An empty string is returned as it is.
   */
  private String checkValueString(String val, String def)
  {
    if(val == null)
    {
      return def;
    }
    return val;
  }
  
  public String getServiceLevel()
  {
	  if(comp.getCurrentDeliveryUnit() != null)
	  {
	    return checkValueString(comp.getCurrentDeliveryUnit().getSpLevel(), "0");
	  }
	  return null;
  }
  public String getPatchLevel()
  {
	  if(comp.getCurrentDeliveryUnit() != null)
	  {
	    return checkValueString(comp.getCurrentDeliveryUnit().getPatchLevel(), "0");
	  }
	  return null;		  
  }
  /**
   * The wrapped component supplies none of the attributes from here on, so each of them is null.
   */
  public String getDeltaVersion()
  {
    return null;
  }
  public String getUpdateVersion()
  {
    return null;
  }
  public String getApplyTime()
  {
    return null;
  }
  public String getSCElementTypeID()
  {
    return null;
  }
  public String getSPElementTypeID()
  {
    return null;
  }
  public String getSPName()
  {
    return null;
  }
  public String getSPVersion()
  {
    return null;
  }
  public String getSourceServer()
  {
    return null;
  }
  public String getChangeNumber()
  {
    return null;
  }
  public String getServerType()
  {
    return null;
  }
  public String getProjectName()
  {
    return null;
  }
  public String getComponentProvider()
  {
    if(comp.getCurrentDeliveryUnit() != null)
    {
      return comp.getCurrentDeliveryUnit().getProvider();
    }
    return null;
  }
  public SCVersionIF getComponentVersion()
  {
    return null;
  }
  public String getChecksumAlgorithmName()
  {
    return null;
  }
  public String getChecksumValue()
  {
    return null;
  }
  public String toFormattedString()
  {
    return null;
  }
}
