/*
 * Exposes service ids and service types from a vector of ProgramListBean entries, keyed by each
 * bean's new program number. The id-to-type map is filled once in the constructor. setServiceType
 * writes only to the matching bean, so getServcieType keeps returning the type captured at
 * construction.
 */
package cn.com.cysavo.si;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class ProgramWrapper implements ProgramWrapperIF{
	
	private Vector<ProgramListBean> outputPrograms;
	/**
	 * Maps new program number to service type; with duplicate numbers the later bean's type wins.
	 */
	private Hashtable<Integer,Integer> map=new Hashtable<Integer,Integer>();
	
	public ProgramWrapper(Vector<ProgramListBean> outputPrograms){
		this.outputPrograms=outputPrograms;
		initData();
	}

	@Override
	public Integer[] getAllService() {
		Set<Integer> set=map.keySet();
		Integer[] p=new Integer[set.size()];
		return set.toArray(p);
	}

	@Override
	public int getServcieType(int serviceId) {
		Integer key=new Integer(serviceId);
		if(map.containsKey(key)){
			return map.get(key).intValue();
		}else{
			// -1 marks a service id that is not in the map.
			return -1;
		}
	}

	@Override
	public void setServiceType(int serviceId, int serviceType) {
		ProgramListBean bean=getServiceBean(serviceId);
		if(bean!=null){
			bean.setService_type(serviceType);
		}
	}
	private void initData(){
		map.clear();
		if(outputPrograms==null){
			return;
		}
		for(int i=0;i<outputPrograms.size();i++){
			ProgramListBean bean=outputPrograms.get(i);
			map.put(new Integer(bean.getNew_programNumber()), new Integer(bean.getService_type()));
		}
	}
	/**
	 * Linear search that returns the first bean with the given new program number, or null.
	 */
	private ProgramListBean getServiceBean(int serviceId){
		if(outputPrograms==null){
			return null;
		}
		for(int i=0;i<outputPrograms.size();i++){
			ProgramListBean bean=outputPrograms.get(i);
			if(bean.getNew_programNumber()==serviceId){
				return bean; 
			}
		}
		return null;
	}
}
