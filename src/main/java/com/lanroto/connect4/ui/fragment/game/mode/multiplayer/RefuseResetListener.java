package com.lanroto.connect4.ui.fragment.game.mode.multiplayer;

import com.afollestad.materialdialogs.f;

/**
 * Gestiona la selección del botón negativo del diálogo.
 */
final class RefuseResetListener implements f.j {
	
	final MultiplayerFragment fragment;
	
	/**
	 * Inicializa el listener
	 * 
	 * @param fragment El fragmento
	 */
	RefuseResetListener(MultiplayerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
		// Refusing a reset leaves the game entirely, not just the restart.
		fragment.exitGame();
	}
}
