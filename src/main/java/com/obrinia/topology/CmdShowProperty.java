/*
 * Opens a property frame and points it at the single figure selected in the current editor.
 */
package com.obrinia.topology;

import java.util.Vector;

import org.tigris.gef.base.Cmd;
import org.tigris.gef.base.Globals;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.properties.ui.TabPropFrame;

public class CmdShowProperty extends Cmd {

	private static final long serialVersionUID = 3282821364600026019L;

	public CmdShowProperty() {
        super("ShowProperty");
    }

    /**
     * Created on the first doIt() and reused afterward, so repeated calls share one window.
     */
    TabPropFrame tabpropframe;

    public void doIt() {
    	if (tabpropframe == null) {
    		tabpropframe = new TabPropFrame();
    	}
    	if (tabpropframe.isVisible()) {
    		tabpropframe.toFront();
    	} else {
    		tabpropframe.show();
    	}
    	// The frame is shown before this check, so it opens even when there is no editor.
    	if (Globals.curEditor() == null) {
    		return;
    	}
    	Vector selectedFigs = Globals.curEditor().getSelectionManager().getFigs();
    	// With zero or several selected figures, the frame keeps its previous subject.
    	if (selectedFigs.size() == 1) {
    		propertySheetSubject((Fig) selectedFigs.elementAt(0));
    	}
    }

    public void propertySheetSubject(Fig f) {
    	if (tabpropframe != null) {
    		tabpropframe.select(f);
    	}
    }

    public void undoIt() {
        System.out.println("undo CmdShowProperties is not supported");
    }

}
