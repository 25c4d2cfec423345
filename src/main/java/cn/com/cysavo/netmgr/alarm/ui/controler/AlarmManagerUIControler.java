/*
 * Takes the buttons and table from a TrapUI handle, keeps them in fields, and attaches one action
 * listener to each button. Construction runs in a fixed order: the constructor calls setTrapUIHdl,
 * which fills every field and then calls initUIListeners. Callers later read the stored components
 * back through the getters, and setUnsovlvedTrapNum writes a count onto the unsolved-trap button.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.ui.SoundToggler;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.AlarmConfigListener;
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
	private JButton alarmConfigBtn = null;
	private SoundToggler waveBtn = null;
	private JTable trapTable = null;
	
	private int unSolvedEventCount = 0;
	private TrapUI TrapUIHdl = null;
	
	public AlarmManagerUIControler(TrapUI trapUIHdl) {
		super();
		setTrapUIHdl(trapUIHdl);
	}
	
	/**
	 * Every getter on trapUIHdl is called right away, so a null handle fails here in construction.
	 * Each button it returns must be non-null, because initUIListeners uses all of them.
	 */
	private void setTrapUIHdl(TrapUI trapUIHdl) {
		this.TrapUIHdl = trapUIHdl;
		this.unSolveBtn = trapUIHdl.getUnSettledTrapBtn();
		
	
		this.delNodeBtn = trapUIHdl.getSettledButton();
		this.clearBtn = trapUIHdl.getClearButton();
		this.hisInfoBtn = trapUIHdl.getSearchTrapButton();
		this.alarmConfigBtn = trapUIHdl.getAlarmConfigButton();
		this.waveBtn = trapUIHdl.getWaveToggleButton();
		this.trapTable = trapUIHdl.getTable();
		
		
		// This must run after the fields above are assigned, or the addActionListener calls would
		// hit null fields.
		initUIListeners();
	}
	
	private void initUIListeners () {
		
		// The unsolved-trap button gets the shared instance from getInstance. Each of the other
		// buttons gets a new listener object.
		unSolveBtn.addActionListener(ShowUnSolvedTrapUIListener.getInstance());
		delNodeBtn.addActionListener(new DelTrapBtnListener());
		hisInfoBtn.addActionListener(new ShowSearchHisInfoUIListener());
		alarmConfigBtn.addActionListener(new AlarmConfigListener());
		clearBtn.addActionListener(new ClearButtonListener());
		waveBtn.addActionListener(new ToggleWaveButtonListener());
	}
	
	public void setUnsovlvedTrapNum(int num) {
		// The button text becomes only the count in parentheses, replacing any earlier label: 5
		// gives "(5)".
		unSolveBtn.setText("(" + String.valueOf(num) + ")");
	}

	public JButton getHisInfoBtn() {
		return hisInfoBtn;
	}

	public JButton getAlarmConfigButton() {
		return alarmConfigBtn;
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
