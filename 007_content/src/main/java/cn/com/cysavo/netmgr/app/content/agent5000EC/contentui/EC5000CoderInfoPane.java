/*
 * Swing panel that shows one EC5000CoderInfoBean in encoder or transcoder form and passes user
 * actions on. The bean-taking constructor builds the work-mode radio buttons, a CardLayout with an
 * encoder and a transcoder sub-pane, and a button row. It then registers itself as the bean's UI
 * and property listener and draws the current values. Work mode 1 selects the encoder card and 2
 * the transcoder card, and displays started on other threads are re-posted to the event dispatch
 * thread. Radio and button clicks go to CoderInfoHandle, except Load and Save, which go to
 * BackupMgr4Ec5000 with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.CoderInfoHandle;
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
import javax.swing.SwingUtilities;

public class EC5000CoderInfoPane extends JPanel implements ActionListener,PropertyChangeListener {
	private JPanel coderInfoPane;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JRadioButton jrbEncoder;
	private JRadioButton jrbTransCoder;
	private PropertySet languageSet;
	private EC5000CoderInfoBean coderInfoBean;
	private EC5000EncoderInfoPane encoderInfoPane;
	private EC5000TranscoderInfoPane transcoderInfoPane;
	private CoderInfoHandle coderInfoHandle = null;

	/**
	 * Loads only the language set; used alone, as main does, it builds no child components.
	 */
	public EC5000CoderInfoPane() {
		this.languageSet = PropertySet.getInstance();
		
	}
	
	public CoderInfoHandle getCoderInfoHandle() {
		return coderInfoHandle;
	}

	/**
	 * A null bean returns before buildUI, so the button, pane and handle getters return null. The
	 * order matters: buildUI creates the radios and panes that initListener and displayValues use.
	 */
	public EC5000CoderInfoPane(EC5000CoderInfoBean coderInfoBean) {
		this();
		this.coderInfoBean = coderInfoBean;
		if (this.coderInfoBean == null) {
			return;
		}

		buildUI();
		this.coderInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		this.coderInfoBean.addPropertyChangeListener(this);
		// Created after the buttons exist; actionPerformed relies on it for every click except
		// Load and Save.
		this.coderInfoHandle = new CoderInfoHandle(this);

		this.jrbEncoder.addActionListener(this);
		this.jrbTransCoder.addActionListener(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	/**
	 * Reads mode and data from the bean once at construction; a mode other than 1 or 2 leaves the
	 * radios as built and the first-added card, the encoder pane, showing.
	 */
	private void displayValues() {
		if (coderInfoBean == null) {
			return;
		}
		try {
			int workMode = coderInfoBean.getWorkMode();
			Trans_EncoderInfo transEncoderInfo = coderInfoBean.getTransEncoderInfo();
			switch (workMode) {
			case 1:
				displayEncodeValues(workMode, transEncoderInfo);
				break;
			case 2:
				displayTranscoderValues(workMode, transEncoderInfo);
				break;
			default:
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		JPanel topPane = buildTopPane();
		this.coderInfoPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();

		this.add(topPane, BorderLayout.NORTH);
		this.add(this.coderInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildTopPane() {
		JPanel pane = new JPanel();
		JLabel jlWorkMode = new JLabel(languageSet.getLanProperty("Work Mode"),JLabel.LEFT);
		jlWorkMode.setPreferredSize(new Dimension(120, 20));
		jlWorkMode.setFont(new Font(null,Font.PLAIN,15));
		pane.add(jlWorkMode);
		jrbEncoder = new JRadioButton(languageSet.getLanProperty("Encoder"));
		jrbEncoder.setFont(new Font(null,Font.PLAIN,15));
		jrbEncoder.setSelected(true);
		pane.add(jrbEncoder);
		jrbTransCoder = new JRadioButton(languageSet.getLanProperty("Transcoder"));
		jrbTransCoder.setFont(new Font(null,Font.PLAIN,15));
		pane.add(jrbTransCoder);
		ButtonGroup groupWorkMode = new ButtonGroup();
		groupWorkMode.add(jrbEncoder);
		groupWorkMode.add(jrbTransCoder);
		return pane;
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		// The card names must match the strings passed to showCoderInfoUi; an unknown name makes
		// CardLayout.show do nothing.
		pane.setLayout(new CardLayout());
		this.encoderInfoPane = new EC5000EncoderInfoPane(this.coderInfoBean);
		this.transcoderInfoPane = new EC5000TranscoderInfoPane(this.coderInfoBean);
		pane.add(this.encoderInfoPane, "card with encoder pane");
		pane.add(this.transcoderInfoPane, "card with transcoder pane");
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
	 * Returns -1 whenever either radio is disabled, which setWorkMode does for any mode other than
	 * 1 or 2; for example, setWorkMode(0) followed by getWorkMode() gives -1.
	 */
	public int getWorkMode() {
		if(this.jrbEncoder.isEnabled()&&this.jrbTransCoder.isEnabled()){
			if(this.jrbEncoder.isSelected()){
				return 1;
			}
			else{
				return 2;
			}
		}
		return -1;
	}
	
	private void setWorkMode(int workMode){
		// A mode of 1 or 2 re-enables both radios, so radios disabled by an earlier unknown mode
		// come back without an extra step.
		this.jrbEncoder.setEnabled(workMode == 1 || workMode == 2);
		this.jrbTransCoder.setEnabled(workMode == 1 || workMode == 2);
		if(workMode == 1){
			this.jrbEncoder.setSelected(true);
		}else if (workMode == 2) {
			this.jrbTransCoder.setSelected(true);
		}else {
			this.jrbEncoder.setEnabled(false);
			this.jrbTransCoder.setEnabled(false);
		}
	}

	public JRadioButton getJrbEncoder() {
		return jrbEncoder;
	}
	public JRadioButton getJrbTranscoder() {
		return jrbTransCoder;
	}

	/**
	 * Uses the no-argument constructor, so the frame shows an empty panel.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000CoderInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	private void displayEncodeValues(final int workMode,
			final Trans_EncoderInfo transEncoderInfo) {
		try {
			// Off the event dispatch thread it posts a Runnable that calls this method again; that
			// second pass takes the first branch, so Swing components are touched only on that
			// thread.
			if (SwingUtilities.isEventDispatchThread()) {
				setWorkMode(workMode);
				displayEncoderValues(transEncoderInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayEncodeValues(workMode, transEncoderInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same thread hand-off as displayEncodeValues, but it fills the transcoder pane and shows its
	 * card.
	 */
	private void displayTranscoderValues(final int workMode,
			final Trans_EncoderInfo transEncoderInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setWorkMode(workMode);
				displayTranscoderValues(transEncoderInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTranscoderValues(workMode, transEncoderInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the encoder sub-pane and switches cards without touching the radios or checking the
	 * thread; displayEncodeValues wraps it with both.
	 */
	public void displayEncoderValues(
			Trans_EncoderInfo transEncoderInfo) {
		this.encoderInfoPane.setEncoderInfo(transEncoderInfo);

		showCoderInfoUi("card with encoder pane");
	}

	public void displayTranscoderValues(Trans_EncoderInfo transEncoderInfo){
		this.transcoderInfoPane.setTranscoderInfo(transEncoderInfo);
		showCoderInfoUi("card with transcoder pane");
	}

	private void showCoderInfoUi(String cardName) {
		// The cast holds because buildCenterPane gave coderInfoPane a CardLayout.
		CardLayout cl = (CardLayout) this.coderInfoPane.getLayout();
		cl.show(this.coderInfoPane, cardName);
	}

	public EC5000CoderInfoBean getCoderInfoBean() {
		return coderInfoBean;
	}

	/**
	 * Dispatches by source identity, so only the six registered components are handled and other
	 * sources fall through silently; Apply always passes 0 to applyAction.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == this.jrbEncoder) {
			this.coderInfoHandle.encoderAction();
		} else if (o == this.jrbTransCoder) {
			this.coderInfoHandle.transcoderAction();
		} else if (o == this.jbApply) {
			this.coderInfoHandle.applyAction(0);
		} else if (o == this.jbRefresh) {
			this.coderInfoHandle.refreshAction();
		} else if (o == this.jbLoad) {
			BackupMgr4Ec5000.getInstance().loadFile(this, this.coderInfoBean.getProducer());
		} else if (o == this.jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, this.coderInfoBean.getProducer());
		}

	}

	/**
	 * Reacts only to the "transencoderInfo" property of an EC5000CoderInfoBean. The new value is
	 * cast to Trans_EncoderInfo, and the mode is read from the bean when the event arrives, so a
	 * mode other than 1 or 2 skips the display.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		int workMode = 0;
		if (o == null || propertyName == null)
			return;
		if (o instanceof EC5000CoderInfoBean) {
			if ("transencoderInfo".equals(propertyName)) {
				EC5000CoderInfoBean bean = (EC5000CoderInfoBean) o;
				Trans_EncoderInfo transEncoderInfo = (Trans_EncoderInfo)newValue;
				workMode = bean.getWorkMode();
				if (workMode == 1) {
					displayEncodeValues(workMode, transEncoderInfo);
				} else if (workMode == 2) {
					displayTranscoderValues(workMode, transEncoderInfo);
				}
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
