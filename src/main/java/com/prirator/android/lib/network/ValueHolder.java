/*
 * Serializable holder that pairs a string label with an arbitrary data object.
 */
package com.prirator.android.lib.network;

import java.io.Serializable;

/**
 * holder的data数据可以任意设置。
 */
public class ValueHolder implements Serializable{
	
	private static final long serialVersionUID = -2223844927849928409L;
	protected String label;
	/**
	 * Serializing the holder fails if this object is not itself serializable.
	 */
	private Object data;
	
	public void setLabel(String label){
		this.label = label;
	}
	
	public String getLabel(){
		return label;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
