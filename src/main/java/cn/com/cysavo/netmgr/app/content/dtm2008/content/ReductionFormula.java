/*
 * Computes a QAM output's total transport bit rate from the constellation and symbol rate. It uses
 * a single instance that the private constructor stores on the first getInstance call.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

public class ReductionFormula
{
	
	private static ReductionFormula	instance	= null;
	
	private ReductionFormula()
	{
		instance = this;
	}
	
	public static ReductionFormula getInstance()
	{
		if (instance == null)
		{
			return new ReductionFormula();
		}
		return instance;
	}
	
	/**
	 * The rate is symbolRate times 1000 times bits per symbol (4 to 8), scaled by 188/204, with
	 * integer division truncating before the multiply. Example for 64QAM at 6875: 41250000/204 =
	 * 202205, times 188 = 38014540. An unknown type gives 0. Results stay in int range only while
	 * symbolRate times 8000 does.
	 */
	public int getQamOutputTotalBitRate(int type, int symbolRate)
	{
		int bitRate = 0;
		switch (type)
		{
		case DTM2008Parameter.QAM_OUT_CONSTELLATION_IS_16QAM:
			bitRate = symbolRate * 1000 * 4 / 204 * 188;
			break;
		
		case DTM2008Parameter.QAM_OUT_CONSTELLATION_IS_32QAM:
			bitRate = symbolRate * 1000 * 5 / 204 * 188;
			break;
		
		case DTM2008Parameter.QAM_OUT_CONSTELLATION_IS_64QAM:
			bitRate = symbolRate * 1000 * 6 / 204 * 188;
			break;
		
		case DTM2008Parameter.QAM_OUT_CONSTELLATION_IS_128QAM:
			bitRate = symbolRate * 1000 * 7 / 204 * 188;
			break;
		
		case DTM2008Parameter.QAM_OUT_CONSTELLATION_IS_256QAM:
			bitRate = symbolRate * 1000 * 8 / 204 * 188;
			break;
		
		}
		return bitRate;
	}
	
}
