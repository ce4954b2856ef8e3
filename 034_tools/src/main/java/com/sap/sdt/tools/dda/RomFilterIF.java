package com.sap.sdt.tools.dda;

/**
 * Interface for ROM configurations which decide which ROMs a RomManager
 * administers and how it finds them.
 */
public interface RomFilterIF extends RomConstantsIF {

   /**
    * Checks if the ROM belongs to this configuration.
    * @param rom the ROM read from a mount point
    * @return true if the ROM is accepted, otherwise false
    * @throws InvalidLabelException if the label of the ROM cannot be matched
    */
   public boolean accept(RomIF rom) throws InvalidLabelException;

   /**
    * Returns true if the ROMs are described by the LABEL.ASC and LABELIDX.ASC files
    * on the mount points, false if they are taken from the configured ROMs.
    */
   public boolean useLabelFiles();

   /**
    * Returns the configured ROM for the given mount point, or null if there is none.
    * @param mountPoint the mount point
    */
   public ConfiguredRom getByPath(String mountPoint);

   /**
    * Returns the path of the DVD with the given key.
    * @param dvdKey the DVD key
    */
   public String getDvdPath(String dvdKey);

}
