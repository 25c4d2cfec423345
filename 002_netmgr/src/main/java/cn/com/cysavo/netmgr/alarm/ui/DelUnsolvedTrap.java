/*
 * Builds a left-aligned toolbar with a delete button and a clear button, each with an icon and a
 * localized tooltip. It wires no listeners, so callers fetch the buttons through the getters to
 * attach actions.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class DelUnsolvedTrap extends JToolBar
{
	private JButton DelUnsolvedTrapBtn = null;
	private JButton ClearBtn = null;

	public DelUnsolvedTrap()
	{
		// Image paths are relative file paths, so they resolve against the process working
		// directory.
		ImageIcon icon_del = new ImageIcon("images/delete.gif");
		DelUnsolvedTrapBtn = new JButton(icon_del);
		DelUnsolvedTrapBtn.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Delete"));

		ImageIcon icon_clear = new ImageIcon("images/Document.gif");
		ClearBtn = new JButton(icon_clear);
		ClearBtn.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Clear"));

		setLayout(new FlowLayout(FlowLayout.LEFT));

		add(DelUnsolvedTrapBtn);
		add(ClearBtn);

	}

	public JButton getDelUnsolvedTrapBtn()
	{
		return DelUnsolvedTrapBtn;
	}

	/**
	 * Replacing a button only swaps the field; the button already added to the toolbar stays
	 * shown.
	 */
	public void setDelUnsolvedTrapBtn(JButton delUnsolvedTrapBtn)
	{
		DelUnsolvedTrapBtn = delUnsolvedTrapBtn;
	}

	public JButton getClearBtn()
	{
		return ClearBtn;
	}

	public void setClearBtn(JButton clearBtn)
	{
		ClearBtn = clearBtn;
	}

}
