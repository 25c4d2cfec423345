package cn.com.cysavo.si.ui;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of the SI editor that also remembers the output program (ProgramListBean) its PMT,
 * stream, service or descriptor belongs to, so edits can be traced back to that program.
 */
public class MyDefaultMutableTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	private ProgramListBean programInfo;

	/**
	 * The program is set once here. There is no setter, so a node stays with the same program for
	 * its whole life.
	 */
	public MyDefaultMutableTreeNode(Object userObject, ProgramListBean programInfo) {
		super(userObject);
		this.programInfo = programInfo;
	}

	public ProgramListBean getProgramInfo() {
		return programInfo;
	}
}
