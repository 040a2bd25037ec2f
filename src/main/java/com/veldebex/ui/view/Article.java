/*
 * Holds an article's title and summary, set once in the constructor.
 */
package com.veldebex.ui.view;

/** 文章的标题和概要 */
public class Article {
	private String title, summary;

	public Article(String title, String summary) {
		this.title = title;
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}
}
