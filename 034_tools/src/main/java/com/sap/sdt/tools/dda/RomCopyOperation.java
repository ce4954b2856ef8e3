/*
 * Value object for copying a whole ROM: it only carries the mount point to copy from and the
 * target directory, both fixed at construction and read through the getters.
 */
package com.sap.sdt.tools.dda;

/**
 * This class represents the copy of a whole ROM from its mount point to a
 * target directory. It is used when a ROM has no extract or copy instructions.
 */
public class RomCopyOperation implements RomOperationIF {

   /** Constructor
    * @param sourcePath the path to copy from (the mount point of the ROM)
    * @param targetPath the directory to copy to
    */
   public RomCopyOperation(String sourcePath, String targetPath) {
      // Neither path is checked here; whatever is passed, null included, is what the getters
      // return.
      this.sourcePath = sourcePath;
      this.targetPath = targetPath;
   }

   /** Returns the path to copy from. */
   public String getSourcePath() {
      return sourcePath;
   }

   /** Returns the directory to copy to. */
   public String getTargetPath() {
      return targetPath;
   }

    // instance variables

   private String sourcePath;

   private String targetPath;

}
