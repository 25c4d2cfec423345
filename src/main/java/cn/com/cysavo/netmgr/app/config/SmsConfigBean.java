/*
 * Model for the SMS card: holds the serial port number, bit rate and module flag, and syncs them
 * with an SmsConfigPane. The pane must be attached through setSmsPane before apply or defaults is
 * called. apply pulls the pane's current values into the bean, while defaults pushes
 * DefaultsConfigValue values into the pane only, so the bean changes on the next apply.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

public class SmsConfigBean implements CardEditionModelIF {

	private SmsConfigPane smsPane = null;

	private int bitRate = 9600;

	private int port = 1;

	/**
	 * 1 means enabled and 0 disabled, matching how SmsConfigPane maps its check box.
	 */
	private int enableModule = 0;

	private String cardName = null;

	public SmsConfigBean(String cardName) {

		this.cardName = cardName;

	}

	public int getBitRate() {
		return bitRate;
	}

	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}

	public int getEnableModule() {
		return enableModule;
	}

	public void setEnableModule(int enableModule) {
		this.enableModule = enableModule;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public SmsConfigPane getSmsPane() {
		return smsPane;
	}

	public void setSmsPane(SmsConfigPane smsPane) {
		this.smsPane = smsPane;
	}

	@Override
	public CardEditionIF getPane() {
		// Null until setSmsPane has been called.
		return smsPane;
	}

	@Override
	public void apply() {

		this.setBitRate(this.smsPane.getBitRateJCB());

		this.setPort(this.smsPane.getPortJCB());

		this.setEnableModule(this.smsPane.getEnableModule());

	}

	@Override
	public void defaults() {

		this.smsPane.setBitRateJCB(DefaultsConfigValue.bitrate);
		try {
			this.smsPane.setPortJCB(DefaultsConfigValue.port);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.smsPane.setEnableModule(DefaultsConfigValue.enalbeSmsModule);

	}

	@Override
	public String getCardName() {
		return cardName;
	}

}
