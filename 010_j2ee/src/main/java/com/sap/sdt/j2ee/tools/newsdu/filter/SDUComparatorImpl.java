package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

/**
 * Implementation of <code>SDUComparatorIF</code> interface.
 */
public class SDUComparatorImpl implements SDUComparatorIF {

  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SDUComparatorImpl.java#1 $";

  /** release comparison level */
  protected static final int COMPARE_LEVEL_RELEASE = 0;
  /** support package comparison level */
  protected static final int COMPARE_LEVEL_SPLEVEL = 1;
  /** patch comparison level */
  protected static final int COMPARE_LEVEL_PATCHLEVEL = 2;
  /** key counter comparison level */
  protected static final int COMPARE_LEVEL_COUNTER = 3;

  /** Tracer object. */
  protected static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Deepest level compared for SCs (release, SP, patch). DCs go one level further, down to the key
   * counter at index 3.
   */
  private static final int MAX_SC_LEVEL_COMPARISON = 2;
  private static final int MAX_DC_LEVEL_COMPARISON = 3;
  
  private final KeycounterComparator keycounterComparator = new KeycounterComparator();

  /**
   * Method prepareArrLevels.
   * 
   * @param source
   * @param target
   * @param arrStringBufferLevels
   */
  private void prepareArrLevels(
    SDTDeliveryUnitIF source,
    SDTDeliveryUnitIF target,
    StringBuffer[][] arrStringBufferLevels) {

    // Row 0 holds the source and row 1 the target; columns follow the COMPARE_LEVEL_* indices. A
    // null value becomes "0", so a missing level compares equal to an explicit 0.
    if (source.getVersion() == null) {
      arrStringBufferLevels[0][0] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[0][0] = new StringBuffer(source.getVersion());
    }

    if (source.getSpLevel() == null) {
      arrStringBufferLevels[0][1] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[0][1] = new StringBuffer(source.getSpLevel());
    } 

    if (source.getPatchLevel() == null) {
      arrStringBufferLevels[0][2] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[0][2] = new StringBuffer(source.getPatchLevel());
    }
    
    if (source.getCounter() == null) {
        arrStringBufferLevels[0][3] = new StringBuffer("0");
      } else {
        arrStringBufferLevels[0][3] = new StringBuffer(source.getCounter());
      }

    if (target.getVersion() == null) {
      arrStringBufferLevels[1][0] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[1][0] = new StringBuffer(target.getVersion());
    }

    if (target.getSpLevel() == null) {
      arrStringBufferLevels[1][1] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[1][1] = new StringBuffer(target.getSpLevel());
    }
    
    if (target.getPatchLevel() == null) {
      arrStringBufferLevels[1][2] = new StringBuffer("0");
    } else {
      arrStringBufferLevels[1][2] = new StringBuffer(target.getPatchLevel());
    }
    
    if (target.getCounter() == null) {
        arrStringBufferLevels[1][3] = new StringBuffer("0");
      } else {
        arrStringBufferLevels[1][3] = new StringBuffer(target.getCounter());
      }
    
  }

  /**
   * Method provideFillString.
   * 
   * @param strBuffer
   *            StringBuffer
   * @return StringBuffer
   */
  private StringBuffer provideFillString(StringBuffer strBuffer) {
    // Normalises the buffer in place by dropping spaces and leading zeros at the start of each
    // dot-separated segment. For example, " 7.03" becomes "7.3" and "007" becomes "7". A lone "0"
    // is kept because the length is then 1. A space after a digit stays and later fails number
    // parsing.
    if (strBuffer != null && strBuffer.length() != 0) {
      boolean isAfterDot = true;
      // After deleteCharAt, i-- revisits the index that now holds the next character.
      for (int i = 0; i < strBuffer.length(); i++) {
        switch (strBuffer.charAt(i)) {
          case ' ' :
            {
              if (isAfterDot) {
                strBuffer.deleteCharAt(i);
                i--;
              }
              break;
            }
          case '.' :
            {
              isAfterDot = true;
              break;
            }
          case '0' :
            {
              if (isAfterDot && strBuffer.length() > 1) {
                strBuffer.deleteCharAt(i);
                i--;
              }
              break;
            }
          default :
            {
              isAfterDot = false;
              break;
            }
        }
      }
    }
    // A null or emptied buffer, e.g. one holding only spaces, is returned as null. Callers treat
    // null as a missing level.
    if (strBuffer != null && strBuffer.length() == 0) {
      strBuffer = null;
    }
    return strBuffer;
  }

  /**
   * Method compareDotSeparetedStrings.
   * 
   * @param src
   *            StringBuffer
   * @param trg
   *            StringBuffer
   * @return SDUVersionComparison
   */
  protected SDUVersionComparison compareDotSeparetedStrings(
    StringBuffer src,
    StringBuffer trg) {
    // While the loop runs, UNCOMPARABLE doubles as "all segments equal so far".
    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    // Works on copies, so the caller's buffers are not consumed.
    StringBuffer source = new StringBuffer(src.toString());
    StringBuffer target = new StringBuffer(trg.toString());

    while (result == SDUVersionComparison.UNCOMPARABLE
      && source.length() != 0
      && target.length() != 0) {
      String partSource;
      if (source.indexOf(".") != -1)
        {
          partSource =
            source.substring(0, source.indexOf(".")).toString();
          source.delete(0, source.indexOf(".")).toString();
          source.deleteCharAt(0);
        } else {
          partSource = source.toString();
          source.delete(0, source.length());
        }     

      String partTarget;
      if (target.indexOf(".") != -1)
        {
          partTarget =
            target.substring(0, target.indexOf(".")).toString();
          target.delete(0, target.indexOf(".")).toString();
          target.deleteCharAt(0);
        } else {
          partTarget = target.toString();
          target.delete(0, target.length());
        }
      try {
        long partSourceInt;
        // An empty segment, as in "7..1" or the end of "7.", counts as 0.
        if (partSource.length() == 0)
          partSourceInt = 0;
        else
          partSourceInt = Long.parseLong(partSource);

        long partTargetInt;
        if (partTarget.length() == 0)
          partTargetInt = 0;
        else
          partTargetInt = Long.parseLong(partTarget);

        long difference = partSourceInt - partTargetInt;

        if (difference < 0L) {
          result = SDUVersionComparison.OLDER;
        }
        
        if (difference > 0L) {
          result = SDUVersionComparison.NEWER;
        }
      } catch (Exception ex) {
        // A non-numeric segment such as "1a" makes the whole comparison UNCOMPARABLE.
        trc.error(getClass(), new JavaException(ex));
        trc.error(getClass(), "Versions {0} and {1} are uncomparable.", src, trg);
        result = SDUVersionComparison.UNCOMPARABLE;
        return result;
      }
    }

    // All shared segments were equal, so the side with segments left is newer: "7.3" is OLDER than
    // "7.3.0". Only one side can still hold segments, so at most one of the branches below
    // applies.
    if (result == SDUVersionComparison.UNCOMPARABLE) {
      if (source.length() == 0 && target.length() == 0)
        result = SDUVersionComparison.SAME;
      if (target.length() != 0)
        result = SDUVersionComparison.OLDER;
      if (source.length() != 0)
        result = SDUVersionComparison.NEWER;
    }

    return result;
  }

  /**
   * Method compareLevelVersion.
   * 
   * @param compareLevel
   *            int
   * @param arrStringBufferLevels
   *            StringBuffer[][]
   * @param maxLevelComparison
   *            int
   * @param releaseCanChange
   *            boolean
   * @return SDUVersionComparison
   */
  protected SDUVersionComparison compareLevelVersion(
    int compareLevel,
    StringBuffer[][] arrStringBufferLevels,
    int maxLevelComparison,
    boolean releaseCanChange) {

    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    // provideFillString normalises the array entries in place before they are compared. Its null
    // result only signals a level that is empty after normalising.
    if (provideFillString(arrStringBufferLevels[0][compareLevel])
      != null
      && provideFillString(arrStringBufferLevels[1][compareLevel])
        != null)
      {
        result =
          compareDotSeparetedStrings(
            arrStringBufferLevels[0][compareLevel],
            arrStringBufferLevels[1][compareLevel]);

        // Equal levels descend until maxLevelComparison; equality at the deepest level stays SAME.
        if (result == SDUVersionComparison.SAME) {
          if (compareLevel < maxLevelComparison)
            result =
              compareLevelVersion(
                compareLevel + 1,
                arrStringBufferLevels,
                maxLevelComparison,
                releaseCanChange);
        } else {
          // Only a release difference depends on releaseCanChange; SP, patch or counter
          // differences are returned as found. For example, 7.30 SP5 against 7.31 SP1 is
          // UNCOMPARABLE unless the release may change, and then OLDER regardless of SP.
          if (compareLevel == COMPARE_LEVEL_RELEASE
            && !releaseCanChange) {
            result = SDUVersionComparison.UNCOMPARABLE;
          }
        }
      } else {
        // An empty release or counter on either side makes the pair UNCOMPARABLE. An empty SP or
        // patch level is skipped, or counts as SAME at the deepest level.
        if (compareLevel != COMPARE_LEVEL_RELEASE 
            && compareLevel != COMPARE_LEVEL_COUNTER) {
          if (compareLevel == COMPARE_LEVEL_SPLEVEL
            || compareLevel == COMPARE_LEVEL_PATCHLEVEL) {
            if (compareLevel < maxLevelComparison) {
              result =
                compareLevelVersion(
                  compareLevel + 1,
                  arrStringBufferLevels,
                  maxLevelComparison,
                  releaseCanChange);
            } else {
              result = SDUVersionComparison.SAME; 
            }
          }          
        } else {
            result = SDUVersionComparison.UNCOMPARABLE;
        }
      }
      
    return result;
  }

  /**
   * Interface method. Compare the versions (the same like in projects: dc,
   * SE, SC). If the release is different and cannot change, independent of the
   * SP level UNCOMPARABLE is returned.
   * 
   * @param source
   *            The dc to be compared.
   * @param target
   *            The other dc.
   * @return Returns technical id of the version of source and target dc-s
   *         (old, same, newer).
   */
  public SDUVersionComparison compareVersions(
    SDTDeliveryUnitIF source,
    SDTDeliveryUnitIF target) {
    // Two DC patches are ordered by key counter only. From here, the DC branch of the
    // three-argument overload is therefore never reached.
    if (source instanceof DevCompPatchIF
      && target instanceof DevCompPatchIF) {
      return compareVersions((DevCompPatchIF) source, (DevCompPatchIF) target);
    }
    return compareVersions(source, target, COMPARE_LEVEL_RELEASE);
  }
  
  /*
   * Compares patches by their key counters; patches with different locations are uncomparable.
   */
  public SDUVersionComparison compareVersions(DevCompPatchIF source, DevCompPatchIF target) {
      String sourceLocation = source.getLocation();
      String targetLocation = target.getLocation();
      // A null location equals an empty one.
      if (sourceLocation == null) sourceLocation = "";
      if (targetLocation == null) targetLocation = "";
      
      SDUVersionComparison result;
      // Patches from different locations are never ordered against each other.
      if (!sourceLocation.equals(targetLocation)) {
          trc.warning(getClass(), "Patch {0} is not comparable to patch {1} " +
                  "because location is different", source, target);
          result = SDUVersionComparison.UNCOMPARABLE;
      } else {
          int n = keycounterComparator.compareKeycounters(source.getCounter(), target.getCounter());
          result = n < 0? SDUVersionComparison.OLDER : 
              n == 0? SDUVersionComparison.SAME : SDUVersionComparison.NEWER;
      }
      trc.debug(getClass(), "compareVersions({0}, {1}) returning {2}", 
              new Object[] { source, target, result });      
      return result;
  }

  /**
   * Compare the versions (the same like in projects: dc,
   * SE, SC). If the release is different and cannot change, independent of the
   * SP level UNCOMPARABLE is returned.
   * 
   * @param source
   *            The dc to be compared.
   * @param target
   *            The other dc.
   * @param compareLevel
   *            int
   * @return Returns technical id of the version of source and target dc-s
   *         (old, same, newer).
   */
  protected SDUVersionComparison compareVersions(
    SDTDeliveryUnitIF source,
    SDTDeliveryUnitIF target,
    int compareLevel) {

    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    SDT.check(source != null, "source != null");
    SDT.check(target != null, "target != null");

    StringBuffer[][] arrStringBufferLevels = new StringBuffer[2][4];

    prepareArrLevels(source, target, arrStringBufferLevels);

    // Evaluated before the type check, so subclass rule lookups and their trace output also run
    // for pairs that end up UNCOMPARABLE.
    boolean releaseCanChange = releaseCanChange(source, target);

    // Any other pairing, including mixed types and SEs, stays UNCOMPARABLE.
    if ((source instanceof SupportPackageIF)
      && (target instanceof SupportPackageIF)) {
      // compare SC-s
      result =
        compareLevelVersion(
          compareLevel,
          arrStringBufferLevels,
          MAX_SC_LEVEL_COMPARISON,
          releaseCanChange);
    } else {
        if ((source instanceof DevCompPatchIF)
            && (target instanceof DevCompPatchIF)) {
            // compare DCs
            result =
                compareLevelVersion(
                        compareLevel,
                        arrStringBufferLevels,
                        MAX_DC_LEVEL_COMPARISON,
                        releaseCanChange);
            // compare SE-s are not supported
        }
    }
    trc.debug(getClass(), "compareVersions({0}, {1}) returning {2}", 
        new Object[] { source, target, result + "" });  

    return result;
  }

  /**
   * @param source
   *            DeliveryUnit1
   * @param target
   *            DeliveryUnit2
   * @return Returns 'true' if the dc-s are versions of the same SAP comp.
   */
  public boolean isSameSdu(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
    // Names and vendors are compared ignoring case. An SC paired with a DC is never the same SDU.
    boolean isSameSdu = false;
    SDT.check(source != null, "source != null");
    SDT.check(target != null, "target != null");

    // check SC name
    if ((source instanceof SupportPackageIF) && (target instanceof SupportPackageIF)&& 
      ((SupportPackageIF) source).getSoftwareComponent().getName().equalsIgnoreCase(((SupportPackageIF) target).getSoftwareComponent().getName()) && ((SupportPackageIF) source).getSoftwareComponent().getVendor().equalsIgnoreCase(((SupportPackageIF) target).getSoftwareComponent().getVendor())){
      {
        isSameSdu = true;
      } 
    }  
   
    // check DC name
    if ((source instanceof DevCompPatchIF) && (target instanceof DevCompPatchIF) && 
        ((DevCompPatchIF) source).getPatchedDevComp().getName().equalsIgnoreCase(((DevCompPatchIF) target).getPatchedDevComp().getName()) && ((DevCompPatchIF) source).getPatchedDevComp().getVendor().equalsIgnoreCase(((DevCompPatchIF) target).getPatchedDevComp().getVendor())){
      isSameSdu = true;
    }
    
    trc.debug(getClass(), "isSameSdu({0}, {1}) returning {2}", 
          new Object[] { source, target, isSameSdu + "" });  
    return isSameSdu;
  }

  /**
   * Interface method. Compare the releases (the same like in projects: dc, SE,
   * SC).
   * 
   * @param source
   *            The dc to be compared.
   * @param target
   *            The other dc.
   * @return Returns technical id of the version of source and target dc-s
   *         (old, same, newer).
   */
  public SDUVersionComparison compareReleases(
    SDTDeliveryUnitIF source,
    SDTDeliveryUnitIF target) {
    // Only SC releases are compared, and releaseCanChange is not consulted; any other pairing
    // returns UNCOMPARABLE.
    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    SDT.check(source != null, "source != null");
    SDT.check(target != null, "target != null");

    StringBuffer[][] arrStringBufferLevels = new StringBuffer[2][4];
    prepareArrLevels(source, target, arrStringBufferLevels);

    if ((source instanceof SupportPackageIF)
      && (target instanceof SupportPackageIF)) {
      result = compareLevelRelease(arrStringBufferLevels);
    }
    trc.debug(getClass(), "compareReleases({0}, {1}) returning {2}", 
          new Object[] { source, target, result + "" });  
    
    return result;
  }

  /**
   * Interface method. Compare the versions of SCs (the same like in projects:
   * dc, SE, SC). If the release is different and cannot change, independent of
   * the SP level UNCOMPARABLE is returned.
   * 
   * @param source
   *            The dc to be compared.
   * @param target
   *            The other dc.
   * @return Returns technical id of the version of source and target dc-s
   *         (old, same, newer).
   */
  public SDUVersionComparison compareSupportPackageLevels(
    SDTDeliveryUnitIF source,
    SDTDeliveryUnitIF target) {

    return compareSupportPackageLevels(source, target, COMPARE_LEVEL_RELEASE);
  }

  /**
   * Compare the versions of SCs up to the SP level (the same like in projects:
   * dc, SE, SC). If the release is different and cannot change, independent of
   * the SP level UNCOMPARABLE is returned.
   * 
   * @param source
   *            The dc to be compared.
   * @param target
   *            The other dc.
   * @param compareLevel
   *            int
   * @return Returns technical id of the version of source and target dc-s
   *         (old, same, newer).
   */
  protected  SDUVersionComparison compareSupportPackageLevels(
      SDTDeliveryUnitIF source, 
      SDTDeliveryUnitIF target, 
      int compareLevel) {
  
    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    SDT.check(source != null, "source != null");
    SDT.check(target != null, "target != null");

    StringBuffer[][] arrStringBufferLevels = new StringBuffer[2][4];
    prepareArrLevels(source, target, arrStringBufferLevels);

    if ((source instanceof SupportPackageIF)
      && (target instanceof SupportPackageIF)) {

      boolean releaseCanChange = releaseCanChange(source, target);

      // Comparison stops at the SP level, so the patch level is ignored: 7.31 SP5 patch 1 against
      // 7.31 SP5 patch 3 is SAME.
      result =
        compareLevelVersion(
          compareLevel,
          arrStringBufferLevels,
          COMPARE_LEVEL_SPLEVEL,
          releaseCanChange);
    }
    trc.debug(getClass(), "compareSupportPackageLevels({0}, {1}) returning {2}", 
          new Object[] { source, target, result + "" });  
      
    return result;
  }

  /**
   * compares the release-s of two dc-s.
   * 
   * @param arrStringBufferLevels
   *            StringBuffer[][]
   * @return SDUVersionComparison
   */
  private SDUVersionComparison compareLevelRelease(StringBuffer[][] arrStringBufferLevels) {
    SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

    StringBuffer sourceRelease = provideFillString(arrStringBufferLevels[0][0]);
    StringBuffer targetRelease = provideFillString(arrStringBufferLevels[1][0]) ;
    
    if (sourceRelease != null
        && targetRelease != null) {
      result = compareDotSeparetedStrings(sourceRelease,   targetRelease);
    }

    return result;
  }

  /**
   * Decides whether the release may differ between source and target. Is used
   * from compareVersions() and compareSupportPackageLevels().
   * 
   * @param source
   *            the dc to be compared
   * @param target
   *            the dc to be compaired with
   * @return boolean returns true if release can change
   */
  protected boolean releaseCanChange(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
    // By default only the source's compatible-versions list decides.
    return isCompatible(source, target);
  }
  
  /**
   * Method check whether source and target releases are declared as compatible by 	
   * the source version. See releaseCanChange().
   * 
   * @param source
   *            the dc to be compared
   * @param target
   *            the dc to be compared with
   * @return boolean returns true if compatible
   */
  protected boolean isCompatible(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
	StringBuffer sourceRelease, targetRelease;
	
	StringBuffer[][] arrStringBufferLevels = new StringBuffer[2][4];
    prepareArrLevels(source, target, arrStringBufferLevels);
	
    // Only the source's declared compatible versions are checked, each normalised, against the
    // target release. A null list means not compatible, and the source's own release is not part
    // of the check.
    String[] compatibleVersions = source.getCompatibleVersions();    
    
    targetRelease = provideFillString(arrStringBufferLevels[1][0]);
    
    for (int z = 0; compatibleVersions != null && (z < compatibleVersions.length); z++) {
      sourceRelease = new StringBuffer(compatibleVersions[z]);
      sourceRelease = provideFillString(sourceRelease);
      if (sourceRelease == null || targetRelease == null) {
        continue;
      }
      SDUVersionComparison result = compareDotSeparetedStrings(sourceRelease, 
                                                               targetRelease);
	  if (result == SDUVersionComparison.SAME) {
		// versions in compatible list are the same    	 
        return true;
 	  }
    }
    return false;
  }	  
}
