/*
 * Maps an agent's numeric device type to the fully qualified name of a UI factory class, loads and
 * instantiates that class by reflection, and has it first build the agent's UI and then plug its
 * panes into this model. The factory is kept so that transportAgentUiIF can later push data
 * through it, which means initAgentContentPanels must have succeeded before that call. The death
 * and alive events are handed on to the inherited contentUI, and removal is ignored.
 */
package cn.com.cysavo.netmgr.app.content;

import cn.com.cysavo.netmgr.app.AbstractAgentContentUIModel;
import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.beans.PropertyChangeListener;

/**
 * 根据设备的类型加载相应的设备管理界面
 *
 */
public class AgentContentUIModel extends AbstractAgentContentUIModel {

	/**
	 * Stays null until initAgentContentPanels has loaded a factory and both createAgentUI and
	 * plugPanesOn have returned on it.
	 */
	private AgentUiIF agentUiIF ;
	
	/**
	 * @param cntUI
	 */
	public AgentContentUIModel(AgentContentUI cntUI) {
		super(cntUI); 
	}

	
	
	/**
	 * 根据设备类型加载不同的模块管理界面资源,并相应的载入程序运行环境
	 * @param agent
	 */
	public void initAgentContentPanels(AgentDelegate agent){
		Class<?> c = null;
		Object obj = null;
		// Each case appends a subpackage and class name to this prefix; for example, type 2333
		// gives cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802UiFactory.
		String pkgString = "cn.com.cysavo.netmgr.app.content.";
		String contentUiFactoryClass = null;
		try {
			// Several codes share one factory by falling through their cases, and a code with no
			// case leaves contentUiFactoryClass null.
			switch (agent.getDeviceType()) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
			case 1811:
			case 1812:
				contentUiFactoryClass = pkgString + "agent3000TM.contentui."
						+ "Tm3000UiFactory";
				break;
			case 1120:
			case 1121:
			case 1122:
				contentUiFactoryClass = pkgString + "agent3000TM20.contentui."
						+ "TM300020UiFactory";
				break;
			case 1201:
			case 1211:
				contentUiFactoryClass = pkgString + "agent3000TMPlus.contentui."
						+ "TM3000PlusUiFactory";
				break;
			case 1520:
			case 1530:
			case 1801:
				contentUiFactoryClass = pkgString + "agent1300TM.contentui."
				+ "TM1300UiFactory";
				break;
			case 1620:
			case 1630:
				contentUiFactoryClass = pkgString + "agent1301TM.contentui."
				+ "TM1301UiFactory";
				break;
			case 1700:
			case 1701:
			case 1702:
				contentUiFactoryClass = pkgString + "agent1302TM.contentui."
				+ "TM1302UiFactory";
				break;
			case 1750:
			case 1751:
			case 1752:
			case 1753:
			case 1754:
				contentUiFactoryClass = pkgString + "agent3001TM.contentui."
						+ "TM3001UiFactory";
				break;
			case 2222:
			case 2301:
				contentUiFactoryClass = pkgString + "agent3000MX.contentui."
						+ "Mx3000UiFactory";
				break;
			case 2333:
				contentUiFactoryClass = pkgString + "mux802.contentui."
				+ "Mux802UiFactory";
				break;
			case 3500:
			case 5000:
			case 5002:
			case 5003:
			case 5004:
				contentUiFactoryClass = pkgString + "agent5000P.contentui."
				+ "P5000UiFactory";
				break;
			case 4001:
				contentUiFactoryClass = pkgString + "agent4000PM.contentui."
				+ "Pm4000UiFactory";
				break;
			case 4002:
				contentUiFactoryClass = pkgString + "agent4001PM.contentui."
				+ "PM4001UiFactory";
				break;
			case 4444:
				contentUiFactoryClass = pkgString + "agent4000P.contentui."
				+ "P4000UiFactory";
				break;
			case 4445:
				contentUiFactoryClass = pkgString + "agent4001P.contentui."
				+ "P4001UiFactory";
				break;
			case 4500:
				contentUiFactoryClass = pkgString + "agent4100P.contentui."
				+ "P4100UiFactory";
				break;
			case 4510:
				contentUiFactoryClass = pkgString + "agent1300P.contentui."
				+ "P1300UiFactory";
				break;
			case 5001:
				contentUiFactoryClass = pkgString + "agentUDI4000MX.contentui."
				+ "UDI4000MXUiFactory";
				break;
			case 5551:
				contentUiFactoryClass = pkgString + "agent3000ECMX.contentui."
				+ "Ecmx3000UiFactory";
				break;
			case 5552:
				contentUiFactoryClass = pkgString + "agent1300EC.contentui."
				+ "EC1300UiFactory";
				break;
			case 5553:
				contentUiFactoryClass = pkgString + "agent3001ECMX.contentui."
				+ "ECMX3001UiFactory";
				break;
			case 6501:
				contentUiFactoryClass = pkgString + "dpm2008.contentui."
				+ "DPM2008UiFactory";
				break;
			case 6521:
			case 6522:
				contentUiFactoryClass = pkgString + "dtm2008.contentui."
				+ "DTM2008UiFactory";
				break;
			case 6541:
				contentUiFactoryClass = pkgString + "dtm1008.contentui."
				+ "DTM1008UiFactory";
				break;
			case 7771:
			case 7772:
			case 7773:
			case 7776:
				contentUiFactoryClass = pkgString + "agent5000EC.contentui."
				+ "EC5000UiFactory";
				break;
			default:
				break;
			}
		}catch(NullPointerException npe){
			// A null agent ends up here with no class name chosen, so the lookup below gets a null
			// name.
			npe.printStackTrace();
		}
		
		System.out.println("className: " + contentUiFactoryClass);
		try {
			// Class.forName throws NullPointerException for a null name, which the last handler
			// catches before it returns without storing a factory.
			c = Class.forName(contentUiFactoryClass);
			// The class needs an accessible no-argument constructor, or newInstance throws one of
			// the caught exceptions, and it must implement AgentUiIF, because a failed cast is not
			// caught and propagates to the caller.
			obj = c.getClassLoader().loadClass(contentUiFactoryClass).newInstance();
			// AgentContentUiFactory创建相应的AgentUI
			((AgentUiIF) obj).createAgentUI(agent);
			// AgentContentUIModel加载ContentpaneFactory
			((AgentUiIF) obj).plugPanesOn(this);
			// The factory is stored only after both calls on it have finished, so a failure in
			// either one leaves the previous value in place.
			setAgentUiIF((AgentUiIF)obj) ;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return;
		}
	}
	
	private void setAgentUiIF(AgentUiIF agentUiIF) {
		this.agentUiIF = agentUiIF ;
	}
	
	/**
	 * Passes the listener to the factory saved by initAgentContentPanels.
	 */
	public void transportAgentUiIF( PropertyChangeListener listener ) {
		agentUiIF.applyAllData(listener);
	}
	
	/**
	 * Relays the event to the contentUI given to the constructor.
	 */
	public void fireAgentDeath() {
		contentUI.fireAgentDeath() ;
	}
	
	public void fireAgentAlive() {
		contentUI.fireAgentAlive() ;
	}
	
	/**
	 * Removal events are accepted and dropped on purpose, so this model keeps nothing to clean up.
	 */
	public void fireAgentRemoved() { }
}
