/*
 * Shows the known trap types in an editable table with a level combo box and a label under it
 * giving a translated description of the selected row. All rows are TrapFilterProperty objects
 * held by one TrapFilterTableModel. The constructor fills the model, builds the table over it,
 * attaches the selection listener, and then reads saved settings from two XML files into those
 * same objects. The public getters read the model's oid map back out as each trap's level, the
 * selected oids, and the selected oids with audio on.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SetTrapFilterUi extends JPanel {
	private static final long serialVersionUID = 1L;
	private TrapFilterTableModel trapFilterModel;
	private JTable trapFilterTable;
	private JLabel description;
	private JComboBox jcblevel;
	private PropertySet languageSet = PropertySet.getInstance();
	
	/**
	 * The order matters: the table is bound to the model filled in initModel, the listener needs
	 * the table, and the config step finds rows by oid, so every row must exist before it runs.
	 */
	public SetTrapFilterUi() {
		initModel();
		initUI();
		initListener();
		initTrapFilterConfig();
	}
	
	/**
	 * Every row starts unselected with audio off, and these levels are only defaults that the
	 * config step may replace. The first argument is the oid key used in the model's map, so a
	 * duplicate oid would add a second row while the map kept only the later object.
	 */
	private void initModel(){
		trapFilterModel = new TrapFilterTableModel();
	
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("dev_off", false, "Device Off", "INFO", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("dev_on", false, "Device On", "INFO", false));
	
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.19", false, "Signal Off", "ERROR", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.20", false, "Signal On", "INFO", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.21", false, "Signal Change", "WARN", false));
	
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.22", false, "TS Overflow", "WARN", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.24", false, "Wrong TS ID", "ERROR", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.25", false, "Right TS ID", "INFO", false));
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.26", false, "TS Bit Rate Normal", "INFO", false));
		
		trapFilterModel.addTrapFilterProperty(new TrapFilterProperty("1.3.6.1.4.1.1070.3.1.1.34", false, "Attack", "FATAL", false));
	}
	
	private void initUI(){
		
			trapFilterTable = new JTable();
			trapFilterTable.setModel(trapFilterModel);

			// Index 1 is the level column in the model's getValueAt.
			TableColumn levelSelect = trapFilterTable.getColumnModel().getColumn(1);
			jcblevel = new JComboBox(new String[] {"INFO","WARN","ERROR","FATAL"});
		 	levelSelect.setCellEditor(new DefaultCellEditor(jcblevel));
			
			// Each paint builds a fresh combo box preset to the model's level for that row. The
			// row index goes straight to the model; no sorter is set, so view and model rows
			// match.
			levelSelect.setCellRenderer(new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;
				public Component getTableCellRendererComponent(JTable table, Object value,
						boolean isSelected, boolean hasFocus, int row, int column) {
					
					@SuppressWarnings("unchecked")
					JComboBox jcblevel = new JComboBox(new String[] {"INFO","WARN","ERROR","FATAL"});
					String level = (String) trapFilterModel.getValueAt(row, 1);
					jcblevel.setSelectedItem(level);
					return jcblevel;
				}
			});
		
		this.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(trapFilterTable);
		this.add(scrollPane);
		
		description = new JLabel();
		description.setHorizontalAlignment(JLabel.CENTER);
		this.add(description, BorderLayout.SOUTH);
	}
	
	/**
	 * The displayed name in column 0 picks a language key, and the three Signal rows use keys
	 * prefixed with "Input Source". Any other name leaves the label empty.
	 */
	private void initListener(){
		trapFilterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				String name = trapFilterModel.getValueAt(trapFilterTable.getSelectedRow(), 0).toString();
				String des = "";
				if(name.equals("Device Off")){
					des = languageSet.getLanProperty("Device Off");
				}else if(name.equals("Device On")){
					des = languageSet.getLanProperty("Device On");
				}else if(name.equals("Signal Off")){
					des = languageSet.getLanProperty("Input Source Signal Off");
				}else if(name.equals("Signal On")){
					des = languageSet.getLanProperty("Input Source Signal On");
				}else if(name.equals("Signal Change")){
					des = languageSet.getLanProperty("Input Source Signal Change");
				}else if(name.equals("TS Overflow")){
					des = languageSet.getLanProperty("TS Overflow");
				}else if(name.equals("Wrong TS ID")){
					des = languageSet.getLanProperty("Wrong TS ID");
				}else if(name.equals("Right TS ID")){
					des = languageSet.getLanProperty("Right TS ID");
				}else if(name.equals("TS Bit Rate Normal")){
					des = languageSet.getLanProperty("TS Bit Rate Normal");
				}else if(name.equals("Attack")){
					des = languageSet.getLanProperty("Attack");
				}
				description.setText(des);
			}
		});
	}

	private void initTrapFilterConfig(){
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		// Do not resolve external entities or DTDs
		try {
			// If a feature cannot be set, the stack trace is printed and reading still goes ahead.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
        try {
            Document doc = saxReader.read(inputXml);
            // Each trap element marks its row selected. Only the two device rows take a level from
            // this file, and a missing level attribute falls back to the AlarmManager constants.
            // For example, a dev_off element with no level gets AGENT_DEATH_LEVEL.
            List<Element> trapEles = doc.selectNodes("trapSetting/trapfilter/trap");
            if(trapEles.size() != 0){
            	for(Element ele : trapEles){
            		String oid = ele.attributeValue("oid");
            		trapFilterModel.getProperties().get(oid).setSelected(true);
            		if(oid.equals("dev_off")){
            			String level = ele.attributeValue("level");
            			if(level != null){
                			trapFilterModel.getProperties().get(oid).setLevel(level);
            			}else{
                			trapFilterModel.getProperties().get(oid).setLevel(AlarmManager.AGENT_DEATH_LEVEL);
            			}
                	}else if(oid.equals("dev_on")){
                		String level = ele.attributeValue("level");
            			if(level != null){
                			trapFilterModel.getProperties().get(oid).setLevel(level);
            			}else{
            				trapFilterModel.getProperties().get(oid).setLevel(AlarmManager.AGENT_REVIVE_LEVEL);
            			}
                	}
            		// parseBoolean gives false for a missing attribute or any text other than
            		// "true" in any case, so audio is off unless it is stated.
            		boolean audio = Boolean.parseBoolean(ele.attributeValue("audio"));
            		trapFilterModel.getProperties().get(oid).setAudioOn(audio);
            	}
            }else{
            	trapFilterModel.getProperties().get("dev_off").setLevel(AlarmManager.AGENT_DEATH_LEVEL);
            	trapFilterModel.getProperties().get("dev_on").setLevel(AlarmManager.AGENT_REVIVE_LEVEL);
            }
            // This second pass runs after the first, so a level from the mapping file wins for any
            // id it shares with the model, the device rows included. Ids with no row are skipped.
            Document doc2 = saxReader.read(AlarmManager.TRAP_MAP_FILE);
            List<Element> traps = doc2.selectNodes("trapmapping/trap");
            for(Element ele : traps){
            	TrapFilterProperty property = trapFilterModel.getProperties().get(ele.attributeValue("id"));
            	if(property != null){
            		property.setLevel(ele.attributeValue("level"));
            	}
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
	}

	public TrapFilterTableModel getTrapFilterModel() {
		return trapFilterModel;
	}
	
	public void setTrapFilterModel(TrapFilterTableModel trapFilterModel) {
		this.trapFilterModel = trapFilterModel;
	}

	public JTable getTrapFilterTable() {
		return trapFilterTable;
	}
	
	public void setTrapFilterTable(JTable trapFilterTable) {
		this.trapFilterTable = trapFilterTable;
	}
	
	/**
	 * Covers every oid, selected or not, mapping it to the level now in its property.
	 */
	public Map<String,String> getTrapFilterLevels(){
		Map<String,String> map = new HashMap<String,String>();
		for(String key : trapFilterModel.getProperties().keySet()){
			map.put(key, trapFilterModel.getProperties().get(key).getLevel());
		}
		return map;
	}
	
	public Set<String> getTrapFilterOids(){
		Set<String> oids = new HashSet<String>();
		for(String key : trapFilterModel.getProperties().keySet()){
			if(trapFilterModel.getProperties().get(key).isSelected()){
				oids.add(key);
			}
		}
		return oids;
	}
	
	/**
	 * Audio counts only for selected rows. For example, an unselected row with audio on is left
	 * out.
	 */
	public Set<String> getTrapFilterAudioOids(){
		Set<String> oids = new HashSet<String>();
		for(String key : trapFilterModel.getProperties().keySet()){
			TrapFilterProperty property = trapFilterModel.getProperties().get(key);
			if(property.isSelected() && property.isAudioOn()){
				oids.add(key);
			}
		}
		return oids;
	}
}
