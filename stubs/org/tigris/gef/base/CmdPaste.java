// Stands in for the GEF library's CmdPaste (org.tigris.gef, served by no registry): adds a fresh copy
// of the clipboard's figures to the active layer, shifted a little further on each paste, and
// selects them.
package org.tigris.gef.base;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import org.tigris.gef.presentation.Fig;

public class CmdPaste extends Cmd {
	private static final long serialVersionUID = 1L;

	public CmdPaste() {
		super("Paste");
	}

	public void doIt() {
		if (CmdCopy.clipboard == null) {
			return;
		}
		Editor ce = Globals.curEditor();
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(CmdCopy.clipboard));
			Vector figs = (Vector) in.readObject();
			in.close();
			int offset = 10 * ++CmdCopy.pasteCount;
			Layer lay = ce.getLayerManager().getActiveLayer();
			SelectionManager sm = ce.getSelectionManager();
			sm.deselectAll();
			for (Object o : figs) {
				Fig f = (Fig) o;
				f.translate(offset, offset);
				lay.add(f);
				sm.toggle(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void undoIt() {
	}
}
