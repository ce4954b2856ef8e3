/*
 * Builds a one-view perspective that tells a client why it is refused and offers only a close
 * button. The title is the name from the client's service key. The description, button caption and
 * mnemonic come from the role manager's property admin. The button is the default button and is
 * wired to RefuserListener, which exits that client.
 */
package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.RoleManager;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;

/**
 * Screen to refuse a client from further access to server prompting a
 * short explanation.
 */
public class RefuserScreen extends SDTPerspective implements RoleResourceConstants
{
    //***********************************************************************
    // CONSTRUCTOR
    //***********************************************************************
    public RefuserScreen(RoleManager roleManager, 
                                    ClientInfo clientInfo, 
                                    String msg)
    {
        PropertyAdminIF pA = roleManager.getPropertyAdmin();
        
        SDTNetWeaverView v = new SDTNetWeaverView();
        v.setDialogTitle(clientInfo.getService().getKey().getName());
        
        v.setDescription(pA.get(REFUSE_DESCR));
        SDTStyledText sT = new SDTStyledText(false);
        // The caller's message is shown exactly as given, with no resource lookup.
        sT.setText(msg);
        SDTButton b = new SDTButton();
        b.setCaption(pA.getCaption(REFUSE_BTN_CLOSE),
                     pA.getMnemonic(REFUSE_BTN_CLOSE));
        b.addActionListener(new RefuserListener(clientInfo));
        v.add(sT);
        v.addButton(b);
        add(v);
        setDefaultButton(b);     
    }
}
