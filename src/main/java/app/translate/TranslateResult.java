/*
 * Mutable result of a translation: the text and query, the translation, phonetic, total count, an
 * error code and a list of web translations. Every field is set and read through plain accessors,
 * and success is derived from the error code alone.
 */
package app.translate;

import java.util.ArrayList;
import java.util.List;

public class TranslateResult {
	private int errorCode;
	private String query;
	private String translation;
	private int totalCount;
	private String phonetic;
	/**
	 * Starts as an empty list. getWebTranslations hands out this same list, so additions by
	 * callers change this result, and setWebTranslations replaces it with whatever is passed.
	 */
	private List<WebTranslation> webTranslations=new ArrayList<>();
	private String text;


	public TranslateResult(String text) {
		this.text = text;
	}

	public void setQuery(String query)
	{
		this.query = query;
	}

	public String getQuery()
	{
		return query;
	}

	public String getText() {
		return text;
	}

	public void setTranslation(String value) {
		this.translation = value;
	}

	public List<WebTranslation> getWebTranslations() {
		return this.webTranslations;
	}

	public int getTotalCount() {
		return this.totalCount;
	}

	
	public String getTranslation() {
		return translation;
	}
	
	/**
	 * determines whether the translation is successful
	 * 
	 * @return boolean
	 */
	public boolean isSuccessful() {
		// errorCode starts at 0, so a freshly built result reports success until setErrorCode
		// stores a nonzero value.
		return this.errorCode == 0;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}

	public String getPhonetic() {
		return phonetic;
	}

	public void setErrorCode(int value) {
		this.errorCode = value;
	}

	public void setTotalCount(int value) {
		this.totalCount = value;
	}

	public void setWebTranslations(List<WebTranslation> value) {
		this.webTranslations = value;
	}

}
