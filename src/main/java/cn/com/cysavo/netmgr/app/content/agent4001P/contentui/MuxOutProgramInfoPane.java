package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.MuxOutProgramHandle;

import javax.swing.JFrame;

/**
 * The P4001 mux output program dialog: the PM4001 dialog with the P4001 handle behind its buttons
 * and a P4001MuxInfoPane as owner.
 */
public class MuxOutProgramInfoPane extends cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * owner must be set through setOwner before isCaItemSelected is called.
	 */
	private P4001MuxInfoPane owner = null;

	public MuxOutProgramInfoPane(JFrame owner) {
		super(owner);
	}

	@Override
	protected void initListener() {
		super.initListener();
		muxOutProgramDisposeIF = new MuxOutProgramHandle(this);
	}

	@Override
	public boolean isCaItemSelected() {
		return owner.isCaItemSelected();
	}

	public void setOwner(P4001MuxInfoPane owner) {
		this.owner = owner;
	}
}
