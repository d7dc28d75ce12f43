/*
 * A Player whose turn phase defaults to 0 unless one is given.
 */
package com.lanroto.connect4.engine;

public final class HumanPlayer extends Player{

    public HumanPlayer(char symbol, int color){
        this(symbol, color, 0);
    }

    public HumanPlayer(char symbol, int color, int turnPhase) {
        super(symbol, color, turnPhase);
    }

}
