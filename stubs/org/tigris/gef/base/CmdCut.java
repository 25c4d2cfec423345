// Stands in for the GEF library's CmdCut (org.tigris.gef, served by no registry): copies the selected
// figures to the clipboard, then removes them from the diagram.
package org.tigris.gef.base;

public class CmdCut extends Cmd {
	private static final long serialVersionUID = 1L;

	public CmdCut() {
		super("Cut");
	}

	public void doIt() {
		new CmdCopy().doIt();
		Globals.curEditor().getSelectionManager().deleteFromModel();
	}

	public void undoIt() {
	}
}
