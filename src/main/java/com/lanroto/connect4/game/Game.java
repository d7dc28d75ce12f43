package com.lanroto.connect4.game;

import com.lanroto.connect4.engine.Board;
import com.lanroto.connect4.engine.Cell;
import com.lanroto.connect4.engine.Move;
import com.lanroto.connect4.engine.Player;
import com.lanroto.connect4.engine.SavedGame;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.model.GameMode;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a game session. It keeps track of each game's state,
 * including the game board, the two players, the move list, and the game mode
 * and difficulty.
 */
public final class Game {

    /**
     * these variables determine the progress of a game
     */
    public Board board;
    /**
     * Filled only while a listener is set; see dropPiece.
     */
    public List<Move> moves;
    public Player player1, player2, lastPlayer;
    public Difficulty difficulty;

    /**
     * This interface, if implemented, can be used to react to changes in the
     * game session.
     *
     */
    public GameListener listener;
    /**
     * Set only by the GameMode constructor; otherwise null, and isSamePhone then returns false.
     */
    private GameMode gameMode;

    public Game(){
        board = new Board();
        moves = new ArrayList<>();
    }

    public Game(GameMode mode) {
        this();
        gameMode = mode;
    }

    public Game(Difficulty difficulty) {
        this();
        this.difficulty = difficulty;
    }

    /**
     * Drops a piece into the specified column.
     *
     * @param column the column to drop the piece into
     * @param symbol the symbol of the player of whom the piece belongs
     */
    public final void dropPiece(int column, char symbol) {
        // A full column is ignored: no piece, no move and no listener call.
        if(!board.isColumnOpen(column)) return;
        int row = board.dropPiece(column, symbol);
        // The board changes even without a listener, but a move is recorded and reported only when
        // one is set.
        if(listener != null) {
            Player player = playerFor(symbol);
            Move move = new Move(new Cell(column, row), player);
            moves.add(move);
            listener.onMoveAdded(move);
            listener.onBoardChanged();
        }
    }

    /**
     * Undo the last move.
     */
    public final void undoMove() {
        // Get the last move from the list and remove it.
        Move move = moves.remove(moves.size() - 1);
        // Make the last move's cell empty.
        board.removePiece(move.cell.row);
        if(listener != null) listener.onMoveRemoved(move);
    }

    /**
     * Rebuilds the board and the move list from a saved grid in an order the game could have been
     * played in: the grid is peeled from the top, first a top chip of the player who moved last
     * (the one after lastPlayer, who moves next), then one of the other player, and so on, any top
     * chip where none of the colour needed is left; the moves are that order reversed, so undo
     * takes them back as that game would. Then notifies the listener.
     *
     * @param grid the saved grid, grid[row][column]
     */
    public final void loadMoves(char[][] grid) {
        board.reset();
        moves.clear();
        // tops[column] is the row of the column's top chip still to peel, grid.length when none.
        int[] tops = new int[grid[0].length];
        for (int column = 0; column < tops.length; column++) {
            while (tops[column] < grid.length && grid[tops[column]][column] == '0') tops[column]++;
        }
        Player needed = lastPlayer == player1 ? player2 : player1;
        while (true) {
            // The highest top chip of the colour needed, as taller columns tend to be played
            // later; the first such column of equal height; else the first top chip.
            int pick = -1;
            for (int column = 0; column < tops.length; column++) {
                if (tops[column] == grid.length) continue;
                boolean wanted = grid[tops[column]][column] == needed.symbol;
                if (pick < 0 || wanted && (grid[tops[pick]][pick] != needed.symbol || tops[column] < tops[pick])) {
                    pick = column;
                }
            }
            if (pick < 0) break;
            char symbol = grid[tops[pick]][pick];
            moves.add(0, new Move(new Cell(pick, tops[pick]), playerFor(symbol)));
            tops[pick]++;
            needed = needed == player1 ? player2 : player1;
        }
        // Cells are built as Cell(column, row), so cell.row holds the column.
        for (Move move : moves) board.dropPiece(move.cell.row, grid[move.cell.column][move.cell.row]);
        if (listener != null) listener.onMovesLoaded(moves);
    }

    /**
     * Returns the state to save: the grid, player 1's score in moveCount, player 2's in
     * lastColumn, and in finished whether player 1 is to move; null once the round has ended, as
     * an ended round is not to be resumed.
     */
    public final SavedGame getGameState() {
        if (isGameOver()) return null;
        return new SavedGame(player1.score, player2.score, board.grid, lastPlayer == player1, difficulty);
    }

    /**
     * Finds and returns the player associated with the specified symbol.
     *
     * @param symbol the symbol of the player
     * @return player1 if it has the symbol, otherwise player2
     */
    public final Player playerFor(char symbol) {
        // Any other symbol, or a null player1, gives player2, which may itself be null.
        if (player1 != null && player1.symbol == symbol)
            return player1;
        else return player2;
    }

    /**
     * Returns whether the last player's turn phase is 0.
     */
    public final boolean isLastTurnComplete(){
        // lastPlayer must be set; null throws.
        return lastPlayer.turnPhase == 0;
    }

    /**
     * Returns whether the game mode is two players on one phone.
     */
    public final boolean isSamePhone() {
        return GameMode.SAME_PHONE.equals(gameMode);
    }

    public final Player nextPlayer(){
        // Reads only player1's phase: 0 means player 1 moves next, anything else player 2.
        return player1.turnPhase == 0 ? player1 : player2;
    }

    /**
     * returns whether the game is over
     *
     * @return true if a player has won or no column is open any more
     */
    public final boolean isGameOver(){
        // '0' means no winner; the game is then over only when all 7 columns are full.
        if(board.checkWinner() == '0') {
            int openColumns = 7;
            for(int column = 0; column < 7; column++) {
                if(!board.isColumnOpen(column)) openColumns--;
            }
            if(openColumns != 0) return false;
        }
        return true;
    }
}
