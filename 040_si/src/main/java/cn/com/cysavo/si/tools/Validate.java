package cn.com.cysavo.si.tools;

import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * 
 * 参数验证 
 *
 */
public class Validate extends AgentContentBeanValidator{
	private PropertySet languageSet = PropertySet.getInstance();
	
	/**
	 * PID范围错误
	 */
	public static final int PID_RANGE_ERROR = 11;
	
	/**
	 * PID标准错误
	 */
	public static final int PID_STANDARD_ERROR = 12;
	
	/**
	 * 版本号范围错误
	 */
	public static final int VERSION_NUMBER_RANGE_ERROR = 13;
	
	/**
	 * 节目号范围错误
	 */
	public static final int PROGRAM_NUMBER_RANGE_ERROR = 14;
	
	
	/**实例*/
	private static Validate instance = null;
	/**
	 * 获取实例
	 * @return 实例对象
	 */
	public static Validate getInstance(){
		if (instance == null) {
			instance = new Validate();
		}
		
		return instance;
	}
	
	/**
	 * Private so getInstance() is the only way to obtain an instance; the lazy check there is
	 * unsynchronized, so it relies on being called from one thread, such as the Swing event
	 * thread.
	 */
	private Validate() {
		
	}

	/**
	 * 验证整型参数
	 * @param com 消息对话框显示的父节点
	 * @param id 需要验证的参数
	 * @param min 需要验证的参数的最小值
	 * @param max 需要验证的参数的最大值
	 * @param mes 返回消息
	 * @return 验证结果
	 */
	public boolean validate(JComponent com, long id, double min, double max, String mes) {
		// The long id is widened to double for the comparison, and both bounds are inclusive: with
		// min 1 and max 65535, an id of 0 shows mes and returns false.
		if (id < min || id > max) {
			javax.swing.JOptionPane.showMessageDialog(com, mes);
			return false;
		}
		return true;
	}
	
	/**
	 * 验证是否为整型数据
	 * @param com 消息对话框显示的父节点
	 * @param id 需要验证的参数
	 * @param mes 返回消息
	 * @return 是否为整型数
	 */
	public boolean isNumber(JComponent com, String id, String mes) {
		// Accepts "0" or a digit string without a leading zero; "01", "-1", "+1" and "" all fail,
		// and each failure shows mes.
		Pattern p = Pattern.compile("^[1-9]+([0-9]*)$|^0$"); 
		Matcher m = p.matcher(id); 
		boolean b = m.matches();
		if (!b) {
			javax.swing.JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	
	/**
	 * 验证是否为小数
	 * @param com 消息对话框显示的父节点
	 * @param id 需要验证的参数
	 * @param mes 返回消息
	 * @return 是否为小数
	 */
	public boolean isFraction(JComponent com, String id, String mes) {
		// Needs at least one digit on each side of exactly one dot: "0.5" passes, while "0..1",
		// ".5" and "5." fail.
		Pattern p = Pattern.compile("^[0-9]+\\.{1}([0-9]+)$"); 
		Matcher m = p.matcher(id); 
		boolean b = m.matches();
		if (!b) {
			javax.swing.JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	
	/**
	 * 验证字符串是否为空字符串
	 * @param s 需要验证的字符串
	 * @param comp 用于生成提示消息框的组件
	 * @param message 提示消息的内容
	 * @return 是否为空字符串
	 */
	public boolean isVacantString(String s, Component comp, String message) {
		// A null string counts as not vacant and shows no dialog, so callers that continue on
		// false then receive null.
		if (s == null) {
			return false;
		} else {
			s = s.trim();
			if ("".equals(s)) {
				showMessageDialog(comp, message);
				return true;
			}
		}

		return false;
	}

	/**
	 * 验证字符串是否能表示10进制整数
	 * 
	 * @param s 需要验证的字符串
	 * @param comp 用于生成提示消息框的组件
	 * @param message 提示消息的内容
	 * @return 是否为10进制数字
	 */
	public boolean isNumeric(String s, Component comp, String message) {
		if (s == null) {
			return true;
		} else {
			// The star also matches the empty string, so "" counts as numeric; callers check
			// isVacantString first to reject blank input.
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(s);
			if (!isNum.matches()) {
				showMessageDialog(comp, message);
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 验证节目号是否符合要求
	 * @param pn 节目号
	 * @return 是否验证成功
	 */
	public int validatePnIsRange(int pn) {
		if (pn < 1 || pn > 65535) {
			return PROGRAM_NUMBER_RANGE_ERROR;
		}
		return 0;
	}
	
	/**
	 * 验证PID是否符合要求
	 * @param pid PID的值
	 * @return 是否验证成功
	 */
	public int validatePidIsStandard(int pid) {
		
		if (pid >= 0 && pid <= 8191) {
			// Inside the outer 0..8191 range, the second test can only be true for 0..31, so those
			// values give PID_STANDARD_ERROR and 32..8191 give 0.
			if (pid <= 31 || pid > 8191) {
				return PID_STANDARD_ERROR;
			}
			
			
		} else {
			return PID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * 验证版本号是否符合范围
	 * 
	 * @param versionNumber 版本号
	 * @return 是否验证成功
	 */
	public int validateVersionNumberIsRange(int versionNumber) {
		if (versionNumber < 0 || versionNumber > 31) {
			return VERSION_NUMBER_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * 用于显示提示消息框
	 * 
	 * @param comp 用于生成消息框对话框
	 * @param message 提示消息的内容
	 */
	public void showMessageDialog(Component comp, String message) {
		MyOptionPane.showMessageDialog(comp, message, languageSet.getLanProperty("Warning"),
				JOptionPane.WARNING_MESSAGE);
	}
	
	
	
	
	/**
	 * @param args 命令行参数
	 */
	public static void main(String[] args) {
		String id = "-1";
		id="+1";
		id="01";
		id="2";
		id="0";
		System.out.println(Validate.getInstance().isNumber(null, id, ""));
		System.out.println(Validate.getInstance().isFraction(null, "0..1", ""));
	}

}
