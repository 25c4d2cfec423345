/*
 * Checks whether two SDT service ID values collide by comparing their string forms, returning
 * NEWSERVERIDOVERLAP on a match and "success" otherwise.
 */
package cn.com.cysavo.netmgr.app.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import org.apache.log4j.Logger;

/**
 * SDT表的校验
 *1:服务器ID1与服务器ID2(无论2所对应的行序号如何)相同
 */
public class ValidateSDTValue extends AgentContentBeanValidator {

	private Logger logger = Logger.getLogger(this.getClass());

	//服务器ID值相同
	private static final int newServerID = 1; 
	
	/*
	 * 定义错误校验信息字符串
	 */
	//服务器ID重叠
	//两个服务ID1与服务ID2的值相同
	public static final String NEWSERVERIDOVERLAP = "new Server ID Overlap";
	
	//1:服务器ID1与服务器ID2(无论2所对应的行序号如何)相同, 0:不同
	private int validateSDTType(Object value1 , Object value2) {
		
		logger.info("validate SDT Type");
		
		// The comparison is textual, so Integer 5 and String "5" count as equal, and a null
		// argument throws NullPointerException.
		if (value1.toString().equals(value2.toString())) {
			return newServerID;
		}
		return 0; 
	}
	
	
	/***************************************************
	 * 对外调用接口方法 
	 **************************************************/
	/**
	 *  1:服务器ID1与服务器ID2(无论2所对应的行序号如何)相同
	 * @param value1
	 * @param value2
	 * @return String
	 */
	public String validateSDTValues(Object value1 , Object value2) {
		logger.info("validate SDT Value");
		// Only code 1 has a case, so code 0 falls out of the switch into the success result.
		switch (validateSDTType(value1, value2)) {
		case newServerID:
			return NEWSERVERIDOVERLAP;
		}
		return "success";
	}
	
}
