package com.sap.sdt.trace;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.PropertiesConfigurator;
import com.sap.tc.logging.TraceFormatter;

import java.util.Properties;

/**
 * Base for the loggers in this package. The configurator and formatter are static, so every
 * instance shares one logging setup.
 */
public class AbstractLogging
{  
  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/AbstractLogging.java#2 $";

  /**
   * Per-instance flag that selects where log(Category, int, Class, ...) takes its location name
   * from.
   */
  private boolean evalStackTrace = false;

  private static boolean initialized = false; // has the <code>PropertiesConfigurator</code> been initialized?
  /**
   * Set only after configure() returns. If configure throws, isConfigured() stays false and
   * LoggerAdmin keeps handing out NullLogger.
   */
  private static boolean configured = false; // has the <code>PropertiesConfigurator</code> been configured?
  private static PropertiesConfigurator propertiesConfigurator;
  protected static TraceFormatter traceFormatter; // formatter used when category has logging status

  /**
   * Larger numbers are more severe. PATH (200) sits between DEBUG (100) and INFO (300), so an INFO
   * threshold filters out both PATH and DEBUG.
   */
  protected static int FATAL = 600;
  protected static int ERROR = 500;
  protected static int WARNING = 400;
  protected static int INFO = 300;
  protected static int DEBUG = 100;
  protected static int PATH = 200;


  /**
   * Creates the configurator on first use. Each later call replaces the properties and reapplies
   * them.
   */
  public static final void configure(Properties prop)
  {
    if (!initialized) {
      initialize(AbstractLogging.class.getClassLoader());
    }
    propertiesConfigurator.setProperties(prop);
    propertiesConfigurator.configure();
    configured = true;
  }


  public static final boolean isConfigured()
  {
    return configured;
  }


  /**
   * Each call replaces both the configurator and the formatter. Loggers built earlier keep the
   * formatter object they were given. The file-log Logger constructor reads traceFormatter, so
   * this must run before it.
   */
  public static final void initialize(ClassLoader cl)
  {
    propertiesConfigurator = new PropertiesConfigurator(new Properties());
    // Shared by every file log. The "-100" gives the location column a fixed width of 100, so the
    // messages line up.
    traceFormatter = new TraceFormatter("%d [%s]: %-100l [%t]: %m");
    initialized = true;
  }


  /**
   *   Returns, whether the full classname is derived from the stacktrace or
   * from the calling object. <p>
   *   The default value is <code>false</code>.
   *
   * @return  Whether the full classname is derived from the stacktrace.
   */
  protected final boolean getEvalStackTrace()
  {
    return evalStackTrace;
  }
  
  
  /**
   *   Sets, whether the full classname is derived from the stacktrace or
   * from the calling object. <p>
   *   The default value is <code>false</code>.
   *
   * @param _evalStackTrace The new value for this flag.
   */
  protected final void setEvalStackTrace(boolean _evalStackTrace)
  {
    evalStackTrace = _evalStackTrace;
  }


  /**
   *   Log a trace message. <br>
   *   The class name is derived from the stacktrace or from the calling
   * class, depending on the setting of <code>evalStackTrace</code>.
   *
   * @param c  Trace category.
   * @param s  Trace severity.
   * @param cMessageClass  Provides the location if <code>evalStackTrace</code> is not set
   *   or the stack trace cannot be evaluated.
   * @param sMessage  Trace message.
   * @param oaArguments  Trace arguments.
   */
  protected final void log(Category c, int s, Class cMessageClass, String sMessage, Object[] oaArguments)
  {
    // format() runs first. The raw arguments are still passed on to logT as well.
    String sFormatMessage = format(sMessage, oaArguments);
    boolean bStackTraceEvaluated = true;

    if (evalStackTrace) {
      // Created only to capture the current stack, and never thrown.
      Exception e = new Exception();
      StackTraceElement[] stackTrace = e.getStackTrace();
      // Index 0 is this method and index 1 is the public level method, so fewer than three frames
      // means there is no caller frame. The JVM may also return an empty array.
      if (stackTrace == null || stackTrace.length <= 2) {
        bStackTraceEvaluated = false;
      }
      else {
        // element 2 is the caller of the public logging method
        String className = getLocation(stackTrace[2]);
        // The name includes the method, file and line, so each call site gets its own Location.
        c.logT(s, getLocation(className), sFormatMessage, oaArguments);
      }
    }

    // Exactly one logT happens per call. It falls back to cMessageClass when the flag is off or
    // the stack is too short.
    if (!evalStackTrace || !bStackTraceEvaluated) {
      c.logT(s, getLocation(cMessageClass), sFormatMessage, oaArguments);
    }
  }


  /**
   *   Log a trace message.
   *
   * @param c  Trace category.
   * @param s  Trace severity.
   * @param sClassName  Class name.
   * @param sMessage  Trace message.
   * @param oaArguments  Trace arguments.
   */
  protected final void log(Category c, int s, String sClassName, String sMessage, Object[] oaArguments)
  {
    String sFormatMessage = format(sMessage, oaArguments);
    c.logT(s, getLocation(sClassName), sFormatMessage, oaArguments);
  }


  /**
   * Writes to the class's Location rather than to a category, so category logs such as a FileLog
   * do not receive it.
   */
  protected static final void trace(int iSeverity, Class c, String sMessage, Object[] oaArray)
  {
    getLocation(c).logT(iSeverity, sMessage, oaArray);
  }


  /**
   * Enters a method
   *
   * @param   clazz The class entered
   * @param   method The method entered
   * @param   args arguments passed to the method
   */
  protected static final void _entering(Class clazz, String method, Object[] args)
  {
    getLocation(clazz).entering(method, args);
  }


  /**
   * Exits a program path
   *
   * @param clazz the class exited
   */
  protected static final void _exiting(Class clazz)
  {
    getLocation(clazz).exiting();
  }


  /**
   * Traces an exception that is thrown or caught in the class.
   */
  protected static final void _throwing(Class clazz, Throwable exc)
  {
    getLocation(clazz).throwing(exc);
  }


  protected static final void _catching(Class clazz, Throwable exc)
  {
    getLocation(clazz).catching(exc);
  }


  /**
   * Tells whether the class's Location writes messages of the given severity.
   */
  protected static final boolean _beLogged(Class clazz, int iSeverity)
  {
    return getLocation(clazz).beLogged(iSeverity);
  }


  private static Location getLocation(Class _class)
  {
    return Location.getLocation(_class);
  }


  private static Location getLocation(String sClassName)
  {
    return Location.getLocation(sClassName);
  }


  /**
   * Example: "com.x.Foo.run(Foo.java:42)". When the file is unknown it shows "null", and when the
   * line is unknown the number is negative.
   */
  protected static final String getLocation(StackTraceElement stackTraceElement)
  {
    StringBuffer location = new StringBuffer();
    location.append(stackTraceElement.getClassName()).append('.').append(stackTraceElement.getMethodName()).append('(').append(stackTraceElement.getFileName()).append(':').append(stackTraceElement.getLineNumber()).append(')');
    return location.toString();
  }


  /**
   * Hook for subclasses. By default it returns the message unchanged and ignores the arguments.
   */
  protected String format(String message, Object[] arguments)
  {
    return message;
  }
}
