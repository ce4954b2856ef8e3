package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The abstract class provides the most of the functionality of the LogTreeProviderIF interface. 
 * The most common methods for waking up the tree and refreshing it is implemented here. For specific implementations of the
 * LogTreeProvider inherit this class in order to save some work. initTree only stores the log directory here and
 * is meant to be extended by tool specific providers.
 */
public abstract class AbstractLogTreeProvider implements LogTreeProviderIF {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/AbstractLogTreeProvider.java#1 $";


    //------------------------------------------
    // PROTECTED MEMBERS
    //------------------------------------------

    /**
     * The root node of the tree. They root node is never
     * visible. It is only used to store the children.
    **/
    protected SDTLogTreeNode root = new SDTLogTreeNode();

    /**
     * The tree view which holds the the log files tree.
    **/
    protected SDTLogViewer logViewer;

    /**
     * Path to the directory where tool log files are stored.
    **/
    protected String toolLogFilesDir;

    /**
     * File filter to show only  some files.
    **/
    protected LogFilesFilter filter;

    /**
     * Category map. Holds already       created nodes. In order not to create them again
     *  when adding new children.
     */
    protected Map<String, SDTLogTreeNode> categoryMap;

    
    /**
     * Constructor. Initializes the attributes.
    **/
    protected AbstractLogTreeProvider() {
      // The root has no file path until a subclass sets one, and updateChildren() skips nodes
      // without a path.
      root.setDisplayName("Log Files");
      root.setIsDirectory(true);
      filter = new LogFilesFilter();
      // Keys are category names. "Others" is also used as a key by addFile().
      categoryMap = new HashMap<String,SDTLogTreeNode>();
    }
    

    /**
     * category must not be null because it is trimmed. Each insertion computes the index from the
     * model children first, then inserts into the viewer, then adds to the model, so the index
     * matches the state before the add.
     */
    public void refresh( String category, String path ) {
 
        
        // Looked up before the blank check. Blank categories are never stored in the map.
        SDTLogTreeNode categoryNode = categoryMap.get( category );
        
        //if the category is not assigned simply add it as child of the root
        if( category.trim().length() == 0 ) {
            // With a blank category the file goes directly under the root, and duplicates are
            // allowed, so the same path can appear more than once.
            SDTLogTreeNode node = node( new File( path ) );
            int index = getIndex( node, root, true );
            logViewer.insertNode( root, node, index );
            root.addChild( node );
            
        //if no corresponding category node has been found 
        //create a new node, add the file to it and register it into the tree
        } else {

            // The category node is put into the map before the insert check, so it stays
            // registered even when index is -1.
            if( categoryNode == null ) {
                SDTLogTreeNode newCategoryNode = new SDTLogTreeNode();
                newCategoryNode.setIsDirectory( true );
                newCategoryNode.setDisplayName( category );
                categoryMap.put( category, newCategoryNode );
                
                SDTLogTreeNode newNode = node( new File( path ) );
                newCategoryNode.addChild( newNode );
                
                int index = getIndex( newNode, root, false );
                if( index > -1 ) {
                    logViewer.insertNode( root, newCategoryNode, index );    //$JL-SLO$
                    root.addChild( newCategoryNode );
                }
                 
            //a corresponding category node has been found
            //add the file to it and register it into the tree if necessary
            } else { 
                // If the file is already listed under the category (same path), index is -1 and
                // the category subtree is resynchronized with the file system instead.
                SDTLogTreeNode newNode = node( new File( path ) );
                int index = getIndex( newNode, categoryNode, false );
                if( index > -1 ) {
                    logViewer.insertNode( categoryNode, newNode, index );
                    categoryNode.addChild( newNode );
                } else {
                    refresh( categoryNode );
                }
            }
        }
           
      
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.logs.LogTreeProviderIF#initTree(java.lang.String)
     */
    public void initTree( String toolLogFilesDir ) {
        this.toolLogFilesDir = toolLogFilesDir;
    }
    

    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.logs.LogTreeProviderIF#addFile(java.lang.String)
    **/
    public void addFile( String filePath ) {

        // A missing file only produces an error popup, and nothing is added to the tree.
        File file = new File( filePath );
        if( !file.exists() ) {
          String msg = "File " + file + " does not exist.\n";
          showPopup( "File not found", msg );
          return;
        }       
        
      // The "Others" node is created on first use and appended as the last root child rather than
      // placed through getIndex().
      SDTLogTreeNode othersNode = categoryMap.get( "Others" );
      //---------------------------------------------
      // create other files node if needed
      //---------------------------------------------
      if( othersNode == null ) {
        othersNode = new SDTLogTreeNode();
        othersNode.setDisplayName( "Others" );
        othersNode.setIsDirectory( true );
        logViewer.insertNode( root, othersNode, root.getChildren().size() );
        root.addChild( othersNode );
        categoryMap.put( "Others", othersNode );
      }

      //---------------------------------------------
      // add file to others node
      //---------------------------------------------  
      SDTLogTreeNode node = node( file );
      // duplicate is true, so getIndex() never returns -1 here, and the file is added and selected
      // even if it is already listed.
      int index = getIndex( node, othersNode, true );
      if( index > -1 ) {
          logViewer.insertNode( othersNode, node, index );
          othersNode.addChild( node );
          logViewer.selectNode( node );
      }
       
    }

    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.logs.LogTreeProviderIF#setLogViewer(com.sap.sdt.server.core.controls.SDTLogViewer)
     */
    public void setLogViewer( SDTLogViewer logViewer ) {
        // The viewer must be set before initTree(), refresh() or addFile(), because all of them
        // call logViewer.
        this.logViewer = logViewer;
        logViewer.setLogFilesTree( root );
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.sap.sdt.server.corext.logs.LogTreeProviderIF#refresh()
     */
    public void refresh() {
        refresh( root );
    }

    
    //------------------------------------------
    // PROTECTED METHODS
    //------------------------------------------

    /**
     * Creates a <code>SDTLogTreeNode</code> object and initializes it
     * with file information.
     *
     * @param file the underlying file
     * @return a tree node built from the given file
    **/
    protected SDTLogTreeNode node( File file ) {
      // Directories are built recursively. For a plain file or an unreadable directory, listFiles
      // returns null and the node has no children.
      SDTLogTreeNode node = new SDTLogTreeNode();
      node.setFilePath( file.getAbsolutePath() );
      node.setDisplayName( file.getName() );
      node.setModified( new Date( file.lastModified() ) );
      node.setIsDirectory( file.isDirectory() );
      
      //---------------------------------------------
      // get sub directories and files
      //---------------------------------------------
      File[] files = file.listFiles( filter );
      List<File> subDirs  = new ArrayList<File>();
      List<File> subFiles = new ArrayList<File>();

      //---------------------------------------------
      // separate direcotries and files
      // directories are always shown on top
      //---------------------------------------------
      if( files != null ) {
        for( int i = 0; i < files.length; i ++ ) {
          if( files[ i ].isDirectory() ) {
            subDirs.add( files[ i ] );
          } else {
            subFiles.add( files[ i ] );
          }
        }

        //---------------------------------------------
        // get sub directories and files
        // create tree node for each file or directory
        //---------------------------------------------
        for( int i = 0; i < subDirs.size(); i ++ ) {
          // Subdirectories are added before files, each group in listFiles order, which the JDK
          // does not sort.
          node.addChild( node( subDirs.get( i ) ) );
        }
        for( int i = 0; i < subFiles.size(); i ++ ) {
          File subFile = subFiles.get( i );
          SDTLogTreeNode subFileNode = new SDTLogTreeNode();
          subFileNode.setFilePath( subFile.getAbsolutePath() );
          subFileNode.setDisplayName( subFile.getName() );
          subFileNode.setModified( new Date( subFile.lastModified() ) );
          subFileNode.setIsDirectory( subFile.isDirectory() );
          node.addChild( subFileNode );
        }
      }

      return node;
    }
    
    
    
    //------------------------------------------
    // PRIVATE METHODS
    //------------------------------------------

    /**
     * Updates all the children of the given tree node by reading the
     * file system and comparing the result with the existing
     * tree entries.
     *
     * @param treeNode the tree node whose children should be updated
    **/
    private void updateChildren( SDTLogTreeNode treeNode ) {

      // Category nodes and a root without a path have nothing to compare against the file system.
      String filePath = treeNode.getFilePath();
      if( filePath == null )
        return;

      //---------------------------------------------
      // get all existing children to hash map
      //---------------------------------------------
      HashMap<String,SDTLogTreeNode> map = new HashMap<String,SDTLogTreeNode>();
      File file = new File( filePath );
      // Keyed by absolute path; children sharing a path collapse into one map entry.
      for( int i = 0; i < treeNode.getChildren().size(); i ++ ) {
        map.put( treeNode.getChildren().get( i ).getFilePath(), treeNode.getChildren().get( i ) );
      }

      //---------------------------------------------
      // get the children of the corresponding file/directory
      //---------------------------------------------
      File[] list = file.listFiles( filter );
          // If the directory cannot be listed, the existing children are left unchanged.
          if( list != null ) {

        //---------------------------------------------
        // compare the children with the tree nodes
        // in the map
        //---------------------------------------------
        for( int i = 0; i < list.length; i ++ ) {
          SDTLogTreeNode oldNode = map.get( list[ i ].getAbsolutePath() );

          //---------------------------------------------
          // add a new node if a new child has been found
          //---------------------------------------------
          if( oldNode == null ) {
            SDTLogTreeNode node = new SDTLogTreeNode();
            node.setFilePath( list[ i ].getAbsolutePath() );
            node.setDisplayName( list[ i ].getName() );
            node.setModified( new Date( list[ i ].lastModified() ) );
            node.setIsDirectory( list[ i ].isDirectory() );
            // The index is computed with a shallow node, but a new directory is inserted with its
            // full subtree built by node().
            if( list[ i ].isDirectory() ) {
                
                int index = getIndex( node, treeNode, false );
                if( index > -1 ) {
                    SDTLogTreeNode nodeToInsert = node( list[ i ] );
                    logViewer.insertNode( treeNode, nodeToInsert, index );
                    (treeNode.getChildren()).add( nodeToInsert );
                }
                
                
            } else {
                int index = getIndex( node, treeNode, false );
                if( index > -1 ) {
                    logViewer.insertNode( treeNode, node, index );
                    treeNode.getChildren().add( node );
                }
            }
          } else {
            // Children still on disk are removed from the map, so whatever remains afterwards has
            // disappeared from the file system.
            map.remove( list[ i ].getAbsolutePath() );
          }
        }

        //---------------------------------------------
        // remove nodes which still exist in the map
        // because they are not contained in the file system
        //---------------------------------------------
        Iterator it = map.values().iterator();
        while( it.hasNext() ) {
          SDTLogTreeNode node = (SDTLogTreeNode) it.next();
          logViewer.removeNode( node );
          treeNode.getChildren().remove( node );
        }
      }
    }

 
    
    
    
    
    
    /**
     * Returns the index where to insert the new node in the parent node.
     * Directories are placed before files.
     * If <code>duplicate</code> is <code>false</code> and a node with the same
     * file path already exists in the parent node, then -1 is returned.
     *
     * @param child the new child to insert
     * @param parent the parent where to insert child
     * @param duplicate whether a node with the same file path may be added again
     * 
     * @return the index for the new child or -1
    **/
    private int getIndex( SDTLogTreeNode child , SDTLogTreeNode parent, boolean duplicate ) {
        
        // New directories go after the existing directories, and new files go after all existing
        // entries. For example, with 2 directories and 3 files, a new file gets 2+3=5 and a new
        // directory gets 2. If a sibling of the same kind has the same display name, that
        // sibling's position is returned instead.
        int index = 0;
        
        //create separate directory and files lists
        ArrayList<String> dirs = new ArrayList<String>( );
        ArrayList<String> files = new ArrayList<String>();
        
        //store the names of all siblings in the appropriate list
        for( int i = 0; i < parent.getChildren().size(); i ++ ) {
            
            SDTLogTreeNode node = parent.getChildren().get( i );
            
            //------------------------------------------
            // if the node to insert already exists (i.e. same file path)
            // return -1 as return value
            //------------------------------------------
            if( child.getFilePath().equals( node.getFilePath() ) && !duplicate ) {
                return -1;
            } 
            
            
            //------------------------------------------
            // Make distinuction between directories and files, 
            // so that directories come before files.
            //------------------------------------------ 
            if( node.isDirectory() ) {
                dirs.add( node.getDisplayName() );
            } else {
                files.add( node.getDisplayName() );
            }
            
        }
        
        //------------------------------------------
        // The new child to insert is a directory
        // get the correct index for it
        //------------------------------------------
        if( child.isDirectory() ) {
            dirs.add( child.getDisplayName() );
            index = dirs.indexOf( child.getDisplayName() );
        //------------------------------------------
        // the new child to insert is a file
        // get the correct index for it 
        //------------------------------------------    
        } else {
            files.add( child.getDisplayName() );
            index = dirs.size() + files.indexOf( child.getDisplayName() );
        }
        
        return index;
        
    }

    
    
    
    /**
     * Updates all the children of the given node and calls
     * recursively this method for all children.
     *
     * @param parent the tree node whose children should be updated
    **/
    private void refresh( SDTLogTreeNode parent ) {

      // Walks the whole tree depth-first. The child count is read on every pass, so children added
      // by updateChildren() are visited too. Category nodes are skipped by updateChildren(), but
      // their children are still visited.
      updateChildren( parent );
      for( int i = 0; i < parent.getChildren().size(); i ++ ) {
        SDTLogTreeNode node = parent.getChildren().get( i );
        updateChildren( node );
        refresh( node );
      }
    }

    /**
     * Pops up a dialog with a given title and
     * a given message.
     *
     * @param title dialog title
     * @param text dialog message
    **/
    private void showPopup( String title, String text ) {
      // Shows a modal error dialog whose only button closes it. It needs logViewer to be set.
      SDTMessageBox mB = new SDTMessageBox();
      mB.setMessageType( SDTMessageBoxIF.MessageType.ERROR );
      mB.setMessageText( text );
      SDTButton button = new SDTButton();
      button.setCaption( "Close", 'c' );
      mB.addButton( button );
      SDTDialog popup = new SDTDialog();
      popup.setModal( true );
      popup.setTitle( title );
      popup.setContent( mB );
      popup.setDefaultButton( button );
      popup.addCloseActionSource( button );
      logViewer.showDialog( popup );
    }
    
}
