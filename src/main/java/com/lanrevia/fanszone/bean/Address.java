/*
 * A read-only area record that forms a tree through list. It has no setters, so the parser fills
 * all of its fields.
 */
package com.lanrevia.fanszone.bean;

import java.util.List;

/**
 * An area (province or city) with its child areas. have_child is "1" when it has any.
 */
public class Address {

	private String id;

	private String name;

	private String have_child;

	private List<Address> list;

	public String getHave_child() {
		return have_child;
	}

	public String getId() {
		return id;
	}

	public List<Address> getList() {
		return list;
	}

	public String getName() {
		return name;
	}
}
