/*
 * Shows and edits a device's coder settings. It has two radio buttons for the work mode, a card
 * panel that swaps between an encoder sub-pane and a transcoder sub-pane, and Apply, Refresh, Load
 * and Save buttons. The bean constructor attaches the pane to an EC5000CoderInfoBean. The radio
 * buttons, Apply and Refresh go to a CoderInfoHandle, while Load and Save go to BackupMgr4Ec5000.
 * The bean's work mode (1 encoder, 2 transcoder) picks the card and enables the mode buttons, both
 * at construction and on each property change the bean fires.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.CoderInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.CoderInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class EC5000CoderInfoPane extends JPanel 
implements ActionListener, PropertyChangeListener{
	
	private Logger logger = Logger.getLogger(getClass());
	
	private JPanel coderInfoPane;
	private JLabel jlWorkMode;
	private JButton jbApply, jbRefresh, jbLoad, jbSave;
	private JRadioButton jrbEncoder, jrbTransCoder;
	
	private PropertySet languageSet;
	private EC5000CoderInfoBean coderInfoBean;
	
	private EC5000EncoderInfoPane encoderInfoPane;
	private EC5000TranscoderInfoPane transcoderInfoPane;
	private CoderInfoHandleIF coderInfoHandleIF = null;
	
	public EC5000CoderInfoPane() {
		languageSet = PropertySet.getInstance();
		
		buildUI();
	}
	
	/**
	 * The order matters. this() first builds every component, then setUI makes the bean's setters
	 * start firing events, then the listeners are wired, and only after that are the current
	 * values shown.
	 */
	public EC5000CoderInfoPane(EC5000CoderInfoBean coderInfoBean) {
		this();
		
		this.coderInfoBean = coderInfoBean;
		coderInfoBean.setUI(this);
		
		initListener();
		displayValues();
	}
	
	/**
	 * A mode other than 1 or 2 only disables the mode buttons and leaves the card as it was.
	 * Exceptions are printed and not passed on.
	 */
	private void displayValues() {
		if (coderInfoBean == null) {
			return;
		}
		
		try {
			int workMode = coderInfoBean.getWorkMode();
			
			setWorkMode(workMode);
			switch(workMode) {
			case 1:
				displayEncoderValues();
				break;
			case 2:
				displayTranscoderValues();
				break;
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This needs buildUI to have run already, because it registers on the buttons buildUI creates;
	 * with a null bean the last line throws NullPointerException.
	 */
	private void initListener() {
		coderInfoHandleIF = new CoderInfoHandle(this);
		
		jrbEncoder.addActionListener(this);
		jrbTransCoder.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
		coderInfoBean.addPropertyChangeListener(this);
	}
	
	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		JPanel topPane = buildTopPane();
		coderInfoPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		
		add(topPane, BorderLayout.NORTH);
		add(coderInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	private JPanel buildTopPane() {
		JPanel pane = new JPanel();
		
		jlWorkMode = new JLabel(languageSet.getLanProperty("Work Mode"), SwingConstants.LEFT);
		jlWorkMode.setPreferredSize(new Dimension(120, 20));
		jlWorkMode.setFont(new Font(null, Font.PLAIN, 15));
		pane.add(jlWorkMode);
		
		jrbEncoder = new JRadioButton(languageSet.getLanProperty("Encoder"));
		
		jrbEncoder.setFont(new Font(null, Font.PLAIN, 15));
		jrbEncoder.setSelected(true);
		pane.add(jrbEncoder);
		
		jrbTransCoder = new JRadioButton(languageSet.getLanProperty("Transcoder"));
		jrbTransCoder.setFont(new Font(null, Font.PLAIN, 15));
		pane.add(jrbTransCoder);
		
		ButtonGroup groupWorkMode = new ButtonGroup();
		groupWorkMode.add(jrbEncoder);
		groupWorkMode.add(jrbTransCoder);
		
		return pane;
	}
	
	/**
	 * Card names here must match the strings given to showCoderInfoUi. CardLayout shows the first
	 * card added, the encoder pane, until another card is chosen.
	 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new CardLayout());
		encoderInfoPane = new EC5000EncoderInfoPane();
		transcoderInfoPane = new EC5000TranscoderInfoPane();
		
		pane.add(encoderInfoPane, "card with encoder pane");
		pane.add(transcoderInfoPane, "card with transcoder pane");
		
		return pane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * The mode is read from the buttons, not the bean. If either button is disabled, as after
	 * setWorkMode(-1), the result is -1; otherwise 1 for encoder selected and 2 for transcoder.
	 */
	public int getWorkMode() {
		if (jrbEncoder.isEnabled() && jrbTransCoder.isEnabled()) {
			if (jrbEncoder.isSelected()) {
				return 1;
			}
			
			return 2;
		}
		
		return -1;
	}
	
	/**
	 * Showing mode 1 or 2 enables the buttons again; any other mode disables them.
	 */
	private void setWorkMode(int workMode) {
		jrbEncoder.setEnabled(workMode == 1 || workMode == 2);
		jrbTransCoder.setEnabled(workMode == 1 || workMode == 2);
		if (workMode == 1) {
			jrbEncoder.setSelected(true);
		} else if (workMode == 2) {
			jrbTransCoder.setSelected(true);
		} else {
			jrbEncoder.setEnabled(false);
			jrbTransCoder.setEnabled(false);
		}
	}
	
	public JRadioButton getJrbEncoder() {
		return jrbEncoder;
	}
	
	public JRadioButton getJrbTranscoder() {
		return jrbTransCoder;
	}
	
	/**
	 * Shows an empty pane with no bean and no listeners, so none of the buttons do anything.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		
		frame.getContentPane().add(new EC5000CoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public void displayEncoderValues() {
		encoderInfoPane.setEncoderInfo(coderInfoBean.getTransEncoderInfo());
		
		showCoderInfoUi("card with encoder pane");
	}
	
	public void displayTranscoderValues() {
		transcoderInfoPane.setTranscoderInfo(coderInfoBean.getTransEncoderInfo());
		
		showCoderInfoUi("card with transcoder pane");
	}
	
	private void showCoderInfoUi(String s) {
		CardLayout cl = (CardLayout)(coderInfoPane.getLayout());
		cl.show(coderInfoPane, s);
	}
	
	public EC5000CoderInfoBean getCoderInfoBean() {
		return coderInfoBean;
	}

	/**
	 * Dispatch compares the event source with each component by identity.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		
		if (o == jrbEncoder) {
			coderInfoHandleIF.encoderAction();
		} else if (o == jrbTransCoder) {
			coderInfoHandleIF.transcoderAction();
		} else if (o == jbApply) {
			coderInfoHandleIF.applyAction();
		} else if (o == jbRefresh) {
			coderInfoHandleIF.refreshAction();
		} else if (o == jbLoad) {
			// Load and Save pass this pane and the bean's producer to the shared backup manager.
			BackupMgr4Ec5000.getInstance().loadFile(this, coderInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, coderInfoBean.getProducer());
		}
	}

	/**
	 * Any non-null property name from the bean causes a redisplay, whatever the name is.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String s = e.getPropertyName();
		Object o = e.getSource();
		int workMode = 0;
		
		if (s == null || o == null) {
			return;
		}
		
		if (o instanceof EC5000CoderInfoBean) {
			EC5000CoderInfoBean bean = (EC5000CoderInfoBean)o;
			
			workMode = bean.getWorkMode();
			// Unlike displayValues, a mode other than 1 or 2 is ignored here, so the buttons keep
			// their current state.
			if (workMode == 1) {
				setWorkMode(workMode);
				displayEncoderValues();
			} else if (workMode == 2) {
				setWorkMode(workMode);
				displayTranscoderValues();
			}
		}
	}
	
	public EC5000EncoderInfoPane getEncoderInfoPane() {
		return encoderInfoPane;
	}
	
	public EC5000TranscoderInfoPane getTranscoderInfoPane() {
		return transcoderInfoPane;
	}
}
