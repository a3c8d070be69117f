/*
 * Points during showing or closing at which an action runs, or leaves it to a subclass.
 */
package com.mivorio.dev65728.app201615;

public enum ShowPhase {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED,
	HANDLED_BY_SUBCLASS
}
