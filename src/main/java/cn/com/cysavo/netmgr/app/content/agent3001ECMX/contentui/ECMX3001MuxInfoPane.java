/*
 * Swing panel for editing one multiplexer configuration held in an ECMX3001MuxInfoBean. The
 * no-argument constructor builds a grid of labelled fields and a row of four buttons. The bean
 * constructor then stores the bean and registers itself with it, attaches listeners and copies the
 * bean's values into the fields. Apply and Refresh go through a MuxInfoHandle, while Load and Save
 * go to the BackupMgr4Ecmx3001 singleton with the bean's producer. Numeric getters read field text
 * and return -1 for blank and -2 for text Integer.parseInt rejects.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup.BackupMgr4Ecmx3001;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Pane acts as its own ActionListener; actionPerformed dispatches on each button's action command.
 */
public class ECMX3001MuxInfoPane extends MuxInfoPane {
	
	/**
	 * Holds exactly the items "188" and "204"; the getter and setter map these to the codes 1 and
	 * 0.
	 */
	private JComboBox jcbPacketSize;
	private JTextField jtfEncoderSn;
	private JIntegerOnlyField jtfEncoderPn;
	private JIntegerOnlyField jtfEncoderVideoPid;
	private JIntegerOnlyField jtfEncoderAudioPid;
	private JIntegerOnlyField jtfTsId;
	private JIntegerOnlyField jtfOnId;
	private JIntegerOnlyField jtfOutBitRate;
	private JIntegerOnlyField jtfEncoderPmtPid;
	
	/**
	 * Null when built through the no-argument constructor; displayValues then skips filling, and
	 * the Load and Save branches dereference it.
	 */
	private ECMX3001MuxInfoBean muxInfoBean = null;
	/**
	 * Created only in initListener, so it exists only for panes built from a bean.
	 */
	private MuxInfoHandle muxInfoHandle = null;
	
	 /**
	  * this() runs buildUI first, so every field exists before displayValues writes into it.
	  */
	 public ECMX3001MuxInfoPane(ECMX3001MuxInfoBean muxInfoBean) {
		 this();
		 this.muxInfoBean = muxInfoBean;
		 // Gives the bean a back-reference to this pane.
		 muxInfoBean.setUI(this);
		 
		 initListener();
		 displayValues();
	}


	/**
	 * Registers this pane on all four buttons and creates the handle that performs Apply and
	 * Refresh.
	 */
	private void initListener() {
		
		this.muxInfoHandle = new MuxInfoHandle(this);
		
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbSave.addActionListener(this);
		this.jbLoad.addActionListener(this);
	}


	/**
	 * Copies bean values into the fields one by one. A NullPointerException from any getter or
	 * setter is printed, and the fields after that point keep their previous text.
	 */
	private void displayValues() {
		if (muxInfoBean == null) {// 为空，不进行显示
			return;
		}

		try {
			this.setEncoderPn(muxInfoBean.getEncoderPn());
			this.setEncoderServiceName(muxInfoBean.getEncoderServiceName());
			this.setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());
			this.setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());
			this.setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());
			this.setTsId(muxInfoBean.getTsId());
			this.setPacketSize(muxInfoBean.getPacketSize());
			this.setOutBitRate(muxInfoBean.getOutBitRate());
			
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	
	/**
	 * Returns 1 when "188" is selected and 0 for any other selection, which in practice means
	 * "204".
	 */
	public int getPacketSize() {
		String packetSize = (String)this.jcbPacketSize.getSelectedItem();
		if(packetSize.equals("188"))
			return 1;
		else return 0;
	}
	
	
	/**
	 * Inverse of getPacketSize: 1 selects "188" and every other code, for example 0 or 5, selects
	 * "204".
	 */
	public void setPacketSize(int packetSize) {
		if(packetSize == 1)
			this.jcbPacketSize.setSelectedItem("188");
		else this.jcbPacketSize.setSelectedItem("204");
	}


	/**
	 * Trims the text first, so "  1200 " yields 1200. An empty field yields -1, and text parseInt
	 * rejects, such as "3000000000" (above 2147483647), yields -2 after the stack trace is
	 * printed.
	 */
	public int getOutBitRateInt() {
		String outBitRate = this.jtfOutBitRate.getText().trim();
		try {
			if(outBitRate.equals(""))
				return -1;
			return Integer.parseInt(outBitRate);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}


	/**
	 * Writes the decimal text, so -1 appears literally as "-1".
	 */
	@Override
	public void setOutBitRate(int outBitRate) {
		this.jtfOutBitRate.setText(String.valueOf(outBitRate));
		
	}

	
	/**
	 * Same rule as the bit-rate getter: blank gives -1 and unparsable text gives -2, so callers
	 * must tell these apart from a real id.
	 */
	public int getTsIdInt() {
		String tsId = this.jtfTsId.getText().trim();
		try {
			if(tsId.equals(""))
				return -1;
			return Integer.parseInt(tsId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}


	@Override
	public void setTsId(int tsId) {
		this.jtfTsId.setText(String.valueOf(tsId));
		
	}

 
	/**
	 * Reads jtfOnId using the same -1 for blank and -2 for unparsable convention.
	 */
	public int getOriginalNetworkId() {
		String originalNetworkId = this.jtfOnId.getText().trim();
		try {
			if(originalNetworkId.equals(""))
				return -1;
			return Integer.parseInt(originalNetworkId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}


	
	public void setOriginalNetworkId(int originalNetworkId) {
		this.jtfOnId.setText(String.valueOf(originalNetworkId));
		
	}



	/**
	 * Writes the value as plain decimal text into the audio PID field.
	 */
	public void setEncoderAudioPid(int encoderAudioPid) {
		this.jtfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));
		
	}



	/**
	 * Returns the trimmed audio PID, or -1 if blank, or -2 if parseInt fails.
	 */
	public int getEncoderAudioPid() {
		String encoderAudioPid = this.jtfEncoderAudioPid.getText().trim();
		try {
			if(encoderAudioPid.equals(""))
				return -1;
			return Integer.parseInt(encoderAudioPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}



	/**
	 * Returns the trimmed video PID, or -1 if blank, or -2 if parseInt fails.
	 */
	public int getEncoderVideoPid() {
		String encoderVideoPid = this.jtfEncoderVideoPid.getText().trim();
		try {
			if(encoderVideoPid.equals(""))
				return -1;
			return Integer.parseInt(encoderVideoPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	
	public void setEncoderVideoPid(int encoderVideoPid) {
		this.jtfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
		
	}



	/**
	 * Returns the trimmed PMT PID, or -1 if blank, or -2 if parseInt fails.
	 */
	public int getEncoderPmtPid() {
		String encoderPmtPid = this.jtfEncoderPmtPid.getText().trim();
		try {
			if(encoderPmtPid.equals(""))
				return -1;
			return Integer.parseInt(encoderPmtPid);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}


	public void setEncoderPmtPid(int encoderPmtPid) {
		this.jtfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
		
	}


	/**
	 * Unlike the numeric getters, the text is not trimmed, so surrounding spaces are returned as
	 * typed; an empty field simply gives "".
	 */
	public String getEncoderServiceName() {
		String encoderSn = this.jtfEncoderSn.getText();
		if(encoderSn.equals(""))
			return "";
		return encoderSn;
	}
	
	/**
	 * After setting the text, logs the current selection bounds, then sets both to 0. This
	 * collapses any selection and puts the caret at the start, so a long name shows from its
	 * beginning.
	 */
	public void setEncoderServiceName(String encoderServiceName) {
		this.jtfEncoderSn.setText(encoderServiceName);
		int x = this.jtfEncoderSn.getSelectionStart();
		logger.info("x = " + x);
		int y = this.jtfEncoderSn.getSelectionEnd();
		logger.info("y = " + y);
		this.jtfEncoderSn.setSelectionStart(0);
		this.jtfEncoderSn.setSelectionEnd(0);
	}
	
	
	/**
	 * Returns the trimmed program number, or -1 if blank, or -2 if parseInt fails.
	 */
	public int getEncoderPn() {
		String encoderPn = this.jtfEncoderPn.getText().trim();
		try {
			if(encoderPn.equals(""))
				return -1;
			return Integer.parseInt(encoderPn);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	

	public void setEncoderPn(int encoderPn) {
		this.jtfEncoderPn.setText(String.valueOf(encoderPn));
		
	}
	

	
	 /**
	  * Builds the widgets only. No bean is stored and no listeners are attached, so buttons on a
	  * pane made this way do nothing.
	  */
	 public ECMX3001MuxInfoPane() {
	        this.languageSet = PropertySet.getInstance();
	        buildUI();
	    }

	    // buildUI below replaces MuxInfoPane's, so the renderer hook has nothing to set up.
	    protected void initRendererBean() {
	    }

	    /**
	     * The field grid fills the centre and the button row sits at the bottom.
	     */
	    public void buildUI() {
	        this.setLayout(new BorderLayout());
	        JPanel centerPane = buildCenterPane();
	        JPanel buttonPane = buildButtonPane();
	        this.add(centerPane, BorderLayout.CENTER);
	        this.add(buttonPane, BorderLayout.SOUTH);
	    }

	    /**
	     * Button captions come from languageSet, but the action commands are fixed English
	     * strings. actionPerformed therefore matches on the command, not on the translated label.
	     */
	    public JPanel buildButtonPane() {
	        JPanel buttonPane = new JPanel();
	        this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
	        jbApply.setActionCommand("Apply");
	        buttonPane.add(jbApply);
	        
	        this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
	        jbRefresh.setActionCommand("Refresh");
	        buttonPane.add(jbRefresh);
	        
	        this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
	        jbLoad.setActionCommand("Load");
	        buttonPane.add(jbLoad);
	        
	        this.jbSave = new JButton(languageSet.getLanProperty("Save"));
	        jbSave.setActionCommand("Save");
	        buttonPane.add(jbSave);
	        
	        return buttonPane;
	    }


		/**
		 * One GridBagConstraints object is reused for every component, because GridBagLayout
		 * copies the constraints when each component is added. Labels sit in columns 0 and 3 and
		 * fields in columns 1 and 4, over rows 0 to 3.
		 */
		private JPanel buildCenterPane() {
			 JPanel centerPane = new JPanel();
		        centerPane.setLayout(new GridBagLayout());
		        GridBagConstraints c = new GridBagConstraints();
		        // Sets the same 5-pixel vertical and 10-pixel horizontal padding around every
		        // cell.
		        c.insets = new Insets(5, 10, 5, 10);
		        
		        JLabel jlEncoderSn = new JLabel("Encoder Service Name", JLabel.LEFT);
		        jlEncoderSn.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 0;
		        c.gridy = 0;
		        c.gridwidth = 1;
		        centerPane.add(jlEncoderSn, c);
		        
		        this.jtfEncoderSn = new JTextField();
		        jtfEncoderSn.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 1;
		        c.gridy = 0;
		        c.gridwidth = 2;
		        centerPane.add(jtfEncoderSn, c);

				
				JLabel jlEncoderPn = new JLabel("Encoder Program Number", JLabel.LEFT);
		        jlEncoderPn.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 3;
		        c.gridy = 0;
		        c.gridwidth = 1;
		        centerPane.add(jlEncoderPn, c);
				
		        this.jtfEncoderPn = new JIntegerOnlyField(5);
		        this.jtfEncoderPn.setNumberDocument();
		        jtfEncoderPn.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 4;
		        c.gridy = 0;
		        c.gridwidth = 2;
		        centerPane.add(jtfEncoderPn, c);

		        JLabel jlEncoderPmtPid = new JLabel("Encoder PMT PID", JLabel.LEFT);
		        jlEncoderPmtPid.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 0;
		        c.gridy = 1;
		        c.gridwidth = 1;
		        centerPane.add(jlEncoderPmtPid, c);
				
		        this.jtfEncoderPmtPid = new JIntegerOnlyField(5);
		        this.jtfEncoderPmtPid.setNumberDocument();
		        jtfEncoderPmtPid.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 1;
		        c.gridy = 1;
		        // This field spans one column, while the other fields span two.
		        c.gridwidth = 1;
		        centerPane.add(jtfEncoderPmtPid, c);
		        
		    	JLabel jlEncoderVideoPid = new JLabel("Encoder Video PID", JLabel.LEFT);
		        jlEncoderVideoPid.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 3;
		        c.gridy = 1;
		        c.gridwidth = 1;
		        centerPane.add(jlEncoderVideoPid, c);
		        
		        this.jtfEncoderVideoPid = new JIntegerOnlyField(5);
		        this.jtfEncoderVideoPid.setNumberDocument();
		        jtfEncoderVideoPid.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 4;
		        c.gridy = 1;
		        c.gridwidth = 2;
		        centerPane.add(jtfEncoderVideoPid, c);
		        
		        JLabel jlEncoderAudioPid = new JLabel("Encoder Audio PID", JLabel.LEFT);
		        jlEncoderAudioPid.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 0;
		        c.gridy = 2;
		        c.gridwidth = 1;
		        centerPane.add(jlEncoderAudioPid, c);
		        
		        this.jtfEncoderAudioPid = new JIntegerOnlyField(5);
		        this.jtfEncoderAudioPid.setNumberDocument();
		        jtfEncoderAudioPid.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 1;
		        c.gridy = 2;
		        c.gridwidth = 2;
		        centerPane.add(jtfEncoderAudioPid, c);
		        
		        JLabel jlTsId = new JLabel("TS ID", JLabel.LEFT);
		        jlTsId.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 3;
		        c.gridy = 2;
		        c.gridwidth = 1;
		        centerPane.add(jlTsId, c);
		        
		        this.jtfOnId = new JIntegerOnlyField(5);
		        jtfOnId.setNumberDocument();
		        
		        this.jtfTsId = new JIntegerOnlyField(5);
		        jtfTsId.setNumberDocument();
		        jtfTsId.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 4;
		        c.gridy = 2;
		        c.gridwidth = 2;
		        centerPane.add(jtfTsId, c);
		        
		        
		        // Only this label is looked up through languageSet; the other captions are literal
		        // strings.
		        JLabel jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		        jlPacketSize.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 0;
		        // Row 3 is set here and not reset, so the packet size combo, the bit-rate label
		        // and its field below all stay on row 3.
		        c.gridy = 3;
		        c.gridwidth = 1;// 单元格个数为1，即所占位置等于组件名字占的位置
		        centerPane.add(jlPacketSize, c);
		        
		        this.jcbPacketSize = new  JComboBox();
		        jcbPacketSize.setPreferredSize(new Dimension(90, 20));
		        jcbPacketSize.addItem("188");
		        jcbPacketSize.addItem("204");
		        c.gridx = 1;
		        c.gridwidth = 3;
		        c.gridwidth = 2;
		        centerPane.add(jcbPacketSize, c);
		        
		        // gridy is still 3 from the packet size label, so this label shares that row.
		        JLabel jlOutBitRate = new JLabel("Out BitRate(KHz)", JLabel.LEFT);
		        jlOutBitRate.setPreferredSize(new Dimension(150, 20));
		        c.gridx = 3;
		        c.gridwidth = 1;// 单元格个数为1，即所占位置等于组件名字占的位置
		        centerPane.add(jlOutBitRate, c);

		        this.jtfOutBitRate = new JIntegerOnlyField(5);
		        jtfOutBitRate.setNumberDocument();
		        jtfOutBitRate.setPreferredSize(new Dimension(90, 20));
		        c.gridx = 4;
		        c.gridwidth = 2;
		        centerPane.add(jtfOutBitRate, c);

		        // Creates a titled border with an empty title, which frames the grid.
		        centerPane.setBorder(BorderFactory.createTitledBorder(""));// 设计外边框
		        
			return centerPane;
		}

	/**
	 * Standalone preview window. A PropertySet is constructed before the pane, whose constructor
	 * reads PropertySet.getInstance(). The no-argument pane has no bean and no listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("ECMX3001MuxInfo");
		frame.getContentPane().add(new ECMX3001MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}



	/**
	 * Compares the event command with each button's own command. Apply and Refresh delegate to
	 * muxInfoHandle. Load and Save pass this pane and the bean's producer to the backup manager
	 * singleton, so they need a non-null bean.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		String command = arg0.getActionCommand();
		
		if(command.equals(jbApply.getActionCommand())){
			this.muxInfoHandle.applyMuxInfo();
		}else if(command.equals(jbRefresh.getActionCommand())){
			this.muxInfoHandle.refreshMuxInfo();
		}else if(command.equals(jbLoad.getActionCommand())){
			BackupMgr4Ecmx3001.getInstance().loadFile(this,muxInfoBean.getProducer());
		}else if(command.equals(jbSave.getActionCommand())){
			BackupMgr4Ecmx3001.getInstance().saveFile(this,muxInfoBean.getProducer());
		}
		
	}

	/**
	 * Returns the bean supplied at construction, or null for a pane built without one.
	 */
	public ECMX3001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	

	
	
}
