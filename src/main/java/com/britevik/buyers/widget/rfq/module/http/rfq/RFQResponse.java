/*
 * A standalone response that does not extend BaseResponse; its error, code and content fields are
 * each lists of strings.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.util.ArrayList;

public class RFQResponse{
	public ArrayList<String> err;
	public ArrayList<String> code;
	public ArrayList<String> content;
}
