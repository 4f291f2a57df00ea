/*
 * Mutable holder for one web translation entry: a word with its meaning, score and frequency, plus
 * a TranslationCallback reference that is stored and returned as given. Nothing here validates
 * values, and score and frequency default to 0 while the other fields default to null.
 */
package app.translate;

import app.translate.callback.TranslationCallback;

public class WebTranslation {
	private String word;
	private int score;
	private int frequency;
	private String meaning;
	private TranslationCallback callback;

	public void setWord(String value) {
		this.word = value;
	}

	public String getWord() {
		return this.word;
	}

	public int getScore() {
		return score;
	}

	public int getFrequency()
	{
		return frequency;
	}

	public String getMeaning()
	{
		return meaning;
	}
	
	public void setScore(int value) {
		this.score = value;
	}

	public void setMeaning(String value) {
		this.meaning = value;
	}

	public TranslationCallback getCallback() {
		return callback;
	}
	
	public void setFrequency(int value) {
		this.frequency = value;
	}

	public void setCallback(TranslationCallback callback) {
		this.callback = callback;
	}

	
}
