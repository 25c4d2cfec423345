/*
 * Adds no rules of its own; every check is inherited. The private constructor and eager static
 * instance make getInstance the only way to obtain it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.content;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.content.ValidateAgent3001ECMXValues;

/**
 * 1300EC 复用/视音频参数校验（AgentEC1300ContentBeanProducer 使用）。1300EC 与 3001ECMX 编码器的
 * 编码节目与视音频参数（.106.2/.106.3/.106.5）相同，规则与错误文字取自 ValidateAgent3001ECMXValues；
 * 各检查返回第一个错误文字，或 "success"。
 */
public class ValidateAgent1300ECValues extends ValidateAgent3001ECMXValues {

	private final static ValidateAgent1300ECValues instance = new ValidateAgent1300ECValues();

	private ValidateAgent1300ECValues() {
	}

	public static ValidateAgent1300ECValues getInstance() {
		return instance;
	}
}
