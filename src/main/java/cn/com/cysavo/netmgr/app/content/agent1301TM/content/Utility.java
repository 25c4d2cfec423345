/*
 * Computes transport-stream output bit rates in bits per second. OutputRate_T does this for COFDM
 * from four coded selectors. OutputRate_C does it for QAM from a constellation code, a symbol rate
 * and a packet-length code. Both methods keep no state and are reached through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

/**
* 类说明：输出码率的计算
*/
public class Utility {

	private static Utility instance = null;
	private Utility(){
		instance = this;
	}
	public static Utility getInstance (){
		if(instance == null){
			return new Utility();
		}else{
			return instance;
		}
	}
	/*****************以下计算cofdm***************************/
	public  int OutputRate_T(int symbol, int n, int fec, int tgis){
		int outputrate = 0;
		double dbl_outputrate = 1512;
		switch(symbol){
		case 0:
			dbl_outputrate = dbl_outputrate/256;
			break;
		case 1:
			dbl_outputrate = dbl_outputrate/224;
			break;
		case 2:
			dbl_outputrate = dbl_outputrate/299;
			break;
		default:
			dbl_outputrate = dbl_outputrate/224;
			break;
		}
		switch(n){
		case 0:
			dbl_outputrate = dbl_outputrate*2;
			break;
		case 1:
			dbl_outputrate = dbl_outputrate*4;
			break;
		case 2:
			dbl_outputrate = dbl_outputrate*6;
			break;
		default:
			dbl_outputrate = dbl_outputrate*6;
			break;
		}
		switch(fec){
		case 0:
			dbl_outputrate = dbl_outputrate*(1.0/2);
			break;
		case 1:
			dbl_outputrate = dbl_outputrate*(2.0/3);
			break;
		case 2:
			dbl_outputrate = dbl_outputrate*(3.0/4);
			break;
		case 3:
			dbl_outputrate = dbl_outputrate*(5.0/6);
			break;
		case 4:
			dbl_outputrate = dbl_outputrate*(7.0/8);
			break;
		default:
			dbl_outputrate = dbl_outputrate*(5.0/6);
			break;
		}
		switch(tgis){
		case 0:
			dbl_outputrate = dbl_outputrate*(32.0/33);
			break;
		case 1:
			dbl_outputrate = dbl_outputrate*(16.0/17);
			break;
		case 2:
			dbl_outputrate = dbl_outputrate*(8.0/9);
			break;
		case 3:
			dbl_outputrate = dbl_outputrate*(4.0/5);
			break;
		default:
			dbl_outputrate = dbl_outputrate*(32.0/33);	
		}
		// 204字节包长换算为188字节包长
		dbl_outputrate = dbl_outputrate*(188.0/204);
		// 转换为bps
		dbl_outputrate = dbl_outputrate*1000000;
		
		// The cast drops the fractional part instead of rounding.
		outputrate = (int)dbl_outputrate;
		return outputrate;
	}
	/*****************以下计算qam***************************/
	public int OutputRate_C(int qamnumber, int symbolRate, int outPackageLength){
		int qamTotalBitRate = 0;
		switch(qamnumber){
		//16QAM
		case 0:
			// With code 1, the division by 204 truncates before the multiplication by 188.
			// Example: 64QAM at 6875 gives 41250000/204 = 202205, then 202205*188 = 38014540.
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*4/204*188;
			}else if(outPackageLength == 0){
				qamTotalBitRate = symbolRate*1000*4;
			}
			break;
		//32QAM
		case 1:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*5/204*188;
			}else if(outPackageLength == 0){
				qamTotalBitRate = symbolRate*1000*5;
			}
			break;
		//64QAM
		case 2:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*6/204*188;
			}else if(outPackageLength == 0){
				qamTotalBitRate = symbolRate*1000*6;
			}
			break;
		//128QAM
		case 3:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*7/204*188;
			}else if(outPackageLength == 0){
				qamTotalBitRate = symbolRate*1000*7;
			}
			break;
		//256QAM
		case 4:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*8/204*188;
			}else{
				qamTotalBitRate = symbolRate*1000*8;
			}
			break;
			//64B
		case 5:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*6/204*188;
			}else if(outPackageLength == 0){
				qamTotalBitRate = symbolRate*1000*6;
			}
			break;
			//256B
		case 6:
			if(outPackageLength == 1){
				qamTotalBitRate = symbolRate*1000*8/204*188;
			}else{
				qamTotalBitRate = symbolRate*1000*8;
			}
			break;
			
		}
	
		return qamTotalBitRate;

	}
	
}
