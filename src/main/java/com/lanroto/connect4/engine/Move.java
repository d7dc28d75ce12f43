/*
 * Pairs a cell with the player who filled it; equals needs equal cells and equal players, and a
 * null player matches only another null player.
 */
package com.lanroto.connect4.engine;

public final class Move {

    public Player player;
    public Cell cell;

    public Move(){
        this(null, null);
    }

    public Move(Cell cell, Player player){
        this.cell = cell;
        this.player = player;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        Move move = (Move) o;
        if(!cell.equals(move.cell)) return false;
        if(player != null) return player.equals(move.player);
        return move.player == null;
    }

    @Override
    public final int hashCode() {
        int result = cell.hashCode();
        // A null player adds 0, so the hash agrees with equals.
        result = 31 * result + (player != null ? player.hashCode() : 0);
        return result;
    }
}
