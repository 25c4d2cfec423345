/*
 * Builds the trap alarm panel: a toolbar of icon buttons and a legend of severity icons sit above
 * a scrolling table backed by a DynamicDataModel. The table's row sorter orders the trap-time
 * column by parsed time instead of by text, and the Device column is hidden from the view. Only
 * the stack button gets an action here; the table and the other buttons are handed out through
 * getters so classes such as TrapTableModel can attach behavior and update them.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.TrapTableListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableRowSorter;

public class TrapUI extends JPanel {
	private static final long serialVersionUID = 1L;
	private JButton unSettledTrapButton, // 未解决的trap记录按钮
			searchTrapButton, // 查询trap按钮
			settledButton, // 标记为已经处理
			alarmConfigButton, // trap告警配置按钮
			clearButton, viewStackButton;//清空、报警音查看
	private SoundToggler waveButton;
	private JTable table;

	public TrapUI() {
		initUI();
	}

	/**
	 * 进行界面初始化
	 * */
	private void initUI() {
		unSettledTrapButton = new JButton();
		searchTrapButton = new JButton();
		settledButton = new JButton();
		alarmConfigButton = new JButton();
		clearButton = new JButton();
		waveButton = new SoundToggler();
		viewStackButton = new JButton();
		// add toolbar for search, settled, alarm config, clear, sound and
		// stack buttons
		JToolBar jt = new JToolBar();

		DynamicDataModel dataModel = new DynamicDataModel();
		table = new JTable(dataModel);
		//覆盖排序
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This comparator replaces the default text ordering of model column 2 with an ordering by
		// time. No column has been removed yet, so view index 2 is still model index 2.
		TableRowSorter<DynamicDataModel> sorter = new TableRowSorter<DynamicDataModel>((DynamicDataModel)table.getModel());
        sorter.setComparator(table.convertColumnIndexToModel(2),
                             new Comparator<String>(){
                               public int compare(String o1, String o2){
                            	   long time1 = 0;
                                   long time2 = 0;
                            	   try{
                            		   // If parsing fails, the unparsed time stays 0. A bad o1
                            		   // leaves both times at 0, so the pair compares equal. A bad
                            		   // o2 on its own compares as time 0.
                            		   time1 = format.parse(o1).getTime();
                            		   time2 = format.parse(o2).getTime();
                            	   } catch (Exception e) {
									e.printStackTrace();
                            	   }
                                	   
                                   if (time1 > time2){
                                       return 1;
                               }else if (time1 == time2){
                                       return 0;
                               }
                                   else{
                                       return -1;
                               }
                               }
                               });		
		table.setRowSorter(sorter);
				
		// The sorter works on model indices, so hiding Device from the view afterwards leaves the
		// time comparator on its column. getColumn finds Device by its localized header value and
		// throws IllegalArgumentException if no column has that name.
		TableModelFormater.setTableModel(table);

		// hide the device column from the view
		table.removeColumn(table
				.getColumn(PropertySet.getInstance().getLanProperty("Device")));

		unSettledTrapButton.setPreferredSize(new Dimension(60, 25));
		// TrapTableModel.append later sets this button's text, not this tooltip, to the unsolved
		// label plus the count of traps moved out of its table.
		unSettledTrapButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Unsolved :(0)")
				+ "(0)");
		unSettledTrapButton.setIcon(AlarmImagesResources
				.getImageIcon("unsolve.gif"));

		searchTrapButton.setPreferredSize(new Dimension(60, 25));
		searchTrapButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("TrapInfo"));
		searchTrapButton.setIcon(AlarmImagesResources
				.getImageIcon("history.gif"));

		settledButton.setPreferredSize(new Dimension(60, 25));
		settledButton.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Delete Info"));
		settledButton.setIcon(AlarmImagesResources.getImageIcon("delete.gif"));

		alarmConfigButton.setPreferredSize(new Dimension(60, 25));
		alarmConfigButton.setToolTipText(PropertySet.getInstance()
				.getLanProperty("TrapSet"));
		alarmConfigButton.setIcon(AlarmImagesResources
				.getImageIcon("trapSetting.png"));

		clearButton.setPreferredSize(new Dimension(60, 25));
		clearButton.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Clear the table"));
		clearButton.setIcon(AlarmImagesResources.getImageIcon("trash.gif"));

		waveButton.setPreferredSize(new Dimension(60, 25));
		waveButton.setIcon(waveButton.icon_wave);

		viewStackButton.setPreferredSize(new Dimension(60, 25));
		// setAction takes the icon and tooltip from the action, and its null name leaves the
		// button with no text.
		viewStackButton.setAction(new ViewStackAction(AlarmImagesResources
				.getImageIcon("trapStack.gif")));

		// A left-aligned FlowLayout replaces the toolbar's default layout, so the buttons line up
		// from the left at their 60x25 preferred size.
		jt.setLayout(new FlowLayout(FlowLayout.LEFT));
		jt.add(unSettledTrapButton);
		jt.add(searchTrapButton);
		jt.add(settledButton);
		jt.add(alarmConfigButton);
		jt.add(clearButton);
		jt.add(waveButton);
		jt.add(viewStackButton);

		jt.setFloatable(false);

		setLayout(new BorderLayout());

		// 增加图标说明框
		JPanel descriptor = new JPanel();
		// These legend panels pair each severity icon with a fixed label. They are for display
		// only and are not linked to the table.
		JPanel info = new JPanel();
		info.add(new JLabel(AlarmImagesResources.getImageIcon("info.gif")));
		info.add(new JLabel("Normal Info"));

		JPanel warn = new JPanel();
		warn.add(new JLabel(AlarmImagesResources.getImageIcon("warn.gif")));
		warn.add(new JLabel("Warning Info"));

		JPanel error = new JPanel();

		error.add(new JLabel(AlarmImagesResources.getImageIcon("Error.gif")));
		error.add(new JLabel("Error Info"));

		JPanel fatal2 = new JPanel();
		fatal2.add(new JLabel(AlarmImagesResources.getImageIcon("fatal2.gif")));
		fatal2.add(new JLabel("Fatal Info"));

		descriptor.add(info);
		descriptor.add(warn);
		descriptor.add(error);
		descriptor.add(fatal2);

		// The toolbar and legend share one FlowLayout panel in the north region, and the table's
		// scroll pane takes the center.
		JPanel jtAndDes = new JPanel();
		jtAndDes.add(jt);
		jtAndDes.add(descriptor);

		add(jtAndDes, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);

		// add listeners
		table.addMouseListener(new TrapTableListener());
	}

	/**
	 * get the table handler
	 * */
	public JTable getTable() {
		// TrapTableModel.setTrapUIHdl reads this table to restore the selected row after appends.
		// The table's own model is the DynamicDataModel built in initUI.
		return table;
	}

	/**
	 * get the unsettled trap button handler
	 * */
	public JButton getUnSettledTrapBtn() {
		// TrapTableModel.setTrapUIHdl keeps this button and rewrites its text each time a trap is
		// pushed out to the log file.
		return unSettledTrapButton;
	}

	/**
	 * get the search trap button handler
	 * */
	public JButton getSearchTrapButton() {
		return searchTrapButton;
	}

	public JButton getSettledButton() {
		return settledButton;
	}

	public JButton getAlarmConfigButton() {
		return alarmConfigButton;
	}

	public SoundToggler getWaveToggleButton() {
		return waveButton;
	}

	public JButton getClearButton() {
		return clearButton;
	}

	public static void main(String args[]) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TrapUI());
		frame.setVisible(true);
	}

	/**
	 * This action belongs to the stack button. It opens the voice alarm queue window through the
	 * SoundAlarmManager singleton and shows a localized tooltip.
	 */
	class ViewStackAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		/**
		 * @param icon
		 */
		public ViewStackAction(final Icon icon) {
			super(null, icon);
			putValue(SHORT_DESCRIPTION,
					PropertySet.getInstance().getLanProperty("Voice alarm queue"));
		}

		public void actionPerformed(final ActionEvent e) {
			SoundAlarmManager.getInstance().showGUI();
		}
	}

}
