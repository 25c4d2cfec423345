/*
 * Declares per-channel operations for building and refreshing SI models (input, selected, output),
 * reaching the network stack and the multiplex interface, and clearing SI inputs.
 */
package com.obrinia.tsdump.interfaces;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;

public interface AgtChnMdlIF {

	public SIModel initSiInModel(int Channel);

	public SIModel refreshSiInModel(int Channel);
	
	public SIModel initSiSelectedModel(int Channel);
	
	public SIModel initSiOutModel(int Channel);
	
	public SIModel refreshSiSelectedModel(int Channel);

	public TSdumpStack getNetStack();
	
	public void filterGeter(int IpVal);

	public ChnMdlMultiplexIF getChnMdlMultiplexIF();
	
	public void clearSiIns();
}
