package com.lanroto.connect4.engine;

import java.util.Random;

/**
 * Alpha-beta over 7 columns: player 2 maximizes and player 1 minimizes. Each piece is removed
 * before the next column, so the board ends unchanged.
 */
public final class MinimaxSearch {

    public final Board board;
    /**
     * bestColumn is written only at depth 0 and only on a strictly better score, so ties keep the
     * lowest column.
     */
    public int maxDepth, bestColumn;
    public boolean foundPlayer1Win, foundPlayer2Win;

    public Random random;

    public MinimaxSearch(Board board, int maxDepth){
        this.maxDepth = maxDepth;
        this.board = board;
        random = new Random();
    }

    /**
     * Minimizing step of the alpha-beta search, in which player 1 drops a piece (player 2 is the maximizing
     * player). At depth 0 the best column found is stored in bestColumn.
     *
     * @param depth    the current depth of the recursion
     * @param maxDepth the depth at which the search stops
     * @param column   the column player 2 just dropped into. -1 indicates that no piece was dropped
     * @param alpha    the lower bound of the maximizing player
     * @param beta     the upper bound of the minimizing player
     * @return the score of the position
     */
    public final int minValue(int depth, int maxDepth, int column, int alpha, int beta) {
        int bestScore = Integer.MAX_VALUE;
        int score = 0;
        if(column != -1) {
            // The move just made is scored first; a player 2 win ends this branch without
            // searching deeper.
            score = board.evaluate('2', column, depth);
            if(board.playerTwoWins) {
                foundPlayer2Win = true;
                return score;
            }
        }

        // At the depth limit the last evaluation is the leaf score; with column -1 it is 0.
        if(depth == maxDepth) return score;

        for(int i = 0 ; i < 7; i++) {
            if(board.isColumnOpen(i)) {
                board.dropPiece(i, '1');
                score = maxValue(depth + 1, maxDepth, i, alpha, beta);
                // The piece must be removed right after the recursion so the next column and the
                // caller see the same board.
                board.removePiece(i);
                if(score < bestScore) {
                    if (depth == 0) bestColumn = i;
                    bestScore = score;
                }
                beta = bestScore < beta ? bestScore : beta;
                // Alpha at or above beta means the maximizer avoids this line, so the remaining
                // columns are skipped.
                if(alpha >= beta) return beta;
            }
        }
        // No open column leaves the sentinel; a full board scores 0.
        if(bestScore == Integer.MAX_VALUE) bestScore = 0;
        return bestScore;
    }

    /**
     * Maximizing step of the alpha-beta search, in which player 2 drops a piece (player 1 is the minimizing
     * player). At depth 0 the best column found is stored in bestColumn.
     *
     * @param depth    the current depth of the recursion
     * @param maxDepth the depth at which the search stops
     * @param column   the column player 1 just dropped into. -1 indicates that no piece was dropped
     * @param alpha    the lower bound of the maximizing player
     * @param beta     the upper bound of the minimizing player
     * @return the score of the position
     */
    public final int maxValue(int depth, int maxDepth, int column, int alpha, int beta) {
        int bestScore = Integer.MIN_VALUE;
        int score = 0;
        if(column != -1) {
            // The mirror of minValue: a player 1 win ends this branch.
            score = board.evaluate('1', column, depth);
            if(board.playerOneWins) {
                foundPlayer1Win = true;
                return score;
            }
        }

        if(depth == maxDepth) return score;

        for(int i = 0 ; i < 7; i++) {
            if(board.isColumnOpen(i)) {
                board.dropPiece(i, '2');
                score = minValue(depth + 1, maxDepth, i, alpha, beta);
                board.removePiece(i);
                if(score > bestScore) {
                    if (depth == 0) bestColumn = i;
                    bestScore = score;
                }
                alpha = bestScore > alpha ? bestScore : alpha;
                if(alpha >= beta) return alpha;
            }
        }
        // No open column leaves the sentinel; a full board scores 0.
        if(bestScore == Integer.MIN_VALUE) bestScore = 0;
        return bestScore;
    }
}
