/*
 * Base for every player, holding a symbol, a colour value, a running score and the turn phase that
 * Game reads to choose who moves next.
 */
package com.lanroto.connect4.engine;

public abstract class Player {
    public int score, color, turnPhase;
    public char symbol;

    public Player(char symbol, int color, int turnPhase){
        this.symbol = symbol;
        this.color = color;
        this.turnPhase = turnPhase;
    }

    /**
     * increases the score by one
     */
    public final void addScore(){
        score += 1;
    }

    /*
     * players are equal when they have the same symbol
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        Player player = (Player) obj;
        // Two players of different subclasses never match, even with one symbol, because getClass
        // is compared first.
        return symbol == player.symbol;
    }

    @Override
    public int hashCode() {
        // The symbol's char code, so it agrees with equals.
        return symbol;
    }
}
