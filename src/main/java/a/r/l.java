package a.r;

import a.Z.o;

/**
 * A data provider that holds nothing; subclasses override the reads they answer.
 */
public class l implements o {

	public Object get(Object key) {
		return null;
	}
}
