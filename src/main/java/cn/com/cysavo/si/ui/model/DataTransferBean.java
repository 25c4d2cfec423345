package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

/**
 * Carries a service mapping into and out of the modal ServiceMappingViewPane; a null mapping after
 * the dialog closes means it was cancelled. The program IDs of the edited output go along with it.
 */
public class DataTransferBean {
	private int[] programIds;
	private ServiceMapping serviceMapping;

	public void setProgramIds(int[] programIds) {
		this.programIds = programIds;
	}

	public ServiceMapping getServiceMapping() {
		return serviceMapping;
	}

	/**
	 * The dialog stores null here to report a cancel, so callers must null-check getServiceMapping
	 * after it closes.
	 */
	public void setServiceMapping(ServiceMapping serviceMapping) {
		this.serviceMapping = serviceMapping;
	}
}
