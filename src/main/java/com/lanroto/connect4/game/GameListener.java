package com.lanroto.connect4.game;

import com.lanroto.connect4.engine.Move;

import java.util.List;

/**
 * An interface for game listeners to get game events.
 */
public interface GameListener {

    /**
     * This method can be implemented to get notified of changes to the game
     * board.
     *
     */
    void onBoardChanged();

    /**
     * This method can be implemented to get notified when the game has been
     * reset.
     *
     */
    void onReset();

    /**
     * This method can be implemented to get notified when the move list
     * was loaded.
     */
    void onMovesLoaded(List<Move> moves);

    /**
     * This method can be implemented to get notified when a move has been added
     * to the move list.
     *
     * @param move the move that has been added
     */
    void onMoveAdded(Move move);

    /**
     * This method can be implemented to get notified when a move has been
     * removed from the move list (via undo).
     *
     * @param move the move that has been removed.
     */
    void onMoveRemoved(Move move);
}
