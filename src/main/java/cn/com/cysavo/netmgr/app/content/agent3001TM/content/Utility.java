/*
 * Computes output bit rates in bits per second from small integer option codes. OutputRate_T uses
 * floating point and the four codes symbol, n, fec and tgis. OutputRate_C uses int arithmetic and
 * a modulation code, a symbol rate and a packet size code.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

public class Utility {
	//##########################################################################
	//	 使用工厂模式构造对象
	//	 确保在系统中Utility的唯一性
	//	 使用instance变量保存自身的唯一实例,使用getInstance方法静态返回对象实例
	private static Utility instance = null;
	
	/**
	 * The constructor records itself as the instance, so getInstance creates an object only on the
	 * first call.
	 */
	private Utility(){ instance = this; }
	
	public static Utility getInstance(){
		if(instance == null) {
			return new Utility();
		}
		return instance;
	}
	
	//**************************************************************************
    // unit for DVB-T output bitrate calculation
    
    //===========================================================================
    public int OutputRate_T(int symbol,int n,int fec,int tgis) {
	    // In any of the four switches, a code out of range falls back to a default factor instead
	    // of failing. Example with all codes 0: 1512/256 = 5.90625, times 2 = 11.8125, times 1/2 =
	    // 5.90625, times the tgis 0 factor = 5.7273, times the packet ratio = 5.2781, giving
	    // 5278074.
	    double cmTotalBitRate = 1512.0 ;
	    
	    switch(symbol) {
	    case 0 :
	    	cmTotalBitRate /= 256.0 ;
	    	break ;
	    case 1 :
	    	cmTotalBitRate /= 224.0 ;
	    	break ;
	    case 2:
	    	cmTotalBitRate /= 299.0 ;
	    	break ;
	    default:
	    	cmTotalBitRate /= 224.0 ;
	    }
	    
	    switch(n) {
	    case 0 :
	    	cmTotalBitRate *= 2.0 ;
	    	break ;
	    case 1 :
	    	cmTotalBitRate *= 4.0 ;
	    	break ;
	    case 2 :
	    	cmTotalBitRate *= 6.0 ;
	    	break ;
	    default:
	    	cmTotalBitRate *= 6.0 ;
	    }
	    
	    switch(fec) {
	    case 0 :
	    	cmTotalBitRate *= 1.0/2.0 ;
	    	break ;
	    case 1 :
	    	cmTotalBitRate *= 2.0/3.0  ;
	    	break ;
	    case 2 :
	    	cmTotalBitRate *= 3.0/4.0  ;
	    	break ;
	    case 3 :
	    	cmTotalBitRate *= 5.0/6.0  ;
	    	break ;
	    case 4 :
	    	cmTotalBitRate *= 7.0/8.0  ;
	    	break ;
	    default :
	    	cmTotalBitRate *= 5.0/6.0  ;
	    }
	    
	    // guard interval factor
	    switch(tgis) {
	    // The factor gets smaller as tgis goes from 0 to 3; unknown codes reuse the tgis 0 factor.
	    case 0:
	        cmTotalBitRate *= 0.9696969696969697 ;
	        break;
	    case 1:
	        cmTotalBitRate *= 0.9411764705882353 ;
	        break;
	    case 2:
	        cmTotalBitRate *= 0.8888888888888888 ;
	        break;
	    case 3:
	        cmTotalBitRate *= 0.8 ;
	        break;
	    default:
	        cmTotalBitRate *= 0.9696969696969697 ;
            break;
	    }
	    
	    // 188/204 packet ratio
	    cmTotalBitRate *= 0.9215686274509803 ;
	    
	    cmTotalBitRate = cmTotalBitRate * 1000000 ;
	    
	    // The cast truncates toward zero, dropping any fraction of a bit per second.
	    return (int) (cmTotalBitRate) ;
	}
	
	/**
	 * Multiplies symbolRate by 1000 and by a factor that depends on the modulation code: 4, 5, 6,
	 * 7, 8, 6 and 8 for codes 0 to 6. packagesize 1 then scales the result by 188/204, and
	 * packagesize 0 leaves it unscaled.
	 */
	public int OutputRate_C(int modulation, int symbolRate, int packagesize) {
	    int itemp0;
	    itemp0 = 0;
	    switch(modulation)
	    {
	        case 0:
	            if (packagesize == 1)
	            {
	                // Dividing by 204 before multiplying by 188 truncates first: modulation 2 with
	                // symbolRate 6875 gives 41250000 / 204 = 202205, and 202205 times 188 =
	                // 38014540.
	                itemp0 = 4 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            if (packagesize == 0)
	            {
	                itemp0 = 4 * symbolRate * 1000;
	            }
	            break;

	        case 1:
	            if (packagesize == 1)
	            {
	                itemp0 = 5 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            if (packagesize == 0)
	            {
	                itemp0 = 5 * symbolRate * 1000;
	            }
	            break;

	        case 2:
	            if (packagesize == 1)
	            {
	                itemp0 = 6 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            if (packagesize == 0)
	            {
	                itemp0 = 6 * symbolRate * 1000;
	            }
	            break;

	        case 3:
	            if (packagesize == 1)
	            {
	                itemp0 = 7 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            if (packagesize == 0)
	            {
	                itemp0 = 7 * symbolRate * 1000;
	            }
	            break;

	        case 4:
	            if (packagesize == 1)
	            {
	                itemp0 = 8 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            // Codes 4 and 6 give the unscaled rate for every packagesize other than 1, while
	            // the other codes return 0 for such values.
	            itemp0 = 8 * symbolRate * 1000;
	            break;

	        case 5:
	            if (packagesize == 1)
	            {
	                itemp0 = 6 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            if (packagesize == 0)
	            {
	                itemp0 = 6 * symbolRate * 1000;
	            }
	            break;

	        case 6:
	            if (packagesize == 1)
	            {
	                itemp0 = 8 * symbolRate * 1000 / 204 * 188;
	                break;
	            }
	            itemp0 = 8 * symbolRate * 1000;
	            break;
	    }

	    // Unknown modulation codes return 0. All products are int, so results hold only while the
	    // factor times symbolRate times 1000 stays below 2^31, e.g. symbolRate up to 268435 for
	    // factor 8.
	    return itemp0;
	}

}
