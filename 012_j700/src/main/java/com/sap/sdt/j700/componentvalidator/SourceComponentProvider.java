/*
 * Builds a fixed catalogue of software component versions from managed source components. Each one
 * is cached by its component for the lookup methods. The constructor that takes an array reads
 * every entry and keeps only those of type "SC". Before wrapping a disabled component in a
 * SourceComponentElement, it resets the component's version and delivery-unit patch level to "0".
 * Each element is passed to the shared version factory, and each result is cached under its
 * component. Requirements, coverages and interface compatibles are computed again by the same
 * factory on every call, with this provider passed along.
 */
package com.sap.sdt.j700.componentvalidator;

import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.provider.api.AbstractSoftwareComponentVersionFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceComponentProvider implements ComponentsProviderIF, MsgIdConstants
{
  /****************************
   * Constants                *
   ****************************/
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/componentvalidator/SourceComponentProvider.java#1 $";
  
  /****************************
   * Data Members             *
   ****************************/
  private AbstractSoftwareComponentVersionFactory softwareComponentFactory = null;
  /**
   * Maps each component to its version. The keys follow the equality of the component objects, so
   * a second version for an equal component replaces the first.
   */
  private Map componentToVersionMapping = new HashMap();
  
  /********************
   * Constructors     *
   ********************/
  public SourceComponentProvider()
  {
	//Get the factory 
	softwareComponentFactory = AbstractSoftwareComponentVersionFactory.getInstance();
  }
  
  /**
   * The no-argument constructor runs first so the factory is set before any component is
   * converted. A null array makes the loop throw.
   */
  public SourceComponentProvider(ManagedComponentIF[] sourceVector)
  {
	this();
	fillAllSurceComponents(sourceVector);
  }
  
  /*******************
  * Methods         *
  *******************/
  
  private void fillAllSurceComponents(ManagedComponentIF[] sourceVector)
  {
    Logger.getLogger().entering(this.getClass(), "fillAllSurceComponents");
    SourceComponentElement sce;
    SoftwareComponentVersionIF scv;
    
    for(int i = 0 ; i < sourceVector.length ; i++)
    {
      if("SC".equals(sourceVector[i].getType()))
      {
    	// The reset happens before the SourceComponentElement is built, so the element reports
    	// release "0.00" and patch level "0".
    	if(sourceVector[i].isDisabled())
    	{
    	  try
          {
    	    // Disabled components are reset to version "0" and patch level "0"
       	    Logger.getLogger().info(this.getClass(), MSG_COMPONENT_VALIDATOR_700_016, 
       	    		        new String [] { sourceVector[i].getName(), sourceVector[i].getVersion() });
        	sourceVector[i].setVersion("0");
        	if(sourceVector[i].getCurrentDeliveryUnit() != null)
            {
              SDTDeliveryUnitIF du = sourceVector[i].getCurrentDeliveryUnit();
              du.setPatchLevel("0");
            }
          }
          catch(NotValidAttributeException e)
          {
        	Logger.getLogger().error(this.getClass(), MSG_COMPONENT_VALIDATOR_700_018);    		  
          }
    	}
        sce = new SourceComponentElement(sourceVector[i]);
        scv = null;
        try
        {
          scv = softwareComponentFactory.createSoftwareComponentVersion(sce,null,this);
          addComponentToInternalCache(scv);
          Logger.getLogger().info(this.getClass(),MSG_COMPONENT_VALIDATOR_700_017, new String[]{scv.getComponent().getName()});
        }
        catch(ComponentProviderException e)
    	{
    	  Logger.getLogger().error(this.getClass(), MSG_COMPONENT_VALIDATOR_700_014, e);    		  
    	}
      }
      else
      {
        Logger.getLogger().warning(this.getClass(),MSG_COMPONENT_VALIDATOR_700_015, new String[]{sourceVector[i].getName(), sourceVector[i].getVendor()});
      }
    }
    Logger.getLogger().exiting(this.getClass(), "fillAllSurceComponents");
  }  
  
  /**
   * @return always true
   */
  public boolean isExtendedDataModelCompatible(SoftwareComponentVersionIF componentVersion) throws ComponentProviderException
  {
    return true;
  }

  /**
   * The second argument is always null and this provider is passed as the third. The same holds
   * for getCoverages and getRequirements.
   */
  public VersionInfoIF[] getInterfaceCompatibles(SoftwareComponentVersionIF componentVersion) 
      throws ComponentProviderException
  {
    return softwareComponentFactory.createInterfaceCompatibles(componentVersion, null, this);
  }
  
  public VersionInfoIF[] getCoverages(SoftwareComponentVersionIF componentVersion) 
      throws ComponentProviderException
  {
    return softwareComponentFactory.createCoverages(componentVersion, null, this);
  }

  public RequirementIF[] getRequirements(SoftwareComponentVersionIF componentVersion)
  		throws ComponentProviderException   
  {
	RequirementIF[] requirements = null;
	requirements = softwareComponentFactory.createRequirements(componentVersion, null, this);
	return requirements;
  }
  
  /**
   * @return null
   */
  public SoftwareComponentVersionIF getSourcePointer(SoftwareComponentVersionIF componentVersion) 
  throws ComponentProviderException 
  {
    return null;
  }
  
  /**
   * A null component gives false. Otherwise the result is true only if an equal component is a key
   * in the cache.
   */
  public boolean hasVersion(SoftwareComponentIF component)  throws ComponentProviderException
  {
    boolean result = false;
    if(component != null)
    {
      result = componentToVersionMapping.containsKey(component);

      final String name = component.getName();
      final String vendor = component.getVendor();
    }
    
    return result;
  }
  
  public SoftwareComponentVersionIF findVersion(SoftwareComponentIF component) throws ComponentProviderException
  {
    SoftwareComponentVersionIF result = null;
    if(component != null)
    {
      result = (SoftwareComponentVersionIF) componentToVersionMapping.get(component);
    }
    return result;
  }
  
  /**
   * A null or empty array gives false, not true. Otherwise the method returns true only if every
   * component has a cached version, and it stops at the first one that does not.
   */
  public boolean hasVersions(SoftwareComponentIF[] components) throws ComponentProviderException
  {
    boolean result = false;
    if (components != null && components.length > 0)
    {
      for (int i = 0; i < components.length; i++)
      {
        if (!hasVersion(components[i]))
        {
          return false;
        }
      }
      result = true;
    }
    return result;
  }
  
  /**
   * Components with no cached version are left out, so the result can be shorter than the input.
   * The found versions keep the input order, and a null array gives an empty result.
   */
  public SoftwareComponentVersionIF[] findVersions(SoftwareComponentIF[] components) throws ComponentProviderException
  {
    SoftwareComponentVersionIF component;
    List foundVersions = new ArrayList();
    int length = (components != null) ? components.length : 0;
    for (int i = 0 ; i < length ; i ++)
    {
      if (hasVersion(components[i]))
      {
        component = findVersion(components[i]);
        foundVersions.add(component);
      }
    }
    return (SoftwareComponentVersionIF[]) foundVersions.toArray(new SoftwareComponentVersionIF[0]);
  }
  
  /**
   * The array follows the HashMap's iteration order, which has no defined relation to the input
   * order. The same holds for getAllVersions.
   */
  public SoftwareComponentIF[] getAllComponents() throws ComponentProviderException
  {
    return (SoftwareComponentIF[])componentToVersionMapping.keySet().toArray(new SoftwareComponentIF[0]);
  }
  
  public SoftwareComponentVersionIF[] getAllVersions() throws ComponentProviderException
  {
    return (SoftwareComponentVersionIF[])componentToVersionMapping.values().toArray(new SoftwareComponentVersionIF[0]);
  }  

  
  /**
   * Uses the version's own component as the key, so the component is read from the version and
   * must not be null for lookups to find it later.
   */
  protected void addComponentToInternalCache(SoftwareComponentVersionIF componentVersion)
  {
    componentToVersionMapping.put(componentVersion.getComponent(), componentVersion);
  }
  
  protected void clearInternalCache()
  {
    componentToVersionMapping.clear();
  }
  
}
