/*
 * Runs a local-network match. The presenter is a Bluetooth connection when the mode is BLUETOOTH
 * and a Nearby connection otherwise, and both get this fragment as their listeners. After sign-in
 * the user picks whether to host or to search. Each host reported through onRequestSucceeded is
 * added to an adapter shown in a selection dialog, and onRequestFailed removes it again. Choosing
 * a host hands it to the presenter and shows a cancelable waiting dialog.
 */
package com.lanroto.connect4.ui.fragment.game.mode.multiplayer;

import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.f;
import com.lanroto.connect4.R;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.model.Option;
import com.lanroto.connect4.online.games.signin.BaseSignInHelper;
import com.lanroto.connect4.online.games.signin.GameEventListener;
import com.lanroto.connect4.multiplayer.transport.BluetoothConnection;
import com.lanroto.connect4.multiplayer.transport.NearbyConnection;
import com.lanroto.connect4.ui.adapter.HostAdapter;

/**
 * Gestiona un juego redes locales
 */
public final class HostMultiplayerFragment extends MultiplayerFragment implements GameEventListener.ResultListener {
	
	private f hostDialog;
	
	private HostAdapter hostAdapter;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Holds the hosts found during this search; it backs the hosts dialog and is filled by
		// onRequestSucceeded.
		hostAdapter = new HostAdapter(homeActivity);
	}
	
	@Override
	protected final BaseSignInHelper loadAdInterval() {
		if(GameMode.BLUETOOTH.equals(mode)) {
			return new BluetoothConnection(homeActivity, this, this);
		}
		else {
			return new NearbyConnection(homeActivity, this, this);
		}
	}
	
	@Override
	public final void onSignInSuccess() {
		homeActivity.dismissDialog();

		//Verifica si crea una partida o juega en una ya existente
		f dialog = new f.a_2(homeActivity).b().a(R.string.multiplayer_hosting_title)
			.c(R.array.multiplayer_hosting_choices).a(new f.e() {
					// Index 0 of the hosting choices creates a game through onConnecting; any
					// other index searches for one through onDisconnected.
					@Override
					public final void a(int which) {
						//Crea o busca un dispositivo
						if(which == 0) {
							((BaseSignInHelper.Listener) presenter).onConnecting();
						}
						else {
							((BaseSignInHelper.Listener) presenter).onDisconnected();
						}
					}
		}).e();
		setActiveDialog(dialog);
	}

	@Override
	public final void onRequestSucceeded(Option host) {
		homeActivity.dismissDialog();

		// A host is listed only while the fragment is attached and its view is visible, so hosts
		// reported in the background are dropped.
		boolean showSelection = isAdded() && !isHidden() 
				&& getView() != null && getView().getWindowToken() != null
				&& getView().getVisibility() == View.VISIBLE;
		if(showSelection) {
			//Muestra el diálogo para que el usuario seleccione el dispositivo
			if(hostAdapter.isEmpty()) {
				// The dialog is built only for the first host of an empty list; later hosts go
				// into the same adapter it already shows.
				hostDialog = new f.a_2(homeActivity).b().a(R.string.hosts)
						.a(hostAdapter, new f.e() {
							@Override
							public void a(int which) {
								boolean showSelection = isAdded();
								if(showSelection) {
									//Obtiene el dispositivo
									Option host = hostAdapter.getHost(which);
									
									//Conecta con el dispositivo
									((BaseSignInHelper.Listener) presenter).onResult(host);
									hostDialog.cancel();
								
									//Muestra que está esperando al otro usuario
									onLeaderboardState(homeActivity.getString(R.string.waiting_player), true);
								}
							
							}
						}).e();
			}
			
			//Agrega el elemento
			hostAdapter.addElement(host);
		}
	}
	
	@Override
	public final void onRequestFailed(Option host) {
		hostAdapter.removeElement(host);
	}
}
