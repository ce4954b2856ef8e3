/*
 * Checks the running Java version and, if it is new enough, loads a class by name and calls one of
 * its methods through reflection; otherwise it shows an English error dialog and returns false.
 * The setters choose the target class, method, arguments and minimum version before start is
 * called, and each setter except setArguments rejects null or empty input.
 */
package com.sap.sdt.util.misc;

import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class BootStrapper
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_compatibility/java/com/sap/sdt/util/misc/BootStrapper.java#2 $";

  /**
   * Minimum runtime version as numeric parts, most significant first.
   */
  private int[] requiredJavaVersion = { 1, 4, 2 };
  private String className = "Main";
  private String methodName = "main";
  /**
   * True means the method is invoked with a null target; false makes start first create an
   * instance with the class's no-argument constructor.
   */
  private boolean staticMethod = true;
  private Object[] arguments = null;

  public boolean start()
  {
    if ( !JavaRuntime.isRequiredVersion( requiredJavaVersion ) ) {
      // show the error message in English with the look and feel, if available
      Locale.setDefault( Locale.ENGLISH );
      try {
        Class lookAndFeelClass = Class.forName( "com.sap.plaf.frog.FrogLookAndFeel" );
        LookAndFeel lookAndFeel = (LookAndFeel) lookAndFeelClass.newInstance();
        UIManager.setLookAndFeel( lookAndFeel );
      }
      catch ( Exception e ) {
      }

      // Joins the version parts with dots, so {1, 4, 2} becomes 1.4.2.
      StringBuffer versionText = new StringBuffer( 16 );
      for ( int i = 0; i < requiredJavaVersion.length; i++ ) {
        if ( i > 0 ) {
          versionText.append( '.' );
        }
        versionText.append( requiredJavaVersion[ i ] );
      }

      String text;
      text = "Java Runtime version ";
      text += System.getProperty( "java.version" );
      text += " detected.";
      text += "\nThe GUI requires Java Runtime ";
      text += versionText.toString();
      text += " or later to run.";
      text += "\n\nInstall the required Java " + "Runtime and start again.";

      JOptionPane.showMessageDialog( null, text, "GUI Start Error", JOptionPane.ERROR_MESSAGE );
      return false;
    }

    Class types[] = null;
    // Parameter types are taken from each argument's runtime class, so an Integer argument only
    // matches a method declared with Integer; with no arguments the lookup is for a parameterless
    // method.
    if ( arguments != null && arguments.length > 0 ) {
      types = new Class[arguments.length];
      for ( int i = 0; i < arguments.length; i++ ) {
        // A null element throws here, outside the try, so the exception leaves start.
        types[i] = arguments[i].getClass();
      }
    }

    try {
      Class cls = Class.forName( className );
      Method method = cls.getMethod( methodName, types );
      Object obj = null;
      if ( !staticMethod ) {
        obj = cls.newInstance();
      }
      method.invoke( obj, arguments );
      return true;
    }
    catch ( Exception e ) {
      // A failure in lookup, instantiation or the target method itself is printed and becomes a
      // false result.
      e.printStackTrace();
      return false;
    }
  }

  public void setRequiredJavaVersion( int[] version )
  {
    if ( version == null || version.length == 0 ) {
      throw new IllegalArgumentException( "version must not be empty" );
    }
    requiredJavaVersion = version;
  }

  public void setClassName( String className )
  {
    if ( className == null || className.length() == 0 ) {
      throw new IllegalArgumentException( "class name must not be empty" );
    }
    this.className = className;
  }

  public void setMethodName( String methodName )
  {
    if ( methodName == null || methodName.length() == 0 ) {
      throw new IllegalArgumentException( "method name must not be empty" );
    }
    this.methodName = methodName;
    // Choosing a method here also switches start to instance invocation; the later of this and
    // setStaticMethodName wins.
    staticMethod = false;
  }

  public void setStaticMethodName( String methodName )
  {
    if ( methodName == null || methodName.length() == 0 ) {
      throw new IllegalArgumentException( "method name must not be empty" );
    }
    this.methodName = methodName;
    staticMethod = true;
  }

  public void setArguments( Object[] args )
  {
    arguments = args;
  }

} // class BootStrapper
