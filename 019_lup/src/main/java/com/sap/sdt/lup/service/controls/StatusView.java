package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTProgressBar;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.resources.PropertyAdminIF;

/**
 * The main view for SDT execution. This view defines the RoadMap for visual
 * feedback of the several steps that have to be completed for a normal execution.
 */
class StatusView extends SDTNetWeaverView 
{
  /**
   * The main constructor. The controls for this view are created and placed
   * within this class.
   * 
   * @param perspective the LUP Perspective this view is part of
   * @param properties the resources holding language dependent strings to be displayed in the
   *                   controls of this class
   */
  StatusView( LupPerspective perspective, PropertyAdminIF properties )
  { this.perspective = perspective;
    this.properties = properties;
    // The fields must be set first, because initView reads properties and hands perspective to the
    // button listener.
    initView();
    initRoadMap();
  }

  /**
   * Update status information concerning a specific request in this view.
   * 
   * @param reqID the ID of the request
   * @param exeStatus the new execution status of the request
   */
  synchronized void setStatus( String reqID, SDTRequestExecutionStatus exeStatus )
  { for( int i = 0; i < reqListTable.getRowCount(); ++i )
    { SDTTableRow row = reqListTable.getRow( i );
      // Column 0 holds the request ID, as added by addRequest. Only the first matching row is
      // updated; an unknown ID changes nothing.
      if( row.getCell( 0 ).equals( reqID ))
      { SDTRequestOperation op = exeStatus.getOperation();
        // Columns 2 to 4 are operation, status and detail, and column 1 (type) is left as it was.
        // A null value is shown as an empty string.
        reqListTable.setCellValue( 2, i, op == null ? "" : op.toString() );
        SDTRequestStatus status = exeStatus.getRequestStatus();
        reqListTable.setCellValue( 3, i, status == null ? "" : status.toString() );
        Object detail = exeStatus.getDetail();
        reqListTable.setCellValue( 4, i, detail == null ? "" : detail.toString() );
        break;
      }
    }
  }

  /**
   * Update the percentage shown by the progress bar in this view.
   * 
   * @param percentage the percentage that shall be displayed
   */
  synchronized void setProgress( int percentage )
  { progressBar.setValue( percentage );
  }

  /**
   * Initialize the view.
   */
  private void initView()
  { setDialogTitle( properties.get( "StatusView.TITLE" ));
    setDescription( properties.get( "StatusView.DESCRIPTION" ));
    // create main panel
    SDTPanel panel = new SDTPanel();
    
    // create components and add them to the main panel
    SDTStyledText label = new SDTStyledText(false);
    label.setText( properties.get( "StatusView.CHOOSE_LONG" ));
    pathField = new SDTPathField();
    pathField.setCaption( properties.get( "StatusView.CHOOSE_SHORT" ), 'c' );
    // Plain files can be chosen, since getReqList returns the path of the file to be read.
    pathField.setDirectoriesOnly(false);
    buttonListener = new ButtonListener( perspective );
    reqListTable = new SDTTable();
    reqListTable.enableAddRemove(true);
    SDTTableColumn reqID = new SDTTableColumn();
    reqID.setCaption( properties.get( "StatusView.REQUEST_ID" ));
    reqID.setEnabled( false );
    SDTTableColumn reqType = new SDTTableColumn();
    reqType.setCaption( properties.get( "StatusView.REQUEST_TYPE" ));
    reqType.setEnabled( false );
    SDTTableColumn reqOp = new SDTTableColumn();
    reqOp.setCaption( properties.get( "StatusView.REQUEST_OPERATION" ));
    reqOp.setEnabled( false );
    SDTTableColumn reqStatus = new SDTTableColumn();
    reqStatus.setCaption( properties.get( "StatusView.REQUEST_STATUS" ));
    reqStatus.setEnabled( false );
    SDTTableColumn reqDetails = new SDTTableColumn();
    reqDetails.setCaption( properties.get( "StatusView.REQUEST_DETAILS" ));
    reqDetails.setEnabled( false );
    // This column order fixes the indices used by setStatus and the cell order built in
    // addRequest. Keep all three in step.
    reqListTable.addColumn( reqID );
    reqListTable.addColumn( reqType );
    reqListTable.addColumn( reqOp );
    reqListTable.addColumn( reqStatus );
    reqListTable.addColumn( reqDetails );
    progressBar = new SDTProgressBar();
    // This range matches the percentages passed to setProgress, and setStep resets the bar to 0
    // when the step changes.
    progressBar.setMinimum( 0 );
    progressBar.setMaximum( 100 );
    
    next = new SDTButton();
    next.setCaption( properties.get( "StatusView.NEXT" ), 'n' );
    next.addActionListener( buttonListener );
    back = new SDTButton();
    back.setCaption( properties.get( "StatusView.BACK" ), 'b' );
    back.addActionListener( buttonListener );
    // Back starts disabled; setStep enables or disables it from then on.
    back.setEnabled( false );

    panel.add( label );
    panel.add( pathField );
    panel.add( reqListTable );
    panel.add( progressBar );
    
    // add the main panel to this view
    add( panel );
    addButton( back );
    addButton( next );
  }

  /**
   * Initialize the RoadMap of this view.
   */
  private void initRoadMap()
  { // create main RoadMapModel
    RoadMapModel model = new RoadMapModel();
    // add the roadmap steps
    model.addStep( initRoadMapStep( INIT_STEP, properties.get( "StatusView.INITIALIZE" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.EXTRACT,
                                    properties.get( "StatusView.EXTRACTION" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.CONFIGURE,
                                    properties.get( "StatusView.CONFIGURE" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.CHECK,
                                    properties.get( "StatusView.CHECK" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.PRE_EXECUTE,
                                    properties.get( "StatusView.PRE_EXECUTE" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.EXECUTE,
                                    properties.get( "StatusView.EXECUTE" )));
    model.addStep( initRoadMapStep( SDTRequestOperation.POST_EXECUTE,
                                    properties.get( "StatusView.POST_EXECUTE" )));
    model.addStep( initRoadMapStep( FINAL_STEP, properties.get( "StatusView.FINALIZE" )));
    // add model to view
    setRoadMapModel( model );
    setRoadMapVisible( 2 );
    // select initial step
    setSelectedRoadMapStep( INIT_STEP );
  }

  /**
   * Concrete initialization for all RoadMap steps.
   * 
   * @param operation the SDTRequestOperation this step stands for
   * @param text the text which will be shown for this step
   * @return the RoadMapStep with the parameters given
   */
  private RoadMapStep initRoadMapStep( Object operation, String text )
  { RoadMapStep step = new RoadMapStep( operation.toString() );
    step.setText( text );
    return step;
  }

  /**
   * Get the full path to the file which is to be read.
   * 
   * @return the full path to the file which is to be read.
   */
  String getReqList()
  { pathField.updateControl();
    return pathField.getText();
  }
  
  /**
   * Add a request to this view. The request will be shown in main table of this view.
   * 
   * @param req the request to be added
   */
  void addRequest( ExecutedSDTRequestInfoIF req )
  { SDTTableRow row = new SDTTableRow();
    // Cells are added in column order: ID, type, operation, status, detail. Null operation, status
    // or detail becomes an empty string.
    row.add( req.getRequest().getId() );
    row.add( req.getRequest().getType() );
    SDTRequestOperation op = req.getExecutionStatus().getOperation();
    row.add( op == null ? "" : op.toString() );
    SDTRequestStatus status = req.getExecutionStatus().getRequestStatus();
    row.add( status == null ? "" : status.toString() );
    Object detail = req.getExecutionStatus().getDetail();
    row.add( detail == null ? "" : detail.toString() );
    reqListTable.addRow( row );
  }

  /**
   * Change the current RoadMap step to be the initial one. Disables the {@link #back} and
   * enables the {@link #next} buttons.
   */
  void setInitializeStep()
  { setStep( INIT_STEP, true, false, true );
  }
  
  /**
   * Change the current RoadMap step to be the final one. Disables the path field and the
   * {@link #back} button and enables the {@link #next} button.
   */
  void setFinalizeStep()
  { setStep( FINAL_STEP, false, false, true );
  }
  
  /**
   * Change the current RoadMap step.
   * 
   * @param op the SDTRequestOperation that describes the name of the step
   * @param backEnabled status of the {@link #back} button
   * @param nextEnabled status of the {@link #next} button
   */
  void setStep( SDTRequestOperation op, boolean backEnabled, boolean nextEnabled )
  { String stepID = op == null ? getSelectedRoadMapStep() : op.toString();
    setStep( stepID, false, backEnabled, nextEnabled );
  }
  
  /**
   * Common part of internal helper methods to change the current RoadMap step.
   * 
   * @param stepID the ID of the step to be selected
   * @param pathFieldEnabled status of the {@link #pathField}
   * @param backEnabled status of the {@link #back} button
   * @param nextEnabled status of the {@link #next} button
   */
  private void setStep( String stepID, boolean pathFieldEnabled, boolean backEnabled,
                        boolean nextEnabled )
  { if( !stepID.equals( getSelectedRoadMapStep() ))
    { setSelectedRoadMapStep( stepID );
      progressBar.setValue( 0 );
    }
    pathField.setEnabled( pathFieldEnabled );
    back.setEnabled( backEnabled );
    next.setEnabled( nextEnabled );
  }
  
  /**
   * Remove all content of the components in this view except for buttons which keep their values.
   */
  void clearView()
  { pathField.setText( null );
    int count = 0;
    // The row count is read again on each pass and the last row removed until the table is empty.
    // Buttons are not touched.
    while(( count = reqListTable.getRowCount() ) > 0 )
      reqListTable.removeRow( count - 1 );
  }

  private LupPerspective perspective = null;
  private PropertyAdminIF properties = null;

  private SDTPathField pathField = null;
  private SDTTable reqListTable = null;
  private SDTProgressBar progressBar = null;
  private SDTButton next = null;
  private SDTButton back = null;
  
  private ButtonListener buttonListener = null;
  
  /**
   * These step IDs sit alongside the operation names; setStep compares them as strings.
   */
  private static final String INIT_STEP = "initialize"; 
  private static final String FINAL_STEP = "finalize"; 

}
