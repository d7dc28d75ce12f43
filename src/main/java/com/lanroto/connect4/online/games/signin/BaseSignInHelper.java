package com.lanroto.connect4.online.games.signin;

import android.app.Activity;
import android.content.Intent;

import com.lanroto.connect4.model.Option;

import java.nio.ByteBuffer;

/**
 * Base class for a game helper. It contains methods that other implementations can reuse.
 */
public abstract class BaseSignInHelper {

   /**
    * Never set in this class; isConnected reports whatever subclasses store.
    */
   protected boolean connected;
   public Activity activity;
   public GameEventListener callback;

   public interface Listener {
      public void onResult(Option option);

      public void onDisconnected();

      public void onConnecting();
   }

   public BaseSignInHelper(Activity activity, GameEventListener callback) {
      this.activity = activity;
      this.callback = callback;
   }

   public final boolean isConnected() {
      return connected;
   }

   /**
    * Empty by default, so results are ignored unless a subclass overrides this.
    */
   public void onActivityResult(int requestCode, int responseCode, Intent data) {

   }

   public abstract void onFailure(int statusCode);

   public abstract void connect();

   public abstract void disconnect();

   // The first four bytes hold a status code; negative values are errors
   public final void handleBytes(byte[] bytes) {
      // Needs at least four bytes, or getInt throws BufferUnderflowException. The bytes are read
      // big-endian, ByteBuffer's default. Example: 00 00 00 05 gives 5 and goes to onStatusCode;
      // FF FF FF FF gives -1 and goes to onError.
      ByteBuffer buf = ByteBuffer.wrap(bytes);
      final int statusCode = buf.getInt();
      if (statusCode < 0) {
         callback.onError(statusCode);
         return;
      }
      callback.onStatusCode(statusCode);
   }
}
