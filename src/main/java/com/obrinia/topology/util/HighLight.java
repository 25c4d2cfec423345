/*
 * Swing timer that, once started, recolours the outline of one figure with a random colour each
 * second and redraws it. stopHighLight detaches the listener and halts the timer.
 */
package com.obrinia.topology.util;

import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.Timer;

/**
 * 拓扑闪烁功效处理类--预留
 *
 */
public class HighLight extends Timer implements ActionListener{

	private static final long serialVersionUID = 3862026491105747812L;
	
	private FigDeviceNode node;
	
	public HighLight() {
		// The delay is 1000 ms. Passing null to super avoids leaking this before construction
		// completes; the listener is added on the next line.
		super(1000, null);
		addActionListener(this);
	}

	public void setNode(FigDeviceNode node) {
		this.node = node;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Random r = new Random();
		
		// setNode must be called before start, or the first tick dereferences null. nextInt(255)
		// gives each channel a value from 0 to 254.
		node.setLineColor(new Color(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
		node.redraw();
	}
	
	public void stopHighLight(){
		System.out.println("++++++++++++++++++++++++++++++++++++++++++++++停止我吧！");
		removeActionListener(this);
		stop();
	}
}
