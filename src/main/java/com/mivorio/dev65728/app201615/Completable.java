/*
 * Callback type with a single method, complete(), that takes no arguments and returns nothing.
 */
package com.mivorio.dev65728.app201615;

public interface Completable {

	void complete();

}
