/*
 * Lazily created singleton that fills a static map with 255 light colours keyed 0 to 254. Each
 * channel is a random value from 128 to 255, because a random number in [0,128) is truncated and
 * then 128 is added.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class CreateRandomColor {
	// 存储处理后的颜色Map
	private static Map<Integer, Color> colorMap = new HashMap<Integer, Color>();
	// RandomColor 容器
	private static CreateRandomColor randomColor = null;
	/**
	 * 取得RandomColor容器
	 * 
	 * @return
	 */
	public static synchronized CreateRandomColor getIntance() {
		// The synchronized getter guarantees one instance, so the static map is filled only once.
		if (randomColor == null) {
			randomColor = new CreateRandomColor();
		}
		return randomColor;
	}
	private CreateRandomColor() {
		createRandomColor();
	}
	/**
	 * 生成255个随机浅色，遇到重复时重新生成一次。
	 * 
	 * @return
	 */
	private Map<Integer, Color> createRandomColor() {
		for (int i = 0; i < 255; i++) {
			Color c = new Color(new Double(Math.random() * 128).intValue() + 128, new Double(Math.random() * 128).intValue() + 128,
					new Double(Math.random() * 128).intValue() + 128);
			// On a duplicate, one replacement colour is drawn and stored without being checked
			// again.
			if (colorMap.containsValue(c)) {
				Color cc = new Color(new Double(Math.random() * 128).intValue() + 128, new Double(Math.random() * 128).intValue() + 128,
						new Double(Math.random() * 128).intValue() + 128);
				colorMap.put(i, cc);
			} else {
				colorMap.put(i, c);
			}
		}
		return colorMap;
	}
	/**
	 * 取出合成后的颜色集合
	 * 
	 * @return
	 */
	public Map<Integer, Color> getColorMap() {
		return colorMap;
	}
}
