/*
 * Serves a file chooser's requests for roots, files and directories by sending a dirrequest
 * element through the adapter, then fills the chooser when the reply arrives through parse. Each
 * request records the chooser that asked, and parse hands the returned nodes to whichever chooser
 * asked most recently. Reply entries are files or directories, and an error entry is logged and
 * skipped.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.corext.file.FileProvider;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

class SAPinstFileProvider extends FileProvider implements SAPinstParserIF, SAPinstListenerIF, SAPinstConstants
{
	SAPinstFileProvider(SAPinstAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void parse(XMLElementIF elem) throws SAPinstElemException
	{
		Vector<FileNode> children = new Vector<FileNode>();
		String baseDir = elem.getAttrStringNull("basedir");
		Iterator it = elem.getSubElements();
		while ( it.hasNext() )
		{
			XMLElementIF subElem = (XMLElementIF) it.next();
			String name = subElem.getContent();
			FileNode node = null;
			switch ( SAPinstToolkit.getElemType(subElem.getName()) )
			{
				case 48: // file
					node = new FileNode( name, false );
					break;
				case 49: // directory
					node = new FileNode( name, true );
					break;
				case 51: // error
				{
					adapter.getLogger().error( this.getClass(), "'sapinstfile' error received." );
				}
				break;					
				default:
					// Any other entry name throws with the whole reply element, not just the
					// offending child; nodes gathered so far are discarded because the chooser is
					// never updated.
					throw new SAPinstElemException( elem );
			}
			if ( node != null ) children.add( node );
		}
		// If no request has been made yet there is no chooser to fill, and the reply is dropped.
		if ( this.fileChooser != null )
		{
			this.fileChooser.setFileNodes( baseDir, children.toArray( new FileNode[children.size()] ) );
		}
	}

	public void write(XMLElementIF response)
	{
		adapter.send( response );
	}

	@Override
	protected void provideRoots( SDTFileChooser fC )
	{
		// Roots use an empty path with dirsonly yes; file requests send no, directory requests
		// yes.
		request( fC, "", true );
	}

	@Override
	protected void provideFiles( SDTFileChooser fC, String name )
	{
		request( fC, name, false );
	}

	@Override
	protected void provideDirectories( SDTFileChooser fC, String name )
	{
		request( fC, name, true );
	}

	private void request(SDTFileChooser fC, String dir, boolean dirsOnly)
	{
		write( createRequest( fC, dir, dirsOnly) );
	}

	private XMLElementIF createRequest(SDTFileChooser fC, String path, boolean dirsOnly)
	{
		this.fileChooser = fC;
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
			rootElem.setName("sapinstfile");
			XMLElementIF request = XMLAdmin.createXMLElement();
			request.setName("dirrequest");
			request.setContent(path);
			request.setAttr("dirsonly" , dirsOnly ? "yes" : "no");
		rootElem.add(request);
		return rootElem;
	}

	private SAPinstAdapter adapter;
	private SDTFileChooser fileChooser;
}
