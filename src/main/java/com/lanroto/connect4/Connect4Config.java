/*
 * Holds one app-wide constant, DEBUG_MODE, fixed at false.
 */
package com.lanroto.connect4;

public final class Connect4Config {

	public static final Boolean DEBUG_MODE = false;

}
