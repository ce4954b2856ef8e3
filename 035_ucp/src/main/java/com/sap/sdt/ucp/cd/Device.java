package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Implements data of an upgrade CD.
  */
public class Device implements DeviceIF, MsgIdConstants
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/Device.java#1 $";

    /**
     * Starts out empty, so every getter returns null until a label has been parsed.
     */
    private Hashtable mHT_label = new Hashtable();
    /**
     * Version fields stay empty unless the two-argument constructor parses a version string.
     */
    private String    mS_versionRelease = "";
    private String    mS_versionDate = "";

   /** Constructs an upgrade CD instance from a label string.
    */
    public Device(String S_label)
    {
        // A null label fails here, before any parsing.
        SDT.check(S_label != null, "S_label != null");

        this.mHT_label = toHashtable(S_label);

    }

   /** Constructs an upgrade CD instance from a label string and a release
       string.
    */
    public Device(String S_label, String S_version)
    {
        SDT.check(  S_label != null &&
                    S_version != null,
                    "S_label != null && S_version != null" );

        this.mHT_label = toHashtable(S_label);
        String [] aS_version = CDAccess.parseVersion(S_version);
        // parseVersion must yield exactly two parts: release, then date.
        SDT.check( aS_version.length == 2, "aS_version.length == 2");
        this.mS_versionRelease = aS_version[ 0 ];
        this.mS_versionDate    = aS_version[ 1 ];
    }


   /** Constructs an CD instance from another upgrade CD instance.
    *  This simulates an copy constructor.
   */
    public Device(DeviceIF Dev)
        throws DiagException
    {
        // Copying takes over only the label. The version release and date stay empty.
        this.copy(Dev);
    }


   /** Read the detailed label of the CD and constructs a Device object
    *  from the infos of this label. A call without
    *  parameters gets the parameter <code>null</code> for
    *  <code>S_controlFilesDir</code>, which is handled by this method
    *  as empty path ("").
    */
    public static DeviceIF buildDevice(String S_controlFilesDir)
        throws InvalidCDDeviceException
    {
      // readControlFiles throws when LABEL.ASC is missing, so the error below is reached only if
      // it returns null.
      Hashtable HT_cdProps = readControlFiles(S_controlFilesDir);
      if (HT_cdProps != null) {
        // CDVersion.txt is "" when that file is absent, and "" is passed on to parseVersion.
        return new Device( (String) HT_cdProps.get("LABEL.ASC"),
          (String) HT_cdProps.get("CDVersion.txt") );
       }
       else
       {
          throw new InvalidCDDeviceException("msg.cd.1113", new String[0]);
       }
    }

    /** Copy the label from another CD medium. This simulates an
     *  object cloning.
     */
    public void copy(DeviceIF Dev)
    {
        // Rebuilds from getLabel(). A label with other than 5, 6 or 7 fields becomes "", which
        // leaves this device with an empty table.
        this.mHT_label = toHashtable(Dev.getLabel());
    }

    /** Translate a cd label string into a Hashtable
     */
    static Hashtable toHashtable(String S_label)
    {

      // An empty label gives an empty table, so every getter returns null and getLabel() returns
      // "".
      if (S_label.equals(null) || S_label.equals(""))
      {
          // Returns an empty hashtable
          return new Hashtable();
      }


      Hashtable HT_label = new Hashtable();
      // String.split drops trailing empty fields, so "a:b:c:d:e:f:" yields 6 tokens, not 7.
      String [] S_tokens = S_label.split( ":" );
      int tokCount = S_tokens.length;

      // Only 5, 6 or 7 fields are recognised. Any other count yields an empty table.
      if ( tokCount == 7 )
      {
          HT_label.put("db", S_tokens[0]);
          HT_label.put("comp_name", S_tokens[1]);
          HT_label.put("release", S_tokens[2]);
          HT_label.put("cd_type", S_tokens[3]);
          HT_label.put("descr", S_tokens[4]);
          HT_label.put("platfs", S_tokens[5]);
          HT_label.put("cd_number", S_tokens[6]);
      }
      else if ( tokCount == 6)
      {
          // The 6-field layout has no cd_number.
          HT_label.put("db", S_tokens[0]);
          HT_label.put("comp_name", S_tokens[1]);
          HT_label.put("release", S_tokens[2]);
          HT_label.put("cd_type", S_tokens[3]);
          HT_label.put("descr", S_tokens[4]);
          HT_label.put("platfs", S_tokens[5]);
      }
      else if ( tokCount == 5)
      {
          // The 5-field layout has no comp_name and no platfs. The release is the second field
          // here, not the third.
          HT_label.put("db", S_tokens[0]);
          HT_label.put("release", S_tokens[1]);
          HT_label.put("cd_type", S_tokens[2]);
          HT_label.put("descr", S_tokens[3]);
          HT_label.put("cd_number", S_tokens[4]);
      }

      return HT_label;

    }

   /** Read the detailed label of the CD and constructs a Device object
    *  from the infos of this label, using <code>null</code> as
    *  control files directory.
    */
    public static DeviceIF buildDevice() throws InvalidCDDeviceException
    {
      // null is handled as an empty directory path.
      return buildDevice(null);
    }

    static Hashtable readControlFiles( String S_dir)
    throws InvalidCDDeviceException
    {
      Hashtable HT_ctrlFiles = new Hashtable();
      String S_line;

      // handle null parameter
      if ( S_dir == null )
      {
          // With an empty path, the file name is joined to a lone separator. On Unix this looks
          // for /LABEL.ASC.
          S_dir = "";
      }

      // Env:  Read label of the CD
      String S_cdLabelPath = S_dir + File.separator + "LABEL.ASC";

      // A missing label file is an error. A missing version file is not.
      if (new File(S_cdLabelPath).isFile())
      {

        // Read label from found label file.
        BufferedReader BR_labelReader = null;

        try
        {
          BR_labelReader = new BufferedReader(new FileReader(S_cdLabelPath));
          S_line = BR_labelReader.readLine();
          // Stores only the first line, which is null for an empty file.
          HT_ctrlFiles.put("LABEL.ASC", S_line);
        }
        catch (IOException eException)
        {
          throw new InvalidCDDeviceException("msg.cd.0004", eException);
        }
        finally
        {
          if ( BR_labelReader != null )
          {
              try
              {
                  BR_labelReader.close();
               }
               catch ( IOException eEx )
               {
                   // A failure to close is reported as msg.cd.1130 with the file path.
                   throw new InvalidCDDeviceException ( "msg.cd.1130", new String[] {S_cdLabelPath}, eEx );
               }

          }
        }

      }
      else
      {
          throw new InvalidCDDeviceException( "msg.cd.1115", new String[0] );
      }

      // read Version string from the CD, if available.
      String S_cdVersionPath = S_dir + File.separator + "CDVersion.txt";

      // When CDVersion.txt is absent its entry is "". Otherwise the entry is its first two lines
      // joined by a newline.
      if ( new File(S_cdVersionPath).isFile() )
      {

        // read version string from the CDVersion.txt file if available
        BufferedReader BR_versionReader = null;

        try
        {
            BR_versionReader = new BufferedReader ( new FileReader ( S_cdVersionPath ) );
            String S_line0   = BR_versionReader.readLine();
            String S_line1   = BR_versionReader.readLine();
            HT_ctrlFiles.put("CDVersion.txt", S_line0 + "\n" + S_line1);
        }
        catch ( IOException eException )
        {
            throw new InvalidCDDeviceException ( "msg.cd.0004", eException );
        }
        finally
        {
          if ( BR_versionReader != null )
          {
              try
              {
                  BR_versionReader.close();
              }
              catch ( IOException eException )
              {
                  throw new InvalidCDDeviceException ( "msg.cd.1130",
                                                       new String[]
                                                       {S_cdVersionPath},
                                                       eException );

              }
          }
        }
      }
      else
      {
          // no version string available
          HT_ctrlFiles.put("CDVersion.txt", "");
      }

      return HT_ctrlFiles;
    }


   /** Returns the name of an CD (i.e. the descr token of the label).
    */
    public String getName()
    {
        return (String)mHT_label.get("descr");
    }

   /** Returns the DB vendor name from the cd spec
    */
    public String getDB(){
      return (String)mHT_label.get("db");
    }

   /** Returns the component name from the cd spec
    */
    public String getComponentName() {
      return (String)mHT_label.get("comp_name");
    }

   /** Returns the release value from the cd spec.
    */
    public String getRelease(){
      return (String)mHT_label.get("release");
    }

   /** Returns the medium type attribute of the label
    */
    public String getSetType(){
      return (String)mHT_label.get("cd_type");
    }

   /** Returns the description attribute of the label
    */
    public String getDescription() {
      return (String)mHT_label.get("descr");
    }

   /** Returns the platform attribute from the label
    */
    public String getPlatforms(){
      return (String)mHT_label.get("platfs");
    }

   /** Returns the CD number of the CD from the label
    */
    public String getCdNumber() {
      return (String)mHT_label.get("cd_number");
    }

   /** Constructs a StringTableRow from a cd label
    */
    public static StringTableRowIF toStringTableRow(String S_label) {
      // The keys and values come from one unmodified Hashtable, so column i lines up with value i.
      Hashtable HT_label = toHashtable(S_label);
      Enumeration E_labelKeys = HT_label.keys();
      Vector V_keys = new Vector();
      while( E_labelKeys.hasMoreElements() ) {
        V_keys.add( E_labelKeys.nextElement() );
      }

      // A table with one row, whose columns are the label's field names.
      StringTable ST_table = new StringTable( (String[])V_keys.toArray(new String[V_keys.size()]), 1);
      Collection C_labelValues = HT_label.values();
      return ST_table.getStringRow((String[])C_labelValues.toArray(new String[C_labelValues.size()]));
    }

   /** Returns the complete label (which can be the concatinated String of
    * the getter on this object.
    */
    public String getLabel() {
        String S_label = "";

        // The table size decides the layout, and it matches the field count toHashtable stored: 5,
        // 6 or 7.
        int i_labSize = this.mHT_label.size();

        if ( i_labSize == 7 )
        {
            S_label = (String)mHT_label.get("db") + ":"
                + (String)mHT_label.get("comp_name") + ":"
                + (String)mHT_label.get("release") + ":"
                + (String)mHT_label.get("cd_type") + ":"
                + (String)mHT_label.get("descr") + ":"
                + (String)mHT_label.get("platfs") + ":"
                + (String)mHT_label.get("cd_number");
        }
        else if ( i_labSize == 6)
        {
            // The trailing colon is dropped again by split, so this label reparses as 6 fields.
            S_label = (String)mHT_label.get("db") + ":"
                + (String)mHT_label.get("comp_name") + ":"
                + (String)mHT_label.get("release") + ":"
                + (String)mHT_label.get("cd_type") + ":"
                + (String)mHT_label.get("descr") + ":"
                + (String)mHT_label.get("platfs") + ":";
        }
        else if ( i_labSize == 5)
        {
            S_label = (String)mHT_label.get("db") + ":"
                      + (String)mHT_label.get("release") + ":"
                      + (String)mHT_label.get("cd_type") + ":"
                      + (String)mHT_label.get("descr") + ":"
                      + (String)mHT_label.get("cd_number");
        }

        // "" for any other table size, including an empty table.
        return  S_label;
    }

    public String getVersionDate()
    {
        return this.mS_versionDate;
    }

    public String getVersionRelease()
    {
        return this.mS_versionRelease;
    }

}
