/*
 * Serializable record for one product group: category and parent codes, names, id and num, all
 * strings.
 */
package com.britevik.buyers.activity.module.showroom;

import java.io.Serializable;

public class CompanyProductGroup implements Serializable{
	
	private static final long serialVersionUID = -4615244043958477859L;

	public String catCode;
	public String name;
	public String catName;
	public String parentCatCode;
	public String id;
	public String num;
}
