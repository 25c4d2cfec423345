/*
 * Builds the trap alarm panel: a left-aligned toolbar of icon buttons on top and a sortable JTable
 * in a scroll pane below, with a TrapTableListener on the table's mouse events. Apart from the
 * view-stack button, whose ViewStackAction opens the sound alarm manager's window, the buttons get
 * no listeners here; other code reaches them through the getters and attaches behaviour. The
 * constructor runs initUI once to create the table and lay everything out.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.TrapTableListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

public class TrapUI extends JPanel {

	/**
	 * Static, so every TrapUI shares this one button and it can be reached without an instance;
	 * initUI configures it but does not add it to the toolbar.
	 */
	protected static JButton unSettledTrapButton = new JButton();

	private JButton searchTrapButton = new JButton();

	private JButton settledButton = new JButton();

	private JButton emailConfigButton = new JButton();

	private JButton clearButton = new JButton();

	private SoundToggler waveButton = new SoundToggler();

	private JButton viewStackButton = new JButton();

	private JToolBar jt = new JToolBar();

	private JTable table = null;

	public TrapUI() {
		initUI();
	}

	/**
	 * Each call replaces the table field with a new JTable, so references obtained earlier from
	 * getTable refer to a different table.
	 */
	public void initUI() {
		table = new JTable();
		// With automatic row sorting, view row indexes can differ from model indexes once the user
		// sorts by a column.
		table.setAutoCreateRowSorter(true);

		unSettledTrapButton.setPreferredSize(new Dimension(60, 25));
		unSettledTrapButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Unsolved :(0)") + "(0)");
		unSettledTrapButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/unsolve.gif"));

		searchTrapButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("History Info"));
		searchTrapButton.setIcon(new ImageIcon(
				AlarmManager.APP_CONTEXT_PATH + "images/history.gif"));
		searchTrapButton.setPreferredSize(new Dimension(60, 25));

		settledButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Delete Info"));
		settledButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/delete.gif"));
		settledButton.setPreferredSize(new Dimension(60, 25));

		emailConfigButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Email Config"));
		emailConfigButton.setIcon(new ImageIcon(
				AlarmManager.APP_CONTEXT_PATH + "images/trap_mail.gif"));
		emailConfigButton.setPreferredSize(new Dimension(60, 25));

		clearButton.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Clear the table"));
		clearButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/trash.gif"));
		clearButton.setPreferredSize(new Dimension(60, 25));

		// SoundToggler overrides its icon getters, so those decide what is displayed and also set
		// its tooltip and action command.
		waveButton.setIcon(SoundToggler.icon_wave);
		waveButton.setPreferredSize(new Dimension(60, 25));

		// This button takes its icon and tooltip from ViewStackAction; its icon path is relative
		// to the working directory rather than prefixed by APP_CONTEXT_PATH.
		viewStackButton.setAction(new ViewStackAction(new ImageIcon(
				"./images/trapStack.gif")));
		viewStackButton.setPreferredSize(new Dimension(60, 25));

		jt.setLayout(new FlowLayout(FlowLayout.LEFT));

		jt.add(searchTrapButton);
		jt.add(settledButton);

		jt.add(emailConfigButton);
		jt.add(clearButton);
		jt.add(waveButton);
		jt.add(viewStackButton);
		this.setLayout(new BorderLayout());
		add(jt, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		table.addMouseListener(new TrapTableListener());
	}

	public JButton getViewStackButton() {
		return viewStackButton;
	}

	public JTable getTable() {
		return table;
	}

	public JButton getUnSettledTrapBtn() {
		return unSettledTrapButton;
	}

	public static JButton getUnSettledTrapButton() {
		return unSettledTrapButton;
	}

	public JToolBar getJt() {
		return jt;
	}

	public JButton getSearchTrapButton() {
		return searchTrapButton;
	}

	public JButton getSettledButton() {
		return settledButton;
	}

	public JButton getEmailConfigButton() {
		return emailConfigButton;
	}

	public SoundToggler getWaveToggleButton() {
		return waveButton;
	}

	public JButton getClearButton() {
		return clearButton;
	}

	/**
	 * Shows the panel alone in a bare frame for manual viewing.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TrapUI());
		frame.setVisible(true);
	}

	class ViewStackAction extends AbstractAction {
		ViewStackAction(Icon icon) {
			// A null name leaves the button icon-only, and the short description becomes its
			// tooltip.
			super(null, icon);
			putValue(AbstractAction.SHORT_DESCRIPTION, PropertySet
					.getInstance().getLanProperty("Voice alarm queue"));
		}

		public void actionPerformed(ActionEvent e) {
			SoundAlarmManager soundAlarmManager = SoundAlarmManager
					.getInstance();
			soundAlarmManager.showGUI();
		}
	}
}
