/*
 * Swing panel that shows and edits a device's output settings in three titled sections: ASI
 * output, ASI2/SDI output, and DS3 output. In the ASI2/SDI section a mode radio pair flips a card
 * between the ASI2 and SDI controls. A P4001OutputInfoBean supplies integer codes. displayValues
 * pushes them through setters that map each code to a combo index or source label, and -1 disables
 * the control. Getters reverse the mapping, returning -1 for a disabled control. Buttons and mode
 * or DS3 changes are forwarded to an OutputInfoHandleIF or to BackupMgr4P4001. One
 * GridBagConstraints is reused by every grid builder.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

public class P4001OutputInfoPane extends JPanel implements ActionListener,
                                                                     ItemListener{
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Shared by every GridBagLayout builder, with 5-pixel insets set once in the constructor. Each
	 * builder resets gridwidth, gridx and gridy before adding, so leftover values from the
	 * previous section do not shift its cells.
	 */
	private  GridBagConstraints c ;
	/**
	 * buttons
	 */
	private JButton jbApply,jbRefresh,jbLoad,jbSave;

	/**
	 * ASI 路
	 */
	private JComboBox jcbAsiSource,jcbAsiPackageLength;
	/**
	 * ASI2  路
	 */
	private JComboBox jcbAsi2Source,jcbAsi2PackageLength;
	/**
	 * SDI 路
	 */
	private JComboBox jcbAudioDid,jcbEmbAudios;
	/**
	 * DS3 路
	 */
	private JComboBox jcbDs3Source,jcbDs3Protocol;
	/**
	 * label
	 */
	private JLabel jlAsiSource,jlAsiPackageLength,jlModeSelect,jlAsi2Source,
			       jlAsi2PackageLength;
	private JLabel jlAudioDid,jlEmbAudios;
	private JLabel jlDs3Source,jlDs3Protocol;


	/**
	 * outSelPane shows the info of the selected output mode:
	 * when ASI2 is selected the ASI2 card is shown, when SDI is selected the SDI card.
	 */
	private JPanel outSelPane,ds3OutputPane;

	/*output mode select*/
	private JRadioButton jrbAsi2,jrbSdi;

    /**
     * Source of the displayed values and of board type, function selection, input type and
     * producer. The source setters and the Load/Save actions read it, so they need the bean
     * constructor.
     */
    private P4001OutputInfoBean outputInfoBean = null;
    private PropertySet languageSet = null;
    /**
     * Stays null until initListener runs; the no-arg constructor never creates it.
     */
    private OutputInfoHandleIF outputInfoHandleIF = null;


    /**
     * Components must exist before anything else, so this() runs first. The bean is then told
     * about this pane, listeners are attached, and the bean's values are shown.
     */
    public P4001OutputInfoPane(P4001OutputInfoBean outputInfoBean){
        this();
        this.outputInfoBean = outputInfoBean;
        this.outputInfoBean.setUI(this);

        // Listeners are attached before displayValues, so the selections it makes programmatically
        // also fire itemStateChanged and reach the handler (mode change, DS3 source/protocol
        // change).
        initListener();
        displayValues(outputInfoBean);
    }

	/**
	 * Builds the widgets only. No bean, handler or listeners are set, so the buttons and radio
	 * buttons do nothing in a pane made this way.
	 */
	public P4001OutputInfoPane(){
         c = new GridBagConstraints();
         c.insets = new Insets(5,5,5,5);

         languageSet = PropertySet.getInstance();

        buildUI();
       
	}

    private void initListener(){

        outputInfoHandleIF = new OutputInfoHandle(this);

        jrbAsi2.addItemListener(this);
        jrbSdi.addItemListener(this);

        jcbDs3Source.addItemListener(this);
        jcbDs3Protocol.addItemListener(this);
       jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);

        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);

    }

    
    /**
     * Copies every bean field into its control. The input type first decides DS3 visibility and
     * source handling. The ASI, mode, ASI2 and SDI fields are always applied. An input type of -1
     * stops before the DS3 fields, and only input type 4 fills them. Any exception is printed and
     * the remaining fields are left as they were.
     */
    public void displayValues(P4001OutputInfoBean outputInfoBean) {

        if(outputInfoBean == null) return;

        try{
            int inputType = outputInfoBean.getInputType();

            // Runs before the source setters so that SourceSelect has prepared the source combos
            // for this input type before a value is selected in them.
            ds3PaneDisplayBy(inputType);
            sourceHandleBy(inputType);

            setAsiSource(outputInfoBean.getAsiSource());
            setAsiPackageLength(outputInfoBean.getAsiPackageLength());

            setModeSelect(outputInfoBean.getModeSelect());
            setAsi2Source(outputInfoBean.getAsi2Source());
            setAsi2PackageLength(outputInfoBean.getAsi2PackageLength());
            setAudioDid(outputInfoBean.getAudioDid());
            setEmbAudios(outputInfoBean.getEmbedAudios());

            // -1 marks an unknown input type; the DS3 controls are then left untouched.
            if(inputType == -1)
                return;

            if(inputType == 4){
                setDs3Source(outputInfoBean.getDs3Source());
                setDs3Protocol(outputInfoBean.getDs3Protocol());
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
	 * top Level method do and only do :
	 * 1. frame's layout  ——borderLayout
	 * 2. add two panes to frame ——outputInfoPane,buttonPane
	 */
	private void buildUI(){
		setLayout(new BorderLayout());

		// Built before the button pane, in this order, because the builders fill the component
		// fields that initListener and the setters use later.
		JPanel outputInfoPane =  buildOutputInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(outputInfoPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
	}

	/**
	 * Stacks the three output sections vertically with BoxLayout.
	 */
	private JPanel buildOutputInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.PAGE_AXIS));

		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230,85));

		JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
		asi2OrSDIOutputPane.setSize(new Dimension(230,165));

		// Kept in a field because ds3PaneDisplayBy shows or hides this section for each new input
		// type.
		ds3OutputPane = buildDs3OutputPane();
		ds3OutputPane.setSize(new Dimension(230,85));

		pane.add(asiOutputPane);
		pane.add(asi2OrSDIOutputPane);
		pane.add(ds3OutputPane);

		return pane;
	}

	private JPanel buildAsiOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		//插入第一行，第一列元素：jlAsiSource
        jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
        jlAsiSource.setPreferredSize(new Dimension(106,20));

        // Labels take grid columns 0–1 (width 2) and combos start at column 2; rows 0 and 1 hold
        // source and packet size.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;

        pane.add(jlAsiSource,c);

        //插入第一行，第二列元素：jcbAsiSource
        jcbAsiSource = new JComboBox();
        jcbAsiSource.setPreferredSize(new Dimension(120,20));
        // Item labels are matched by text in getAsiSource, so renaming them changes the codes
        // returned.
        jcbAsiSource.addItem("ASI");
        jcbAsiSource.addItem("Tuner");
        jcbAsiSource.addItem("CI Descramble");

        c.gridx = 2;
        pane.add(jcbAsiSource,c);


        //插入第二行，第一列元素：jlAsiPackageLength
        jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
        jlAsiPackageLength.setPreferredSize(new Dimension(106,20));

        c.gridx = 0;
        c.gridy = 1;

        pane.add(jlAsiPackageLength,c);

        //插入第二行，第二列元素：jcbAsiPackageLength
        jcbAsiPackageLength = new JComboBox();
        jcbAsiPackageLength.setPreferredSize(new Dimension(120,20));
        // Index 0 stands for code 188 and index 1 ("Bypass") for code 1; see setAsiPackageLength.
        jcbAsiPackageLength.addItem("188");
        jcbAsiPackageLength.addItem("Bypass");

        c.gridx = 2;

        pane.add(jcbAsiPackageLength,c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));

		return pane;
	}

	private JPanel buildAsi2OrSdiOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel outModePane = buildOutModePane();
		JPanel asi2OutPane = buildAsi2OutPane();
		JPanel sdiOutPane = buildSdiOutPane();

        outSelPane = new JPanel();  //show Same Mode Info
        outSelPane.setLayout(new CardLayout());
        // These card names must match the strings passed to showOutSelInfoUi from setModeSelect.
        outSelPane.add(asi2OutPane,"card with asi2 pane");
        outSelPane.add(sdiOutPane,"card with sdi pane");

		pane.add(outModePane,BorderLayout.PAGE_START);
		pane.add(outSelPane,BorderLayout.CENTER);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI2/SDI Output")));

		return pane;
	}

    private JPanel buildDs3OutputPane(){
        JPanel pane = new JPanel();

        pane.setLayout(new GridBagLayout());

        //插入第一行，第一列元素：jlDs3Source
        jlDs3Source = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
        jlDs3Source.setPreferredSize(new Dimension(106,20));

        // Same grid as the ASI section; the constraints are reset because the previous builder
        // left gridy at 1.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;

        pane.add(jlDs3Source,c);

        //插入第一行，第二列元素：jcbDs3Source
        jcbDs3Source = new JComboBox();
        jcbDs3Source.setPreferredSize(new Dimension(120,20));
        jcbDs3Source.addItem("ASI");
        jcbDs3Source.addItem("DS3");
        jcbDs3Source.addItem("CI Descramble");

        c.gridx = 2;
        pane.add(jcbDs3Source,c);

        //插入第二行，第一列元素：jlDs3Protocol
        jlDs3Protocol = new JLabel("Protocol",JLabel.LEFT);
        jlDs3Protocol.setPreferredSize(new Dimension(106,20));

        c.gridx = 0;
        c.gridy = 1;

        pane.add(jlDs3Protocol,c);

        //插入第二行，第二列元素：jcbDs3Protocol
        jcbDs3Protocol = new JComboBox();
        jcbDs3Protocol.setPreferredSize(new Dimension(120,20));
        // Index order equals the protocol code 0–4 used by setDs3Protocol and getDs3Protocol.
        jcbDs3Protocol.addItem("Framer MSB");
        jcbDs3Protocol.addItem("Framer LSB");
        jcbDs3Protocol.addItem("Unframer MSB");
        jcbDs3Protocol.addItem("Unframer LSB");
        jcbDs3Protocol.addItem("DS3 Loop");

        c.gridx = 2;

        pane.add(jcbDs3Protocol,c);

        pane.setBorder(BorderFactory.createTitledBorder("DS3 Output"));
        return pane;
    }

	private JPanel buildOutModePane(){
		JPanel pane = new JPanel();

		jlModeSelect = new JLabel(languageSet.getLanProperty("Mode"));
		pane.add(jlModeSelect);

		jrbAsi2 = new JRadioButton("ASI2");
		pane.add(jrbAsi2);

		jrbSdi = new JRadioButton("SDI");
		pane.add(jrbSdi);

		// Makes ASI2 and SDI mutually exclusive. Neither starts selected, so getModeSelect reports
		// 2 until a mode is set.
		ButtonGroup group = new ButtonGroup();
		group.add(jrbAsi2);
		group.add(jrbSdi);
		
		return pane;
	}

	private JPanel buildAsi2OutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		//插入第一行，第一列元素：jlAsi2Source
        jlAsi2Source = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
        jlAsi2Source.setPreferredSize(new Dimension(106,20));

        // Same two-row layout as the ASI section, placed inside the ASI2 card.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;

        pane.add(jlAsi2Source,c);

        //插入第一行，第二列元素：jcbAsi2Source
        jcbAsi2Source = new JComboBox();
        jcbAsi2Source.setPreferredSize(new Dimension(120,20));
        jcbAsi2Source.addItem("ASI");
        jcbAsi2Source.addItem("Tuner");
        jcbAsi2Source.addItem("CI Descramble");

        c.gridx = 2;
        pane.add(jcbAsi2Source,c);

        //插入第二行，第一列元素：jlAsi2PackageLength
        jlAsi2PackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
        jlAsi2PackageLength.setPreferredSize(new Dimension(106,20));

        c.gridx = 0;
        c.gridy = 1;

        pane.add(jlAsi2PackageLength,c);

        //插入第二行，第二列元素：jcbAsi2PackageLength
        jcbAsi2PackageLength = new JComboBox();
        jcbAsi2PackageLength.setPreferredSize(new Dimension(120,20));
        jcbAsi2PackageLength.addItem("188");
        jcbAsi2PackageLength.addItem("Bypass");

        c.gridx = 2;

        pane.add(jcbAsi2PackageLength,c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI2 Output")));

		return pane;
	}
	
	private JPanel buildSdiOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		//插入第一行，第一列元素：jlAudioDid
		jlAudioDid = new JLabel(languageSet.getLanProperty("Audio DID"),JLabel.LEFT);
		jlAudioDid.setPreferredSize(new Dimension(106,20));

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;

		pane.add(jlAudioDid,c);

		jcbAudioDid = new JComboBox();
		jcbAudioDid.setPreferredSize(new Dimension(120,20));
		// Groups 1–4 sit at indices 0–3, one below the DID code used by setAudioDid.
		jcbAudioDid.addItem("Group 1");
		jcbAudioDid.addItem("Group 2");
		jcbAudioDid.addItem("Group 3");
		jcbAudioDid.addItem("Group 4");
		c.gridx = 2;
		pane.add(jcbAudioDid,c);

		jlEmbAudios = new JLabel(languageSet.getLanProperty("Emb Audios"),JLabel.LEFT);
		jlEmbAudios.setPreferredSize(new Dimension(106,20));

		c.gridx = 0;
		c.gridy = 1;

		pane.add(jlEmbAudios,c);

		jcbEmbAudios = new JComboBox();
		jcbEmbAudios.setPreferredSize(new Dimension(120,20));
		// Indices 0–3 equal the embedded-audio codes 0–3.
		jcbEmbAudios.addItem("None");
		jcbEmbAudios.addItem("One");
		jcbEmbAudios.addItem("Two");
		jcbEmbAudios.addItem("One&Two");
		c.gridx = 2;
		pane.add(jcbEmbAudios,c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDI Output")));
		return pane;
	}

	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed compares against this command string, so it must differ from the other
		// buttons' commands.
		jbApply.setActionCommand("apply");
        jbApply.setToolTipText("set data to device");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);

		// Load and Save set no action command, so it defaults to the button text; actionPerformed
		// matches them by identity instead.
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));		
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);

		return pane;
	}

    /**
     * -1 leaves the DS3 section's visibility unchanged; otherwise it is visible only for input
     * type 4.
     */
    private void ds3PaneDisplayBy(int inputType){
        if( inputType == -1)
            return;

        if(inputType == 4)
            ds3OutputPane.setVisible(true);
        else
            ds3OutputPane.setVisible(false);
    }

    /**
     * For a known input type, passes it to SourceSelect together with each ASI source combo (ASI
     * and ASI2); the DS3 combo is not included.
     */
    private void sourceHandleBy(int inputType){
        if( inputType == -1)
            return;

        	SourceSelect.sourceHandlyBy(inputType,jcbAsiSource);
        	SourceSelect.sourceHandlyBy(inputType,jcbAsi2Source);
    }

	/**
	 * Selects the source by label rather than by index. The code is turned into a label (0 ASI, 1
	 * DS3 or Tuner, 2 IP, 3 CI Descramble, 4 Mux TS), and the label goes to SourceSelect with the
	 * bean's board type and function selection. -1 disables the combo. Any other code leaves the
	 * choice unchanged but still enables it.
	 */
	public void setAsiSource(int asiSource){
		if(asiSource == -1){
            jcbAsiSource.setEnabled(false);
        }else{
            int externalBoardType = getExternalBoardType();
            int functionSelection = getFunctionSelection();
            int inputType = this.outputInfoBean.getInputType();

            switch(asiSource){
                case 0:
                    SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"ASI");
                    break;
                case 1:
                    // Code 1 is shared by two sources: input type 4 shows it as "DS3", every other
                    // input type as "Tuner".
                    if(inputType == 4){
                    	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"DS3");
                    }else{
                    	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"Tuner");
                    }
                    break;
                case 2:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"IP");
                    break;
                case 3:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"CI Descramble");
                    break;
                case 4:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsiSource,"Mux TS");
                   break;
            }

            jcbAsiSource.setEnabled(true);
        }
	}
	/**
	 * Inverse of setAsiSource, done by label text. For example, "DS3" and "Tuner" both give 1. Any
	 * label other than ASI, Tuner, DS3, IP or Mux TS (including "CI Descramble") falls through to
	 * 3. A disabled combo gives -1.
	 */
	public int getAsiSource(){
        if(jcbAsiSource.isEnabled()){
            String asiSource = (String)jcbAsiSource.getSelectedItem();

            if(asiSource.equals("ASI")){
                return 0;
            }else if(asiSource.equals("Tuner") || asiSource.equals("DS3")){
                return 1;
            }else if(asiSource.equals("IP")){
                return 2;
            }else if(asiSource.equals("Mux TS")){
                return 4;
            }else{
                return 3;
            }
        }else{
            return -1;
        }
	}

	/**
	 * 188 selects index 0 and 1 selects "Bypass". -1 disables the combo, and any other value only
	 * re-enables it with the previous choice.
	 */
	public void setAsiPackageLength(int asiPackageLength){
		if(asiPackageLength == -1){
            jcbAsiPackageLength.setEnabled(false);
        }else{
            switch(asiPackageLength){
                case 188:
                    jcbAsiPackageLength.setSelectedIndex(0);
                    break;
                case 1:
                    jcbAsiPackageLength.setSelectedIndex(1);
                    break;
            }
            jcbAsiPackageLength.setEnabled(true);
        }
	}
	/**
	 * Index 0 gives 188 and every other index gives 1, so getting after setting 188 returns 188.
	 */
	public int getAsiPackageLength(){
        if(jcbAsiPackageLength.isEnabled()){
            int index = jcbAsiPackageLength.getSelectedIndex();
            if(index == 0){
                return 188;
            }else{
                return 1;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Mode 1 selects ASI2 and shows its card; mode 2 does the same for SDI. Both radios are
	 * enabled for any value other than -1. With -1 both are disabled and the visible card is left
	 * as is.
	 */
	public void setModeSelect(int modeSelect){
		if(modeSelect == -1){
            jrbAsi2.setEnabled(false);
            jrbSdi.setEnabled(false);
        }else{
            switch(modeSelect){
                case 1:
                    // Because listeners are already attached, this selection also triggers
                    // itemStateChanged and so outModeChange.
                    jrbAsi2.setSelected(true);
                    showOutSelInfoUi("card with asi2 pane");
                    break;
                case 2:
                    jrbSdi.setSelected(true);
                    showOutSelInfoUi("card with sdi pane");
                    break;
            }
            jrbAsi2.setEnabled(true);
            jrbSdi.setEnabled(true);
        }
	}
	/**
	 * Gives -1 unless both radios are enabled, 1 for ASI2, and 2 otherwise, including when neither
	 * is selected.
	 */
	public int getModeSelect(){
        if(jrbAsi2.isEnabled() && jrbSdi.isEnabled()){
            if(jrbAsi2.isSelected()){
                return 1;
            }else{
                return 2;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Same code-to-label mapping as setAsiSource, applied to the ASI2 source combo.
	 */
	public void setAsi2Source(int asi2Source){
		if(asi2Source == -1){
            jcbAsi2Source.setEnabled(false);
        }else{
            int externalBoardType = getExternalBoardType();
            int functionSelection = getFunctionSelection();
            int inputType = this.outputInfoBean.getInputType();

            switch(asi2Source){
                case 0:
                	 SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"ASI");
                    break;
                case 1:
                    if(inputType == 4){
                    	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"DS3");
                    }else{
                    	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"Tuner");
                    }
                    break;
                case 2:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"IP");
                    break;
                case 3:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"CI Descramble");
                	   		break;
                case 4:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbAsi2Source,"Mux TS");
                    break;
            }

            jcbAsi2Source.setEnabled(true);
        }
	}

	/**
	 * Same label-to-code mapping as getAsiSource; unrecognised labels give 3.
	 */
	public int getAsi2Source(){
		if(jcbAsi2Source.isEnabled()){
            String asi2Source = (String)jcbAsi2Source.getSelectedItem();

            if(asi2Source.equals("ASI")){
                return 0;
            }else if(asi2Source.equals("Tuner") || asi2Source.equals("DS3")){
                return 1;
            }else if(asi2Source.equals("IP")){
                return 2;
            }else if(asi2Source.equals("Mux TS")){
                return 4;
            }else{
                return 3;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Same 188/1 mapping as the ASI packet size, for the ASI2 combo.
	 */
	public void setAsi2PackageLength(int asi2PackageLength){
		if(asi2PackageLength == -1){
            jcbAsi2PackageLength.setEnabled(false);
        }else{
            switch(asi2PackageLength){
                case 188:
                    jcbAsi2PackageLength.setSelectedIndex(0);
                    break;
                case 1:
                    jcbAsi2PackageLength.setSelectedIndex(1);
                    break;
            }
            jcbAsi2PackageLength.setEnabled(true);
        }
	}
	/**
	 * Index 0 gives 188, anything else 1; a disabled combo gives -1.
	 */
	public int getAsi2PackageLength(){
        if(jcbAsi2PackageLength.isEnabled()){
            int index = jcbAsi2PackageLength.getSelectedIndex();
            if(index == 0){
                return 188;
            }else{
                return 1;
            }
        }else{
            return -1;
        }
	}

	/**
	 * DID codes 1–4 select indices 0–3; other non -1 values keep the current choice and enable the
	 * combo.
	 */
	public void setAudioDid(int audioDid){
		if(audioDid == -1){
            jcbAudioDid.setEnabled(false);
        }else{
            switch(audioDid){
                case 1:
                    jcbAudioDid.setSelectedIndex(0);
                    break;
                case 2:
                    jcbAudioDid.setSelectedIndex(1);
                    break;
                case 3:
                    jcbAudioDid.setSelectedIndex(2);
                    break;
                case 4:
                    jcbAudioDid.setSelectedIndex(3);
                    break;
            }
            jcbAudioDid.setEnabled(true);
        }
	}

	/**
	 * Adds one to the index, so "Group 3" at index 2 gives 3. Any index past 2 gives 4.
	 */
	public int getAudioDid(){
        if(jcbAudioDid.isEnabled()){
            int index = jcbAudioDid.getSelectedIndex();
            if(index == 0){
                return 1;
            }else if(index == 1){
                return 2;
            }else if(index == 2){
                return 3;
            }else{
                return 4;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Codes 0–3 select the same index; -1 disables the combo.
	 */
	public void setEmbAudios(int embAudios){
		if(embAudios == -1){
            jcbEmbAudios.setEnabled(false);
        }else{
            switch(embAudios){
                case 0:
                    jcbEmbAudios.setSelectedIndex(0);
                    break;
                case 1:
                    jcbEmbAudios.setSelectedIndex(1);
                    break;
                case 2:
                    jcbEmbAudios.setSelectedIndex(2);
                    break;
                case 3:
                    jcbEmbAudios.setSelectedIndex(3);
                    break;
            }
            jcbEmbAudios.setEnabled(true);
        }
	}

	/**
	 * Returns the index itself, capped so that anything past 2 gives 3.
	 */
	public int getEmbAudios(){
        if(jcbEmbAudios.isEnabled()){
            int index = jcbEmbAudios.getSelectedIndex();
            if(index == 0){
                return 0;
            }else if(index == 1){
                return 1;
            }else if(index == 2){
                return 2;
            }else{
                return 3;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Mirrors setAsiSource for the DS3 combo, except that code 1 is applied only for input type 4.
	 * In every other case code 1 selects nothing but still enables the combo.
	 */
	public void setDs3Source(int ds3Source){
		if(ds3Source == -1){
            jcbDs3Source.setEnabled(false);
        }else{
            int externalBoardType = getExternalBoardType();
            int functionSelection = getFunctionSelection();
            int inputType = this.outputInfoBean.getInputType();

            switch(ds3Source){
                case 0:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDs3Source,"ASI");
                    break;
                case 1:
                    // Only the DS3 input type has a "DS3" meaning for code 1 here; there is no
                    // Tuner fallback.
                    if(inputType == 4){
                    	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDs3Source,"DS3");
                    }
                    break;
                case 2:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDs3Source,"IP");
                    		break;
                case 3:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDs3Source,"CI Descramble");
                	break;
                case 4:
                	SourceSelect.sourceHandleBy(externalBoardType,functionSelection,jcbDs3Source,"Mux TS");
                	  break;
            }

            jcbDs3Source.setEnabled(true);
        }
	}

	/**
	 * ASI 0, DS3 1, IP 2, Mux TS 4; every other label, such as "CI Descramble", gives 3.
	 */
	public int getDs3Source(){
		 if(jcbDs3Source.isEnabled()){
            String ds3Source = (String)jcbDs3Source.getSelectedItem();

            if(ds3Source.equals("ASI")){
                return 0;
            }else if(ds3Source.equals("DS3")){
                return 1;
            }else if(ds3Source.equals("IP")){
                return 2;
            }else if(ds3Source.equals("Mux TS")){
                return 4;
            }else{
                return 3;
            }
        }else{
            return -1;
        }
	}

	/**
	 * Protocol codes 0–4 map directly to indices 0–4. Setting one fires ds3ProtocolChange through
	 * the attached listener.
	 */
	public void setDs3Protocol(int ds3Protocol){
		if(ds3Protocol == -1){
            jcbDs3Protocol.setEnabled(false);
        }else{
            switch(ds3Protocol){
                case 0:
                    jcbDs3Protocol.setSelectedIndex(0);
                    break;
                case 1:
                    jcbDs3Protocol.setSelectedIndex(1);
                    break;
                case 2:
                    jcbDs3Protocol.setSelectedIndex(2);
                    break;
                case 3:
                    jcbDs3Protocol.setSelectedIndex(3);
                    break;
                case 4:
                    jcbDs3Protocol.setSelectedIndex(4);
                    break;
            }
            jcbDs3Protocol.setEnabled(true);
        }
	}

	/**
	 * Returns the index, with anything past 3 giving 4; a disabled combo gives -1.
	 */
	public int getDs3Protocol(){
        if(jcbDs3Protocol.isEnabled()){
            int index = jcbDs3Protocol.getSelectedIndex();
            if(index == 0){
                return 0;
            }else if(index == 1){
                return 1;
            }else if(index == 2){
                return 2;
            }else if(index == 3){
                return 3;
            }else{
                return 4;
            }
        }else{
            return -1;
        }
	}

    /**
     * The card name must be one of the two registered in buildAsi2OrSdiOutputPane; an unknown name
     * leaves the current card shown.
     */
    public void showOutSelInfoUi(String card){
        CardLayout cl = (CardLayout)(outSelPane.getLayout());
        cl.show(outSelPane,card);
    }

    /**
     * Both board lookups read the bean at call time, so they reflect its current state.
     */
    private int getExternalBoardType(){
        return this.outputInfoBean.getExternalBoardType();
    }

    private int getFunctionSelection(){
       return this.outputInfoBean.getFunctionSelection();
    }


    /**
     * Apply and Refresh go to the handler, Apply with argument 1. Load and Save create a
     * BackupMgr4P4001 and pass this pane and the bean's producer.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        String command = e.getActionCommand();

        // Every button, including Load and Save, passes this test. Those two reach neither handler
        // call because their command is their label text, not "apply" or "refresh".
        if(o instanceof JButton){
            if(command.equals(jbApply.getActionCommand())){
                outputInfoHandleIF.applyAction(1);
            }else if(command.equals(jbRefresh.getActionCommand())) {
                outputInfoHandleIF.refreshAction(); 
            }
        }
        if(o == jbLoad){

        	BackupMgr4P4001 mgr=new BackupMgr4P4001();
            mgr.loadFile(this, this.outputInfoBean.getProducer());
        	
        }   
        if(o== jbSave){
	        BackupMgr4P4001 mgr=new BackupMgr4P4001();
	        mgr.saveFile(this, this.outputInfoBean.getProducer());
        } 
    }

    /**
     * Radio changes report the mode of whichever button is now selected (1 ASI2, 2 SDI). Item
     * events come for both deselection and selection and the state is not checked, so one switch
     * can report more than once.
     */
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        if(o instanceof JRadioButton){
            if(jrbAsi2.isSelected()){
                outputInfoHandleIF.outModeChange(0x01);
            }else if(jrbSdi.isSelected()){
                outputInfoHandleIF.outModeChange(0x02);
            }
        }else if(o == jcbDs3Source){
           // A combo change fires DESELECTED for the old item and SELECTED for the new one; only
           // SELECTED is forwarded, so each change reaches the handler once.
           if(e.getStateChange() == ItemEvent.SELECTED)
                    outputInfoHandleIF.ds3SourceChange();   
        }else if(o == jcbDs3Protocol){
            if(e.getStateChange() == ItemEvent.SELECTED)
                     outputInfoHandleIF.ds3ProtocolChange();
        }
    }

    /**
     * Creates the PropertySet so that PropertySet.getInstance can supply labels, then shows the
     * pane without a bean or listeners for a layout preview.
     */
    public static void main(String[] args) {
		new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new P4001OutputInfoPane());

        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public P4001OutputInfoBean getOutputInfoBean() {
        return outputInfoBean;
    }

    public OutputInfoHandleIF getOutputInfoHandleIF() {
        return outputInfoHandleIF;
    }
}
