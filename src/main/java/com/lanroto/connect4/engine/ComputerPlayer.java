package com.lanroto.connect4.engine;

public final class ComputerPlayer extends Player {

    public MinimaxSearch search;
    public ComputerPlayer(Board board, int maxDepth, int difficulty){
        // Always symbol '2' with turn phase 1; the search works directly on the given board.
        super('2', difficulty, 1);
        search = new MinimaxSearch(board, maxDepth);
    }
}
