/*
 * The model behind the search settings card. It holds the card name and its SearchConfigPane,
 * which setUI must supply before apply or defaults run, because both dereference ui. apply reads
 * the pane's mode and IP on the calling thread, brings up the main frame's wait UI and runs the
 * lookup on the shared thread pool. Subnet mode scans addresses .1 to .254 of the entered
 * address's first three octets, and device mode looks up the single address. Both paths then close
 * the wait dialog through the event queue.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.collector.PacketReceive;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SearchConfigBean implements CardEditionModelIF {

	private String cardName = null;

	public SearchConfigPane ui = null;

	private PropertySet languageSet = null;

	public SearchConfigBean(String cardName) {
		this.cardName = cardName;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public CardEditionIF getPane() {
		return this.ui;
	}

	/**
	 * Accepts only a SearchConfigPane; any other CardEditionIF throws ClassCastException.
	 */
	public void setUI(CardEditionIF ui) {
		this.ui = (SearchConfigPane) ui;

	}

	@Override
	public String getCardName() {
		return this.cardName;
	}

	@Override
	public void apply() {

		int selectItem = ui.getSelectItem();
		final String ipAddr = ui.getIpAddr();

		// 显示等待框
		final ViewOfFinal mainFrame = AgentsMgrUIFrame2.mainFrame;
		// waitAmoment runs directly, while showing the wait bar is posted to the event thread.
		mainFrame.waitAmoment();

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				mainFrame.showWaitBar();
			}
		});

		if (selectItem == SearchConfigPane.SUBNET_IS_SELECTED) {
			String[] temps = ipAddr.split("\\.");
			final String subnet = temps[0] + "." + temps[1] + "." + temps[2]
					+ ".";
			ThreadManager.getThreadPool().execute(new Runnable() {

				@Override
				public void run() {
					List<AgentDelegate> agents = new ArrayList<AgentDelegate>();

					ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime
							.getResourceMgr();

					try {
						agents = resourceMgr.getAgentsOfInterval(subnet + "1",
								subnet + "254", true, mainFrame
										.getProgressBar(), true);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Posted after the try, so a scan that throws inside getAgentsOfInterval still
					// closes the wait dialog.
					EventQueue.invokeLater(new Runnable() {

						@Override
						public void run() {
							mainFrame.getWait().dispose();
						}
					});
				}
			});
		} else if (selectItem == SearchConfigPane.DEVICE_IS_SELECTED) {

			ThreadManager.getThreadPool().execute(new Runnable() {

				@Override
				public void run() {
					AgentDelegate agent = null;

					ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime
							.getResourceMgr();

					try {
						// If either caught exception occurs, agent stays null, and the user gets
						// the not-found message below.
						agent = resourceMgr.getAgentOfIP(ipAddr, true, mainFrame
								.getProgressBar(), true);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}

					// A final copy is needed because the anonymous Runnable can only capture final
					// locals.
					final AgentDelegate temp = agent;
					EventQueue.invokeLater(new Runnable() {

						@Override
						public void run() {
							mainFrame.getWait().dispose();
							if (temp == null) {
								JOptionPane.showMessageDialog(ui,
										"you have not found this device");
							}
						}
					});

				}
			});
		}

	}

	@Override
	public void defaults() {
		String localSub = getLocalSub();
		ui.setSelectItem(SearchConfigPane.SUBNET_IS_SELECTED);
		ui.setIpAddress(localSub);
	}

	private String getLocalSub() {
		String localIp = null;

		localIp = PacketReceive.getInstance().getLocalAddress();
		String[] temps = localIp.split("\\.");
		String localSub = temps[0] + "." + temps[1] + "." + temps[2] + "." + "1";
		return localSub;
	}

}
