/*
 * Models a functional element as a data-model node. It has identity fields, an installed status,
 * and four arrays of relations: core members, optional members, required elements and direct
 * software components. The add methods grow these arrays by copy, and the queries read them.
 * hasComponents walks the core and optional member graph recursively, with a processed list that
 * stops revisits. getPropertyPairs gives the base class the mapping from FunctionalElementIF keys
 * to fields.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionalElement extends AbstractDataModelElement implements FunctionalElementIF
{
    private String                          name;
    private String                          vendor;
    private String                          version;
    private String                          description;
    private String                          caption;
    /**
     * Starts as NOT_APPLICABLE rather than null, so toString can print it on a freshly built
     * element.
     */
    private FunctionalElementInstalledStatus installedStatus     = FunctionalElementInstalledStatus.NOT_APPLICABLE;

    /**
     * Relation arrays stay null until set or added to; getters return that null as is.
     */
    private FunctionalElementIF[]           coreMembers;
    private FunctionalElementIF[]           optionalMembers;
    private FunctionalElementIF[]           requiredFunctionalElements;
    private MetaSoftwareComponentIF[]       directComponents;

    public FunctionalElement()
    {
    }

    public FunctionalElement(
        String name,
        String vendor,
        String version)
    {
        this.name = name;
        this.vendor = vendor;
        this.version = version;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String pName)
    {
        name = pName;
    }

    public String getVendor()
    {
        return vendor;
    }

    public void setVendor(String pVendor)
    {
        vendor = pVendor;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String pVersion)
    {
        version = pVersion;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public FunctionalElementInstalledStatus getInstalledStatus()
    {
        return installedStatus;
    }

    public void setInstalledStatus(FunctionalElementInstalledStatus installedStatus)
    {
        this.installedStatus = installedStatus;
    }

    public FunctionalElementIF[] getCoreAndOptionalMembers()
    {
        // Null when both arrays are null. Otherwise a new array with core members first: two core
        // and one optional give length 3, the optional at index 2.
        FunctionalElementIF[] coreAndOptionalMembers = null;
        if (coreMembers != null || optionalMembers != null)
        {
            int coreMembersLength = (coreMembers != null ? coreMembers.length : 0);
            int optionalMembersLength = (optionalMembers != null ? optionalMembers.length : 0);

            coreAndOptionalMembers = new FunctionalElementIF[coreMembersLength + optionalMembersLength];

            for (int i = 0; i < coreMembersLength; i++)
            {
                coreAndOptionalMembers[i] = coreMembers[i];
            }

            for (int i = 0; i < optionalMembersLength; i++)
            {
                coreAndOptionalMembers[i + coreMembersLength] = optionalMembers[i];
            }
        }
        return coreAndOptionalMembers;
    }

    public FunctionalElementIF[] getCoreMembers()
    {
        return coreMembers;
    }

    public void setCoreMembers(FunctionalElementIF[] coreMembers)
    {
        this.coreMembers = coreMembers;
    }

    public void addCoreMember(FunctionalElementIF coreMember)
    {
        int oldLength = (coreMembers != null ? coreMembers.length : 0);
        // Each add allocates a new array one longer, so arrays handed out earlier by the getter
        // are never changed.
        FunctionalElementIF[] newCoreMembers = new FunctionalElementIF[oldLength + 1];
        if (oldLength > 0)
        {
            System.arraycopy(coreMembers, 0, newCoreMembers, 0, oldLength);
        }
        newCoreMembers[newCoreMembers.length - 1] = coreMember;
        coreMembers = newCoreMembers;
    }

    public MetaSoftwareComponentIF[] getDirectComponents()
    {
        return directComponents;
    }

    public void setDirectComponents(MetaSoftwareComponentIF[] directComponents)
    {
        this.directComponents = directComponents;
    }

    public void addDirectComponent(MetaSoftwareComponentIF directComponent)
    {
        int oldLength = (directComponents != null ? directComponents.length : 0);
        MetaSoftwareComponentIF[] newDirectComponents = new MetaSoftwareComponentIF[oldLength + 1];

        if (oldLength > 0)
        {
            System.arraycopy(directComponents, 0, newDirectComponents, 0, oldLength);
        }
        newDirectComponents[newDirectComponents.length - 1] = directComponent;
        directComponents = newDirectComponents;
    }


	public boolean hasComponents() {
		// Starts a fresh processed list, so every call walks the member graph anew.
		return hasComponents(this, new ArrayList());
	}
    
    public MetaSoftwareComponentIF[] getDirectComponentsOfTypes( MetaSoftwareComponentIF.KnownRuntimeTypes[] includeTypes ){
    	List result = new ArrayList();
    	
    	if( directComponents != null && includeTypes != null ){ 
    		for(int i = 0; i < directComponents.length; i++){
    			MetaSoftwareComponentIF msc = directComponents[i];
	    		for( int j = 0; j < includeTypes.length; j++){
	    			// A component is added once per entry of includeTypes it equals, so a type
	    			// listed twice adds it twice.
	    			if( includeTypes[j].equals(msc.getRuntimeTypeObject())){
	    				result.add(msc);
	    			}
	    		}
    		}
    	}

    	return (MetaSoftwareComponentIF[])result.toArray(new MetaSoftwareComponentIF[0]);
    }

	public boolean hasDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] includeTypes) {
		boolean result = false;
		
    	if( directComponents != null && includeTypes != null ){ 
			for (int i = 0; i < directComponents.length; i++) {
				MetaSoftwareComponentIF msc = directComponents[i];
	    		for( int j = 0; j < includeTypes.length; j++){
	    			if( includeTypes[j].equals(msc.getRuntimeTypeObject())){
	    				result = true;
	    				// Leaves only the inner loop; result stays true and is never reset, so the
	    				// outcome is already fixed.
	    				break;
	    			}
	    		}
			}
    	}


		return result;
	}

	/**
	 * Checks recursively whether the element or any of its core or optional members
	 * has a direct component with a system component. Elements already in
	 * <code>processed</code> are skipped to guard against cycles.
	 */
	protected boolean hasComponents(FunctionalElementIF fe, List processed) 
	{
		// Uses the list's contains, hence equals. If A has core member B and B has core member A,
		// the walk from A reaches B and then returns false for A instead of looping.
		if( processed.contains(fe))
			return false;
		
		boolean result = false;
		
		MetaSoftwareComponentIF[] feDirectComponents = fe.getDirectComponents();		
		if( feDirectComponents != null ){
			for (int i = 0; i < feDirectComponents.length; i++) {
				MetaSoftwareComponentIF msc = feDirectComponents[i];
				// Only a non-null system component counts; a component without one does not stop
				// the loop.
				result = (msc.getSystemComponent() != null);
				if( result ) break;
			}
		}

		// Marked before descending into members, so a cycle back to this element is cut at the
		// check above.
		processed.add(fe);	
		
		// Required functional elements are not followed, only core then optional members, and the
		// first hit ends the search.
		if( ! result ){
			FunctionalElementIF[] feCoreMembers = fe.getCoreMembers();		
			if( feCoreMembers != null ){
				for (int i = 0; i < feCoreMembers.length; i++) {
					FunctionalElementIF cm = feCoreMembers[i];
					result = hasComponents(cm, processed);
					if( result ) break;
				}
			}
			FunctionalElementIF[] feOptionalMembers = fe.getOptionalMembers();		
			if( ! result && feOptionalMembers != null ){
				for (int i = 0; i < feOptionalMembers.length; i++) {
					FunctionalElementIF om = feOptionalMembers[i];
					result = hasComponents(om, processed);
					if( result ) break;
				}
			}
		}
		
		return result;
	}

    public FunctionalElementIF[] getOptionalMembers()
    {
        return optionalMembers;
    }

    public void setOptionalMembers(FunctionalElementIF[] optionalMembers)
    {
        this.optionalMembers = optionalMembers;
    }

    public void addOptionalMember(FunctionalElementIF optionalMember)
    {
        int oldLength = (optionalMembers != null ? optionalMembers.length : 0);
        FunctionalElementIF[] newOptionalMembers = new FunctionalElementIF[oldLength + 1];
        if (oldLength > 0)
        {
            System.arraycopy(optionalMembers, 0, newOptionalMembers, 0, oldLength);
        }
        newOptionalMembers[newOptionalMembers.length - 1] = optionalMember;
        optionalMembers = newOptionalMembers;
    }

    public FunctionalElementIF[] getRequiredFunctionalElements()
    {
        return requiredFunctionalElements;
    }

    public void setRequiredFunctionalElements(FunctionalElementIF[] requiredFunctionalElements)
    {
        this.requiredFunctionalElements = requiredFunctionalElements;
    }

    public void addRequiredFunctionalElement(FunctionalElementIF requiredFunctionalElement)
    {
        int oldLength = (requiredFunctionalElements != null ? requiredFunctionalElements.length : 0);
        FunctionalElementIF[] newRequiredFunctionalElements = new FunctionalElementIF[oldLength + 1];
        if (oldLength > 0)
        {
            System.arraycopy(requiredFunctionalElements, 0, newRequiredFunctionalElements, 0, oldLength);
        }
        newRequiredFunctionalElements[newRequiredFunctionalElements.length - 1] = requiredFunctionalElement;
        requiredFunctionalElements = newRequiredFunctionalElements;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        sb.append("[").append(this.getClass().getName()).append(";");
        sb.append("name=").append(name).append(";");
        sb.append("vendor=").append(vendor).append(";");
        sb.append("version=").append(version).append(";");
        // Status prints as its code, e.g. status=INSTALLED(2).
        sb.append("status=").append(installedStatus.toString()).append("]");
        return sb.toString();
    }


    /**
     * Each key string here equals the field name it maps to, so renaming a field needs a matching
     * change here.
     */
    protected Map getPropertyPairs()
    {
        Map properties = new HashMap();
        properties.put(NAME, "name");
        properties.put(VENDOR, "vendor");
        properties.put(VERSION, "version");
        properties.put(DESCRIPTION, "description");
        properties.put(CAPTION, "caption");
        properties.put(INSTALLED_STATUS, "installedStatus");
        properties.put(CORE_MEMBERS, "coreMembers");
        properties.put(OPTIONAL_MEMBERS, "optionalMembers");
        properties.put(REQUIRED_FE, "requiredFunctionalElements");
        properties.put(DIRECT_SC, "directComponents");

        return properties;
    }
}
