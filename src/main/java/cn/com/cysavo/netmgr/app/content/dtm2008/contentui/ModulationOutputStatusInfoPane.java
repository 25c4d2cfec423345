/*
 * Shows the status of one modulation output channel as icon-and-text widgets. It builds a QAM
 * layout or a COFDM layout from the output mode given at construction, and within the QAM layout
 * it picks a layout per device type read from the bean. Updates arrive two ways: as
 * property-change events from the QAM or COFDM model that initListener registered this pane on, or
 * through the bulk calls displayQAMOutputStatus and displayCOFDMOutputStatus. Each update passes
 * through a display method that moves onto the Swing event thread, then a set method that maps the
 * integer status to an icon and text, and then a fire method. Every widget those methods touch is
 * created by buildUI, which the constructor runs before any listener can be added.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Modulation Output Information
 */
public class ModulationOutputStatusInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;
	/*
	 * 调制输出参数
	 */
	private DTM2008ModulationOutInfoBean modulationOutputInfoBean;
	// 输出调制方式  0为QAM  1为COFDM
	private int modulationOutputMode;
	// 通道号 
	private int channel;
	// TS同步状态 / TS溢出状态 (6531)
	protected JButton jcbTsSyncStatus;
	/**
	 * Both TS buttons are created only in the device type 6531 branch of buildQAMStatusInfoPane;
	 * for every other layout they stay null.
	 */
	protected JButton jcbTsBitRateStatus;

	/**
	 * contructor method
	 * 
	 * @param modulationOutputInfoBean 调制输出信息数据
	 * @param modulationOutputMode 调制输出标识符     QAM或者CMMB
	 * @param channel 通道号
	 */
	public ModulationOutputStatusInfoPane(DTM2008ModulationOutInfoBean modulationOutputInfoBean,int modulationOutputMode, int channel) {
		// the base's (int) constructor builds nothing: buildUI below runs once the fields are set
		super(0);
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		this.modulationOutputMode = modulationOutputMode;
		this.channel = channel;
		buildUI();
	}

	@Override
	protected void buildUI() {
		setLayout(new BorderLayout());
		// Only mode 0 (QAM) and mode 1 (COFDM) add a centre panel; any other mode leaves this pane
		// empty.
		switch (modulationOutputMode) {
			case 0:
				// 1.创建QAM数据显示面板
				add(buildQAMStatusInfoPane(), BorderLayout.CENTER);
				break;
			case 1:
				//2.创建CMMB效果数据显示面板
				add(buildCmStatusInfoPane(),BorderLayout.CENTER);
				break;
		}
	}
	/**
	 * 为数据模型添加监听器
	 * 根据调制方式给QAM模型或者COFDM模型添加监听
	 * @param modulationOutputInfo
	 */
	public void initListener(ModulationOutputInfo modulationOutputInfo) {
		// The mode is read from the model, not from the modulationOutputMode field. A mode other
		// than 0 or 1 registers no listener, and the pane then changes only through the bulk
		// display calls.
		int modulationOutputMode = modulationOutputInfo.getOutputMode();
		switch (modulationOutputMode) {
		case 0:
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.addPropertyChangeListener(this);
			break;
		case 1:
			// 对COFDM数据模型添加监听器
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.addPropertyChangeListener(this);
			break;
		}
	}
	/**
	 * 初始化QAM信息面板，按不同板型动态构建
	 * 
	 * @return javax.swing.JPanel
	 */
	protected JPanel buildQAMStatusInfoPane() {
		// One builder is reused for both bit-rate captions; after each caption is made, delete
		// empties it so the next caption starts blank.
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		// Read once here; every switch below branches on this same value.
		int deviceType = getDeviceType();
		int gridy=0;
		
		switch (deviceType) {
			// On device type 6531, channel 0 gets a caption column at gridx 0 and puts its widgets
			// at gridx 1. Channels 1 to 3 get no captions and put their widgets in column 0. Each
			// caption shares the gridy of the widget it names.
			case 6531:
				if (channel == 0) {
					JLabel label = new  JLabel("QAM Board Ready", JLabel.LEFT);
					label.setPreferredSize(new Dimension(165, 20));
					c.gridx = 0;
					c.gridy = gridy;	
					pane.add(label,c);
				}
				break;
			default:
				break;
		}
		// 启动链路状态  or QAM板启动状态
		switch (deviceType) {
			// For 6521 the check box carries its own text ("QAM Board Ready" from
			// setCOutStartupStatus). For 6531 that text is empty, because the caption label at row
			// 0 names the row.
			case 6521:
				c.gridx = 0;
				jcbCOutStartupStatus = new JCheckBox();
				jcbCOutStartupStatus.setPreferredSize(new Dimension(185, 20));
				jcbCOutStartupStatus.setFocusPainted(false);
				break;
			case 6531:  // 采用JButton 显示不同图标代表不同运行状况
				
				jcbCOutStartupStatus = new JCheckBox();
				jcbCOutStartupStatus.setPreferredSize(new Dimension(125, 20));
				jcbCOutStartupStatus.setBorderPainted(false);
				jcbCOutStartupStatus.setFocusPainted(false);
				jcbCOutStartupStatus.setContentAreaFilled(false);
				// A channel outside 0 to 3 leaves gridx unchanged, which for this first widget is
				// the GridBagConstraints default.
				if (channel == 0 ) {
					c.gridx = 1;
				}else if(channel == 1||channel ==2||channel ==3){
					c.gridx = 0;
				}
				break;
			default:
				jcbCOutStartupStatus = new JCheckBox();
				jcbCOutStartupStatus.setPreferredSize(new Dimension(185, 20));
				jcbCOutStartupStatus.setFocusPainted(false);
				break;
		}
		// Every device type puts the startup widget in row 0 and then advances to row 1.
		c.gridy = gridy;
		pane.add(jcbCOutStartupStatus,c);
		gridy ++;

		//UC锁定（UC=Up Convert 上变频）传送链路的状态
		switch (deviceType) {
			// 6521 stacks the transducer check box under the startup one; device types other than
			// 6521 and 6531 get no transducer widget here.
			case 6521:
				jcbCOutTransducerStatus = new JCheckBox();
				jcbCOutTransducerStatus.setPreferredSize(new Dimension(185, 20));
				jcbCOutTransducerStatus.setFocusPainted(false);
				c.gridy = gridy;
				pane.add(jcbCOutTransducerStatus,c);
				gridy++;
				break;
			case 6531:  // 采用JButton 显示不同图标代表不同运行状况
				if (channel == 0 ) {
					JLabel label = new  JLabel("TS Sync", JLabel.LEFT);
					label.setPreferredSize(new Dimension(165, 20));
					c.gridx = 0;
					c.gridy = gridy;	
					pane.add(label,c);
				}
				// On 6531 the rows run TS sync (1), TS overflow (2), valid bit rate (3) and max
				// bit rate (4). On channel 0 each row is preceded by its caption in the same row.
				jcbTsSyncStatus   = new JButton();
				jcbTsSyncStatus.setPreferredSize(new Dimension(125, 20));
				jcbTsSyncStatus.setBorderPainted(false);
				jcbTsSyncStatus.setFocusPainted(false);
				jcbTsSyncStatus.setContentAreaFilled(false);
				// 显示于   6531面板  信息显示区域
				if(channel == 0 ){
					c.gridx = 1;
				}else if(channel == 1||channel ==2||channel ==3){
					c.gridx = 0;
				}
				c.gridy = gridy;
				pane.add(jcbTsSyncStatus,c);
				gridy++;
				if (channel == 0 ) {
					JLabel label = new  JLabel("TS Overflow", JLabel.LEFT);
					label.setPreferredSize(new Dimension(165, 20));
					c.gridx = 0;
					c.gridy = gridy;	
					pane.add(label,c);
				}
				jcbTsBitRateStatus = new JButton();
				jcbTsBitRateStatus.setPreferredSize(new Dimension(125, 20));
				jcbTsBitRateStatus.setBorderPainted(false);
				jcbTsBitRateStatus.setFocusPainted(false);
				jcbTsBitRateStatus.setContentAreaFilled(false);
				if(channel == 0 ){
					c.gridx = 1;
				}else if(channel == 1||channel ==2||channel ==3){
					c.gridx = 0;
				}
				c.gridy = gridy;
				
				pane.add(jcbTsBitRateStatus,c);
				gridy++;
					// 显示于   6531面板  信息 显示区域
					if (channel == 0 ) {
						// The caption is the localised text followed by the "(Mbps)" unit suffix.
						sb.append(languageSet.getLanProperty("Valid Bit Rate"));
						sb.append("(Mbps)");
						sb.trimToSize();
						JLabel label = new  JLabel(sb.toString(), JLabel.LEFT);
						label.setPreferredSize(new Dimension(165, 20));
						c.gridx = 0;
						c.gridy = gridy;	
						pane.add(label,c);
						sb.delete(0,sb.length());
					}
					
					// A read-only, right-aligned field: it only displays a value and is never
					// edited by the user.
					jtfQamValidBitRate = new JTextField();
					jtfQamValidBitRate.setPreferredSize(new Dimension(125, 20));
					jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
					jtfQamValidBitRate.setEditable(false);
					// 显示于   6531面板  信息显示区域
					if(channel == 0 ){
						c.gridx = 1;
					}else if(channel == 1||channel ==2||channel ==3){
						c.gridx = 0;
					}
					c.gridy = gridy;
					
					pane.add(jtfQamValidBitRate,c);
					gridy++;
				
					// 显示于   6531面板  信息 显示区域
					if (channel == 0 ) {
						sb.append(languageSet.getLanProperty("Max Bit Rate"));
						sb.append("(Mbps)");
						sb.trimToSize();
						JLabel label = new  JLabel(sb.toString(), JLabel.LEFT);
						label.setPreferredSize(new Dimension(165, 20));
						c.gridx = 0;
						c.gridy = gridy;	
						pane.add(label,c);
						sb.delete(0,sb.length());
					}
					jtfQamTotalBitRate = new JTextField();
					jtfQamTotalBitRate.setPreferredSize(new Dimension(125, 20));
					jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
					jtfQamTotalBitRate.setEditable(false);
					if(channel == 0 ){
						c.gridx = 1;
					}else if(channel == 1||channel ==2||channel ==3){
						c.gridx = 0;
					}
					c.gridy = gridy;
					
					pane.add(jtfQamTotalBitRate,c);
					gridy++;
				break;
			default:
				break;
		}
		


		// Only 6521 gets a titled frame. The inner empty border's right inset of 118 pads the
		// content on the right inside the title.
		switch (deviceType) {
			case 6521:
				Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 118);
				Border border = BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM"));
				Border compositeBorder = BorderFactory.createCompoundBorder(border, emptyBorder);
				pane.setBorder(compositeBorder);
				break;
			default:
				break;
		}
		
		return pane;
	}

	/**
	 * This method initializes cmStatusInfoPane
	 * 
	 * @return javax.swing.JPanel
	 */
	protected JPanel buildCmStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		// fill BOTH stretches each check box to its cell. The right inset of 100 in the border
		// below adds space to the right of the two rows.
		c.fill=GridBagConstraints.BOTH;
		// 启动链路状态
		jcbTOutStartupStatus = new JCheckBox();
		jcbTOutStartupStatus.setPreferredSize(new Dimension(220,25));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jcbTOutStartupStatus,c);
		//UC锁定（UC=Up Convert 上变频）传送链路的状态
		jcbTOutTransducerStatus = new JCheckBox();
		jcbTOutTransducerStatus.setPreferredSize(new Dimension(220,25));
		c.gridy=1;
		pane.add(jcbTOutTransducerStatus,c);		
		//面板边框
		Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 100);
		Border border = BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 COFDM"));
		Border compositeBorder = BorderFactory.createCompoundBorder(border, emptyBorder);
		pane.setBorder(compositeBorder);
		return pane;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Dispatches on the event source's class and the property name to the matching display
		// method. Unknown names and other sources are ignored. New values are cast to Integer, so
		// the model must fire Integer values under these names.
		Object source = evt.getSource();
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (source instanceof QamOutputInfo) {

			int qamStartupStatus = 0;
			int qamTransducerStatus = 0;
			int qamTsSyncStatus = 0;
			int qamTsBitRateStatus = 0;
			int qamValidBitRate = 0;
			int qamTotalBitRate = 0;
			
			if ("qamOutputStartupStatus".equals(property)) {
				qamStartupStatus = (Integer) newValue;
				displayCOutStartupStatus(qamStartupStatus);
			} else if ("qamOutputTransducerStatus".equals(property)) {
				qamTransducerStatus = (Integer) newValue;
				displayCOutTransducerStatus(qamTransducerStatus);
			} else if ("qamOutputTsSyncStatus".equals(property)) {
				qamTsSyncStatus = (Integer) newValue;
				displayModulationOutputTsSyncStatus(qamTsSyncStatus);
			} else if ("qamOutputTsBitRateStatus".equals(property)) {
				qamTsBitRateStatus = (Integer) newValue;
				displayModulationOutputTsBitRateStatus(qamTsBitRateStatus);
			} else if ("qamOutputValidBitRate".equals(property)) {
				qamValidBitRate = (Integer) newValue;
				displayModulationOutputValidBitRate(qamValidBitRate);
			} else if ("qamOutputTotalBitRate".equals(property)) {
				qamTotalBitRate = (Integer) newValue;
				displayModulationOutputTotalBitRate(qamTotalBitRate);
			}
		} else if (source instanceof CofdmOutputInfo) {
			int cofdmStartupStatus = 0;
			int cofdmTransducerStatus = 0;
			if ("cofdmOutputStartupStatus".equals(property)) {
				cofdmStartupStatus = (Integer) newValue;
				displayTOutStartupStatus(cofdmStartupStatus);
			} else if ("cofdmOutputTransducerStatus".equals(property)) {
				cofdmTransducerStatus = (Integer) newValue;
				displayTOutTransducerStatus(cofdmTransducerStatus);
			} 		
		}
	}
	
	/**
	 * 一次性更新QAM模块的状态信息
	 * @param qamOutputInfo
	 */
	public void displayQAMOutputStatus(QamOutputInfo qamOutputInfo) {
		// Startup status is shown for every device type. 6521 adds the transducer status only in
		// QAM mode, 6531 adds the two TS states and the two bit rates, and any other type shows
		// nothing more. Every value goes through a display method, so this may be called from any
		// thread.
		int deviceType = getDeviceType();
		// 启动运行链路状态
		int startupStatus = qamOutputInfo.getStartupStatus();
		displayCOutStartupStatus(startupStatus);
		// 根据不同板型 采取不同的显示统计数据
		switch (deviceType) {
			//6521  UC锁定（UC=Up Convert 上变频）传送链路的状态
			case 6521:
				if(modulationOutputMode ==  0){
					int transducerStatus = qamOutputInfo.getTransducerStatus();
					displayCOutTransducerStatus(transducerStatus);
				}
				
				break;
			case 6531:
					// 4类( TS Sync 、 TS Overflow 、 Valid Bit Rate 、  Max Bit Rate)信息
					int tsSyncStatus = qamOutputInfo.getTsSyncStatus();
					int tsBitRateStatus = qamOutputInfo.getTsBitRateStatus();
					int validBitRate = qamOutputInfo.getValidBitRate();
					int totalBitRate = qamOutputInfo.getTotalBitRate();
					displayModulationOutputTsSyncStatus(tsSyncStatus);
					displayModulationOutputTsBitRateStatus(tsBitRateStatus);
					
					displayModulationOutputValidBitRate(validBitRate);
					displayModulationOutputTotalBitRate(totalBitRate);
					
				break;
		}

	}
	/**
	 *  更新COFDM的状态信息
	 * @param cofdmOutputInfo
	 */
	public void displayCOFDMOutputStatus(CofdmOutputInfo cofdmOutputInfo) {
		// Both values are read before either is shown, and each is handed to its own
		// thread-switching display method.
		int startupStatus = cofdmOutputInfo.getStartupStatus();
		int transducerStatus = cofdmOutputInfo.getTransducerStatus();
		displayTOutStartupStatus(startupStatus);
		displayTOutTransducerStatus(transducerStatus);
	}

	/**
	 * 启动链接信息状态获取/显示
	 * 用于显示启动链路状态 或用于显示QAM Board状态 
	 * @param startupStatus
	 */
	private void displayCOutStartupStatus(int startupStatus) {
		// On the event thread the status is applied at once. Otherwise a Runnable holding a final
		// copy of the value is queued, and it calls this method again on the event thread, where
		// it takes the first branch. invokeLater returns immediately, so the widget changes after
		// this call returns. Exceptions are printed and not rethrown.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCOutStartupStatus(startupStatus);
			} else {
				final int status = startupStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayCOutStartupStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 *  该方法用于为不同板型指定不同的Lable
	 * @param startupStatus
	 */
	protected void setCOutStartupStatus(int startupStatus) {
		// Status 0 shows unlockImage, 1 shows lockImage, and any other value shows noSupportImage
		// with "No Support". The text is "QAM Board Ready" for 6521 and empty for 6531 and for any
		// other device type.
		int deviceType = getDeviceType();
		String lable = "";
		// 0 解锁  1 锁定
		switch (startupStatus) {
			case 0://unlock
				switch (deviceType) {
					case 6521:
						lable = "QAM Board Ready";
						break;
					case 6531:
						lable = "";
						break;
				}
				this.fireCOutStartupStatus(unlockImage,lable);
				break;
			case 1://lock
				switch (deviceType) {
					case 6521:
						lable = "QAM Board Ready";
						break;
					case 6531:
						lable = "";
						break;
				}
				
				this.fireCOutStartupStatus(lockImage,lable);
				break;
			default:
				this.fireCOutStartupStatus(noSupportImage,"No Support");
				break;
		}
	}
	/**
	 * 输出是否锁定  获取/显示 赋值动作方法
	 */
	private void displayCOutTransducerStatus(int CoutStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCOutTransducerStatus(CoutStatus);
			} else {
				final int status = CoutStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayCOutTransducerStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 *  调制输出状态的 赋值方法
	 * @param qamTransducerStatus
	 */
	protected void setCOutTransducerStatus(int qamTransducerStatus) {
		// 0 锁定  1 解锁
		switch (qamTransducerStatus) {
			// This polarity is the reverse of the startup status (here 0 is lock and 1 is unlock),
			// so the two mappings cannot share code.
			case 0://lock
				this.fireCOutTransducerStatus(lockImage,"UC Lock");
				break;
			case 1://unlock
				this.fireCOutTransducerStatus(unlockImage,"UC UnLock");
				break;
			default:
				this.fireCOutTransducerStatus(noSupportImage,"No Support");
				break;
		}
	}
	/**
	 * TS同步状态  获取/显示 赋值动作方法
	 */
	private void displayModulationOutputTsSyncStatus(int qamTsSyncStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputTsSyncStatus(qamTsSyncStatus);
			} else {
				final int status = qamTsSyncStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayModulationOutputTsSyncStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 *  TS同步状态的 赋值方法
	 * @param qamTransducerStatus
	 */
	private void setModulationOutputTsSyncStatus(int qamTransducerStatus) {
		// 0 解锁  1 锁定
		String lable = "";
		// The text is empty for 0 and 1 because on 6531 the caption beside the button names the
		// row. Only an unsupported value shows "No Support".
		switch (qamTransducerStatus) {
		case 0://unlock
			this.fireModulationOutputTsSyncStatus(unlockImage,lable);
			break;
		case 1://lock
			this.fireModulationOutputTsSyncStatus(lockImage,lable);
			break;
		default:
			this.fireModulationOutputTsSyncStatus(noSupportImage,"No Support");
			break;
	}
	}
	/**
	 * Writes straight to the button. It must therefore run on the event thread, after the 6531
	 * layout has created the button.
	 */
	protected void fireModulationOutputTsSyncStatus(ImageIcon icon, String text) {
		jcbTsSyncStatus.setIcon(icon);
		jcbTsSyncStatus.setText(text);
	}

	/**
	 * Same rule as the TS sync writer: event thread only, and only once the 6531 button exists.
	 */
	protected void fireModulationOutputTsBitRateStatus(ImageIcon icon, String text) {
		jcbTsBitRateStatus.setIcon(icon);
		jcbTsBitRateStatus.setText(text);
	}

	/**
	 * TS溢出状态  获取/显示 赋值动作方法
	 */
	private void displayModulationOutputTsBitRateStatus(int qamTsBitRateStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputTsBitRateStatus(qamTsBitRateStatus);
			} else {
				final int status = qamTsBitRateStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayModulationOutputTsBitRateStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 *  TS溢出状态的 赋值方法
	 * @param qamTransducerStatus
	 */
	private void setModulationOutputTsBitRateStatus(int qamTransducerStatus) {
		// 0 解锁  1 锁定
		String lable = "";
		switch (qamTransducerStatus) {
		case 0:
			this.fireModulationOutputTsBitRateStatus(unlockImage,lable);
			break;
		case 1:
			this.fireModulationOutputTsBitRateStatus(lockImage,lable);
			break;
		default:
			this.fireModulationOutputTsBitRateStatus(noSupportImage,"No Support");
			break;
	}
	}
	/**
	 * QAM有效流率
	 * 
	 * @param qamValidBitRate
	 */
	private void displayModulationOutputValidBitRate(int qamValidBitRate) {
		// Same event-thread hand-off as the other display methods; the raw integer rate is passed
		// unchanged to setCvalidBitRate.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCvalidBitRate(qamValidBitRate);
			} else {
				final int rate = qamValidBitRate;
				Runnable runnables = new Runnable() {
					public void run() {
						displayModulationOutputValidBitRate(rate);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * QAM总流率
	 * 
	 * @param qamTotalBitRate
	 */
	private void displayModulationOutputTotalBitRate(int qamTotalBitRate) {
		// Same hand-off for the total rate, which goes unchanged to setCtotalBitRate.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCtotalBitRate(qamTotalBitRate);
			} else {
				final int rate = qamTotalBitRate;
				Runnable runnables = new Runnable() {
					public void run() {
						displayModulationOutputTotalBitRate(rate);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/******************************************************************** TO CHANNEL OUT STATUS INFO **************************************************************************************/

	/**
	 * CMMB输出状态--启动链接状态
	 */
	private void displayTOutStartupStatus(int startupStatus) {
		// Same event-thread hand-off, applied to the COFDM startup row.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTOutStartupStatus(startupStatus);
			} else {
				final int status = startupStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayTOutStartupStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}


	/**
	 * The text is identical for 0 and 1, so only the icon tells locked from unlocked. This method
	 * is public but does not switch threads, so callers must already be on the event thread.
	 */
	public void setTOutStartupStatus(int startupStatus) {
		// 0 解锁  1 锁定
		switch (startupStatus) {
			case 0://unlock
				this.fireTOutStartupStatus(unlockImage,"COFDM Board Ready");
				break;
			case 1://lock
				this.fireTOutStartupStatus(lockImage,"COFDM Board Ready");
				break;
			default:
				this.fireTOutStartupStatus(noSupportImage,"No Support");
				break;
		}
	}

	/**
	 * CMMB输出状态（传送状态）
	 */
	private void displayTOutTransducerStatus(int TransducerStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTOutTransducerStatus(TransducerStatus);
			} else {
				final int status = TransducerStatus;
				Runnable runnables = new Runnable() {
					public void run() {
						displayTOutTransducerStatus(status);
					}
				};
				SwingUtilities.invokeLater(runnables);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Public and without a thread switch, unlike displayTOutTransducerStatus, so callers must be
	 * on the event thread. It uses the same 0 = lock, 1 = unlock polarity as the QAM transducer.
	 */
	public void setTOutTransducerStatus(int status) {
		// 0 锁定  1 解锁
		switch (status) {
			case 0://lock
				this.fireTOutTransducerStatus(lockImage,"UC Lock");
				break;
			case 1://unlock
				this.fireTOutTransducerStatus(unlockImage,"UC UnLock");
				break;
			default:
				this.fireTOutTransducerStatus(noSupportImage,"No Support");
				break;
		}
	}


	/**
	 * Scales the raw rate by device type: 6531 divides by 1,000,000 and shows six decimals, and
	 * other types divide by 1,000 and show three. For example, 7600000 on 6531 gives 7.6, printed
	 * "7.600000"; 7600 elsewhere prints "7.600". The decimal separator follows the default locale.
	 */
	protected String getBitRateString(int bitRate) {
		DecimalFormat df = null;
		double div=0;
		int deviceType = getDeviceType(); 
		switch (deviceType) {
			case 6531:	// 显示形式为  7.600000(Mbps)
				 div = (double) bitRate / 1000000;
				 df = new DecimalFormat("#.000000");
				break;
			default:
				div = (double) bitRate / 1000;
				df = new DecimalFormat("#.000");
				break;
		}
		// Forces one integer digit, so 500000 on 6531 prints "0.500000" instead of ".500000".
		df.setMinimumIntegerDigits(1);
		return df.format(div);
	}

	/**
	 * Read from the bean on every call rather than cached, so layout and status text follow the
	 * bean's current value.
	 */
	private int getDeviceType() {
		int deviceType = modulationOutputInfoBean.getDeviceType();
		return deviceType;
	}

}
