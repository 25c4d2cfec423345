/*
 * Modal dialog that collects an address interval and starts a device search over it. The begin
 * field is an editable combo seeded from the bean's address history, and key and selection
 * listeners on it keep the end field in step with it. Apply checks the begin octets and records
 * the begin address in both the combo and the bean, capped at ten entries. It then runs the
 * interval search on the shared thread pool behind the main frame's wait bar, and reports the
 * change in alive-device count and the elapsed seconds on the event thread.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.IPComboBox;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SearchDeviceByIntervalPane extends JDialog {

	private static final long serialVersionUID = 1L;
	private PropertySet languageSet = PropertySet.getInstance();
	private IPComboBox beginIpBox ; 
	private JIpAddressField endIpField ;
	private JButton apply ; 
	private JButton cancel ; 
	private JLabel jlBeginIp ;
	private JLabel jlEndIp ; 
	/**
	 * Holds the begin-address history; it must be non-null before initGUI runs, because the input
	 * pane fills the combo from its list.
	 */
	private SearchDeviceByIntervalBean searchBean = null;
	/**
	 * The bean is stored before the UI is built because buildIpInputPane reads it; the true flag
	 * makes the dialog modal.
	 */
	public SearchDeviceByIntervalPane(Frame owner, SearchDeviceByIntervalBean bean) {
		super(owner, true);
		this.searchBean = bean ; 
		initGUI();
	}
	
	public JComboBox getBeginIpField() {
		return beginIpBox;
	}

	public void setBeginIpField(IPComboBox beginField) {
		this.beginIpBox = beginField;
	}
	public JIpAddressField getEndIpField() {
		return endIpField;
	}

	public void setEndIpField(JIpAddressField endField) {
		this.endIpField = endField;
	}

	public SearchDeviceByIntervalBean getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(SearchDeviceByIntervalBean searchBean) {
		this.searchBean = searchBean;
	}

	/**
	 * Stacks three rows in a single column: the address inputs, a 250-pixel blank spacer and the
	 * button row.
	 */
	private void initGUI() {
		this.setTitle(languageSet.getLanProperty("Search By Interval"));
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints() ; 
		c.insets = new Insets(5, 5, 5, 5) ; 
		JPanel ipInputPane = buildIpInputPane() ; 
		c.gridwidth = 1 ;
		c.gridx = 0 ;
		c.gridy = 0 ; 
		this.add(ipInputPane, c) ; 
		JLabel tem = new JLabel("  ") ;
		tem.setPreferredSize(new Dimension(250,20)) ;
		c.gridx = 0 ;
		c.gridy = 1 ; 
		this.add(tem , c) ; 
		JPanel applyPane = buildButtonPane() ; 
		c.gridx = 0 ; 
		c.gridy = 2 ;
		this.add(applyPane, c) ; 
	}
	
	private JPanel buildIpInputPane() {
		JPanel pane = new JPanel() ; 
		pane.setLayout(new GridBagLayout()) ; 
		GridBagConstraints c = new GridBagConstraints() ; 
		c.insets = new Insets(5, 5, 5, 5) ; 
		jlBeginIp = new JLabel(languageSet.getLanProperty("BeginIP"), JLabel.LEFT) ; 
		jlBeginIp.setPreferredSize(new Dimension(100, 20)) ; 
		c.gridx = 0 ;
		c.gridy = 0 ; 
		pane.add(jlBeginIp, c) ; 
		// The history list becomes the combo's items and is passed on to initEndIpField to seed
		// the end address.
		Object[] items = this.searchBean.getList().toArray() ; 
		beginIpBox = new IPComboBox(items);
		beginIpBox.setEditable(true);
		beginIpBox.setFocusable(false);
		// Registered before endIpField is created; this works because the listeners read the field
		// only when a key is released, after construction has finished.
		registerIpBeginField();
		beginIpBox.addItemListener(new ItemListener(){

			public void itemStateChanged(ItemEvent e) {
				
				// Only SELECTED events act, so the DESELECTED event fired by the
				// setSelectedItem(null) call below is ignored and does not re-enter this handler.
				if (e.getStateChange() == ItemEvent.SELECTED){
					// Copies the chosen history string into the octet editor, clears the selection
					// and presets the end field from the resulting address.
					beginIpBox.setIpAddress((String)e.getItem());
					beginIpBox.setSelectedItem(null);
					endIpField.setIpAddressEnd(beginIpBox.getIpAddress()) ; 
				}
			}
			
		});
		
		beginIpBox.setPreferredSize(new Dimension(220,20)) ; 
		c.gridx = 1 ; 
		c.gridy = 0 ; 
		pane.add(beginIpBox) ; 
		JLabel tem = new JLabel("  ") ;
		c.gridwidth = 1 ;
		c.gridx = 0 ;
		c.gridy = 1 ; 
		pane.add(tem, c) ;
		jlEndIp = new JLabel(languageSet.getLanProperty("EndIP"), JLabel.LEFT) ;
		jlEndIp.setPreferredSize(new Dimension(100,20)) ; 
		c.gridx = 0 ; 
		c.gridy = 2 ; 
		pane.add(jlEndIp ,c) ; 
		initEndIpField(items);
		endIpField.setPreferredSize(new Dimension(220,20)) ; 
		c.gridx = 1 ; 
		c.gridy = 2 ; 
		pane.add(endIpField, c);
		
		return pane ; 
	}
	
	private void initEndIpField(Object [] items){
		if (items.length != 0) {
			endIpField = new JIpAddressField() ; 
			endIpField.setIpAddressEnd((String)items[items.length - 1]) ;
		} else {
			endIpField = new JIpAddressField() ; 
			
		}
		// only the last octet of the end address is editable
		this.endIpField.getIp1().setEnabled(false) ;
		this.endIpField.getIp1().setBackground(Color.WHITE);
		endIpField.getIp2().setEnabled(false) ; 
		this.endIpField.getIp2().setBackground(Color.WHITE);
		this.endIpField.getIp3().setEnabled(false) ;
		this.endIpField.getIp3().setBackground(Color.WHITE);
		this.endIpField.setFocusable(false);
	}
	
	/**
	 * Octets one to three update the end field through setIpAddress3 and the fourth through
	 * setIpAddressEnd, each on key release so the typed character is already in the field.
	 */
	private void registerIpBeginField(){
		beginIpBox.getEditorField().getIp1().addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				endIpField.setIpAddress3(beginIpBox.getIpAddress());
			}
		});
		beginIpBox.getEditorField().getIp2().addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				endIpField.setIpAddress3(beginIpBox.getIpAddress());
			}
		});
		beginIpBox.getEditorField().getIp3().addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				endIpField.setIpAddress3(beginIpBox.getIpAddress());
			}
		});
		beginIpBox.getEditorField().getIp4().addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				endIpField.setIpAddressEnd(beginIpBox.getIpAddress());
			}
		});
	}
	
	private JPanel buildButtonPane(){
		 JPanel pane = new JPanel() ; 
		 pane.setLayout(new GridBagLayout()) ; 
		 GridBagConstraints c = new GridBagConstraints() ; 
		 c.insets = new Insets(5, 5, 5, 5) ; 
		 JLabel tem = new JLabel("  ") ;
		 tem.setPreferredSize(new Dimension(100,20)) ; 
		 c.gridx = 0 ;
		 c.gridy = 0 ;
		 pane.add(tem, c) ;
		 apply = new JButton(languageSet.getLanProperty("App")) ; 
		 c.gridx = 1 ; 
		 c.gridy = 0 ; 
		 
		 apply.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent event) {
				ComboBoxModel cbm = beginIpBox.getModel() ;
				boolean flag = false; 
				if (!beginIpBox.getIp1().equals("") && !beginIpBox.getIp2().equals("") 
						&& !beginIpBox.getIp3().equals("") && !beginIpBox.getIp4().equals("")
						&& Integer.parseInt(beginIpBox.getIp1().toString())>0
						&& Integer.parseInt(beginIpBox.getIp2().toString())>=0
						&& Integer.parseInt(beginIpBox.getIp3().toString())>=0
						&& Integer.parseInt(beginIpBox.getIp4().toString())>0
						) {
					// Only the last octets are compared, since the end's first three octets follow
					// the begin address: begin .20 with end .10 warns and stops, while .20 to .20
					// proceeds.
					if (Integer.parseInt(beginIpBox.getIp4())>Integer.parseInt(endIpField.getIp4().getText())) {
						JOptionPane.showMessageDialog(SearchDeviceByIntervalPane.this, 
								languageSet.getLanProperty("EndIP Is Too Small"), 
								languageSet.getLanProperty("Warning"), 
								JOptionPane.WARNING_MESSAGE);
						return ; 
					}
					
					// Scans the existing items for the begin address; a match sets flag, so
					// nothing is added to the history.
					for (int i = 0; i < cbm.getSize(); i++) {
						System.out.println(cbm.getElementAt(i).toString());
						if (cbm.getElementAt(i).equals(beginIpBox.getIpAddress())) {
							
							flag = true ; 
						}
						
					}
					// keep at most 10 begin addresses in the history
					if (!flag) {
						// Below ten items the address is appended; at ten it is appended and index
						// 0 removed, dropping the oldest so the count stays ten. Combo and bean
						// get the same edits so their indices keep matching.
						if (beginIpBox.getItemCount()<10) {
							String strIp = beginIpBox.getIpAddress() ; 
							beginIpBox.insertItemAt(strIp, beginIpBox.getItemCount()) ; 
							searchBean.addItem(strIp);
							beginIpBox.setSelectedItem(null);
							
						} else {
							String strIp = beginIpBox.getIpAddress() ;
							beginIpBox.addItem(strIp);
							beginIpBox.removeItemAt(0);
							searchBean.removeItemAt(0);
							searchBean.addItem(strIp);
							beginIpBox.setSelectedItem(null);
						}
					}
					// The wait dialog is obtained before the worker starts so the completion
					// callback can dispose it.
					final ViewOfFinal mainFrame = AgentsMgrUIFrame2.mainFrame ; 
					final JDialog barDialog = mainFrame.waitAmoment() ;
						
					// Queued on the event thread, so the wait bar appears after this handler
					// returns.
					SwingUtilities.invokeLater (new Runnable(){

						public void run() {
							mainFrame.showWaitBar();
							
						}
						
					});		
							
					// Alive count and start time are captured before the search as baselines for
					// the final report.
					final int online = AgentsMgrUIFrame2.runTime.getResourceMgr().getNumAlive() ; 
					final long begin = System.currentTimeMillis() ; 
					// The search runs on the pool so the event thread stays free to repaint the
					// progress bar handed to it.
					ThreadManager.getThreadPool().execute(new Runnable(){

						public void run() {
							
							try {
								ResourceManager resourceManager = AgentsMgrUIFrame2.runTime.getResourceMgr();
								resourceManager.getAgentsOfInterval(beginIpBox.getIpAddress(), 
										endIpField.getIpAddress(), true,
										mainFrame.getProgressBar(), true);
									
									
							} catch (InterruptedException e) {
									e.printStackTrace();
							} catch (ExecutionException e) {
									e.printStackTrace();
							}
							
							// Reached after normal completion or after a caught
							// InterruptedException or ExecutionException, so in those cases the
							// wait dialog is closed.
							SwingUtilities.invokeLater (new Runnable(){

								public void run() {
									barDialog.dispose();
									int online2 = AgentsMgrUIFrame2.runTime.getResourceMgr().getNumAlive() ;
									// Found devices are the rise in alive count, shown as 0 if the
									// count fell; time uses integer division, so 2500 ms shows as
									// 2s.
									int result = online2 - online;
									JOptionPane.showMessageDialog(null,
											languageSet.getLanProperty("Total Search Devices") 
											+ " : " 
											+ (result<0 ? 0 : result) + "\n " 
											+ languageSet.getLanProperty("Spend Time") 
											+ " : " 
											+ (System.currentTimeMillis() - begin)/1000 + "s" ) ; 
								}
								
							});
							
						}
						
					});		
					
					// Returning here means the format warning below is shown only when the octet
					// check fails.
					return ;
				}
				JOptionPane.showMessageDialog(SearchDeviceByIntervalPane.this, 
						languageSet.getLanProperty("IP Format Error"), 
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE);
				
			}
		 	
		 });
		 pane.add(apply) ; 
		 JLabel tem1 = new JLabel("  ") ; 
		 tem1.setPreferredSize(new Dimension(60,20)) ; 
		 c.gridx = 2 ;
		 c.gridy = 0 ; 
		 pane.add(tem1, c);
		 cancel = new JButton(languageSet.getLanProperty("Cancel")) ; 
		 c.gridx = 3 ; 
		 c.gridy = 0 ; 
		 cancel.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				dispose() ; 
				
			}
			 
		 });
		 pane.add(cancel) ;
		return pane; 
	}
	
	/**
	 * Fixed 500x300 size at (200,200) and not resizable; because the dialog is modal, setVisible
	 * returns only once it is disposed.
	 */
	public void showDialog(){
		this.setSize(new Dimension(500,300));
		this.setLocation(new Point(200,200));
		this.setResizable(false) ; 
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}

}
