// Stands in for the GEF library's CmdCreateNode (org.tigris.gef, served by no registry): puts the
// current editor in create mode, so the next click on the diagram places a new node of the class.
package org.tigris.gef.base;

public class CmdCreateNode extends Cmd {
	private static final long serialVersionUID = 1L;

	private Class _nodeClass;

	public CmdCreateNode(Class nodeClass, String name) {
		super(name);
		_nodeClass = nodeClass;
	}

	public void doIt() {
		Globals.curEditor().setCreateMode(_nodeClass);
	}

	public void undoIt() {
		Globals.curEditor().setCreateMode(null);
	}
}
