package com.sap.sdt.server.core.resources;

import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairPositions;
import com.sap.sdt.util.string.PairSearcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Abstract base class for all PropertyAdmin classes.
 * <p>
 * Values are looked up by <b>key</b> from all added bundles, files and explicitly added
 * properties. Placeholders of the form $(n) are replaced by parameters, placeholders of the form
 * $(name) by the value of the key <i>name</i>.
 */
public abstract class AbstractPropertyAdmin implements PropertyAdminIF {

 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/resources/AbstractPropertyAdmin.java#1 $";

  /*
   * Constants ************************************************************************************
   */
  protected static final String CAPTION_SUFFIX = "_NAME";
  /**
   * getMnemonic looks up key + "_MNEMONIC", e.g. "OK" becomes "OK_MNEMONIC". getCaption uses
   * "_NAME" the same way.
   */
  protected static final String MNEMONIC_SUFFIX = "_MNEMONIC";
  protected static final String TOOLTIP_SUFFIX = "_TOOLTIP";
  
  /**
   * A placeholder is "$(" + name + ")". A name that parses as an int selects a parameter, and any
   * other name selects a key.
   */
  private static final String startPattern = "$(";
  private static final String stopPattern = ")";
  
  /**
   * Caps nested placeholder expansion. With a=$(b) and b=$(a), expansion stops after 16 levels and
   * returns the text with its placeholder unchanged.
   */
  private static final int maxReplaceDepth = 16;  //prevents recursive replace
  
    
  /*
   * Attributes ***********************************************************************************
   */
  private Map<String, String> lookup;
  /**
   * Instance field shared by all calls on this object. replace() raises it before expanding and
   * lowers it afterwards.
   */
  private int curReplaceDepth = 0;  //current replace depth (reentrancy counter)

  /*
   * Methods **************************************************************************************
   */
  /**
   * Constructor, creates PropertyAdmin object with no bundle to lookup values.
   */
  protected AbstractPropertyAdmin() {
    // One flat map holds every source. A later add, bundle or file overwrites an earlier value for
    // the same key.
    lookup = new HashMap<String, String>();
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle that has the given name.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   *
   * @throws MissingResourceException
   *           If bundle is not found.
   */
  protected AbstractPropertyAdmin(String bundleName) throws MissingResourceException {
    lookup = new HashMap<String, String>();
    // MissingResourceException from the lookup propagates out of the constructor.
    addBundle(bundleName);
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle that has the given <em>bundleName </em>
   * and <em>classLoader</em>.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   * @param classLoader
   *          Class loader used to load the bundle.
   *
   * @throws MissingResourceException
   *           If bundle is not found.
   */
  protected AbstractPropertyAdmin(String bundleName, ClassLoader classLoader)
                                  throws MissingResourceException {
    lookup = new HashMap<String, String>();
    addBundle(bundleName, classLoader);
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle loaded from given <em>propFile</em>.
   *
   * @param propFile
   *          Properties file that is queried for locale dependent properties.
   *
   * @throws IOException
   *           If any input/output error occurs.
   */
  protected AbstractPropertyAdmin(File propFile) throws IOException {
    lookup = new HashMap<String, String>();
    // IOException from opening or parsing the file propagates out of the constructor.
    addFile(propFile);
  }

  /*
   * addBundle ************************************************************************************
   */
  /**
   * Adds a bundle resource for localized text lookup.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   *
   * @throws MissingResourceException
   *           If the resource was not found.
   */
  public void addBundle(String bundleName) throws MissingResourceException {
    // Uses Locale.getDefault() at call time. Later locale changes do not affect values already
    // copied into the map.
    final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
    addBundle(bundle);
  }   
  
  /**
   * Adds a class specific bundle resource for localized text lookup.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   * @param classLoader
   *          ClassLoader that supposed to load the resource.
   *
   * @throws MissingResourceException
   *           If the resource was not found.
   */
  public void addBundle(String bundleName, ClassLoader classLoader)
                        throws MissingResourceException {
    final ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(),
                                                     classLoader);
    addBundle(bundle);
  }    

  /*
   * addFile **************************************************************************************
   */
  /**
   * Adds all properties from given <em>file</em> to the readonly data set.
   *
   * @param fileName
   *          File that is loaded.
   *
   * @throws IOException
   *           If any input/output error occurs.
   */
  public void addFile(File fileName) throws IOException {
    // The bundle reads every entry in its constructor, so the stream can be closed before the keys
    // are copied.
    final FileInputStream in = new FileInputStream(fileName);
    final ResourceBundle bundle = new PropertyResourceBundle(in);
    in.close();
    addBundle(bundle);
  } 

  /*
   * add ******************************************************************************************
   */
  /**
   * Adds property with <em>key</em> and <em>value</em> to the readonly data set.
   *
   * @param key
   *          The key to be added.
   * @param value
   *          The value for the key.
   */
  public void add(String key, String value) {
    // Overwrites any value this key already has. Placeholders in value are expanded on each get,
    // not here.
    lookup.put(key, value);
  }

  /*
   * get ******************************************************************************************
   */
  /**
   * Gets locale dependent property for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  public String get(String key) {
    // With no parameters, every "$(n)" placeholder stays in the result as written.
    return get(key, (String[]) null);
  }

  /**
   * Gets locale dependent property for given <em>key</em> and <em>parameter</em> value.
   *
   * @param key
   *          Key value of property.
   * @param param
   *          Parameter to replace a placeholder in the property value. Placeholder is $(0) for
   *          the first parameter.
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  public String get(String key, String param) {
    return get(key, new String[]{param});
  }

  /**
   * Gets locale dependent property for given <em>key</em> and <em>parameters</em>.
   *
   * @param key
   *          Key value of property.
   * @param params
   *          Parameters to replace a placeholder in the property value. Placeholders are $(0) to
   *          $(n) for the nth parameter.
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  public String get(String key, String params[]) {
    String value = getValue(key, params);
    // A missing key yields the key itself, as does a value whose placeholders replace() cannot
    // pair, since replace returns null then.
    return (value == null) ? key : value;
  }

  /**
   * Gets numeric value for given <em>key</em>. Value may be numeric, hexadecimal value preceeded by
   * 0x or octal value preceeded by 0.
   *
   * @param key
   *          Key value of property.
   * @param notFound
   *          Default value to be returned when not found.
   *
   * @return Integer value for <em>key</em> (preceeding 0x indicates hex value, preceeding 0
   *         indicates octal value).
   */
  public int get(String key, int notFound) {
    try {
      // The key is upper-cased with Locale.ENGLISH so that "0x" always becomes "0X" regardless of
      // the default locale. A missing key parses its own name, so notFound results unless the key
      // text is itself a number.
      String val = get(key).toUpperCase(Locale.ENGLISH);
      int radix;
      // The "0X" check must come before the "0" check, or hex values would be read as octal.
      // Example: "0x1A" gives 26, "010" gives 8, "42" gives 42.
      if (val.startsWith("0X")) {
        radix = 16;
        val = val.substring(2);
      } else if (val.startsWith("0") && val.length() > 1) {
        radix = 8;
        // A bare "0" stays in radix 10 and gives 0. A sign before "0x" stays in radix 10 and
        // yields notFound.
        val = val.substring(1);
      } else {
        radix = 10;
      }

      return Integer.parseInt(val, radix);
    } catch (StringIndexOutOfBoundsException stringIndexException) {
    } catch (NumberFormatException numberFormatException) {
    }
    return notFound;
  }

  /*
   * getCaption ***********************************************************************************
   */
  /**
   * Gets caption for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Caption for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  public String getCaption(String key) {
    return get(key + CAPTION_SUFFIX);
  }

  /*
   * getMnemonic **********************************************************************************
   */
  /**
   * Gets mnemonic for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Mnemonic for <em>key</em> according to the current locale, i.e. the first character
   *         of the mnemonic text. If that text is blank, '#' is returned.
   */
  public char getMnemonic(String key) {
    char mnemonic = '#'; // default for a blank mnemonic text
    final String resource = get(key + MNEMONIC_SUFFIX);
    // A missing key still yields non-blank text (key + "_MNEMONIC"), so its first character is
    // returned, not '#'.
    if (resource.trim().length() > 0) {
      mnemonic = resource.charAt(0);
    }
    return mnemonic;
  }

  /*
   * getToolTip ***********************************************************************************
   */
  /**
   * Gets tool tip for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return ToolTip for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  public String getToolTip(String key) {
    return get(key + TOOLTIP_SUFFIX);
  }

  /*
   * getKeys **************************************************************************************
   */
  /**
   * Gets all known keys for text lookup. The included keys are from all added bundles or files as
   * well as the explicitly added keys via {@link #add(String, String) add(key, value)}.
   *
   * @return Set with all available keys.
   */
  protected final Set<String> getKeys() {
    // This is the live key view of the map, so removing a key here removes its value from lookup.
    return lookup.keySet();
  }

  /*
   * getValue *************************************************************************************
   */
  /**
   * Gets value for given <em>key</em> with optional <em>params</em>.
   *
   * @param key
   *          Key value of property.
   * @param params
   *          Optional parameters to replace a placeholder in the property value. Placeholders are
   *          $(0) to $(n) for the nth parameter.
   *
   * @return Value for <em>key</em> with any replaced <em>parameters</em> or <tt>null</tt> if <em>key</em> is not
   *         available.
   */
  protected final String getValue(String key, String[] params) {
    final String prop = lookup.get(key);
    // Placeholders are expanded on every call, so values added later are seen by earlier-added
    // values that reference them.
    return (prop == null) ? null : replace(prop, params);
  }

  /*
   * replace **************************************************************************************
   */
  /**
   * Replaces parameters from <em>params</em> in <em>src</em> text. Text "$(i)" will be replaced
   * with the ith parameter (if any), text "$(name)" with the value for key <em>name</em>.
   *
   * @param src
   *          Source string to be scanned for "$(i)" pattern.
   * @param params
   *          Parameters to replace a placeholder in the property value. Placeholders are
   *          $(0) to $(n) for the nth parameter.
   *
   * @return String with any replaced <em>parameters</em>.
   */
  protected final String replace(String src, String[] params) {
    if (src == null) {
      return null;
    }
    /* get all "$(somename)" occurrences in src */
    PairSearcher ps = null;
    try {
      // An IncompletePairException from PairSearcher makes this method return null, which get()
      // turns into the key itself.
      ps = new PairSearcher(src, startPattern, stopPattern);
    } catch (IncompletePairException e) {
      return null;
    }
    if (ps == null || ps.getNumberOfHits() == 0) {
      return src;
    }
    /* replace at each found location */
    if( curReplaceDepth >= maxReplaceDepth ) {
      // At the depth limit, nested values are returned unexpanded, keeping their "$(...)" text.
      return src;
    }
    curReplaceDepth++;
    
    // The doubled length is only an initial capacity, and the buffer grows as needed.
    StringBuffer buf = new StringBuffer(2*src.length());
    
    String val; /* value found for key in resource bundle or params */
    int pos = 0;
    for (int i=0; i < ps.getNumberOfHits(); i++) {
      PairPositions pairPositions = ps.getHitNumber(i);
      String hit = ps.getEnclosedString(i);
      /* lookup for args first, then for bundle */
      try {
        /* convert to number */
        int num = Integer.parseInt(hit);
        // Negative numbers, indexes past the end and null params keep the placeholder literally,
        // e.g. "$(3)" with two params stays "$(3)". A null element is appended as "null".
        if (params != null && num >= 0 && num < params.length) {
          val = params[num];
        } else {
          val = startPattern + hit + stopPattern; 
        }
      } catch (NumberFormatException e) { /* number not ok, so assume it is a key */
        // Recurses through get(), so a missing key is replaced by its own name: "$(foo)" becomes
        // "foo".
        val = get(hit);
      }
      // Copies the unchanged text between the previous hit and this one, then the value. pos then
      // moves to the hit's stop position.
      buf.append(src.substring(pos, pairPositions.getStartPos1()));
      buf.append(val);
      pos = pairPositions.getStopPos2();
    }
    buf.append(src.substring(pos, src.length()));
    
    // Runs only after the loop, so each level lowers the counter it raised.
    curReplaceDepth--;

    return buf.toString();
  }


  /*
   * addBundle ************************************************************************************
   */
  /**
   * Adds all properties from given <em>bundle</em> to the readonly data set.
   *
   * @param bundle
   *          Bundle that is loaded.
   */
  private void addBundle(ResourceBundle bundle) {
    // ResourceBundle.getKeys also lists parent-bundle keys, and getString resolves through
    // parents. Locale fallback values are therefore flattened into the map here.
    Enumeration<String> keys = bundle.getKeys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      lookup.put(key, bundle.getString(key));
    }
  }
}
