package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/** Interface for an upgrade CD.
 */
public interface DeviceIF
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/DeviceIF.java#1 $";

   /** Returns the release value from the label attributes of the CD.
    */
    public String getRelease();

   /** Returns the medium type attribute of the label
    */
    public String getSetType();

   /** Returns the description attribute of the label
    */
    public String getDescription();

   /** Returns the platform attribute from the label
    */
    public String getPlatforms();

   /** Returns the CD number of the CD from the label
    */
    public String getCdNumber();

   /** Returns the complete label (which can be the concatinated String of
    * the getter on this object).
    */
    public String getLabel();

    /** Returns the release part of the CD version string.
     */
   public String getVersionRelease();

    /** Returns the date part of the CD version string.
     */
   public String getVersionDate();

    /** Copy CD properties from another CD medium. This simulates
     *  object cloning.
     */
    public void copy(DeviceIF Dev) throws DiagException;

    /** Returns the name of an CD (i.e. the descr token of the label).
     */
     public String getName();

    /** Returns the DB vendor name from the cd spec
    */
     public String getDB();

    /** Returns the component name from the cd spec
     */
     public String getComponentName();
    

}
