package com.sap.sdt.tools.dda;

/**
 * Interface for managers which know the extraction state of ROMs.
 */
public interface RomExtractionManagerIF {

   /**
    * Returns if the ROM described by the given key is extracted or not.
    * @param romKey the key describing the ROM
    * @return true, if the ROM is known to be extracted, false if it is not or it is not known.
    */
   public boolean isExctracted(String romKey);

}
