package com.sap.sdt.util.parse;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementProcessorIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLFactoryProperties;

/**
 * Creates parsers
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ParserAdmin.java#2 $   
 *
 */
public class  ParserAdmin {
  
  /**
   * This string contains the version information of the current class on byte code level.
   * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ParserAdmin.java#2 $   
   */
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ParserAdmin.java#2 $";  

  
  /**
   * Registers a macro known to all macro readers besides the built-in macros
   * (MAX, MIN, SUBSTR, FILE, SAPRELCMP), e.g. a macro reading environment variables.
   * The built-in and registered macros are looked up before those of the macro provider.
   *
   * @param macro the macro, known by its name
   */
  public static void registerMacro(SingleMacroIF macro) {
    DefaultMacro.registerMacro(macro);
  }


  /**
   * The directory for trace files of the parser, null while not set.
   */
  private static String traceDirectory = null;

  /**
   * Sets the directory for trace files of the parser.
   * @param dir the directory
   */
  public static void setTraceDirectory(String dir) {
    traceDirectory = dir;
  }

  /**
   * @return the directory for trace files of the parser, or null if none is set
   */
  public static String getTraceDirectory() {
    return traceDirectory;
  }


  /**
   * Creates a XMLElementFactoryIF with an ElementProcessor to parse
   * condition statements in the xml file.
   * 
   * @param macHandler  for processing macros
   * @return a parser
   * @see   #getNewElementFactory(com.sap.sdt.util.parse.MacroProviderIF,boolean,boolean) 
   */
  public static XMLElementFactoryIF getNewElementFactory(
                                      MacroProviderIF macHandler)
                                      throws XMLException {
      
    // Macro processing defaults to true here; use the two-argument overload with false when no
    // macro handler exists.
    return getNewElementFactory(macHandler,true);                                	

  }


  /**
   * Creates a XMLElementFactoryIF with an ElementProcessor to parse
   * condition statements in the xml file.
   * 
   * @param macHandler  for processing macros or null
   * @param macroProcessing flag to deactivate macroProcessing. 
   *                        <b>macHandler</b> can be null if macroProcessing is false in all
   *                        calls to parsePattern
   * @return the new parser
   * @see   #getNewElementFactory(com.sap.sdt.util.parse.MacroProviderIF,boolean,boolean) 
   */
  public static XMLElementFactoryIF getNewElementFactory(
                                      MacroProviderIF macHandler,
                                      boolean macroProcessing)
                                      throws XMLException {
      
    // Syntax checking defaults to true.
    return getNewElementFactory(macHandler,macroProcessing,true);                                	

  }


  /**
   * Creates a xml ElementFactory with an ElementProcessor to parse
   * condition statements in the xml file.
   * 
   * @param macHandler  for processing macros or null
   * @param macroProcessing flag to deactivate macroProcessing. 
   *                        <b>macHandler</b> can be null if macroProcessing is false in all
   *                        calls to parsePattern
   * @param chkSyntax  if true syntactical check is done while parsing
   * @return the new parser
   * @see   XMLConditionParser(com.sap.sdt.util.parse.MacroProviderIF,boolean) 
   */
  public static XMLElementFactoryIF getNewElementFactory(
                                      MacroProviderIF macHandler,
                                      boolean macroProcessing,
                                      boolean chkSyntax)
                                      throws XMLException {
      
    // Every call builds a fresh factory, so the processor added below is never shared with another
    // factory from this class.
    XMLElementFactoryIF myElementFactory = XMLAdmin.getNewElementFactory();	
    
    // Typed as XMLConditionParser rather than the interface because setCheckSyntax is called on it
    // next.
    XMLConditionParser myElementProcessor = 
      new XMLConditionParser(macHandler,macroProcessing);
      
    myElementProcessor.setCheckSyntax(chkSyntax);
      
    // Registration comes last, so the factory only ever holds the processor with its syntax flag
    // already set.
    myElementFactory.addElementProcessor(myElementProcessor);
     
    return myElementFactory;  
  }


  /**
   * Creates a xml ElementFactory with an ElementProcessor to parse
   * condition statements in the xml file.
   * 
   * @param macHandler  for processing macros or null
   * @param macroProcessing flag to deactivate macroProcessing. 
   *                        <b>macHandler</b> can be null if macroProcessing is false in all
   *                        calls to parsePattern
   * @param prop        to set properties, where the properties should be made
   * @return the new parser
   * @see   XMLConditionParser(com.sap.sdt.util.parse.MacroProviderIF,boolean) 
   */
  public static XMLElementFactoryIF getNewElementFactory(
                                      MacroProviderIF macHandler,
                                      boolean  macroProcessing,
                                      XMLFactoryProperties  prop)
                                      throws XMLException {
      
    // The properties go to the factory only; the condition parser itself is built as in the
    // overloads without them.
    XMLElementFactoryIF myElementFactory = XMLAdmin.getNewElementFactory(prop);	
    
    // There is no setCheckSyntax call here, so this processor keeps XMLConditionParser's own
    // default for syntax checking instead of an explicit true.
    XMLElementProcessorIF myElementProcessor = 
      new XMLConditionParser(macHandler,macroProcessing);
    
    myElementFactory.addElementProcessor(myElementProcessor);
     
    return myElementFactory;     	
  }


  /**
   * Creates an element processor to parse condition statements in the xml file.<br> 
   * It is possibly to add this element processor to an existing
   * ElementFactory because any factory specific information
   * is not needed in this processor.
   * 
   * @param macHandler  for processing macros
   * @return an ElementProcessor to be included in ElementFactory
   */
  public static XMLElementProcessorIF getNewElementProcessor(
                                      MacroProviderIF macHandler) {      
    // Uses the one-argument constructor, so macro processing and syntax checking keep that
    // constructor's defaults rather than the true values the factory overloads pass.
    return new XMLConditionParser(macHandler);                                	
  }


  /**
   * Creates an element processor to parse condition statements in the xml file.<br> 
   * It is possibly to add this element processor to an existing
   * ElementFactory because any factory specific information
   * is not needed in this processor.
   * 
   * @param macHandler  for processing macros
   * @param macroProcessing flag to deactivate macroProcessing. 
   *                        <b>macHandler</b> can be null if macroProcessing is false in all
   *                        calls to parsePattern
   * @return an ElementProcessor to be included in ElementFactory
   */
  public static XMLElementProcessorIF getNewElementProcessor(
                                      MacroProviderIF macHandler,
                                      boolean macroProcessing) {      
    // Syntax checking is left at XMLConditionParser's default here; use the three-argument
    // overload to set it.
    return new XMLConditionParser(macHandler,macroProcessing);                                	

  }


  /**
   * Creates a xml ElementProcessor to parse condition statements in 
   * a xml file.<br> 
   * It is possibly to add this element processor to any existing
   * ElementFactory because any factory specific information
   * is not needed in this processor.
   * 
   * @param macHandler  for processing macros or null
   * @param macroProcessing flag to deactivate macroProcessing. 
   *                        <b>macHandler</b> can be null if macroProcessing is false in all
   *                        calls to parsePattern
   * @param chkSyntax  if true syntactical check is done while parsing
   * @return an ElementProcessor to be included e.g. in ElementFactory
   * @see   XMLConditionParser(com.sap.sdt.util.parse.MacroProviderIF,boolean) 
   */
  public static XMLElementProcessorIF getNewElementProcessor(
                                      MacroProviderIF macHandler,
                                      boolean macroProcessing,
                                      boolean chkSyntax) { 
      
    // Same setup as the three-flag factory overload but without a factory, so the processor can be
    // added to a factory the caller already has.
    XMLConditionParser myElementProcessor = 
      new XMLConditionParser(macHandler,macroProcessing);   
      
    myElementProcessor.setCheckSyntax(chkSyntax);
      
    return myElementProcessor;   
  }


}

/**
 end of module
**/
