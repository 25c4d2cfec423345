/*
 * Wires the alarm window's buttons to their action listeners and keeps references to those buttons
 * and the trap table for other code. The buttons and the table all come from a TrapUI. The
 * constructor stores the TrapUI, copies out each button and the table, then registers one listener
 * per button, so every button must already exist on the TrapUI when the controller is built.
 * setUnsovlvedTrapNum later rewrites the unsolved-traps button's label with a count.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.EmailConfigListener;
import cn.com.cysavo.netmgr.alarm.ui.SoundToggler;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ClearButtonListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.DelTrapBtnListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ShowSearchHisInfoUIListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ShowUnSolvedTrapUIListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ToggleWaveButtonListener;

import javax.swing.JButton;
import javax.swing.JTable;

public class AlarmManagerUIControler {
	private JButton unSolveBtn = null;
	private JButton hisInfoBtn = null;
	private JButton delNodeBtn = null;
	private JButton clearBtn = null;
	private JButton emailConBtn = null;
	private SoundToggler waveBtn = null;
	private JTable trapTable = null;
	private int unSolvedEventCount = 0;
	private TrapUI TrapUIHdl = null;
	public AlarmManagerUIControler(TrapUI trapUIHdl){
		this.setTrapUIHdl(trapUIHdl);
	}
	/**
	 * Must run before initUIListeners, which dereferences every button field set here; a getter
	 * that returned null would make that registration throw NullPointerException.
	 */
	private void setTrapUIHdl(TrapUI trapUIHdl) {
		this.TrapUIHdl = trapUIHdl;
		this.unSolveBtn = trapUIHdl.getUnSettledTrapBtn();
		this.delNodeBtn = trapUIHdl.getSettledButton();
		this.clearBtn = trapUIHdl.getClearButton();
		this.hisInfoBtn = trapUIHdl.getSearchTrapButton();
		this.emailConBtn = trapUIHdl.getEmailConfigButton();
		this.waveBtn = trapUIHdl.getWaveToggleButton();
		this.trapTable = trapUIHdl.getTable();
		this.initUIListeners();
	}
	private void initUIListeners(){
		// The unsolved-traps button gets the shared singleton listener, so its window and model
		// are reused across clicks; every other button gets its own new listener instance.
		this.unSolveBtn.addActionListener(ShowUnSolvedTrapUIListener.getInstance());
		this.delNodeBtn.addActionListener(new DelTrapBtnListener());
		this.hisInfoBtn.addActionListener(new ShowSearchHisInfoUIListener());
		this.emailConBtn.addActionListener(new EmailConfigListener());
		this.clearBtn.addActionListener(new ClearButtonListener());
		this.waveBtn.addActionListener(new ToggleWaveButtonListener());
	}
	public void setUnsovlvedTrapNum(int num){
		// Replaces the whole label with the count in parentheses, e.g. num 3 gives "(3)", so any
		// earlier text on the button is dropped.
		unSolveBtn.setText(new StringBuilder("(").append(String.valueOf(num)).append(")").toString());
	}
	public JButton getDelNodeBtn(){
		return this.delNodeBtn;
	}
	public JButton getHisInfoBtn(){
		return this.hisInfoBtn;
	}
	public JButton emailConButton(){
		return this.emailConBtn;
	}
	public JTable getTrapTable() {
		return trapTable;
	}
	public JButton getUnSolveBtn() {
		return unSolveBtn;
	}


	public int getUnSolvedEventCount() {
		return unSolvedEventCount;
	}
	public TrapUI getTrapUIHdl() {
		return TrapUIHdl;
	}
}
