/*
 * Builds a status panel that stacks four input sections (ASI1, ASI2, Tuner, IP) and a query-time
 * section in a single GridBag column, and exposes setters that push polled values into them. Each
 * bit-rate setter parses a decimal string, converts it to a fraction of a million with
 * getBitRateDouble, writes the text into its section, then hands the raw int to a private chart
 * helper that converts it again and adds the point to that section's chart. Lock setters first
 * blank the section's package length and rates, then set a green or red icon on its status
 * checkbox. The sections are created by buildUI inside the constructor, so every setter depends on
 * construction having finished.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.axis.DateAxis;

/**
 * 类说明：显示输入状态的界面
 * <p>
 * 类型名称：InputStatusCommonPane
 * <p>
 */
public class InputStatusCommonPane extends JPanel implements PropertyChangeListener, ActionListener{

	protected InputStatePane asi1Pane;

	protected InputStatePane asi2Pane;

	protected InputStatePane tunerPane;

	protected InputStatePane ipPane;

	protected PStateInfoBean stateInfoBean = null;

	/**
	 * Shared localized-text lookup; only setTunerStrengthUnitBy reads it to build the strength
	 * label.
	 */
	protected PropertySet languageSet;

	protected QueryTimePane queryTimePane;

	protected Integer externalBoardType = null;

	/**
	 * buildUI runs here, so all section fields are non-null once construction returns; a subclass
	 * override of buildUI would run before that subclass's own field initializers.
	 */
	public InputStatusCommonPane() {
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	protected void initDateAxis(DateAxis dateaxis) {
		dateaxis = new DateAxis();
		dateaxis.setAutoRange(true);
	}

	protected void buildUI() {
		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// Five-pixel gap on every side of each section; the same constraints object is reused and
		// only gridy changes per section.
		c.insets = new Insets(5, 5, 5, 5);

		// ASI Panel
		c.gridx = 0;
		c.gridy = 0;
		// Every section sits at gridx 0 with an increasing gridy, so the display order top to
		// bottom is ASI1, ASI2, Tuner, IP, then query time.
		asi1Pane = new InputStatePane("ASI1", 65536);
		asi1Pane.setSize(150, 300);
		this.add(asi1Pane, c);

		c.gridx = 0;
		c.gridy = 1;
		asi2Pane = new InputStatePane("ASI2", 65536);
		asi2Pane.setSize(150, 300);
		this.add(asi2Pane, c);

		// Tuner Panel
		c.gridx = 0;
		c.gridy = 2;
		tunerPane = new InputStatePane("Tuner", 69905);
		tunerPane.setSize(150, 300);
		this.add(tunerPane, c);

		// Ip input Panel
		c.gridx = 0;
		c.gridy = 3;
		// The IP section uses the boolean constructor rather than the numeric one used by the
		// other three sections.
		ipPane = new InputStatePane("Ip", true);
		ipPane.setSize(150, 300);
		this.add(ipPane, c);

		// The border title is a fixed English string, not looked up through languageSet.
		this
				.setBorder(BorderFactory
						.createTitledBorder("Input Status"));

		// query time pane
		c.gridx = 0;
		c.gridy = 4;
		queryTimePane = new QueryTimePane();
		queryTimePane.setSize(150, 300);
		this.add(queryTimePane, c);
	}

	/**
	 * 获取码率的double值
	 * 
	 * @param bitRate
	 * @return
	 */
	protected Double getBitRateDouble(int bitRate) {
		// Divides by one million and returns the result as a Double, e.g. 38500000 becomes 38.5,
		// whose toString is "38.5"; since input is an int the largest value is about 2147.483647.
		double d = bitRate / 1000000.00;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return new Double(d);
	}

	/**
	 * 
	 * 用于设置ASI1的有效码率
	 * 
	 * @param validBitRate
	 */
	protected void setAsi1InputValidBitRate(String validBitRate) {
		// parseInt throws NumberFormatException for null, empty or non-numeric text, so nothing on
		// the pane changes in that case; the raw int, not the converted value, goes to the chart
		// helper.
		int v = Integer.parseInt(validBitRate);
		Double vv = getBitRateDouble(v);
		asi1Pane.setValidBitRate(vv.toString());
		setASIValidBitRateChart(v);
	}

	/**
	 * 用于设置ASI1的总码率
	 * 
	 * @param totalBitRate
	 */
	protected void setAsi1InputTotalBitRate(String totalBitRate) {
		int t = Integer.parseInt(totalBitRate);
		Double tt = getBitRateDouble(t);
		asi1Pane.setTotalBitRate(tt.toString());
		setASITotalBitRateChart(t);
	}

	/**
	 * 用于设置ASI1的包长
	 * 
	 * @param packageLength
	 */
	protected void setAsi1InputPackageLength(String packageLength) {
	}

	/**
	 * 用于设置ASI2的有效码率
	 * 
	 * @param validBitRate
	 */
	protected void setAsi2InputValidBitRate(String validBitRate) {
		int v = Integer.parseInt(validBitRate);
		Double vv = getBitRateDouble(v);
		asi2Pane.setValidBitRate(vv.toString());
		setASI2ValidBitRateChart(v);
	}

	/**
	 * 用于设置ASI2的总码率
	 * 
	 * @param totalBitRate
	 */
	protected void setAsi2InputTotalBitRate(String totalBitRate) {
		int t = Integer.parseInt(totalBitRate);
		Double tt = getBitRateDouble(t);
		asi2Pane.setTotalBitRate(tt.toString());
		setASI2TotalBitRateChart(t);
	}

	/**
	 * 用于设置ASI2的包长
	 * 
	 * @param packageLength
	 */
	protected void setAsi2InputPackageLength(String packageLength) {
	}

	/**
	 * 用于设置Tuner有效码率
	 * 
	 * @param validBitRate
	 */
	protected void setTunerInputValidBitRate(String validBitRate) {
		int v = Integer.parseInt(validBitRate);
		Double vv = getBitRateDouble(v);
		tunerPane.setValidBitRate(vv.toString());
		setTunerValidBitRateChart(v);
	}

	/**
	 * 用于设置Tuner输入总码率
	 * 
	 * @param totalBitRate
	 */
	protected void setTunerInputTotalBitRate(String totalBitRate) {
		int t = Integer.parseInt(totalBitRate);
		Double tt = getBitRateDouble(t);
		tunerPane.setTotalBitRate(tt.toString());
		setTunerTotalBitRateChart(t);
	}

	/**
	 * 用于设置Tuner包长
	 * 
	 * @param packageLength
	 */
	protected void setTunerInputPackageLength(String packageLength) {
	}

	/**
	 * 用于显示调谐器信号强度
	 * 
	 * @param strength
	 */
	protected void setTunerInputStrength(String strength) {
		tunerPane.setStrength(strength);
	}

	/**
	 * 用于显示调谐器Eb/No
	 * 
	 * @param ebNo
	 */
	protected void setTunerInputEbNo(String ebNo) {
		tunerPane.setEbNo(ebNo);
	}

	/**
	 * 用于显示调谐器CN
	 * 
	 * @param cnValue
	 */
	protected void setTunerInputCN(String cnValue) {
		tunerPane.setCN(cnValue);
	}

	/**
	 * 用于显示调谐器BER
	 * 
	 * @param ber
	 */
	protected void setTunerInputBer(String ber) {
		tunerPane.setBer(ber);
	}

	/**
	 * 用于设置Ip的总码率
	 * 
	 * @param totalBitRate
	 */
	protected void setIpInputTotalBitRate(String totalBitRate) {
		// Same pattern as the ASI setters: text field first, chart point second, both in the same
		// units.
		int t = Integer.parseInt(totalBitRate);
		Double tt = getBitRateDouble(t);

		ipPane.setTotalBitRate(tt.toString());
		setIpTotalBitRateChart(t);
	}

	/**
	 * 用于设置Ip的有效码率
	 * 
	 * @param validBitRate
	 */
	protected void setIpInputValidBitRate(String validBitRate) {
		int v = Integer.parseInt(validBitRate);
		Double tt = getBitRateDouble(v);

		ipPane.setValidBitRate(tt.toString());
		setIpValidBitRateChart(v);
	}

	/**
	 * 用于设置Ip的连接状态
	 * 
	 * @param linkStatus
	 */
	protected void setIpInputLinkStatus(String linkStatus) {
		ipPane.setLinkStatus(linkStatus);
	}

	/**
	 * 用于设置Ip的包长
	 * 
	 * @param packageLength
	 */
	protected void setIpInputPackageLength(String packageLength) {
	}

	/**
	 * 更新ASI有效码率图表
	 * 
	 * @param validBitRate
	 */
	private void setASIValidBitRateChart(Integer validBitRate) {
		// The Integer is unboxed and converted again, so the chart receives the same value that
		// the text field shows.
		Double v = getBitRateDouble(validBitRate.intValue());
		asi1Pane.addOrUpdateValidBitRate(v);
	}

	/**
	 * 更新ASI总码率图表
	 * 
	 * @param asiTotalBitRate
	 */
	private void setASITotalBitRateChart(Integer asiTotalBitRate) {	
		Double totalBitRate = getBitRateDouble(asiTotalBitRate.intValue());
		asi1Pane.addOrUpdateTotalBitRate(totalBitRate);
	}

	/**
	 * 更新ASI2有效码率图表
	 * 
	 * @param validBitRate
	 */
	private void setASI2ValidBitRateChart(Integer validBitRate) {
		Double v = getBitRateDouble(validBitRate.intValue());
		asi2Pane.addOrUpdateValidBitRate(v);
	}

	/**
	 * 更新ASI2总码率图表
	 * 
	 * @param asiTotalBitRate
	 */
	private void setASI2TotalBitRateChart(Integer asiTotalBitRate) {
		Double t = getBitRateDouble(asiTotalBitRate.intValue());
		asi2Pane.addOrUpdateTotalBitRate(t);
	}

	/**
	 * 更新Tuner有效码率图表
	 * 
	 * @param validBitRate
	 */
	private void setTunerValidBitRateChart(Integer validBitRate) {
		Double v = getBitRateDouble(validBitRate.intValue());
		tunerPane.addOrUpdateValidBitRate(v);
	}

	/**
	 * 更新Tuner总码率图表
	 * 
	 * @param asiTotalBitRate
	 */
	private void setTunerTotalBitRateChart(Integer asiTotalBitRate) {
		Double t = getBitRateDouble(asiTotalBitRate.intValue());
		tunerPane.addOrUpdateTotalBitRate(t);
	}

	/**
	 * 更新Ip有效码率图表
	 * 
	 * @param validBitRate
	 */
	private void setIpValidBitRateChart(Integer validBitRate) {
		Double v = getBitRateDouble(validBitRate.intValue());
		ipPane.addOrUpdateValidBitRate(v);
	}

	/**
	 * 更新Ip总码率图表
	 * 
	 * @param asiTotalBitRate
	 */
	private void setIpTotalBitRateChart(Integer asiTotalBitRate) {
		Double t = getBitRateDouble(asiTotalBitRate.intValue());
		ipPane.addOrUpdateTotalBitRate(t);
	}

	protected void fireSourceLock(JCheckBox cb) {
		// ImageIcon with a String argument loads the image file from a path relative to the
		// working directory, and each call creates a new icon.
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	protected void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	/**
	 * 用于显示ASI信号状态
	 * 
	 * @param asiLock
	 */
	public void setASILock(Integer asiLock) {
		// Clearing comes before the icon change so stale package length and cached rates do not
		// outlive a lock change; only the value 1 shows green, any other value shows red, and a
		// null argument throws NullPointerException at intValue.
		clearASIParameters();
		if (asiLock.intValue() == 1)
			fireSourceLock(asi1Pane.lockStatusPane.jcbStatus);
		else
			fireSourceUnlock(asi1Pane.lockStatusPane.jcbStatus);
	}

	/**
	 * 用于显示ASI2信号状态
	 * 
	 * @param asiLock
	 */
	public void setASI2Lock(Integer asiLock) {
		clearASI2Parameters();
		if (asiLock.intValue() == 1)
			fireSourceLock(asi2Pane.lockStatusPane.jcbStatus);
		else
			fireSourceUnlock(asi2Pane.lockStatusPane.jcbStatus);
	}

	/**
	 * 用于显示Tuner信号状态
	 * 
	 * @param tunerLock
	 */
	public void setTunerLock(Integer tunerLock) {
		clearTunerParameters();
		if (tunerLock.intValue() == 1)
			fireSourceLock(tunerPane.lockStatusPane.jcbStatus);
		else
			fireSourceUnlock(tunerPane.lockStatusPane.jcbStatus);
	}

	/**
	 * 用于显示Ip input信号状态
	 * 
	 * @param ipInLock
	 */
	public void setIpInLock(Integer ipInLock) {
		clearIpInParameters();
		if (ipInLock.intValue() == 1)
			fireSourceLock(ipPane.lockStatusPane.jcbStatus);
		else
			fireSourceUnlock(ipPane.lockStatusPane.jcbStatus);
	}

	public void setIpInLinkStatus(Integer ipInLinkStatus) {
		// 0 shows "None", 1 shows "10M", and every other value, negatives included, shows "100M".
		switch (ipInLinkStatus.intValue()) {
		case 0:
			ipPane.jtfLinkStatus.setText("None");
			break;
		case 1:
			ipPane.jtfLinkStatus.setText("10M");
			break;
		default:
			ipPane.jtfLinkStatus.setText("100M");
			break;
		}
	}

	/**
	 * 停止ASI1的所有动作
	 * 
	 */
	protected void stopASI1Status() {
		asi1Pane.stop();
	}

	/**
	 * 停止Tuner的所有动作
	 * 
	 */
	protected void stopTunnerStatus() {
		tunerPane.stop();
	}

	/**
	 * 停止ASI2的所有动作
	 * 
	 */
	protected void stopASI2Status() {
		asi2Pane.stop();
	}

	/**
	 * 停止IP的所有动作
	 * 
	 */
	protected void stopIpStatus() {
		ipPane.stop();
	}

	/**
	 * 设置查询时间
	 * 
	 * @param queryTime
	 */
	protected void setQueryTime(Long queryTime) {
		// A null queryTime throws NullPointerException; the pane stores the number as its decimal
		// text.
		queryTimePane.setQueryTime(queryTime.toString());
	}

	/**
	 * 获取查询时间
	 * 
	 * @return
	 */
	protected long getQueryTime() {
		// Reads back the text written by setQueryTime; parseLong throws NumberFormatException if
		// the field holds anything other than a whole number.
		return Long.parseLong(queryTimePane.getQueryTime());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void destory() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	protected void setTunerStrengthUnitBy(int inputType) {
		// Codes 1, 5 and 65541 label strength in dBm, codes 2, 3 and 10002 in dBuV; any other code
		// leaves the label as it was.
		switch (inputType) {
		case 1:
		case 5:
		case 65541:
			// The label is the localized "Tuner Strength" text with the unit appended, e.g. "Tuner
			// Strength(dBm)" when the lookup returns the key unchanged.
			tunerPane.jtfTunerStrength.setText(languageSet
					.getLanProperty("Tuner Strength")
					+ "(dBm)");
			break;

		case 2:
		case 3:
		case 10002:
			tunerPane.jtfTunerStrength.setText(languageSet
					.getLanProperty("Tuner Strength")
					+ "(dBuV)");
			break;
		}
	}
	
	public void setExternalBoardType(Integer externalBoardType) {
		// 0 and 1 hide the IP section, 2 shows it, and any other value leaves its visibility
		// unchanged; a null argument throws NullPointerException.
		switch (externalBoardType.intValue()) {
		case 0:
		case 1:
			ipPane.setVisible(false);
			break;
		case 2:
			ipPane.setVisible(true);
			break;		
		}
	}

	/**
	 * Only the package length text and the total rate are reset here; the valid rate and chart
	 * contents stay as they were.
	 */
	private void clearIpInParameters() {
		ipPane.jtfTunerPackageLength.setText("");
		ipPane.setTotalBitRate("");
	}

	/**
	 * Resets the cached rate strings and every tuner measurement text field; points already added
	 * to the charts are not removed.
	 */
	protected void clearTunerParameters() {
		tunerPane.jtfTunerPackageLength.setText("");
		tunerPane.validBitRate = "";
		tunerPane.totalBitRate = "";
		
		tunerPane.jtfTunerStrength.setText("");
		tunerPane.jtfTunerCN.setText("");
		tunerPane.jtfTunerEbNo.setText("");
		tunerPane.jtfTunerBer.setText("");
	}

	/**
	 * The message is fixed English text, not looked up through languageSet.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable)
			queryTimePane.setLabelText("the automatic status accessing is Enabled");
		else
			queryTimePane.setLabelText("the automatic status accessing is Disabled");
	}

	/**
	 * Blanks the package length and both cached rate strings for ASI1; clearASI2Parameters does
	 * the same for ASI2.
	 */
	protected void clearASIParameters() {
		asi1Pane.jtfTunerPackageLength.setText("");
		
		asi1Pane.totalBitRate = "";
		asi1Pane.validBitRate = "";		
	}

	protected void clearASI2Parameters() {
		asi2Pane.jtfTunerPackageLength.setText("");
		
		asi2Pane.totalBitRate = "";
		asi2Pane.validBitRate = "";
	}
	
	/**
	 * Shows the panel alone in a frame for a visual check; pack sizes the frame from the panel's
	 * preferred size before it is shown.
	 */
	public static void main(String[] args) {
		InputStatusCommonPane pane = new InputStatusCommonPane();
		
		JFrame f = new JFrame();
		f.add(pane);
		f.pack();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		f.setResizable(false);
	}
}
