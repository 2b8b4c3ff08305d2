package com.mimelor.lovemoney.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
	/** A new mutable list of count elements chosen at random from list (all of them when it holds fewer); list stays as it is. */
	public static <T> List<T> pick(List<T> list, int count) {
		List<T> picked = new ArrayList<T>(list);
		Collections.shuffle(picked);
		if(count < picked.size()) {
			picked.subList(count, picked.size()).clear();
		}
		return picked;
	}
}
