/*
 * Shows and edits a mux's DS3 input deinterleave and descramble settings. A card panel holds the
 * DS3 settings card and an empty "no exist" card, and the Apply button is hidden whenever "no
 * exist" is passed to showTunerUi. Values arrive through displayDs3Values or setDs3Infos and are
 * read back through the two getters; in both directions -1 means the setting is absent and leaves
 * its combo disabled. Apply forwards to the Ds3InputInfoHandle, which initListener creates after
 * buildUI, because initListener needs jbApply to exist.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.Ds3InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * TM3000PlusDs3InputInfoPane <br>
 * description: <br>
 * The class is a JPanel to show the ds3 input message of TM3000Plus <br>
 * <p>
 * 
 * @see PInputInfoPane
 * 
 */
public class TM3000PlusDs3InputInfoPane extends PInputInfoPane {

	/* gui */
	private JButton jbApply = null;
	/**
	 * Item 0 is "ON" and item 1 is "OFF"; the int mapping is in setJcbDeinterleave and
	 * getJcbDeinterleave.
	 */
	private JComboBox jcbDeinterleave = null;
	/**
	 * Same items as jcbDeinterleave, but with the opposite int coding; see setJcbDescramble.
	 */
	private JComboBox jcbDescramble = null;

	private PropertySet languageSet = null;

	private Ds3InputInfoHandle ds3InputInfoHandle = null;
	private TM3000PlusMuxInfoBean muxInfoBean = null;

	/**
	 * Constructor method
	 * 
	 * @param muxInfoBean
	 */
	public TM3000PlusDs3InputInfoPane(TM3000PlusMuxInfoBean muxInfoBean) {
		languageSet = PropertySet.getInstance();
		this.muxInfoBean = muxInfoBean;
		this.buildUI();
		this.initListener();
	}

	protected void buildUI() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// Assigns the inherited inputPane, so the superclass works on this card panel.
		inputPane = buildInputInfoPane();
		add(inputPane);
	}

	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		// ds3
		JPanel ds3Pane = this.buildDS3InputPane();
		pane.add(ds3Pane, "card with ds3 pane");
		// The empty card is shown when there is no DS3 input; its name must match the check in
		// showTunerUi.
		pane.add(new JPanel(), "no exist");
		return pane;
	}

	/**
	 * This method is the init listener about this class
	 */
	private void initListener() {
		ds3InputInfoHandle = new Ds3InputInfoHandle(this);// init the handle
		jbApply.addActionListener(this);
	}

	protected JPanel buildDS3InputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		/* ds3 input of deinterleave set */
		JLabel jlDeinterleave = new JLabel(languageSet.getLanProperty("DS3 Input Deinterleave"), JLabel.LEFT);
		jlDeinterleave.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDeinterleave, c);

		jcbDeinterleave = new JComboBox();
		jcbDeinterleave.setPreferredSize(new Dimension(100, 20));
		jcbDeinterleave.addItem("ON");
		jcbDeinterleave.addItem("OFF");
		c.gridx = 1;
		pane.add(jcbDeinterleave, c);

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setSize(80, 20);
		jbApply.setActionCommand("jbApply");
		c.gridx = 2;
		pane.add(jbApply, c);

		/* ds3 input of descramble set */
		JLabel jlDescramble = new JLabel(languageSet.getLanProperty("DS3 Input Descramble"), JLabel.LEFT);
		jlDescramble.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDescramble, c);

		jcbDescramble = new JComboBox();
		jcbDescramble.setPreferredSize(new Dimension(100, 20));
		jcbDescramble.addItem("ON");
		jcbDescramble.addItem("OFF");
		c.gridx = 1;
		pane.add(jcbDescramble, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DS3 Setting")));
		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// The handle reads this pane's getters and mux bean; the argument 0 is passed as a
			// fixed value.
			ds3InputInfoHandle.applyDs3Info(0);
		}
	}

	@Override
	protected void showTunerUi(String str) {
		super.showTunerUi(str);
		// Runs after the superclass handling; any name other than "no exist" shows Apply again.
		if (str.equals("no exist"))
			jbApply.setVisible(false);
		else
			jbApply.setVisible(true);
	}

	public void displayDs3Values(DS3InputInfo ds3inputInfo) {
		setDs3Infos(ds3inputInfo);
		showTunerUi("card with ds3 pane");
	}

	public void setDs3Infos(DS3InputInfo ds3InputInfo) {
		if (ds3InputInfo != null) {
			setJcbDeinterleave(ds3InputInfo.getDeinterleave());
			setJcbDescramble(ds3InputInfo.getDescramble());
		}
	}

	/**
	 * Coding: 0 selects "ON" (index 0), and any other value except -1 selects "OFF". A value of -1
	 * disables the combo without changing the selection.
	 */
	public void setJcbDeinterleave(int deinterleave) {
		if (deinterleave == -1) {
			jcbDeinterleave.setEnabled(false);
		} else {
			if (deinterleave == 0) {
				jcbDeinterleave.setSelectedIndex(0);
			} else {
				jcbDeinterleave.setSelectedIndex(1);
			}
			jcbDeinterleave.setEnabled(true);
		}
	}

	public void setJcbDescramble(int descramble) {
		if (descramble == -1) {
			jcbDescramble.setEnabled(false);
		} else {
			// Coded the other way from deinterleave: 1 selects "ON" (index 0), and any other value
			// except -1 selects "OFF".
			if (descramble == 1) {
				jcbDescramble.setSelectedIndex(0);
			} else {
				jcbDescramble.setSelectedIndex(1);
			}
			jcbDescramble.setEnabled(true);
		}
	}

	/**
	 * Inverse of setJcbDeinterleave: "ON" gives 0, "OFF" gives 1, and a disabled combo gives -1.
	 */
	public int getJcbDeinterleave() {
		if (jcbDeinterleave.isEnabled()) {
			int deiindex = jcbDeinterleave.getSelectedIndex();
			if (deiindex == 0)
				return 0;
			else
				return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Inverse of setJcbDescramble: "ON" gives 1, "OFF" gives 0, and a disabled combo gives -1.
	 */
	public int getJcbDescramble() {
		if (jcbDescramble.isEnabled()) {
			int desindex = jcbDescramble.getSelectedIndex();
			if (desindex == 0)
				return 1;
			else
				return 0;
		} else
			return -1;
	}

	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public Ds3InputInfoHandle getDs3InputInfoHandle() {
		return ds3InputInfoHandle;
	}

}
