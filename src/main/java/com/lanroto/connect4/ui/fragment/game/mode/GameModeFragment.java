package com.lanroto.connect4.ui.fragment.game.mode;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Invitation;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.ui.fragment.game.AbsGameFragment;
import com.lanroto.connect4.ui.fragment.game.mode.multiplayer.HostMultiplayerFragment;
import com.lanroto.connect4.ui.fragment.game.mode.multiplayer.InternetMultiplayerFragment;
import com.lanroto.connect4.ui.fragment.game.modes.local.PlayerColorFragment;

/**
 * Gestiona un juego por modo
 */
public abstract class GameModeFragment extends AbsGameFragment {
	
	private static final String BUNDLE_MODE_ARG = "BUNDLE_MODE_ARG";
	
	protected static final String BUNDLE_INVITATION_ARG = "BUNDLE_INVITATION_ARG";
	
	protected GameMode mode;
	
	/**
	 * Crea una nueva instancia con una invitación.
	 * 
	 * @param invitation La invitación
	 * @return Un nuevo fragmento
	 */
	public static GameModeFragment newInvitationInstance(Invitation invitation) {
		return createInstance(GameMode.INTERNET, invitation);
	}
	
	/**
	 * Crea una nueva instancia de un juego.
	 * 
	 * @param mode El modo de juego
	 * @return Un nuevo fragmento
	 */
	public static GameModeFragment newInstance(GameMode mode) {
		return createInstance(mode, null);
	}
	
	/**
	 * BLUETOOTH and WIFI share the host fragment, and INTERNET gets the online one. Every other
	 * mode falls through to the local color picker.
	 */
	private static GameModeFragment createInstance(GameMode mode, Invitation invitation) {
		GameModeFragment fragment;
		switch(mode) {
		case BLUETOOTH:
		case WIFI:
			fragment = new HostMultiplayerFragment();
			break;
		case INTERNET:
			fragment = new InternetMultiplayerFragment();
			break;
		default:
			fragment = new PlayerColorFragment();
			break;
		}
		
		//Agrega los argumentos
		Bundle args = new Bundle();
		args.putSerializable(BUNDLE_MODE_ARG, mode);
		// The invitation is stored only when one was given, so an instance made by newInstance
		// carries no invitation entry.
		if(invitation != null)  {
			args.putParcelable(BUNDLE_INVITATION_ARG, invitation);
		}
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reads the mode stored by createInstance. Subclasses call super first, so mode and game
		// are set before their own setup uses them.
		mode = (GameMode) getArguments().getSerializable(BUNDLE_MODE_ARG);
		gameState = new Game(mode);
		gameState.listener = this;//NOSONAR Referencia directa
	}

}
