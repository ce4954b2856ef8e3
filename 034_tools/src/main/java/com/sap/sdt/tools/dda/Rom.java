/*
 * Models one installation ROM described by a colon-separated label, and builds from its table of
 * contents the operations that copy or extract its files. A Rom is filled from a label string in a
 * six-field or seven-field layout, or from a table row in the layout updateStringTableRow writes;
 * mount point, extracted flag and configured ROM come later through setters. matches splits
 * wildcard patterns with the same validation as labels. getOperation reads TOC.XML under the mount
 * point, after setting the path and OS variables that the TOC's macros resolve against.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Rom implements RomIF, RomConstantsIF {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/Rom.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/Rom.java#1 $";

  private static char SEPARATOR  = ':';
  /**
   * A label needs at least this many fields; exactly six means the layout without OS platforms,
   * and only the first five fields must be non-empty.
   */
  private static int  MIN_WORDS  = 6;
  /**
   * Field count of the layout with OS platforms; the row constructor requires one column more than
   * this, for the key in column 0.
   */
  private static int  SDT_WORDS = 7;

  /**
   * Splits and validates the label, then assigns fields by layout; the mount point stays null and
   * extracted stays false until set.
   */
  public Rom(String label) throws InvalidLabelException {
    String[] words = getWords(label);
    initialize(words);

  }

  public Rom(String label, String mountPoint) throws InvalidLabelException {
    this(label);
    this.mountPoint = mountPoint;
  }

  /**
   * Reads a row in the column order updateStringTableRow writes: 0 key, 1 short key through 7
   * material number, then 8 mount point and 9 extracted flag.
   */
  public Rom(StringTableRowIF labelRow) throws InvalidLabelException {
    int length = labelRow.getNumberColumns();
    String[] words = labelRow.getStringColumnValues();
    String labelStr = SString.toSeparatedString(words, SEPARATOR);
    
    // A row that is too short fails with the found and required counts, e.g. 7 and 8.
    if (length < SDT_WORDS + 1) { throw new InvalidLabelException(labelStr, length, SDT_WORDS + 1); }
    for (int i = 0; i < MIN_WORDS - 1; i++) {
      String value = labelRow.getString(i);
      if (value == null || value.equals("")) { throw new InvalidLabelEntryException(labelStr, i, value); }
    }
    shortKey = labelRow.getString(1);
    componentName = labelRow.getString(2);
    releaseStr = labelRow.getString(3);
    romType = labelRow.getString(4);
    description = labelRow.getString(5);
    osPlatforms = labelRow.getString(6);
    materialNumber = labelRow.getString(7);

    mountPoint = labelRow.getString(8);
    // Boolean.valueOf gives true only for the text true, ignoring case; null or any other text
    // means not extracted.
    extracted = Boolean.valueOf(labelRow.getString(9)).booleanValue();

  }

  /**
   * Returns the label's fields. A null label or a null split result raises MCD0010, fewer than six
   * fields raises MCD0011, and an empty field among the first five raises MCD0012 with its index.
   */
  private String[] getWords(String label) throws InvalidLabelException {
    if (label == null) throw new InvalidLabelException(label);

    String[] words = null;

    words = SString.getSubStrings(label, SEPARATOR);

    if (words == null) throw new InvalidLabelException(label);
    if (words.length < MIN_WORDS) throw new InvalidLabelException(label, words.length, MIN_WORDS);

    for (int i = 0; i < MIN_WORDS - 1; i++) {
      if (words[i] == null || words[i].equals("")) { throw new InvalidLabelEntryException(label, i, words[i]); }
    }

    return words;
  }

  private void initialize(String[] words) {
    // Exactly six words is the layout where word 5 is the material number and platforms default to
    // *, e.g. K:C:R:T:D:M gives material M; with seven or more, word 5 is the platforms, word 6
    // the material number, and extra words are ignored.
    if (words.length == MIN_WORDS) {
      // MCOD - data
      shortKey = words[0];
      componentName = words[1];
      releaseStr = words[2];
      romType = words[3];
      description = words[4];
      osPlatforms = "*";
      materialNumber = words[5];
    } else {
      // SDT - data
      shortKey = words[0];
      componentName = words[1];
      releaseStr = words[2];
      romType = words[3];
      description = words[4];
      osPlatforms = words[5];
      materialNumber = words[6];

    }
  }

  /**
   * Writes all ten columns in the order the row constructor reads; column 0 receives the key,
   * which equals the component name.
   */
  public void updateStringTableRow(StringTableRowIF labelRow) {
    labelRow.set(0, getKey());
    labelRow.set(1, getShortKey());
    labelRow.set(2, getComponentName());
    labelRow.set(3, getReleaseStr());
    labelRow.set(4, getType());
    labelRow.set(5, getDescription());
    labelRow.set(6, getOsPlatforms());
    labelRow.set(7, getMaterialNumber());
    labelRow.set(8, getMountPoint());
    labelRow.set(9, Boolean.toString(isExtracted()));
  }
  
  
  /**
   * Returns the value of key. <br>
   * key = componentName
   */

  public String getKey() {
    // The key is the component name, not the short key; MidRom sets both to the configured key.
    return getComponentName() ;
  }

  protected String shortKey = null;

  /**
   * Returns the value of shortKey.
   */
  public String getShortKey() {
    return shortKey;
  }

  protected String componentName = null;

  /**
   * Returns the value of componentName.
   */
  public String getComponentName() {
    return componentName;
  }

  protected String releaseStr = null;

  /**
   * Returns the value of releaseStr.
   */
  public String getReleaseStr() {
    return releaseStr;
  }

  protected String romType = null;

  /**
   * Returns the value of romType.
   */
  public String getType() {
    return romType;
  }

  protected String description = null;

  /**
   * Returns the value of description.
   */
  public String getDescription() {
    return description;
  }

  protected String osPlatforms = null;

  /**
   * Returns the value of osPlatforms.
   */
  public String getOsPlatforms() {
    return osPlatforms;
  }
  
  private String materialNumber = null;
  public String getMaterialNumber() {
    return materialNumber;
  }
  
  protected String mountPoint = null;

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#setMountPoint(java.lang.String)
   */
  public void setMountPoint(String _mountPoint) {
    mountPoint = _mountPoint;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#getMountPoint()
   */
  public String getMountPoint() {
    return mountPoint;
  }

  protected boolean extracted = false;

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#setExtracted(boolean)
   */
  public void setExtracted(boolean _extracted) {
    extracted = _extracted;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#isExtracted()
   */
  public boolean isExtracted() {
    return extracted;
  }

  protected ConfiguredRom configuredRom = null;

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#setConfiguredRom(com.sap.sdt.tools.dda.ConfiguredRom)
   */
  public void setConfiguredRom(ConfiguredRom _configuredRom) {
    configuredRom = _configuredRom;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#getConfiguredRom()
   */
  public ConfiguredRom getConfiguredRom() {
    return configuredRom;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#getLabelString()
   */
  public String getLabelString() {
    // Always emits the seven-field layout, so a Rom parsed from a six-field label shows * as its
    // platforms; a null field appears as the text null.
    return getShortKey() + SEPARATOR + getComponentName() + SEPARATOR + getReleaseStr() + SEPARATOR + getType() + SEPARATOR + getDescription() + SEPARATOR
        + getOsPlatforms() + SEPARATOR + getMaterialNumber();
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#matches(java.lang.String)
   */
  public boolean matches(String pattern) throws InvalidLabelException {
    // Pattern and own label go through the same validation, so a malformed pattern raises
    // InvalidLabelException instead of returning false.
    String[] patternTokens = getWords(pattern);
    String[] labelTokens = getWords(getLabelString());
    // Fields are compared by position, case-sensitively, with * in the pattern matching anything;
    // e.g. *:SAPEXE:*:*:*:*:* matches any ROM whose component name is SAPEXE.
    for (int i = 0; i < patternTokens.length; i++) {
      String patternToken = patternTokens[i];
      if (!"*".equals(patternToken)) {
        String labelToken = labelTokens[i];
        if (!labelToken.equals(patternToken)) { return false; }
      }
    }
    return true;
  }

  
  protected RomOperationIF getDefaultOperation(LocalVariableHandlerIF vh) {
    // DIR/ARCH must be defined in the handler; the copy goes from the mount point to that
    // directory.
    String targetPath = vh.getVariable(RomConstantsIF.TOC_VAR_NAME_DIR_ARCH).getValue().toString();
    return new RomCopyOperation(getMountPoint(), targetPath);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.tools.dda.RomIF#getOperation(com.sap.sdt.tools.var.LocalVariableHandlerIF)
   */
  public RomOperationIF[] getOperation(LocalVariableHandlerIF vh) throws TocFileException {
    // TOC.XML is looked up directly under the mount point; a missing file, like every
    // DiagException in this block, ends as a TocFileException naming the TOC file.
    File tocFile = new File(getMountPoint(), TOC_FILE_NAME);
    try {
      if (!tocFile.exists()) throw new SDTFileNotFoundException(tocFile);
      // set the cd mount point variable
      String varName = TOC_VAR_NAME_CD_MOUNT_POINT;
      // Set as an absolute path, so TOC macros that use CD_MOUNT_POINT do not depend on the
      // working directory.
      vh.setVariable(new StringVariable(varName, new File(getMountPoint()).getAbsolutePath()));
      
      // for dialog instances - take kernel dir and os name from the configured rom
      boolean extractingDialogInstanceKrn = false;
      // configuredRom must be set before this call, since it is read here; a non-empty target
      // subdirectory marks a dialog-instance kernel extraction, whose kernel directory and OS name
      // replace the handler's values.
      if (isValuePresent(configuredRom.getTargetSubDir())) {
        extractingDialogInstanceKrn = true;
        String absoluteDIKernelPath = new File(configuredRom.getTargetSubDir()).getAbsolutePath();
        vh.setVariable(new StringVariable("DIR/KERN", absoluteDIKernelPath));
        vh.setVariable(new StringVariable("OS/NAME", configuredRom.getTargetOsName()));
      }
      
      
      // get the current os name after all the variables are set 
      String osName = vh.getVariable(RomConstantsIF.TOC_VAR_NAME_OS_NAME).getValue().toString();
      
      // make DIR/IGS os specific
      String igsRoot = vh.getVariable(RomConstantsIF.TOC_VAR_NAME_DIR_IGS).getValue().toString();
      // OS/NAME is read only after that replacement, so the IGS and host agent directories follow
      // the target OS; e.g. DIR/IGS /tmp/igs with OS name linux becomes /tmp/igs/linux.
      vh.setVariable(new StringVariable(RomConstantsIF.TOC_VAR_NAME_DIR_IGS, igsRoot +"/"+osName));

      // make DIR/SAPHOSTAGENT os specific
      String sapHostAgentRoot = vh.getVariable(RomConstantsIF.TOC_VAR_NAME_DIR_SAPHOSTAGENT).getValue().toString();
      vh.setVariable(new StringVariable(RomConstantsIF.TOC_VAR_NAME_DIR_SAPHOSTAGENT, sapHostAgentRoot +"/"+osName));
      
      // Built after every variable update above, so the macro handler sees the final values when
      // the TOC is parsed.
      XMLElementFactoryIF xmlFactory = ParserAdmin.getNewElementFactory(new MacroHandler(vh));
      XMLElementIF elem = xmlFactory.createXMLElement(tocFile);

      List opList = new ArrayList();
      // Each child of the TOC root must be extract or copy and is handled in document order; any
      // other element name fails with WrongSyntaxException listing the two allowed names.
      for (Iterator it = elem.getSubElements(); it.hasNext();) {
        XMLElementIF subElem = (XMLElementIF) it.next();
        String subElemName = subElem.getName();
        if (TOC_ELEM_EXTRACT.equals(subElemName)) {
          boolean ignorable = isIgnorable(subElem);
          // For dialog-instance kernels, extract steps marked ignorable are dropped.
          if (extractingDialogInstanceKrn && ignorable) {
            continue; // do not add the extraction step
          }
          opList.add(new RomExtractOperation(subElem));
        } else if (TOC_ELEM_COPY.equals(subElemName)) {
          opList.add(new RomFsOperationCopy(subElem));
        } else {
          throw new WrongSyntaxException(subElemName, TOC_ELEM_EXTRACT + " " + TOC_ELEM_COPY);
        }
      }
      // A TOC that yields no operations is an error, including one whose only steps were dropped
      // ignorable extracts.
      if (opList.size() < 1) { throw new RomOperationNotFoundException(tocFile); }
      RomOperationIF[] ops = new RomOperationIF[opList.size()];
      for (int i = 0; i < ops.length; i++) {
        ops[i] = (RomOperationIF) opList.get(i);
      }
      return ops;
    } catch (DiagException e) {
      throw new TocFileException(tocFile, e);
    }
  }
  
  /**
   * A missing ignorable attribute means false; any other XML error is passed to SDT.check with
   * false and, if that returns, also yields false.
   */
  private boolean isIgnorable(XMLElementIF subElem) {
      try {
        return subElem.getAttrBoolean(TOC_ELEM_EXTRACT_ATTR_IGNORABLE);
      } catch (XMLException e) {
        if (e instanceof XMLAttributeNotFoundException) { return false; }
        SDT.check(false, "Error during exraction of 'ignorable' attribute");
        return false;
      }
  }

  /**
   * True only for a non-null string of length one or more; whitespace counts as present.
   */
  private boolean isValuePresent(String str) {
    if (str == null) {
      return false;
    }
    if (str.length() == 0) {
      return false;
    }
    return true;
  }

}
