/*
 * Builds a panel whose table lists ten fixed trap alarm entries, each with a level, a selected
 * flag and an audio flag, and whose bottom label describes the selected row. The constructor fills
 * the model, builds the table on it, attaches the selection listener, then overwrites the defaults
 * from ./conf/trapSetting.xml and AlarmManager.TRAP_MAP_FILE. The same TrapFilterProperty objects
 * back both the table rows and the model's oid map, so edits made in the table show up in
 * getTrapFilterLevels, getTrapFilterOids and getTrapFilterAudioOids.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 设定设备状态报警的面板
 */
public class SetTrapFilterUi extends JPanel {

	// Table Model
	private TrapFilterTableModel trapFilterModel;

	// 设定设备状态报警的JTable
	private JTable trapFilterTable;

	private JLabel description;

	private JComboBox jcblevel;
	private PropertySet languageSet = PropertySet.getInstance();

	/**
	 * 构造方法
	 */
	public SetTrapFilterUi() {
		// initModel must come first: initUI binds the table to trapFilterModel and configures
		// column 1, and initTrapFilterConfig looks entries up by oid in the model's map.
		this.initModel();
		this.initUI();
		this.initListener();
		this.initTrapFilterConfig();
	}

	/**
	 * 初始化TrapFilterTableModel
	 */
	public void initModel() {
		this.trapFilterModel = new TrapFilterTableModel();

		// The order of these calls sets the row order; each oid key must match the oid or id
		// attributes in the XML files for saved settings to reach that entry, and the level given
		// here is only a default.
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("dev_off", false, "Device Off", "INFO", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("dev_on", false, "Device On", "INFO", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.19", false, "Signal Off", "ERROR", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.20", false, "Signal On", "INFO", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.21", false, "Signal Change", "WARN", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.22", false, "TS Overflow", "WARN", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.24", false, "Wrong TS ID", "ERROR", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.25", false, "Right TS ID", "INFO", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.26", false, "TS Bit Rate Normal", "INFO", false));
		this.trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.34", false, "Attack", "FATAL", false));
	}

	/**
	 * 初始化TrapFilterTable
	 */
	public void initUI() {

		this.trapFilterTable = new JTable();
		this.trapFilterTable.setModel(this.trapFilterModel);
		// Column 1 is the level column, so a level can only be picked from these four values.
		TableColumn levelSelect = this.trapFilterTable.getColumnModel().getColumn(1);
		jcblevel = new JComboBox(new String[] { "INFO", "WARN", "ERROR", "FATAL" });

		levelSelect.setCellEditor(new DefaultCellEditor(jcblevel));
		// Draws each level cell as a fresh combo box so it looks like the editor; the shown level
		// is read from the model by row rather than from the passed value.
		levelSelect.setCellRenderer(new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JComboBox jcblevel = new JComboBox(new String[] { "INFO", "WARN", "ERROR", "FATAL" });
				final String level = (String) trapFilterModel.getValueAt(row, 1);
				jcblevel.setSelectedItem(level);
				return jcblevel;
			}
		});

		this.setLayout(new BorderLayout());
		// 创建滚动面板
		JScrollPane scrollPane = new JScrollPane(this.trapFilterTable);
		// With BorderLayout, add without a constraint places the scroll pane in the center, above
		// the description label.
		this.add(scrollPane);
		this.description = new JLabel();
		this.description.setHorizontalAlignment(SwingConstants.CENTER);

		this.add(this.description, BorderLayout.SOUTH);
	}

	/**
	 * 初始化trapFilterTable的侦听器，选中行时显示该报警的说明
	 */
	public void initListener() {
		this.trapFilterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Maps the display name in column 0 to a languageSet key; the three Signal rows
				// use keys prefixed with "Input Source", and a name matching none leaves des
				// empty, which clears the label.
				String name = trapFilterModel.getValueAt(trapFilterTable.getSelectedRow(), 0).toString();
				String des = "";
				if (name.equals("Device Off"))
					des = languageSet.getLanProperty("Device Off");
				else if (name.equals("Device On"))
					des = languageSet.getLanProperty("Device On");
				else if (name.equals("Signal Off"))
					des = languageSet.getLanProperty("Input Source Signal Off");
				else if (name.equals("Signal On"))
					des = languageSet.getLanProperty("Input Source Signal On");
				else if (name.equals("Signal Change"))
					des = languageSet.getLanProperty("Input Source Signal Change");
				else if (name.equals("TS Overflow"))
					des = languageSet.getLanProperty("TS Overflow");
				else if (name.equals("Wrong TS ID"))
					des = languageSet.getLanProperty("Wrong TS ID");
				else if (name.equals("Right TS ID"))
					des = languageSet.getLanProperty("Right TS ID");
				else if (name.equals("TS Bit Rate Normal"))
					des = languageSet.getLanProperty("TS Bit Rate Normal");
				else if (name.equals("Attack"))
					des = languageSet.getLanProperty("Attack");
				description.setText(des);
			}
		});
	}

	/**
	 * 初始化设定设备状态报警的参数
	 * 
	 */
	public void initTrapFilterConfig() {
		// Relative path, so it is resolved against the process working directory.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		try {
			Document doc = saxReader.read(inputXml);
			// Each listed trap marks its oid selected; when the list is empty, only the two device
			// entries get their levels, taken from AlarmManager constants.
			List<Element> trapEles = (List) doc.selectNodes("trapSetting/trapfilter/trap");
			if (trapEles.size() != 0) {
				for (Element ele : trapEles) {
					String oid = ele.attributeValue("oid");
					this.trapFilterModel.getProperties().get(oid).setSelected(true);
					// Only dev_off and dev_on take a level from this file, falling back to the
					// AlarmManager constants when the attribute is absent; other oids get their
					// levels from the mapping file read below.
					if (oid.equals("dev_off")) {
						String level = ele.attributeValue("level");
						if (level != null) {
							this.trapFilterModel.getProperties().get(oid).setLevel(level);
						} else {
							this.trapFilterModel.getProperties().get(oid).setLevel(AlarmManager.AGENT_DEATH_LEVEL);
						}
					} else if (oid.equals("dev_on")) {
						String level = ele.attributeValue("level");
						if (level != null) {
							this.trapFilterModel.getProperties().get(oid).setLevel(level);
						} else {
							this.trapFilterModel.getProperties().get(oid).setLevel(AlarmManager.AGENT_REVIVE_LEVEL);
						}
					}
					// parseBoolean gives false for a missing attribute or any text other than
					// "true" in any case.
					boolean audio = Boolean.parseBoolean(ele.attributeValue("audio"));
					this.trapFilterModel.getProperties().get(oid).setAudioOn(audio);
				}
			} else {
				this.trapFilterModel.getProperties().get("dev_off").setLevel(AlarmManager.AGENT_DEATH_LEVEL);
				this.trapFilterModel.getProperties().get("dev_on").setLevel(AlarmManager.AGENT_REVIVE_LEVEL);
			}
			// Read after the settings file, so a level in the mapping file overrides the one set
			// above for the same id; ids with no model entry are skipped.
			Document doc2 = saxReader.read(AlarmManager.TRAP_MAP_FILE);
			List<Element> traps = (List) doc2.selectNodes("trapmapping/trap");
			for (Element ele : traps) {
				TrapFilterProperty property = this.trapFilterModel.getProperties().get(ele.attributeValue("id"));
				if (property != null) {
					property.setLevel(ele.attributeValue("level"));
				}
			}

		} catch (DocumentException e) {
			// Only the stack trace is printed, and the model keeps whatever values were set before
			// the failure; if the first read fails, the mapping file is not read.
			e.printStackTrace();
		}
	}

	/**
	 * 获得设定设备状态报警的Model
	 * 
	 * @return trapFilterModel对象
	 */
	public TrapFilterTableModel getTrapFilterModel() {
		return trapFilterModel;
	}

	/**
	 * 设定设备状态报警的Model
	 * 
	 * @param trapFilterModel
	 *            需要设置的trapFilterModel对象
	 */
	public void setTrapFilterModel(TrapFilterTableModel trapFilterModel) {
		this.trapFilterModel = trapFilterModel;
	}

	/**
	 * 获得设定设备状态报警的JTable
	 * 
	 * @return trapFilterTable对象
	 */
	public JTable getTrapFilterTable() {
		return trapFilterTable;
	}

	/**
	 * 设定设备状态报警的JTable
	 * 
	 * @param trapFilterTable
	 *            需要设置的trapFilterTable对象
	 */
	public void setTrapFilterTable(JTable trapFilterTable) {
		this.trapFilterTable = trapFilterTable;
	}

	/**
	 * 获得设备的Oid和设备所设置的报警级别
	 * 
	 * @return Oid和Level的Map
	 */
	public Map<String, String> getTrapFilterLevels() {
		// Includes the level of every entry, selected or not.
		Map<String, String> map = new HashMap<String, String>();
		for (String key : this.trapFilterModel.getProperties().keySet()) {
			map.put(key, this.trapFilterModel.getProperties().get(key).getLevel());
		}
		return map;
	}

	/**
	 * 获得选中的所有Oid
	 * 
	 * @return 所有选中的Oid
	 */
	public Set<String> getTrapFilterOids() {
		Set<String> oids = new HashSet<String>();
		for (String key : this.trapFilterModel.getProperties().keySet()) {
			if (this.trapFilterModel.getProperties().get(key).isSelected()) {
				oids.add(key);
			}
		}
		return oids;
	}

	/**
	 * 获得选中需要播放声音的所有Oid
	 * 
	 * @return 所有选中需要播放声音的所有Oid
	 */
	public Set<String> getTrapFilterAudioOids() {
		// An entry needs both flags set; an audio flag on an unselected entry is left out.
		Set<String> oids = new HashSet<String>();
		for (String key : this.trapFilterModel.getProperties().keySet()) {
			TrapFilterProperty property = this.trapFilterModel.getProperties().get(key);
			if (property.isSelected() && property.isAudioOn()) {
				oids.add(key);
			}
		}
		return oids;
	}
}
