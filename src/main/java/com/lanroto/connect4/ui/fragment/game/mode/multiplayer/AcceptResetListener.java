package com.lanroto.connect4.ui.fragment.game.mode.multiplayer;

import com.afollestad.materialdialogs.f;

/**
 * Gestiona la selección del botón positivo del diálogo.
 */
final class AcceptResetListener implements f.j {
	
	final MultiplayerFragment fragment;
	
	/**
	 * Inicializa el listener
	 * 
	 * @param fragment El fragmento
	 */
	AcceptResetListener(MultiplayerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
		// Passes true so the opponent receives the -2 confirmation and resets too.
		fragment.finishReset(true);
	}
}
