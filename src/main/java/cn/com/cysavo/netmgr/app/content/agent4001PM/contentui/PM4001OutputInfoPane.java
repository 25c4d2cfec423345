/*
 * Shows and edits a device's ASI output settings (signal source and packet size) from a
 * PM4001OutputInfoBean in two combo boxes. The bean constructor builds the widgets first,
 * registers the pane with the bean through setUI, wires the four buttons and then loads the bean's
 * values. Integer codes are translated to and from combo state, and -1 disables a combo in both
 * directions. Apply and Refresh go to an OutputInfoHandle built on this pane, while Load and Save
 * go to the BackupMgr4PM4001 singleton together with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PM4001OutputInfoPane extends JPanel implements ActionListener
{
	private PropertySet languageSet = null;
	
	/**
	 * One constraints object is shared by every add call, so settings such as the 5-pixel insets
	 * and gridwidth carry over to each later cell unless they are reassigned.
	 */
	GridBagConstraints c;
	
	//------ ASI output -----
	private JLabel jlAsiSource;
	private JLabel jlAsiPackageLength;
	
	private JComboBox jcbAsiSource;
	private JComboBox jcbAsiPackageLength;
	
	//------ Button ------
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	
	private PM4001OutputInfoBean outputInfoBean = null;
	private OutputInfoHandleIF outputInfoHandleIF = null;
	
	public PM4001OutputInfoPane(PM4001OutputInfoBean outputInfoBean)
	{
		// The widgets must exist before initListener runs, because it attaches listeners to the
		// buttons.
		this();
		this.outputInfoBean = outputInfoBean;
		
		this.outputInfoBean.setUI(this);
		
		initListener();
		
		// The bean field has to be set first, because setAsiSource reads the board type and
		// function selection through it.
		this.displayValues(this.outputInfoBean);
	}
	
	/**
	 * Buttons are not wired and no values are loaded here, so a pane built only this way, as main
	 * does, ignores clicks.
	 */
	public PM4001OutputInfoPane()
	{
		c = new GridBagConstraints();
		
		c.insets = new Insets(5,5,5,5);
		
		languageSet = PropertySet.getInstance();
		
		this.buildUI();
	}
	
	private void initListener()
	{
		outputInfoHandleIF = new OutputInfoHandle(this);
		
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}
	
	public void displayValues(PM4001OutputInfoBean outputInfoBean)
	{
		if(outputInfoBean == null) return;
		
		// If setAsiSource throws, the exception is printed and setAsiPackageLength is skipped.
		try{
			this.setAsiSource(outputInfoBean.getAsiSource());
			this.setAsiPackageLength(outputInfoBean.getAsiPackageLength());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void buildUI()
	{
		this.setLayout(new BorderLayout());
		
		JPanel outputInfoPane = buildOutputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(outputInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	private JPanel buildOutputInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		JPanel leftPane = buildLeftPane();
		
		pane.add(leftPane);
		
		return pane;
	}
	
	private JPanel buildLeftPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel asiOutputPane = buildAsiOutputPane();
		
		asiOutputPane.setSize(new Dimension(230,85));
		
		pane.add(asiOutputPane);
		
		return pane;
	}
	
	private JPanel buildAsiOutputPane()
	{
		JPanel pane =  new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsiSource.setPreferredSize(new Dimension(106,20));
		
		// gridwidth is set once and stays 1 for all four cells of this grid.
		c.gridwidth = 1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlAsiSource,c);
		
		jcbAsiSource = new JComboBox();
		jcbAsiSource.setPreferredSize(new Dimension(120,20));
		// Only three names are added here, yet setAsiSource and getAsiSource also handle "IP" and
		// "Mux TS"; the combo is handed to SourceSelect.sourceHandleBy together with the chosen
		// name.
		jcbAsiSource.addItem("ASI");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");
		c.gridx=1;
		pane.add(jcbAsiSource,c);
		
		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(106,20));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlAsiPackageLength,c);
		
		jcbAsiPackageLength = new JComboBox();
		jcbAsiPackageLength.setPreferredSize(new Dimension(120,20));
		// The getter and setter map by position: index 0 means 188 and index 1 means Bypass (code
		// 1), so this order must be kept.
		jcbAsiPackageLength.addItem("188");
		jcbAsiPackageLength.addItem("Bypass");
		c.gridx=1;
		pane.add(jcbAsiPackageLength,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		
		return pane;
	}
	
	private JPanel buildButtonPane()
	{
		JPanel pane =  new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply and Refresh are told apart in actionPerformed by these command strings, while Load
		// and Save are matched by object identity.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * The code -1 disables the combo. Codes 0 to 4 are turned into a source name and passed with
	 * the bean's board type and function selection to SourceSelect. Any other code only re-enables
	 * the combo, so the bean must be set whenever the code is not -1.
	 */
	public void setAsiSource(int asiSource)
	{
		if(asiSource == -1){
			jcbAsiSource.setEnabled(false);
		}else{
			int externalBoardType = getExternalBoardType();
			int functionSelection = getFunctionSelection();
			
			switch(asiSource)
			{
			case 0:// ASI 
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbAsiSource, "ASI");
				break;
			case 1:// Tuner
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbAsiSource, "Tuner");
				break;
			case 2:// IP
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbAsiSource, "IP");
				break;
			case 3:// CI Descramble
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbAsiSource, "CI Descramble");
				break;
			case 4:
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, jcbAsiSource, "Mux TS");
				break;
			}
			jcbAsiSource.setEnabled(true);
		}
	}
	
	/**
	 * This reverses setAsiSource: for example "Tuner" gives 1. Any selected string not listed,
	 * including "CI Descramble", falls through to 3, and a disabled combo gives -1.
	 */
	public int getAsiSource()
	{
		if(jcbAsiSource.isEnabled()){
			String asiSource = (String)jcbAsiSource.getSelectedItem();
			if(asiSource.equals("ASI")){ return 0;}
			if(asiSource.equals("Tuner")){ return 1;}
			if(asiSource.equals("IP")){ return 2;}
			if(asiSource.equals("Mux TS")){ return 4;}
			
			return 3;
		}
		return -1;
	}
	
	/**
	 * A code of 1 selects Bypass and 188 selects index 0. Other codes keep the current selection
	 * but still enable the combo.
	 */
	public void setAsiPackageLength(int asiPackageLength)
	{
		if(asiPackageLength == -1){
			jcbAsiPackageLength.setEnabled(false);
		}else{
			switch(asiPackageLength)
			{
			case 1: jcbAsiPackageLength.setSelectedIndex(1);break;
			case 188: jcbAsiPackageLength.setSelectedIndex(0);break;
			}
			jcbAsiPackageLength.setEnabled(true);
		}
	}
	
	/**
	 * Every index other than 0 returns 1, including -1 when nothing is selected.
	 */
	public int getAsiPackageLength()
	{
		if(jcbAsiPackageLength.isEnabled()){
			int index = jcbAsiPackageLength.getSelectedIndex();
			if(index == 0) return 188;
			return 1;//Bypass
		}
		return -1;
	}
	
	private int getExternalBoardType()
	{
		return this.outputInfoBean.getExternalBoardType();
	}
	
	private int getFunctionSelection()
	{
		return this.outputInfoBean.getFunctionSelection();
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		String command = e.getActionCommand();
		
		// Apply and Refresh are handled only for JButton sources. Refresh stays disabled while
		// refreshAction runs and is enabled again after it returns.
		if(o instanceof JButton)
		{
			if(command.equals(jbApply.getActionCommand()))
			{
				outputInfoHandleIF.applyAction();
			}else if(command.equals(jbRefresh.getActionCommand())){
				jbRefresh.setEnabled(false);
				outputInfoHandleIF.refreshAction();
				jbRefresh.setEnabled(true);
			}
		}
		
		// Load and Save are checked separately from the chain above and by identity. Both pass
		// this pane and the bean's producer to the backup manager.
		if(o == jbLoad){
			BackupMgr4PM4001.getInstance().loadFile(this, this.outputInfoBean.getProducerIF());
		}
		
		if(o == jbSave){
			BackupMgr4PM4001.getInstance().saveFile(this, this.outputInfoBean.getProducerIF());
		}
	}
	
	public static void main(String[] args)
	{
		// A PropertySet is created before the pane, whose constructor reads
		// PropertySet.getInstance() for its label texts.
		new PropertySet();
		
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public PM4001OutputInfoBean getOutputInfoBean()
	{
		return outputInfoBean;
	}
}
