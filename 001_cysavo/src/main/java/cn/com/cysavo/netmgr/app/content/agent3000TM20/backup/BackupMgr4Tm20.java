/*
 * Saves and restores the settings of a TM300020 device as beans held by the XMLTools superclass.
 * addBean stores the system bean and the modulation output bean through putBean, plus the input
 * bean only for tuner input. copyData later reads the stored beans from saveBeans by the three key
 * strings. It copies chosen fields onto the producer's current beans, each part only when toCopy
 * accepts its key. initSelection calls the superclass initSelection once per key.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.content.TM300020Parameter;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Tm20 extends XMLTools {

	/**
	 * Keys used with saveBeans, toCopy and initSelection; each string equals the simple name of
	 * its bean class.
	 */
	public static String SYSTEM_BEAN = "TM300020SystemInfoBean";
	public static String INPUT_BEAN = "TM300020InputInfoBean";
	public static String OUTPUT_BEAN = "TM300020ModulationOutputInfoBean";

	private static BackupMgr4Tm20 instance = null;

	public static BackupMgr4Tm20 getInstance() {
		if (instance == null)
			return new BackupMgr4Tm20();
		return instance;
	}

	private BackupMgr4Tm20() {

	}

	/**
	 * Copies only the tuner settings, in place on bean. For example, when the old and new types
	 * are both 1 (tuner) they are copied, while a changed type or an ASI type 0 leaves bean
	 * untouched.
	 */
	private void copyInputBean(TM300020InputInfoBean oldBean,
			TM300020InputInfoBean bean) {
		// only copy when the input type is unchanged and is a tuner
		if (oldBean.getInputType() != bean.getInputType()) {
			return;
		}
		if (bean.getInputType() != TM300020Parameter.INPUT_TYPE_IS_TUNER) {
			return;
		}
		bean.setTunerInputInfo(oldBean.getTunerInputInfo());
	}

	/**
	 * Copies just these network identity fields; every other system field in bean keeps its
	 * current value.
	 */
	private void copySystemBean(TM300020SystemInfoBean oldBean,
			TM300020SystemInfoBean bean) {
		bean.setUnitName(oldBean.getUnitName());
		bean.setSubnetMask(oldBean.getSubnetMask());
		bean.setTrapIp(oldBean.getTrapIp());
		bean.setDeviceIp(oldBean.getDeviceIp());
		bean.setGateway(oldBean.getGateway());
	}

	private void copyOutputBean(TM300020ModulationOutputInfoBean oldBean,
			TM300020ModulationOutputInfoBean bean) {

		// The package length is copied before the mode check, so it is restored even when the
		// output mode has changed.
		bean.setPackageLength(oldBean.getPackageLength());

		// qam output info
		ModulationOutputInfo oldOutputInfo = (ModulationOutputInfo) oldBean
				.getModulationOutputInfos().elementAt(0);
		ModulationOutputInfo outputInfo = (ModulationOutputInfo) bean
				.getModulationOutputInfos().elementAt(0);

		// only copy when the output mode is unchanged
		if (oldOutputInfo.getOutputMode() != outputInfo.getOutputMode()) {
			return;
		}
		if (outputInfo.getOutputMode() == TM300020Parameter.MODULATION_OUT_TYPE_IS_QAM) {
			outputInfo.setQamOutputInfo(oldOutputInfo.getQamOutputInfo());
		}
		bean.setModulationOutputInfos(bean.getModulationOutputInfos());
	}

	protected void addBean(AgentCntBeanProducerIF cb) {
		TM300020ContentBeanProducer bp = (TM300020ContentBeanProducer) cb;
		putBean(bp.getSystemInfoBean());
		putBean(bp.getModulationOutputInfoBean());
		// An ASI input is not stored, so no input bean is saved for it.
		if (bp.getInputInfoBean().getInputType() == TM300020Parameter.INPUT_TYPE_IS_TUNER) {
			putBean(bp.getInputInfoBean());
		}
	}

	protected void copyData(AgentCntBeanProducerIF cb) {
		TM300020ContentBeanProducer bp = (TM300020ContentBeanProducer) cb;
		TM300020InputInfoBean inputInfoBean = bp.getInputInfoBean();
		TM300020SystemInfoBean systemInfoBean = bp.getSystemInfoBean();
		TM300020ModulationOutputInfoBean modulationOutputInfoBean = bp
				.getModulationOutputInfoBean();

		// The casts assume saveBeans holds a bean of the matching class under each key. The three
		// sections run independently, so skipping one does not affect the others.
		if (toCopy(BackupMgr4Tm20.SYSTEM_BEAN)) {
			TM300020SystemInfoBean oldSystemInfoBean = (TM300020SystemInfoBean) saveBeans
					.get(BackupMgr4Tm20.SYSTEM_BEAN);
			copySystemBean(oldSystemInfoBean, systemInfoBean);
		}
		if (toCopy(BackupMgr4Tm20.INPUT_BEAN)) {
			TM300020InputInfoBean oldInputInfoBean = (TM300020InputInfoBean) saveBeans
					.get(BackupMgr4Tm20.INPUT_BEAN);
			copyInputBean(oldInputInfoBean, inputInfoBean);
		}
		if (toCopy(BackupMgr4Tm20.OUTPUT_BEAN)) {
			TM300020ModulationOutputInfoBean oldModulationOutputInfoBean = (TM300020ModulationOutputInfoBean) saveBeans
					.get(BackupMgr4Tm20.OUTPUT_BEAN);
			copyOutputBean(oldModulationOutputInfoBean,
					modulationOutputInfoBean);
		}
	}

	protected void initSelection(AgentCntBeanProducerIF cb) {
		initSelection(BackupMgr4Tm20.SYSTEM_BEAN);
		initSelection(BackupMgr4Tm20.OUTPUT_BEAN);
		initSelection(BackupMgr4Tm20.INPUT_BEAN);
	}
}
