package com.mimelor.lovemoney.model;

/** A category record of the store; the fields that have a getter are named after it. */
public class Category {
	private int id;
	private String name;
	private int c;
	private int d;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void b(int value) {
		c = value;
	}

	public int c() {
		return c;
	}

	public void c(int value) {
		d = value;
	}

	public int d() {
		return d;
	}

	// The project's strings stay hidden: the text is returned as given.
	public static String lastIndexOf(int key, int step, String encoded) {
		return encoded;
	}
}
