/*
 * Describes a single installed component together with the license number of the system it sits
 * in. The component fields are filled through the superclass setters after the type is fixed to
 * "J2EE".
 */
package com.sap.sdt.updcli.desc;

/**
 * A component description describes a single installed component.
 * 
 */
public class ComponentDescription extends ComponentImpl implements ComponentDescriptionIF {
	private final String systemLicenseNr;
	
	public ComponentDescription(String cvnr, String technicalName, String release, String supportPackage, String systemLicenseNr)
	{
	    super("J2EE");
		super.setCvnr(cvnr);
		super.setTechnicalName(technicalName);
		super.setRelease(release);
		super.setSupportPackage(supportPackage);
		this.systemLicenseNr = systemLicenseNr;
	}
	
    /**
     * Copies every field from another description except the support package, which is replaced by
     * the given value.
     */
    public ComponentDescription(ComponentDescriptionIF comp, String supportPackage)
    {
        this(comp.getCVNR(), comp.getTechnicalName(), comp.getRelease(), supportPackage, comp.getSystemLicenseNr());
    }
    
	/**
	 * Leaves the support package null.
	 */
	public ComponentDescription(String cvnr, String technicalName, String release, String systemLicenseNr)
	{
	  this(cvnr, technicalName, release, null, systemLicenseNr);
	}
	
	// getter methods
	public String getSystemLicenseNr()
	{
		return systemLicenseNr;
	}
	
	/**
	 * The license line comes before the superclass text, which supplies the component fields.
	 */
	public String toString()
	{
		return "ComponentDescription\n---------------------------\n"+
		"SystemLicenseNr: "+systemLicenseNr+"\n"+
		super.toString();
	}
}
