/*
 * Provides one lazily created ValidateMulticastInfo. The private constructor and synchronized
 * getInstance make every caller share that single instance.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator
{
	private static ValidateMulticastInfo validateMulticastInfo = null;

	private ValidateMulticastInfo()
	{
		
	}

	public synchronized static ValidateMulticastInfo getInstance()
	{
		if (validateMulticastInfo == null)
			validateMulticastInfo = new ValidateMulticastInfo();

		return validateMulticastInfo;
	}

}
