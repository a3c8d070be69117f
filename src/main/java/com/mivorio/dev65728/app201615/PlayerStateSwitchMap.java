package com.mivorio.dev65728.app201615;

/**
 * Maps each PlayerState ordinal to a case number 1 to 4 for switch statements; unlisted states
 * stay 0.
 */
final class PlayerStateSwitchMap {
	static final int[] $SwitchMap$com$mivorio$dev65728$app201615$PlayerState = new int[PlayerState.values().length];

	static {
		// Each try skips a constant that is absent at run time, leaving its slot 0.
		try {
			$SwitchMap$com$mivorio$dev65728$app201615$PlayerState[PlayerState.Preparing.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$mivorio$dev65728$app201615$PlayerState[PlayerState.Stopped.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$mivorio$dev65728$app201615$PlayerState[PlayerState.Playing.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$mivorio$dev65728$app201615$PlayerState[PlayerState.Paused.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
	}
}
