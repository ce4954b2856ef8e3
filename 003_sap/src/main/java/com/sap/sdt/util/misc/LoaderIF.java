package com.sap.sdt.util.misc;

/**
 * All three methods report failures only as LoaderException with the cause embedded. newClass with
 * parentClass also fails when the class does not extend parentClass.
 */
public interface LoaderIF 
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/LoaderIF.java#2 $";
    /**
     * check for interface LoaderIF and return class instance 
	 * @param compatClass check if instance of compatClass  
	 *                    pass empty String if any instance will do 
	 * @exception LoaderException with embedded exceptions
     */
    public Object newInstance( String compatClass )
		throws LoaderException;

	/**
	 * check for interface LoaderIF and return Class of given name 
	 * @param className the Class to be loaded
	 * @throws LoaderException with embedded exceptions
	 */
	public Class newClass( String className )
		throws LoaderException;

	/**
	 * check for interface LoaderIF and return Class of given name 
	 * @param className the Class to be loaded
	 * @param parentClass class the name class has to extend (not null)
	 * @throws LoaderException with embedded exceptions
	 */
    public Class newClass( String className, Class parentClass )
		throws LoaderException;
}
