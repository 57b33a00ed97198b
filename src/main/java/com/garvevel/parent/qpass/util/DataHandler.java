/*
 * Callback contract for receiving a typed model, either freshly fetched or cached, or an error
 * signal.
 */
package com.garvevel.parent.qpass.util;

public interface DataHandler<T> {

	/**
	 * fromCache tells the receiver whether the data came from the cache rather than a fresh fetch.
	 */
	void dataUpdated(T data, boolean fromCache);

	void dataUpdateError();

	Class<T> getModelClass();

}
