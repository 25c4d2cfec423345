/*
 * Builds and drives a Swing pane for output settings: two ASI output source combo boxes plus an
 * SDI section, all filled from a P5000OutputInfoBean. The bean constructor links the pane to the
 * bean, wires the inherited buttons to actionPerformed and calls displayValues, which also
 * subscribes the pane to the bean's property changes. Before a numeric source is selected,
 * updateSource rebuilds both combo item lists from board type, function selection, BISS mode and
 * mux switch, because setSelectedItem on a non-editable JComboBox only picks an item already in
 * the list. The setter and getter pairs convert between device source codes and item labels, with
 * -1 meaning disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.OutputInfoHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class P5000OutputInfoPane extends POutputInfoPane {
    /**
     * Forwards Apply and Refresh clicks. It is created in initListener, so it stays null when the
     * no-argument constructor is used.
     */
    private OutputInfoHandle outputInfoHandleIF;
    /**
     * Source of every displayed value, and of the producer passed to the backup manager on Load
     * and Save.
     */
    private P5000OutputInfoBean outputInfoBean;

    /**
     * Does not call initListener, so this class adds no button listeners and leaves the bean
     * unset. The main method uses this form.
     */
    public P5000OutputInfoPane() {

    }

    /**
     * The bean is stored before initListener and displayValues run, because both later read it
     * through this pane.
     */
    public P5000OutputInfoPane(P5000OutputInfoBean outputInfoBean) {
        this();
        this.outputInfoBean = outputInfoBean;
        outputInfoBean.setUI(this);
        initListener();
        displayValues(outputInfoBean);
    }

    /**
     * Stacks the ASI1 pane above the combined ASI2/SDI pane along the vertical axis.
     */
    protected JPanel buildOutputInfoPane() {
        JPanel outputPane = new JPanel();
        outputPane.setLayout(new BoxLayout(outputPane, BoxLayout.PAGE_AXIS));

        JPanel asiOutputPane = buildAsiOutputPane();
        asiOutputPane.setSize(new Dimension(230, 85));

        JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
        asi2OrSDIOutputPane.setSize(new Dimension(230, 165));

        outputPane.add(asiOutputPane);
        outputPane.add(asi2OrSDIOutputPane);

        return outputPane;
    }

    /**
     * The initial items here ("ASI" rather than "ASI1") are replaced by initSource as soon as
     * values are displayed.
     */
    protected JPanel buildAsiOutputPane() {
        JPanel asiOutputPane = new JPanel();
        asiOutputPane.setLayout(new GridBagLayout());

        jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),
                SwingConstants.LEFT);
        jlAsiSource.setPreferredSize(new Dimension(106, 20));
        // c is a shared constraints object that other builders also change, so gridwidth, gridx
        // and gridy are reset before each use.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        asiOutputPane.add(jlAsiSource, c);

        jcbAsiSource = new JComboBox<>();
        jcbAsiSource.setPreferredSize(new Dimension(120, 20));
        jcbAsiSource.addItem("ASI");
        jcbAsiSource.addItem("Tuner");
        jcbAsiSource.addItem("CI Descramble");
        c.gridx = 1;
        asiOutputPane.add(jcbAsiSource, c);

        asiOutputPane.setBorder(BorderFactory.createTitledBorder(
                languageSet.getLanProperty("ASI Output")));

        return asiOutputPane;
    }

    /**
     * Puts the ASI2 source pane in the centre and the SDI pane from the inherited buildSdiOutPane
     * at the bottom.
     */
    protected JPanel buildAsi2OrSdiOutputPane() {
        JPanel asi2OrSdiOutputPane = new JPanel();
        asi2OrSdiOutputPane.setLayout(new BorderLayout());

        JPanel asi2OutPane = buildAsi2OutPane();
        JPanel sdiOutPane = buildSdiOutPane();

        asi2OrSdiOutputPane.add(asi2OutPane, BorderLayout.CENTER);
        asi2OrSdiOutputPane.add(sdiOutPane, BorderLayout.SOUTH);

        return asi2OrSdiOutputPane;
    }

    /**
     * Same layout as buildAsiOutputPane, but it fills the separate ASI2 label and combo fields.
     */
    protected JPanel buildAsi2OutPane() {
        JPanel asi2OutPane = new JPanel();
        asi2OutPane.setLayout(new GridBagLayout());
        jlAsi2Source = new JLabel(languageSet.getLanProperty("Source"),
                SwingConstants.LEFT);
        jlAsi2Source.setPreferredSize(new Dimension(106, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        asi2OutPane.add(jlAsi2Source, c);

        jcbAsi2Source = new JComboBox<>();
        jcbAsi2Source.setPreferredSize(new Dimension(120, 20));
        jcbAsi2Source.addItem("ASI");
        jcbAsi2Source.addItem("Tuner");
        jcbAsi2Source.addItem("CI Descramble");
        c.gridx = 1;
        asi2OutPane.add(jcbAsi2Source, c);

        asi2OutPane.setBorder(BorderFactory.createTitledBorder(
                languageSet.getLanProperty("ASI2 Output")));

        return asi2OutPane;
    }

    /**
     * The handler must exist before the buttons are wired, because actionPerformed calls it for
     * Apply and Refresh.
     */
    private void initListener() {
        outputInfoHandleIF = new OutputInfoHandle(this);

        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    /**
     * A null bean is ignored. Any exception, such as a list with too few entries, is printed and
     * the remaining fields are left as they were.
     */
    public void displayValues(P5000OutputInfoBean outputInfoBean) {
        if (outputInfoBean == null) return;

        try {
            outputInfoBean.addPropertyChangeListener(this);
            // Combo items must be rebuilt before setAsiSource and setAsi2Source run; otherwise
            // labels such as "IP IN" or "Mux TS" could not be selected.
            updateSource(outputInfoBean.getExternalBoardType(),
                    outputInfoBean.getFunctionSelection(),
                    outputInfoBean.getBissMode(),
                    outputInfoBean.getMuxSwitch());

            // Expects at least two entries: index 0 feeds the ASI1 combo and index 1 feeds the
            // ASI2 combo.
            Vector<ASIOutInfo> asiOutInfo = outputInfoBean.getAsiOutInfos();

            setAsiSource(asiOutInfo.get(0).getSource());

            setAsi2Source(asiOutInfo.get(1).getSource());

            // Only the first SDI entry is shown.
            SDIOutInfo sdiOutInfo = (SDIOutInfo) outputInfoBean.getSdiOutInfos().elementAt(0);

            setAudioDid(sdiOutInfo.getAudioDid());

            setEmbAudios(sdiOutInfo.getEmbedAudios());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: externalBoardType 2, functionSelection 1, muxSwitch 1 and bissMode 0 give both
     * combos ASI1, ASI2, Tuner, CI Descramble, IP IN and Mux TS.
     */
    private void updateSource(int externalBoardType,
                              int functionSelection,
                              int bissMode,
                              int muxSwitch) {
        initSource();

        if (externalBoardType == 2) {
            jcbAsiSource.addItem("IP IN");
            jcbAsi2Source.addItem("IP IN");
        }

        // "Mux TS" needs both flags equal to 1; either one alone adds nothing.
        if (functionSelection == 1 && muxSwitch == 1) {
            jcbAsiSource.addItem("Mux TS");
            jcbAsi2Source.addItem("Mux TS");
        }

        // BISS modes 1 and 2 both add the same item. Any other value leaves it out.
        if (bissMode == 1 || bissMode == 2) {
            jcbAsiSource.addItem("Biss Descramble");
            jcbAsi2Source.addItem("Biss Descramble");
        }

    }

    /**
     * Clears both combos back to the four base items, so repeated calls to updateSource never pile
     * up duplicate optional items.
     */
    private void initSource() {
        jcbAsiSource.removeAllItems();
        jcbAsiSource.addItem("ASI1");
        jcbAsiSource.addItem("ASI2");
        jcbAsiSource.addItem("Tuner");
        jcbAsiSource.addItem("CI Descramble");
        jcbAsi2Source.removeAllItems();
        jcbAsi2Source.addItem("ASI1");
        jcbAsi2Source.addItem("ASI2");
        jcbAsi2Source.addItem("Tuner");
        jcbAsi2Source.addItem("CI Descramble");
    }

    /**
     * Stand-alone launcher that shows the pane without a bean, so no values are displayed.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new P5000OutputInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Apply and Refresh are matched by action command among JButton sources. Load and Save are
     * matched by object identity and hand the bean's producer to the backup manager singleton.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        String command = e.getActionCommand();

        if (o instanceof JButton) {
            if (command.equals(jbApply.getActionCommand())) {
                outputInfoHandleIF.applyAction();
            } else if (command.equals(jbRefresh.getActionCommand())) {
                outputInfoHandleIF.refreshAction();
            }
        }

        if (o == jbLoad) {
            BackupMgr4P5000.getInstance().loadFile(this, outputInfoBean.getProducer());
        }

        if (o == this.jbSave) {
            BackupMgr4P5000.getInstance().saveFile(this, outputInfoBean.getProducer());
        }
    }

    public P5000OutputInfoBean getOutputInfoBean() {
        return outputInfoBean;
    }

    /**
     * Maps a device code to a label, for example 4 to "ASI2" and 2 to "IP IN". -1 disables the
     * combo. Any other unlisted code enables it but leaves the selection unchanged.
     */
    public void setAsi2Source(int asi2Source) {
        if (asi2Source == -1) {
            jcbAsi2Source.setEnabled(false);
        } else {
            jcbAsi2Source.setEnabled(true);
            if (asi2Source == 0) {
                jcbAsi2Source.setSelectedItem("ASI1");
            } else if (asi2Source == 4) {
                jcbAsi2Source.setSelectedItem("ASI2");
            } else if (asi2Source == 1) {
                jcbAsi2Source.setSelectedItem("Tuner");
            } else if (asi2Source == 3) {
                jcbAsi2Source.setSelectedItem("CI Descramble");
            } else if (asi2Source == 5) {
                jcbAsi2Source.setSelectedItem("Biss Descramble");
            } else if (asi2Source == 2) {
                jcbAsi2Source.setSelectedItem("IP IN");
            } else if (asi2Source == 6){
                jcbAsi2Source.setSelectedItem("Mux TS");
            }
        }
    }

    /**
     * Reverse of setAsi2Source. A disabled combo gives -1, and any label not listed, in practice
     * "Mux TS", gives 6.
     */
    public int getAsi2Source() {
        int source;
        if (jcbAsi2Source.isEnabled()) {
            String asiSource = (String) jcbAsi2Source.getSelectedItem();
            if (asiSource.equals("ASI1")) {
                source = 0;
            } else if (asiSource.equals("ASI2")) {
                source = 4;
            } else if (asiSource.equals("Tuner")) {
                source = 1;
            } else if (asiSource.equals("CI Descramble")) {
                source = 3;
            } else if (asiSource.equals("Biss Descramble")) {
                source = 5;
            } else if (asiSource.equals("IP IN")) {
                source = 2;
            } else {
                source = 6;
            }
        } else {
            source = -1;
        }
        return source;
    }

    /**
     * Same code-to-label mapping as setAsi2Source, applied to the ASI1 combo.
     */
    public void setAsiSource(int asiSource) {
        if (asiSource == -1) {
            jcbAsiSource.setEnabled(false);
        } else {
            jcbAsiSource.setEnabled(true);
            if (asiSource == 0) {
                jcbAsiSource.setSelectedItem("ASI1");
            } else if (asiSource == 4) {
                jcbAsiSource.setSelectedItem("ASI2");
            } else if (asiSource == 1) {
                jcbAsiSource.setSelectedItem("Tuner");
            } else if (asiSource == 3) {
                jcbAsiSource.setSelectedItem("CI Descramble");
            } else if (asiSource == 5) {
                jcbAsiSource.setSelectedItem("Biss Descramble");
            } else if (asiSource == 2) {
                jcbAsiSource.setSelectedItem("IP IN");
            } else if (asiSource == 6){
                jcbAsiSource.setSelectedItem("Mux TS");
            }
        }
    }

    /**
     * Same label-to-code mapping as getAsi2Source, applied to the ASI1 combo. It returns -1 when
     * that combo is disabled.
     */
    public int getAsiSource() {
        int source;
        if (jcbAsiSource.isEnabled()) {
            String asiSource = (String) jcbAsiSource.getSelectedItem();
            if (asiSource.equals("ASI1")) {
                source = 0;
            } else if (asiSource.equals("ASI2")) {
                source = 4;
            } else if (asiSource.equals("Tuner")) {
                source = 1;
            } else if (asiSource.equals("CI Descramble")) {
                source = 3;
            } else if (asiSource.equals("Biss Descramble")) {
                source = 5;
            } else if (asiSource.equals("IP IN")) {
                source = 2;
            } else {
                source = 6;
            }
        } else {
            source = -1;
        }
        return source;
    }

	/**
	 * Shows the audio DID and embedded-audio settings from one SDI entry using the inherited
	 * setters.
	 */
	public void setSdiOutInfo(SDIOutInfo sdiOutInfo) {
		setAudioDid(sdiOutInfo.getAudioDid());
		
		setEmbAudios(sdiOutInfo.getEmbedAudios());
	}
	
	/**
	 * Selects only from the items already present; it does not call updateSource first, unlike
	 * displayValues and propertyChange.
	 */
	public void setAsiOutInfos(Vector<ASIOutInfo> asiOutInfos) {
		setAsiSource(asiOutInfos.get(0).getSource());
		setAsi2Source(asiOutInfos.get(1).getSource());
	}

	/**
	 * Events with a null name or null new value are ignored. For "sdiOutInfo" the new value is a
	 * Vector whose first entry is shown. For "asiOutInfos" the items are rebuilt from the bean's
	 * stored flags before the new codes at index 0 and 1 are selected.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if (name != null && newValue != null) {
			if ("sdiOutInfo".equals(name)) {
				SDIOutInfo sdiOutInfo = (SDIOutInfo)((Vector)newValue).get(0);
				setAudioDid(sdiOutInfo.getAudioDid());
				
				setEmbAudios(sdiOutInfo.getEmbedAudios());
			} else if ("asiOutInfos".equals(name)) {
				updateSource(outputInfoBean.getExternalBoardType(),
						outputInfoBean.getFunctionSelection(),
						outputInfoBean.getBissMode(),
						outputInfoBean.getMuxSwitch());
				
				Vector<ASIOutInfo> asiOutInfo = (Vector<ASIOutInfo>)newValue;
				setAsiSource(asiOutInfo.get(0).getSource());
				
				setAsi2Source(asiOutInfo.get(1).getSource());
			}
		}
	}
}
