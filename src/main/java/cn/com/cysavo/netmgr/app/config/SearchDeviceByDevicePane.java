/*
 * Provides a modal dialog where the user builds a list of IP addresses to search, either by typing
 * them or by pulling them from a history held in the bean's list model. The history is copied into
 * a separate model, so moving entries out of it leaves the bean untouched, while Remove and Clear
 * also delete matching entries from the bean. Apply merges the search list into the front of the
 * bean's history and then runs the device lookup on a pool thread while the main frame shows a
 * wait bar. When it finishes, the dialog reports how many more devices are alive and how long the
 * lookup took.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class SearchDeviceByDevicePane extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Supplies the localized text for every label, button and message, looked up by its English
	 * key.
	 */
	private PropertySet languageSet = PropertySet.getInstance();

	private JIpAddressField searchIpField;
	private JList ipList = null;
	/**
	 * Shows the history records; its scroll pane stays hidden until the Display button is pressed.
	 */
	private JList oldIpList  = null;
	private JButton add, remove, app, cancel, removeAll, display, pointer;
	private JLabel jlSearchIp, jlIpList, jlSearchList, jlRecordList, jlNotify;
	private SearchDeviceByDeviceBean searchBean = null;
	/**
	 * Search list for this session; it starts empty each time the dialog is built.
	 */
	private DefaultListModel listModel = null;
	/**
	 * Independent copy of the bean's history, so the pointer button can remove entries here
	 * without shrinking the bean's list.
	 */
	private DefaultListModel oldListModel = null;
	private JScrollPane scListOld = null;
	private JPanel oldPane = null;
	/**
	 * True while the history column is visible; the Display button flips it.
	 */
	private boolean flag = false;

	public SearchDeviceByDevicePane(Frame owner, SearchDeviceByDeviceBean searchBean) {
		super(owner, true);
		this.searchBean = searchBean;
		// initGUI must run first because it creates ipList and oldIpList, which intListModel then
		// gives models to.
		initGUI();
		intListModel(searchBean);
	}
	private void intListModel(SearchDeviceByDeviceBean searchBean){
		this.listModel = new DefaultListModel();
		
		ipList.setModel(this.listModel);
		this.oldListModel = new DefaultListModel();
		// Copies the entries one by one instead of sharing the bean's model, so later edits to
		// oldListModel stay local.
		for(int i = 0; i < searchBean.getListModel().size(); i++){
			oldListModel.addElement(searchBean.getListModel().getElementAt(i));
		}
		oldIpList.setModel(oldListModel);
		
	}

	public SearchDeviceByDeviceBean getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(SearchDeviceByDeviceBean searchBean) {
		this.searchBean = searchBean;
	}

	/**
	 * Stacks five rows in one column: input area, spacer, annotation label, spacer, and the
	 * Apply/Cancel row.
	 */
	private void initGUI() {
		setTitle(languageSet.getLanProperty("Search By Device"));
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JPanel ipInputPane = buildIpInputPane();								
		c.gridx = 0;
		c.gridy = 0;
		add(ipInputPane, c);
		
		JLabel tem = new JLabel("  ");
		tem.setPreferredSize(new Dimension(250, 10));
		c.gridx = 0;
		c.gridy = 1;
		add(tem, c);
		jlNotify = new JLabel("", JLabel.CENTER);
		TitledBorder titled = BorderFactory.createTitledBorder(languageSet.getLanProperty("Annotate"));
		jlNotify.setBorder(titled);
		jlNotify.setText(languageSet.getLanProperty("You can click the Display button"));
		jlNotify.setPreferredSize(new Dimension(520, 50));
		c.gridx = 0;
		c.gridy = 2;
		add(jlNotify, c);

		JLabel tem1 = new JLabel("  ");
		tem.setPreferredSize(new Dimension(250, 5));
		c.gridx = 0;
		c.gridy = 3;
		add(tem1, c);
		
		JPanel applyPane = buildButtonPane();
		c.gridx = 0;
		c.gridy = 4;
		add(applyPane, c);
	}

	private JPanel buildIpInputPane() {
			JPanel pane = new JPanel();
			BorderLayout bll = new BorderLayout();
			bll.setVgap(40);
			pane.setLayout(bll);
			JPanel ipPane = buildIpPane();
			pane.add(ipPane, BorderLayout.NORTH);
			jlIpList = new JLabel(languageSet.getLanProperty("IP List"), JLabel.LEFT);
			jlIpList.setPreferredSize(new Dimension(110, 20));
			pane.add(jlIpList, BorderLayout.WEST);
			JPanel listPane = buildListPane();				
			pane.add(listPane, BorderLayout.EAST);
			return pane;
	}
	private JPanel buildIpPane() {
		JPanel pane = new JPanel();
		BorderLayout bll = new BorderLayout();
		bll.setHgap(30);
		pane.setLayout(bll);
		jlSearchIp = new JLabel(languageSet.getLanProperty("SearchIP"), JLabel.LEFT);
		jlSearchIp.setPreferredSize(new Dimension(80, 20));
		pane.add(jlSearchIp, BorderLayout.WEST);
		searchIpField = new JIpAddressField();
		searchIpField.setPreferredSize(new Dimension(200, 25));
		searchIpField.getIp4().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (searchIpField.getText().equals("0.0.0.0")) {
					return;
				} else {
					if (searchIpField.getText().contains(" ")) {
						return;
					} else {
						if (!listModel
								.contains(searchIpField.getText())) {
							listModel.addElement(searchIpField
									.getText());
						} else {
							JOptionPane
									.showMessageDialog(
											pane,
								         languageSet.getLanProperty("IP Exist"),
								         languageSet.getLanProperty("Warning"),
											JOptionPane.WARNING_MESSAGE);
						}
					}
				}
			}
		});
		pane.add(searchIpField, BorderLayout.CENTER);
		add = new JButton(languageSet.getLanProperty("Add"));
		add.setPreferredSize(new Dimension(68, 22));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ((!searchIpField.getIp1().getText().equals(""))
						&& (!searchIpField.getIp2().getText().equals(""))
						&& (!searchIpField.getIp3().getText().equals(""))
						&& (!searchIpField.getIp4().getText().equals(""))
						&& (Integer.parseInt(searchIpField.getIp1().getText()
								.toString()) > 0)
						&& (Integer.parseInt(searchIpField.getIp2().getText()
								.toString()) >= 0)
						&& (Integer.parseInt(searchIpField.getIp3().getText()
								.toString()) >= 0)
						&& (Integer.parseInt(searchIpField.getIp4().getText()
								.toString()) >= 0)) {
					if (!listModel
							.contains(searchIpField.getIpAddress())) {
						// New addresses go to the top of the list, while the octet-field path
						// appends them at the end.
						listModel.add(0,
								searchIpField.getText());
					} else {
						JOptionPane
								.showMessageDialog(
										pane,
							    		languageSet.getLanProperty("IP Exist"),
							    		languageSet.getLanProperty("Warning"),
										JOptionPane.WARNING_MESSAGE);
					}
				} else {
					JOptionPane
							.showMessageDialog(
									SearchDeviceByDevicePane.this,
									languageSet.getLanProperty("IP Format Error"),
									languageSet.getLanProperty("Warning"),
									JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		pane.add(add, BorderLayout.EAST);
		return pane;
	}
	private JPanel buildListPane() {
		JPanel pane = new JPanel();
		BorderLayout bll = new BorderLayout();
		bll.setHgap(10);
		bll.setVgap(10);
		pane.setLayout(bll);
		JPanel jlPanel = new JPanel();
		final BorderLayout jlbll = new BorderLayout();
		jlPanel.setLayout(jlbll);
		jlSearchList = new JLabel(languageSet.getLanProperty("Search List"),JLabel.CENTER);
		jlSearchList.setPreferredSize(new Dimension(100, 20));
		jlRecordList = new JLabel(languageSet.getLanProperty("History Records"), JLabel.LEFT);
		jlRecordList.setPreferredSize(new Dimension(100, 20));
		jlRecordList.setVisible(false);
		jlPanel.add(jlSearchList, BorderLayout.WEST);
		jlPanel.add(jlRecordList, BorderLayout.EAST);
		pane.add(jlPanel, BorderLayout.NORTH);
		ipList = new JList();
		JScrollPane scList = new JScrollPane(ipList);
		scList.setPreferredSize(new Dimension(135, 135));
		pane.add(scList, BorderLayout.WEST);
		final JPanel rmPane = buildRmPane();
		pane.add(rmPane, BorderLayout.CENTER);
		oldIpList = new JList();
		oldPane = new JPanel();
		oldPane.setPreferredSize(new Dimension(140, 150));
		scListOld = new JScrollPane(oldIpList);
		scListOld.setPreferredSize(new Dimension(135, 145));
		scListOld.setVisible(false);
		oldPane.add(scListOld);
		pane.add(oldPane, BorderLayout.EAST);
		return pane;
	}
	private JPanel buildRmPane() {
		final JPanel rmPane = new JPanel();
		GridLayout grid = new GridLayout(4, 1, 5, 18);
		rmPane.setLayout(grid);
		remove = new JButton(languageSet.getLanProperty("Remove"));
		remove.setPreferredSize(new Dimension(74, 22));
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!ipList.isSelectionEmpty()){
					int select = JOptionPane.showConfirmDialog(rmPane, languageSet.getLanProperty("Are you sure"), "Delete", JOptionPane.YES_NO_OPTION);
					if(select == JOptionPane.YES_OPTION){		
						// Walks the selected indices from highest to lowest so each removal leaves
						// the lower indices still valid; with {1, 3} selected, removing 3 first
						// keeps 1 pointing at the same entry.
						int []indexs = ipList.getSelectedIndices();
						for(int i = indexs.length-1; i >= 0; i--){
							// Also deletes the address from the bean's history, so the removal
							// lasts beyond this dialog, even after Cancel.
							if(searchBean.getListModel().contains(listModel.getElementAt(indexs[i]))){
								searchBean.getListModel().removeElement(listModel.getElementAt(indexs[i]));
							}
							listModel.remove(indexs[i]);
						}
					}
				}
			}
		});
		removeAll = new JButton(languageSet.getLanProperty("Clear"));
		removeAll.setPreferredSize(new Dimension(74, 22));
		removeAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int select = JOptionPane.showConfirmDialog(rmPane, languageSet.getLanProperty("Are you sure clearing"), "Delete All", JOptionPane.YES_NO_OPTION);
				if(select == JOptionPane.YES_OPTION){				
					// Each search entry is first removed from the bean's history; only then is the
					// session list emptied.
					for(int i=0; i < listModel.getSize(); i++){
						if(searchBean.getListModel().contains(listModel.getElementAt(i))){
							searchBean.getListModel().removeElement(listModel.getElementAt(i));
						}
					}
					listModel.removeAllElements();
				}
			}
		});
		
		display = new JButton(languageSet.getLanProperty("Display"));
		display.setPreferredSize(new Dimension(74, 22));
		display.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Showing the history also enables the pointer button and swaps the hint text;
				// hiding reverses all three.
				if(!flag){
					display.setText(languageSet.getLanProperty("Hide"));
					jlRecordList.setVisible(true);
					scListOld.setVisible(true);
					pointer.setEnabled(true);
					jlNotify.setText(languageSet.getLanProperty("You can hide the History Records"));
					flag = true;
				}else{
					display.setText(languageSet.getLanProperty("Display"));
					jlRecordList.setVisible(false);
					scListOld.setVisible(false);
					pointer.setEnabled(false);
					jlNotify.setText(languageSet.getLanProperty("You can click the Display button"));
					flag = false;
				}
			}
		});
		
		pointer = new JButton("<----");
		pointer.setPreferredSize(new Dimension(74, 22));
		pointer.setEnabled(false);
		pointer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Moves the selected history entries to the top of the search list and drops them
				// from the history copy; an address already in the search list stays in history
				// and raises one warning for each such entry.
				if(!oldIpList.isSelectionEmpty()){
					int []indexs = oldIpList.getSelectedIndices();
					// Reverse order together with insertion at index 0 keeps the history order:
					// with A at 0 and C at 2 selected, C is inserted first and then A above it,
					// giving A, C.
					for(int i = indexs.length-1; i >= 0; i--){
						if(!listModel.contains(oldIpList.getModel().getElementAt(indexs[i]))){
							listModel.add(0, oldIpList.getModel().getElementAt(indexs[i]));
							oldListModel.remove(indexs[i]);
						}else{
							JOptionPane
							.showMessageDialog(
									rmPane,
									languageSet.getLanProperty("IP Exist"),
									languageSet.getLanProperty("Warning"),
									JOptionPane.WARNING_MESSAGE);
						}
					}
				}
			}
		});
		rmPane.add(remove);
		rmPane.add(removeAll);
		rmPane.add(display);
		rmPane.add(pointer);
		return rmPane;
	}
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel tem = new JLabel("  ");
		tem.setPreferredSize(new Dimension(80, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tem, c);
		app = new JButton(languageSet.getLanProperty("Apply"));
		app.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each new search address is inserted at the front of the bean's history; once the
				// size passes 100, index 100 (the oldest) is dropped, so 100 entries plus one new
				// entry gives 101, which is trimmed back to 100.
				for (int i = 0; i < listModel.size(); i++) {					
					if (!searchBean.getListModel().contains(
							listModel.getElementAt(i))) {
						searchBean.getListModel().add(0,
								listModel.getElementAt(i));
						// keep at most 100 history records
						if (searchBean.getListModel().size() > 100) {
							searchBean.getListModel().remove(100);
						}
					}
				}
				// The wait dialog is fetched now and the wait bar is shown on the event thread
				// before the lookup starts.
				final ViewOfFinal mainFrame = AgentsMgrUIFrame2.mainFrame;
				final JDialog barDialog = mainFrame.waitAmoment();
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run() {
						mainFrame.showWaitBar();}	});	
		        
		        // Alive count taken before the search, so the difference afterwards gives the
		        // number of devices found.
		        final int online=AgentsMgrUIFrame2.runTime.getResourceMgr().getNumAlive();	
		        final long begin=System.currentTimeMillis();
		        // The lookup runs on a pool thread so the event thread can keep repainting the
		        // wait bar.
		        ThreadManager.getThreadPool().execute(new Runnable(){		        	
		        	@Override
					public void run() {
		        		try{
		        			ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();		        			
		        			// The HashSet collapses any repeated address before it is handed to
		        			// the resource manager.
		        			Set<String> listIPs = new HashSet<String>();
		        			
		        			for(int j = 0; j < listModel.size(); j++){
		        				listIPs.add((String) listModel.get(j));
		        			}
		        			resourceMgr.getAgentOfIps(listIPs, true, mainFrame.getProgressBar(), true);		        			
		        			mainFrame.getWait().dispose();		        			
		        		}catch(Exception e){e.printStackTrace();}		        		
		        		  // This is outside the try block, so the wait dialog is closed and the
		        		  // summary is shown even after a caught exception.
		        		  SwingUtilities.invokeLater(new Runnable(){
		        			    @Override
		        			    public void run() {	        			    	     
		        			    	barDialog.dispose();	        			    	           	        			    	
			        				long end=System.currentTimeMillis();		    		  			    	       
		        			    	// A negative difference is shown as 0, and the elapsed time
		        			    	// uses integer division, so 2500 ms is shown as 2s.
		        			    	int result = AgentsMgrUIFrame2.runTime.getResourceMgr().getNumAlive() - online;			    
		        			    	JOptionPane.showMessageDialog(null, languageSet.getLanProperty("Total Search Devices")+" : "+(result < 0 ? 0:result)+"\n "+languageSet.getLanProperty("Spend Time")+" : "+((end-begin)/1000)+"s");		    
				        }});	        		        	
		        }});
			}
		});
		c.gridx = 1;
		c.gridy = 0;
		pane.add(app);
        
		JLabel tem1 = new JLabel("  ");
		tem1.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(tem1, c);
		cancel = new JButton(languageSet.getLanProperty("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only closes the dialog; history entries already removed by Remove or Clear are
				// not restored.
				SearchDeviceByDevicePane.this.dispose();
			}
		});
		c.gridx = 3;
		c.gridy = 0;
		pane.add(cancel);
		return pane;
	}
	/**
	 * Because the dialog is modal, setVisible blocks the caller until the dialog is disposed.
	 */
	public void showDialog() {
		setSize(new Dimension(650, 500));
		setLocation(new Point(200, 150));
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}
}
