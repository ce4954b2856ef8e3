package com.sap.sdt.tools.dda;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.value.table.StringTableRowIF;

/**
 * This interface is used to represent the ROMs.
 */
public interface RomIF {

   /**
    * RomManager keys its ROMs by getKey(). A second ROM with an equal key replaces the first
    * unless the first is already extracted, so setExtracted(true) protects the stored entry from
    * being replaced. updateStringTableRow fills one row of RomManager's table, whose columns run
    * from ROM_KEY to EXTRACTED. RomManager rebuilds ROMs from those rows in loadFrom, so the two
    * must stay consistent. Exceptions thrown by matches propagate out of RomManager.findRom.
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomIF.java#1 $";

   /** This method returns the key of the ROM.
    * @return the key of the ROM.
    */
   public String getKey();

   /** This method serializes the content of the ROM to the given StringTableRowIF.
    * @param row StringTableRowIF to which serialize ROM content.
    */
   public void updateStringTableRow(StringTableRowIF row);

   /** This method returns the short key for the ROM.
    * @return the short key for the ROM.
    */
   public String getShortKey();

   /** This method returns the component name.
    * @return the component name.
    */
   public String getComponentName();

   /** This method returns the ROM's release.
    * @return the ROM's release.
    */
   public String getReleaseStr();

   /** This method returns the ROM's type.
    * @return the ROM's type.
    */
   public String getType();

   /** This method returns the ROM's description.
    * @return the ROM's description.
    */
   public String getDescription();

   /** This method returns the OS platforms.
    * @return the OS platforms.
    */
   public String getOsPlatforms();

   /** This method returns the SAP material number of the ROM.
    * @return the SAP material number of the ROM.
    */
   public String getMaterialNumber();

   /** This method sets the mount point of the ROM.
    * @param mountPoint the mount point of the ROM.
    */
   public void setMountPoint(String mountPoint);

   /** This method returns the mount point of the ROM.
    * @return the mount point of the ROM.
    */
   public String getMountPoint();

   /** This method returns the label string of the ROM.
    * @return the label string of the ROM.
    */
   public String getLabelString();

   /** This method sets the flag to mark the ROM as extracted.
    * @param flag true to indicate ROM is extracted, false otherwise.
    */
   public void setExtracted(boolean flag);

   /** This method returns the flag to indicated if the ROM is extracted.
    * @return the flag to indicated if the ROM is extracted.
    */
   public boolean isExtracted();

   /** This method sets the ConfiguredRom to this ROM.
    * @param configured the ConfiguredRom to set to this ROM.
    */
   public void setConfiguredRom(ConfiguredRom configured);

   /** This method returns the ConfiguredRom which matches this ROM.
    * @return the ConfiguredRom which matches this ROM.
    */
   public ConfiguredRom getConfiguredRom();

   /** This method returns all operations needed to extract this ROM on DDA.
    * @param localVarHandler the local variable handler.
    * @return array of RomOperationIF needed to extract this ROM on DDA.
    */
   public RomOperationIF[] getOperation(LocalVariableHandlerIF localVarHandler) throws TocFileException;

   /** This method state if the given pattern matches this ROM.
    * @param pattern the pattern to test.
    * @return true if the given pattern matches this ROM.
    */
   public boolean matches(String pattern) throws InvalidLabelException;
}
