package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Holds references to the search form components owned by HistoryInfoUI.
 */
public class SearchTrapUiControler {
	private JPanel searchCondition;
	private TitledBorder tbSearch;
	private JLabel jlStartTime;;
	private JComboBox jcStartTime;
	private JLabel jlEndTime;;
	private JComboBox jcEndTime;;
	private JLabel jlDeviceName;;
	private JLabel jlDeviceNum;;
	private JTextField jtDeviceNum;;
	private JLabel jlDeviceIP;;
	private JTextField jtDeviceIP;;
	private JLabel jlErrorType;;
	private JTextField jtErrorType;;
	private JLabel jlSearch;;
	private JTextField jtSearch;;

	private JButton jbSearch;;
	private JButton jbEduce;;
	private JButton jbClear;
	
	/**
	 * The error type, device number and search fields and labels are not copied from the UI and
	 * stay null until their setters are called.
	 */
	public SearchTrapUiControler(HistoryInfoUI ui){
		jbEduce= ui.getJbEduce();
		jbSearch=ui.getJbSearch();
		jcEndTime=ui.getJcEndTime();
		jcStartTime=ui.getJcStartTime();
		jlDeviceIP=ui.getJlDeviceIP();
		jlDeviceName=ui.getJlDeviceName();
		jlEndTime=ui.getJlEndTime();
		jlStartTime=ui.getJlStartTime();
		jtDeviceIP=ui.getJtDeviceIP();
		searchCondition=ui.getSearchCondition();
		jbClear=ui.getJbClear();
	}
	
	
	
	/**
	 * @return the jbClear
	 */
	public JButton getJbClear() {
		return jbClear;
	}



	/**
	 * @param jbClear the jbClear to set
	 */
	public void setJbClear(JButton jbClear) {
		this.jbClear = jbClear;
	}



	/**
	 * @return the jbEduce
	 */
	public JButton getJbEduce() {
		return jbEduce;
	}

	/**
	 * @param jbEduce
	 *            the jbEduce to set
	 */
	public void setJbEduce(JButton jbEduce) {
		this.jbEduce = jbEduce;
	}

	/**
	 * @return the jbSearch
	 */
	public JButton getJbSearch() {
		return jbSearch;
	}

	/**
	 * @param jbSearch
	 *            the jbSearch to set
	 */
	public void setJbSearch(JButton jbSearch) {
		this.jbSearch = jbSearch;
	}

	/**
	 * @return the jcEndTime
	 */
	public JComboBox getJcEndTime() {
		return jcEndTime;
	}

	/**
	 * @param jcEndTime
	 *            the jcEndTime to set
	 */
	public void setJcEndTime(JComboBox jcEndTime) {
		this.jcEndTime = jcEndTime;
	}

	/**
	 * @return the jcStartTime
	 */
	public JComboBox getJcStartTime() {
		return jcStartTime;
	}

	/**
	 * @param jcStartTime
	 *            the jcStartTime to set
	 */
	public void setJcStartTime(JComboBox jcStartTime) {
		this.jcStartTime = jcStartTime;
	}

	/**
	 * @return the jlDeviceIP
	 */
	public JLabel getJlDeviceIP() {
		return jlDeviceIP;
	}

	/**
	 * @param jlDeviceIP
	 *            the jlDeviceIP to set
	 */
	public void setJlDeviceIP(JLabel jlDeviceIP) {
		this.jlDeviceIP = jlDeviceIP;
	}

	/**
	 * @return the jlDeviceName
	 */
	public JLabel getJlDeviceName() {
		return jlDeviceName;
	}

	/**
	 * @param jlDeviceName
	 *            the jlDeviceName to set
	 */
	public void setJlDeviceName(JLabel jlDeviceName) {
		this.jlDeviceName = jlDeviceName;
	}

	/**
	 * @return the jlDeviceNum
	 */
	public JLabel getJlDeviceNum() {
		return jlDeviceNum;
	}

	/**
	 * @param jlDeviceNum
	 *            the jlDeviceNum to set
	 */
	public void setJlDeviceNum(JLabel jlDeviceNum) {
		this.jlDeviceNum = jlDeviceNum;
	}

	/**
	 * @return the jlEndTime
	 */
	public JLabel getJlEndTime() {
		return jlEndTime;
	}

	/**
	 * @param jlEndTime
	 *            the jlEndTime to set
	 */
	public void setJlEndTime(JLabel jlEndTime) {
		this.jlEndTime = jlEndTime;
	}

	/**
	 * @return the jlErrorType
	 */
	public JLabel getJlErrorType() {
		return jlErrorType;
	}

	/**
	 * @param jlErrorType
	 *            the jlErrorType to set
	 */
	public void setJlErrorType(JLabel jlErrorType) {
		this.jlErrorType = jlErrorType;
	}

	/**
	 * @return the jlSearch
	 */
	public JLabel getJlSearch() {
		return jlSearch;
	}

	/**
	 * @param jlSearch
	 *            the jlSearch to set
	 */
	public void setJlSearch(JLabel jlSearch) {
		this.jlSearch = jlSearch;
	}

	/**
	 * @return the jlStartTime
	 */
	public JLabel getJlStartTime() {
		return jlStartTime;
	}

	/**
	 * @param jlStartTime
	 *            the jlStartTime to set
	 */
	public void setJlStartTime(JLabel jlStartTime) {
		this.jlStartTime = jlStartTime;
	}

	/**
	 * @return the jtDeviceIP
	 */
	public JTextField getJtDeviceIP() {
		return jtDeviceIP;
	}

	/**
	 * @param jtDeviceIP
	 *            the jtDeviceIP to set
	 */
	public void setJtDeviceIP(JTextField jtDeviceIP) {
		this.jtDeviceIP = jtDeviceIP;
	}

	/**
	 * @return the jtDeviceNum
	 */
	public JTextField getJtDeviceNum() {
		return jtDeviceNum;
	}

	/**
	 * @param jtDeviceNum
	 *            the jtDeviceNum to set
	 */
	public void setJtDeviceNum(JTextField jtDeviceNum) {
		this.jtDeviceNum = jtDeviceNum;
	}

	/**
	 * @return the jtErrorType
	 */
	public JTextField getJtErrorType() {
		return jtErrorType;
	}

	/**
	 * @param jtErrorType
	 *            the jtErrorType to set
	 */
	public void setJtErrorType(JTextField jtErrorType) {
		this.jtErrorType = jtErrorType;
	}

	/**
	 * @return the jtSearch
	 */
	public JTextField getJtSearch() {
		return jtSearch;
	}

	/**
	 * @param jtSearch
	 *            the jtSearch to set
	 */
	public void setJtSearch(JTextField jtSearch) {
		this.jtSearch = jtSearch;
	}

	/**
	 * @return the searchCondition
	 */
	public JPanel getSearchCondition() {
		return searchCondition;
	}

	/**
	 * @param searchCondition
	 *            the searchCondition to set
	 */
	public void setSearchCondition(JPanel searchCondition) {
		this.searchCondition = searchCondition;
	}

	/**
	 * @return the tbSearch
	 */
	public TitledBorder getTbSearch() {
		return tbSearch;
	}

	/**
	 * @param tbSearch
	 *            the tbSearch to set
	 */
	public void setTbSearch(TitledBorder tbSearch) {
		this.tbSearch = tbSearch;
	}
	
}
