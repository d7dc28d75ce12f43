package com.lanroto.connect4.engine;

public final class ComputerPlayer extends Player {

    public MinimaxSearch search;
    public ComputerPlayer(Board board, int maxDepth, int color){
        // Always symbol '2' with turn phase 1; the search works directly on the given board.
        super('2', color, 1);
        search = new MinimaxSearch(board, maxDepth);
    }

    /**
     * Searches from the current board to maxDepth and returns the best column. The board is held
     * for the whole search, which drops and removes pieces on it.
     */
    public int nextMove() {
        synchronized (search.board) {
            search.maxValue(0, search.maxDepth, -1, Integer.MIN_VALUE, Integer.MAX_VALUE);
            return search.bestColumn;
        }
    }
}
