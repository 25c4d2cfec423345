/*
 * Builds a modal dialog where the user collects up to three gateway addresses and then has the
 * resource manager search their subnets. Addresses come from an octet input field whose last octet
 * is forced to 1, or are moved over from a history list copied out of the bean at construction.
 * The search list and the history view are separate DefaultListModels. Remove and Clear also
 * delete matching entries from the bean's own list, while Apply pushes search entries to its
 * front, capped at 100, and then runs the subnet search on the thread pool. The main frame and
 * runtime come from static fields of AgentsMgrUIFrame2.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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

public class SearchDeviceByGatewaysPane extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies the localized text for labels, buttons and messages by key through getLanProperty.
	 */
	private PropertySet languageSet = PropertySet.getInstance();
	
	private JIpAddressField searchIpField;		//设置搜索IP地址的输入框
	private JList ipList = null;		//显示搜索IP列表
	private JList oldIpList = null;		//显示历史记录 IP List
	private JButton add;		//IP 列表添加按钮
	private JButton remove;		//IP List 删除按钮
	private JButton app;		//应用按钮
	private JButton cancel;		//取消按钮
	private JButton removeAll;		//清空按钮
	private JButton display;		//显示历史记录Button
	private JButton pointer;		//指针按钮
	private JLabel jlSearchIp;		//搜索IP地址		标签
	private JLabel jlIpList;		//搜索IP列表		标签
	private JLabel jlSearchList;		//搜索历史记录  标签
	private JLabel jlRecordList;		//显示历史记录  标签
	private JLabel jlNotify;	//Annotate 提示
	
	/**
	 * Shared with the caller: its list model is edited in place by Remove, Clear and Apply, and is
	 * only copied once to fill the history view.
	 */
	private SearchDeviceByGatewaysBean searchBean=null; 		//Configuration 对应的bean 
	private DefaultListModel listModel=null; 		//iplist 的 model
	private DefaultListModel oldListModel=null; 	//oldi plist 即历史List 的model
	
	private JScrollPane scListOld=null; 		//历史记录 滚动框
	private JPanel oldPane=null;		//历史记录的panel
	/**
	 * True while the history list is shown; Display flips it, and the pointer button is enabled
	 * only in that state.
	 */
	private boolean  flag=false;		//初始化“显示历史” 按钮   标志位
	
	public SearchDeviceByGatewaysPane(Frame owner,SearchDeviceByGatewaysBean searchBean){
		super(owner, true);
		this.searchBean = searchBean;
		// initGUI must run first because it creates ipList and oldIpList, which intListModel then
		// gives models; swapping the two calls would hit null lists.
		initGUI();
		intListModel(searchBean);
		
	}
	
	
	/*初始化 iplist 的相关model*/
	private void intListModel(SearchDeviceByGatewaysBean searchBean){
		// The search list always starts empty; earlier gateways are reachable only through the
		// history list.
		listModel = new DefaultListModel();
		ipList.setModel(listModel);
		oldListModel = new DefaultListModel();
		// Copies element by element, so moving entries out of the history view with the pointer
		// button leaves the bean's list untouched.
		for(int i = 0;i < searchBean.getListModel().size(); i++){
			oldListModel.addElement(searchBean.getListModel().getElementAt(i));
		}
		oldIpList.setModel(oldListModel);
	}
	
	public SearchDeviceByGatewaysBean getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(SearchDeviceByGatewaysBean searchBean) {
		this.searchBean = searchBean;
	}

	private void initGUI(){
		this.setTitle("Search By Gateways");
		// Five rows in one GridBag column: input area, spacer, annotation label, spacer, and the
		// Apply/Cancel pane.
		this.setLayout(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.insets = new java.awt.Insets(5, 5, 5, 5);
		JPanel ipInputPane = buildIpInputPane();
		c.gridx = 0;
		c.gridy = 0;
		add(ipInputPane,c);		//iplist 面板
	
		JLabel tem = new JLabel("  ");
		tem.setPreferredSize(new Dimension(250,10));
		c.gridx = 0;
		c.gridy = 1;
		add(tem,c);
		
		jlNotify= new JLabel("",javax.swing.SwingConstants.CENTER);		//注释
		jlNotify.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Annotate")));
		// Starts with the hint for the hidden state; the Display button swaps this text each time
		// it toggles.
		jlNotify.setText(languageSet.getLanProperty("You can click the Display button"));
		jlNotify.setPreferredSize(new Dimension(520,50));
		c.gridx = 0;
		c.gridy = 2;
		add(jlNotify, c);
		
		
		JLabel tem1 = new JLabel("  ");
		tem.setPreferredSize(new Dimension(250,5));
		c.gridx = 0;
		c.gridy = 3;
		add(tem1,c);
		
		JPanel applyPane = buildButtonPane();	//按钮面板
		c.gridx = 0;
		c.gridy = 4;
		add(applyPane,c);
		
		
	}
	
	
	/*iplist 面板*/
	private JPanel buildIpInputPane(){
		// Gateway input row on top, the list label at the left and the list, button and history
		// block at the right, with a 40-pixel vertical gap.
		JPanel pane = new JPanel();
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setVgap(40);		//设置竖直间距
		pane.setLayout(borderLayout);
		
		JPanel ipPane = buildIpPane();
		pane.add(ipPane,BorderLayout.NORTH);
		
		jlIpList = new JLabel(languageSet.getLanProperty("Gateways List"),javax.swing.SwingConstants.LEFT);		//搜索IP List 标签
		jlIpList.setPreferredSize(new Dimension(110,20));
		pane.add(jlIpList, BorderLayout.WEST);
		
		JPanel listPane = buildListPane();			//搜索IP List 主面板
		pane.add(listPane, BorderLayout.EAST);
		return pane;
	}
	
	private JPanel buildIpPane(){		//搜索IP面板
		JPanel pane = new JPanel();
		BorderLayout borderLayout = new BorderLayout();			//第一行的布局都按照该模式
		borderLayout.setHgap(30);		
		pane.setLayout(borderLayout);
		
		jlSearchIp = new JLabel(languageSet.getLanProperty("Gateway IP"),javax.swing.SwingConstants.LEFT);
		jlSearchIp.setPreferredSize(new Dimension(80,20));
		pane.add(jlSearchIp, BorderLayout.WEST);		//第一个
		
		searchIpField = new JIpAddressField();
		searchIpField.setPreferredSize(new Dimension(250,25));
		// Leaving the third octet writes 1 into the fourth, which is disabled, so every gateway
		// entered here ends in that 1; Add rejects an empty fourth octet, so the third must have
		// lost focus at least once first.
		searchIpField.getIp3().addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e){	
			}
			public void focusLost(FocusEvent e){
				//网关地址最后一段固定为 1
				searchIpField.getIp4().setText("1");
			}		
		});
		searchIpField.getIp4().setEnabled(false);
		// Keeps the disabled octet looking like an ordinary input field.
		searchIpField.getIp4().setBackground(Color.WHITE);
		pane.add(searchIpField, BorderLayout.CENTER);		//第二个
		
		add=new JButton(languageSet.getLanProperty("Add"));		//添加按钮
		add.setPreferredSize(new Dimension(68,22));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The empty checks come first, so the || short-circuit stops before parseInt could
				// see an empty string. A first octet of 0 is also rejected.
				if(searchIpField.getIp1().getText().equals("") || 
						searchIpField.getIp2().getText().equals("") || searchIpField.getIp3().getText().equals("")
						||searchIpField.getIp4().getText().equals("") || 
						Integer.parseInt(searchIpField.getIp1().getText().toString())<=0 ||
						Integer.parseInt(searchIpField.getIp2().getText().toString())<0 ||
						Integer.parseInt(searchIpField.getIp3().getText().toString())<0 ||
						Integer.parseInt(searchIpField.getIp4().getText().toString())<0 ){
					// Any failed check shows a warning and returns without touching the search
					// list.
					JOptionPane.showMessageDialog(SearchDeviceByGatewaysPane.this, 
							languageSet.getLanProperty("IP Format Error"), 
							languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
					return ;
				}
				
				// Duplicates are refused by string equality on the field's assembled text.
				if(!listModel.contains(searchIpField.getText()))
				{
					// Sizes 0, 1 and 2 still allow an insert, so the list holds at most three
					// gateways; each new one goes to the top.
					if(listModel.size()<=2){
						listModel.add(0,searchIpField.getText());
					}else{
						JOptionPane.showMessageDialog(pane, 
								"Can add 3 gateways", 
								languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
					}
				}else{
					JOptionPane.showMessageDialog(pane, 
							languageSet.getLanProperty("IP Exist"), 
							languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
			}	
		});	
		pane.add(add, BorderLayout.EAST);		//第三个 添加Button
		
		return pane;
	}
	
	private JPanel buildListPane(){			//搜索IP列表主面板 即iplist
		// The history scroll pane and its label start hidden, but oldPane keeps its fixed
		// preferred size, so its space in the layout is held either way.
		JPanel pane = new JPanel();
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(10);		//水平间距
		borderLayout.setVgap(10);		//竖直间距
		pane.setLayout(borderLayout);
		JPanel jlPanel = new JPanel();
		BorderLayout jlborderLayout = new BorderLayout();
		jlPanel.setLayout(jlborderLayout);
		jlSearchList = new JLabel(languageSet.getLanProperty("Search List"),javax.swing.SwingConstants.CENTER);
		jlSearchList.setPreferredSize(new Dimension(100,20));
		jlRecordList = new JLabel(languageSet.getLanProperty("History Records"),javax.swing.SwingConstants.LEFT);
		jlRecordList.setPreferredSize(new Dimension(100,20));
		jlRecordList.setVisible(false);		//初始化 搜索List 时默认不显示
		jlPanel.add(jlSearchList,BorderLayout.WEST);		//第一个 搜索列表标签
		jlPanel.add(jlRecordList,BorderLayout.EAST);		//第二个 历史记录标签
		pane.add(jlPanel, BorderLayout.NORTH);
		ipList= new JList();
		JScrollPane scList= new JScrollPane(ipList);
		scList.setPreferredSize(new Dimension(135,135));
		pane.add(scList, BorderLayout.WEST);		//第三个 ip列表
		
		JPanel rmPane=buildRmPane();
		pane.add(rmPane,BorderLayout.CENTER);		//设置删除按钮的格式=========
		
		oldIpList= new JList();
		//初始化历史记录   始化跟随 显示历史按钮而变化 初始化不显示
		oldPane = new JPanel();
		oldPane.setPreferredSize(new Dimension(140,150));
		scListOld = new JScrollPane(oldIpList);
		scListOld.setPreferredSize(new Dimension(135,145));
		scListOld.setVisible(false);
		oldPane.add(scListOld);
		pane.add(oldPane, BorderLayout.EAST);		//第四个 历史IP列表
		return pane;
	}
	
	/*设置删除按钮等*/
	private JPanel buildRmPane(){
		JPanel rmPane = new JPanel();
		// Four rows in one column with an 18-pixel vertical gap, filled in order: Remove, Clear,
		// Display, pointer.
		GridLayout gridLayout = new GridLayout(4,1,5,18);		//4行1列
		rmPane.setLayout(gridLayout);
		
		
		remove = new JButton(languageSet.getLanProperty("Remove"));		//删除按钮
		remove.setPreferredSize(new Dimension(74, 22));
		remove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Without a selection nothing happens; the confirm dialog is parented to this
				// button pane.
				if(!ipList.isSelectionEmpty()){
					int select = JOptionPane.showConfirmDialog(
							rmPane,
							languageSet.getLanProperty("Are you sure"), "Delete",					
							JOptionPane.YES_NO_OPTION);
					if(select == JOptionPane.YES_OPTION){
						
						int[] indexs = ipList.getSelectedIndices();
						// Walks the selected indices from highest to lowest so each removal leaves
						// the smaller, not yet processed indices valid; e.g. selection {1,3}
						// removes 3, then 1.
						for (int i = indexs.length - 1; i >= 0; i--)
						  {
							// A removed gateway is also dropped from the bean's list, the list
							// that the history view is copied from.
							if(searchBean.getListModel().contains(listModel.getElementAt(indexs[i]))){
								searchBean.getListModel().removeElement(listModel.getElementAt(indexs[i]));
							}
						    
							listModel.remove(indexs[i]);
						  } 
					}
				}
			}
		});			
		
		removeAll = new JButton(languageSet.getLanProperty("Clear"));			//清空按钮
		removeAll.setPreferredSize(new Dimension(74, 22));
		removeAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				int select = JOptionPane.showConfirmDialog(
						rmPane,
						languageSet.getLanProperty("Are you sure clearing"), "Delete All",					
						JOptionPane.YES_NO_OPTION);
				if(select == JOptionPane.YES_OPTION){
					// Bean entries are removed first, while listModel still holds them;
					// removeAllElements then empties the search list.
					for(int i=0;i < listModel.getSize(); i++){
						if(searchBean.getListModel().contains(listModel.getElementAt(i)))
							searchBean.getListModel().removeElement(listModel.getElementAt(i));
					}
					listModel.removeAllElements();
				}
			}
		});
		
		display = new JButton(languageSet.getLanProperty("Display"));			//显示历史记录按钮
		display.setPreferredSize(new Dimension(74, 22));
		display.addActionListener(new ActionListener(){		//切换历史记录的显示与隐藏
			public void actionPerformed(ActionEvent arg0) {
				// Showing history reveals its label and list, enables the pointer and swaps the
				// hint; the else branch reverses each step.
				if(!flag){
					display.setText(languageSet.getLanProperty("Hide"));
					jlRecordList.setVisible(true);
					scListOld.setVisible(true);
					pointer.setEnabled(true);
					jlNotify.setText(languageSet.getLanProperty("You can hide the History Records"));
					flag=true;
				}else{
					display.setText(languageSet.getLanProperty("Display"));
					jlRecordList.setVisible(false);
					scListOld.setVisible(false);
					pointer.setEnabled(false);
					jlNotify.setText(languageSet.getLanProperty("You can click the Display button"));
					flag=false;
				}
			}
		});
		
		pointer =new JButton("<----");		//指针按钮
		pointer.setPreferredSize(new Dimension(74, 22));
		pointer.setEnabled(false);
		pointer.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				//把选中的历史记录移到搜索列表
				if(!oldIpList.isSelectionEmpty()){
					int []index = oldIpList.getSelectedIndices();
					// Descending order keeps oldListModel.remove(index[i]) on the right row, and
					// inserting each at 0 keeps history order at the top; e.g. selecting rows 1
					// and 3 of [a,b,c,d] puts b, d first in the search list.
					for(int i = index.length-1; i>=0;i--){
						// An entry already in the search list stays in the history and raises its
						// own warning, one per such entry.
						if(!listModel.contains(oldIpList.getModel().getElementAt(index[i]))){
							listModel.add(0,oldIpList.getModel().getElementAt(index[i]));
							oldListModel.remove(index[i]);
						}else{
							JOptionPane.showMessageDialog(rmPane, 
									languageSet.getLanProperty("IP Exist"), 
									languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
						}
					}
						
				
				}
				
			
			}
		});
		
		rmPane.add(remove);		//第一个 删除按钮
		rmPane.add(removeAll);
		
		rmPane.add(display);
		rmPane.add(pointer);
		return rmPane;
	}
	
	
	private JPanel buildButtonPane(){			//按钮面板  应用-取消
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel tem = new JLabel("  ");
		tem.setPreferredSize(new Dimension(80,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tem,c);
		
		app = new JButton(languageSet.getLanProperty("Apply"));
		app.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Each search entry not yet in the bean's list is inserted at its front; when that
				// makes 101 entries, index 100, the oldest, is dropped, so the list stays at 100.
				for(int i=0;i < listModel.size(); i++){
					if(!searchBean.getListModel().contains(listModel.getElementAt(i)))
					{
						searchBean.getListModel().add(0, listModel.getElementAt(i));
						if(searchBean.getListModel().size()>100){
							searchBean.getListModel().remove(100);
						}
					}
					
				}
				// These static references must already be set when Apply is pressed, since they
				// are dereferenced right away.
				final ViewOfFinal mainFrame = AgentsMgrUIFrame2.mainFrame;
				final JDialog barDialog = mainFrame.waitAmoment();
				//等待对话框
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						mainFrame.showWaitBar();
					}
				});	
				// The alive count is read on the event thread before the search starts, so the
				// final report is the change in alive resources, not a total.
				final int online = AgentsMgrUIFrame2.runTime.getResourceMgr()
						.getNumAlive();
				final long begin = System.currentTimeMillis();
				// The search runs on the shared thread pool so the event thread stays free to
				// paint the wait bar.
				ThreadManager.getThreadPool().execute(new Runnable() {
					public void run() {
						try {
							ResourceManager resourceManager = AgentsMgrUIFrame2.runTime.getResourceMgr();
							// A set, so identical prefixes would be searched only once.
							Set<String> listIPs = new HashSet<String>();
							for(int j=0;j<listModel.size();j++){
								
								String str = listModel.get(j).toString();
								System.out.println(str);
								//去掉末尾的 1，得到网段前缀
								str = str.substring(0,str.length()-1);
								listIPs.add(str);
							}
							
							// Prefixes, the main frame's progress bar and two true flags go to
							// getAgentsOfSubs; the wait window is disposed only if it returns
							// normally, otherwise the exception is printed and execution
							// continues.
							resourceManager.getAgentsOfSubs(listIPs, true, mainFrame.getProgressBar(), true);
							mainFrame.getWait().dispose();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						// Runs whether or not the search threw, closing the waitAmoment dialog on
						// the event thread; the report is queued to show after that disposal.
						EventQueue.invokeLater(new Runnable(){
							public void run() {					
								barDialog.dispose();
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										// A negative difference is shown as 0; elapsed time is
										// whole seconds by integer division, e.g. 2999 ms shows as
										// 2s.
										int result = AgentsMgrUIFrame2.runTime
												.getResourceMgr().getNumAlive()
												- online;
										JOptionPane
												.showMessageDialog(
														null,
														languageSet.getLanProperty("Total Search Devices") + " : "
																		+ (result < 0 ? 0
																				: result)
																		+ "\n "
																		+ languageSet.getLanProperty("Spend Time")
																		+ " : "
																		+ ((System
																				.currentTimeMillis() - begin) / 1000)
																		+ "s");
									}
								});	
							}
							
						});
					}
				});
				
			}
		});
		c.gridx = 1;
		c.gridy = 0;
		pane.add(app);		//第一个 应用按钮
		
		JLabel tem1 = new JLabel("  ");
		tem1.setPreferredSize(new Dimension(120,20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(tem1,c);
		
		cancel = new JButton();		//取消按钮
		cancel.setText(languageSet.getLanProperty("Cancel"));
		cancel.addActionListener(new ActionListener(){		//取消时窗口消失
			public void actionPerformed(ActionEvent e){
				
				// Cancel discards the search list, but changes already made to the bean by Remove
				// or Clear remain.
				SearchDeviceByGatewaysPane.this.dispose();
			}
		});
		c.gridx = 3;
		c.gridy = 0;
		pane.add(cancel);			//第二个取消按钮
		return pane;

	}
	
	public void showDialog(){		
		// Fixed 650x500 size at a fixed screen position; because the dialog is modal,
		// setVisible(true) blocks the caller until it is disposed.
		this.setSize(new Dimension(650,500));	
		this.setLocation(new Point(200, 150));
		this.setResizable(false);	
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);	
		this.setVisible(true);
	}
}
