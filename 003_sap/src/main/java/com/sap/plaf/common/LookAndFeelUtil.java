/*
 * Applies Macintosh-specific fixes to Swing text handling and loads XML resources for themes.
 * fixLookAndFeel and fixInputMap both do nothing unless isMacintosh sees an os.name starting with
 * "Mac". The first changes how typed keys become text in every text component. The second moves
 * the clipboard, selection and caret bindings of a given InputMap onto Command and Option
 * combinations. getXMLNode finds the ThemeData class once, caches it in a static field, and reads
 * the named resource through that class's loader.
 */
package com.sap.plaf.common;

import com.sap.xml.XMLNode;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public class LookAndFeelUtil
{
	public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/common/LookAndFeelUtil.java#1 $";
	
	public static void fixLookAndFeel() {
		if ( !LookAndFeelUtil.isMacintosh())
			return;
			
		// The "default" keymap is shared by text components, so replacing its default action
		// affects all of them that rely on it.
		Keymap keymap = JTextComponent.getKeymap("default");
		keymap.setDefaultAction(
		 new DefaultEditorKit.DefaultKeyTypedAction() {

		   @Override
		   public void actionPerformed(ActionEvent e) {
		    JTextComponent target = getTextComponent(e);
		    if (target != null) 
		    {
		      if ((e != null) && target.isEditable() && target.isEnabled()) 
		      {
		        String content = e.getActionCommand();
		        int mod = e.getModifiers();
		        // A typed key with Command held is treated as a shortcut and never inserted as
		        // text.
		        if ((content != null) && (content.length() > 0)
		             && ((mod & ActionEvent.META_MASK) == 0)) 
		        {
		        	// The following if block should not be necessary but
		        	// unfortunately Swing does not filter out control characters:
		           char c = content.charAt(0);
		           // Codes 0–31 and 127 (DEL) are ASCII control characters and are discarded
		           // rather than inserted.
		           if(c < 32 || c == 127)
		           		return;
		            
		           target.replaceSelection(content);
		         }
		      }
		    }
		   }
		  }
		 );		
	}
	
	public static void fixInputMap(InputMap b)
	{
		if(b == null || !LookAndFeelUtil.isMacintosh())
			return;
		
		// Each matched action has its existing key removed and is rebound to the Mac modifier. For
		// example, the key bound to "copy-to-clipboard" is replaced by Meta+C.
		KeyStroke[] keys = b.allKeys();
		for(int i = 0; i < keys.length; i++)
		{
			if(b.get(keys[i]).equals("copy-to-clipboard"))
			{
				b.remove(keys[i]);
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.META_MASK), "copy-to-clipboard");
			}
			else if(b.get(keys[i]).equals("paste-from-clipboard"))
			{
				b.remove(keys[i]);
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.META_MASK), "paste-from-clipboard");
			}		
			else if(b.get(keys[i]).equals("cut-to-clipboard"))
			{
				b.remove(keys[i]);
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.META_MASK), "cut-to-clipboard");
			}
			else if(b.get(keys[i]).equals("select-all"))
			{
				b.remove(keys[i]);
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.META_MASK), "select-all");
			}
			else if(b.get(keys[i]).equals("caret-previous-word"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, ActionEvent.ALT_MASK), "caret-previous-word");
			}
			else if(b.get(keys[i]).equals("caret-next-word"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, ActionEvent.ALT_MASK), "caret-next-word");
			}
			else if(b.get(keys[i]).equals("caret-begin-line"))
			{					
				// Unlike the other cases, the old binding is kept, and Meta+Left is added as a
				// second key for the same action.
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, ActionEvent.META_MASK), "caret-begin-line"); 
			}
			else if(b.get(keys[i]).equals("caret-end-line"))
			{
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, ActionEvent.META_MASK), "caret-end-line");
			}
			else if(b.get(keys[i]).equals("selection-previous-word"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK), "selection-previous-word");
			}
			else if(b.get(keys[i]).equals("selection-next-word"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK), "selection-next-word");
			}
			else if(b.get(keys[i]).equals("selection-begin-line"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, ActionEvent.META_MASK | ActionEvent.SHIFT_MASK), "selection-begin-line"); 
			}
			else if(b.get(keys[i]).equals("selection-end-line"))
			{
				b.remove(keys[i]);							
				b.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, ActionEvent.META_MASK | ActionEvent.SHIFT_MASK), "selection-end-line");
			}			
		}
	}
	
	public static boolean isMacintosh()
	{
		String os = System.getProperty("os.name");
		// A missing os.name property counts as not Macintosh.
		if ( os != null && os.startsWith("Mac") ) 
		{
			return true;
		}
		return false;
	}
	
	// Loads an XML file via the class loader of ThemeData
	static Class themeDataClass;	
	
	public static XMLNode getXMLNode(String xmlFilename)
	{
		XMLNode rootNode = null;
		// Concurrent first calls may each run Class.forName, but they store the same Class.
		Class cls = themeDataClass;
		if (cls == null) 
		{
			try 
			{
				cls = Class.forName("com.sap.plaf.frog.util.ThemeData");
			} 
			catch(ClassNotFoundException e1) 
			{
				// The checked lookup failure becomes an unchecked error, so callers need no
				// handler.
				throw new NoClassDefFoundError(e1.getMessage());
			}
			themeDataClass = cls;
		}
			
		ClassLoader loader = cls.getClassLoader();
		InputStream is;
		// A null loader means the bootstrap loader, so the system loader is asked for the resource
		// instead.
		if (loader == null)
		{
			is = ClassLoader.getSystemResourceAsStream(xmlFilename);
		}
		else
		{
			is = loader.getResourceAsStream(xmlFilename);
		}
		
		if(is != null) 
		{
			InputStreamReader inputreader = new InputStreamReader(is);
			try {							
				// Parse failures are printed and give null, just as a missing resource does after
				// its message.
				rootNode = XMLNode.parseFrom(inputreader, 0);
			}	    
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			System.err.println("Error: Can not load xmlFile: " + xmlFilename);
		}
		return rootNode;
	}
}
