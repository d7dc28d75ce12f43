package com.lanroto.connect4.engine;

public final class HumanPlayer extends Player{

    /**
     * Turn phase defaults to 0, which Game.nextPlayer reads on player1.
     */
    public HumanPlayer(char symbol, int difficulty){
        this(symbol, difficulty, 0);
    }

    public HumanPlayer(char symbol, int difficulty, int turnPhase) {
        super(symbol, difficulty, turnPhase);
    }

}
