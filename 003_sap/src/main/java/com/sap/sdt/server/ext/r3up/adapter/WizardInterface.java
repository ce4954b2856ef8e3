package com.sap.sdt.server.ext.r3up.adapter;

/*
 * This interface provides global constants which are needed in the
 * wizard element classes.
 */
interface WizardInterface { 

    // layout constants
     int WIZARD_MARGIN    = 10;
     int WIZEL_MARGIN     = 10;
     int BUTTON_MARGIN    = 5;
     int TEXTFIELD_COLS   = 40;

     int PANEL_WIDTH      = 600;
     int PANEL_HEIGHT     = 400;

     int ADDITIONAL_WIDTH = 100;
     int ADDITIONAL_HEIGHT = 200 ;



     int WIZARD_UNKNOWN = -1;
     int WIZARD_SCREEN = 1;


     int WIZCOLOR_UNKNOWN = -1;
     int WIZCOLOR_RED     = 0;
     int WIZCOLOR_GREEN   = 1;
     int WIZCOLOR_BLUE    = 2;
     /**
      * In each group, UNKNOWN is -1 and LAST is one past the highest valid value.
      */
     int WIZCOLOR_LAST    = 3;

    // select style
     int SELECT_UNKNOWN   = -1;
     /**
      * These match the multiSelect values WizardElementSelect accepts: 0 for single, 1 for multi.
      */
     int SELECT_SINGLE    = 0;
     int SELECT_MULTI     = 1;
     int SELECT_LAST      = 2;

    // input style
     int INPUT_UNKNOWN    = -1;
     int INPUT_HIDE       = 0;
     int INPUT_ECHO       = 1;
     int INPUT_LAST       = 2;

    // column identifier
     int COLUMN_UNKNOWN    = -1;
     int COLUMN_LEFT       = 0;
     int COLUMN_MIDDLE     = 1;
     int COLUMN_RIGHT      = 2;
     int COLUMN_LAST       = 3;

    // row identifier
     int ROW_UNKNOWN       = -1;
     int ROW_TOP           = 0;
     int ROW_MIDDLE        = 1;
     int ROW_BOTTOM        = 2;
     int ROW_LAST          = 3;

    // position identifier for buttons
     int INDEX_UNKNOWN     = -1;

}
