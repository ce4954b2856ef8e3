/*
 * Dialog for editing the alert settings. createPanel fills the fields from the manager's current
 * AlertInfo, and the buttons, routed through AlertListener, save, test, reset or show help. Saving
 * and testing both build a fresh AlertInfo from the fields, so the manager's copy changes only
 * after validation passes in updateInfo.
 */
package com.sap.sdt.server.corext.alert.controls;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.services.controls.BuiltinScreen;
import com.sap.sdt.server.corext.alert.AlertInfo;
import com.sap.sdt.server.corext.alert.AlertManager;
import com.sap.sdt.server.corext.alert.resources.AlertResourceConstants;
import com.sap.sdt.server.corext.role.ClientInfo;

/**
 * Presents the screen to the client to perform alert scenarios.
 *
 */
public class AlertScreen
    extends BuiltinScreen
    implements AlertResourceConstants
{
    public AlertScreen(AlertManager alertManager, ClientInfo clientInfo) { 
        super(alertManager, clientInfo);
    }

    protected SDTPanel createPanel() {
        alertCmd    = createPathField("PATH_ALERT_CMD");
        alertFile   = createPathField("PATH_ALERT_FILE");
        alertDelay  = createTextField("FIELD_ALERT_DELAY");
        setActive   = createCheckBox("CHECK_ALERT_ACTIVE");

        // Relies on the manager holding an AlertInfo; the manager creates one in its constructor.
        AlertInfo info = getManager().getAlertInfo();
        alertCmd.setText(info.getCmdString());
        alertFile.setText(info.getTextFile());
        alertDelay.setText(info.getDelayTimeString());
        setActive.setSelected(info.isOn());

        SDTPanel panel = new SDTPanel();
        panel.add(alertCmd);
        panel.add(alertFile);
        panel.add(alertDelay);
        panel.add(setActive);
        
        return panel;
    }

    protected void createListener() {
        listener = new AlertListener(this);
    }

    protected SDTButton[] createButtons() {
        SDTButton okButton    = createButton("BUTTON_OK");
        SDTButton testButton  = createButton("BUTTON_TEST");
        SDTButton clearButton = createButton("BUTTON_CLEAR");
        SDTButton helpButton  = createButton("BUTTON_HELP");
        
        return new SDTButton[] { okButton, testButton, clearButton, helpButton };
    }

    void updateInfo() {
        AlertInfo info = buildInfo();
        String error = null;
        // On a validation error the message is shown and the stored settings stay unchanged.
        if ((error = info.check()) != null) {
            showPopup("TITLE_ERROR", error, SDTMessageBoxIF.MessageType.ERROR);
            return; 
        }
        getManager().setAlertInfo(info);
        // Observers are told which client made the change.
        getManager().notifyObservers(clientInfo);
    }

    void checkInfo() {
        String error = null;
        AlertInfo info = buildInfo();
        if ((error = info.check()) != null) {
            showPopup("TITLE_ERROR", error, SDTMessageBoxIF.MessageType.ERROR);
            return; 
        }

        // Runs only after the static checks pass; it really starts the command and overwrites the
        // text file with test text, and success shows no popup.
        if ((error = getManager().checkAlert(info)) != null) {
            showPopup("TITLE_ERROR", error, SDTMessageBoxIF.MessageType.ERROR);
            return; 
        }
    }

    void clear() {
        alertCmd.setText(null);
        alertFile.setText(null);
        // The delay resets to 500 seconds, matching the manager's default.
        alertDelay.setText("500");
        setActive.setSelected(false);
    }

    void showOnlineHelp() {
        showPopup("TITLE_ERROR", "No help available.", SDTMessageBoxIF.MessageType.ERROR);
    }

    /**
     * Delay text that is empty or not a number becomes the invalid marker, so check rejects it.
     */
    private AlertInfo buildInfo() {
        AlertInfo info = new AlertInfo();
        info.setCmdString(alertCmd.getText());
        info.setTextFile(alertFile.getText());
        info.setDelayTime(alertDelay.getText());
        info.setOn(setActive.isSelected());
        return info;
    }

    private final AlertManager getManager() {
        return (AlertManager)manager;
    }

    SDTPathField alertCmd   = null;
    SDTPathField alertFile  = null;
    SDTTextField alertDelay = null;
    SDTCheckBox setActive   = null;
}
