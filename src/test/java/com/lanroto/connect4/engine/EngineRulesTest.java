/*
 * Unit tests of the game engine that run without Android. They cover Board drops and win detection
 * in all four directions, and Game's move list when a column is full, a full board, undo, and
 * rebuilding moves from a grid. They also cover ComputerPlayer choosing a winning or a blocking
 * column. recordingGame pairs a human '1' with an easy computer and a listener that ignores every
 * event, so only board and move state are checked. '0' stands both for an empty cell and for no
 * winner.
 */
package com.lanroto.connect4.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.game.GameListener;
import com.lanroto.connect4.model.Difficulty;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class EngineRulesTest {

    /**
     * All pieces of one call share a symbol and stack bottom-up in the order given, so the
     * sequence of calls decides which piece lies under which.
     */
    private static void drop(Board board, char symbol, int... columns) {
        for (int column : columns) {
            board.dropPiece(column, symbol);
        }
    }

    /**
     * The winning cells are compared as sets, so the order in which the board reports them does
     * not matter.
     */
    private static void assertWin(Board board, char winner, Cell... cells) {
        assertEquals(winner, board.checkWinner());
        assertEquals(new HashSet<>(Arrays.asList(cells)), new HashSet<>(Arrays.asList(board.winningCellsFor(winner))));
    }

    @Test
    public void fourInARowWinsOnRowsColumnsAndBothDiagonals() {
        // '1' takes the bottom of columns 2 to 5 and '2' sits above it in columns 2 to 4, so the
        // win is on row 5, the bottom row. Cells are written as (column, row).
        Board row = new Board();
        drop(row, '1', 2, 3, 4, 5);
        drop(row, '2', 2, 3, 4);
        assertWin(row, '1', new Cell(2, 5), new Cell(3, 5), new Cell(4, 5), new Cell(5, 5));

        Board column = new Board();
        drop(column, '1', 0, 1, 1);
        drop(column, '2', 6, 6, 6, 6);
        assertWin(column, '2', new Cell(6, 5), new Cell(6, 4), new Cell(6, 3), new Cell(6, 2));

        // '2' first raises columns 1, 2 and 3 to heights 1, 2 and 3. '1' then lands at rows 5, 4,
        // 3 and 2 in columns 0 to 3, which forms a rising diagonal.
        Board rising = new Board();
        drop(rising, '2', 1, 2, 2, 3, 3, 3);
        drop(rising, '1', 0, 1, 2, 3);
        assertWin(rising, '1', new Cell(0, 5), new Cell(1, 4), new Cell(2, 3), new Cell(3, 2));

        // This is the mirror of the rising case: '2' raises columns 5, 4 and 3 to heights 1, 2 and
        // 3, and '1' lands diagonally from column 6 down to column 3.
        Board falling = new Board();
        drop(falling, '2', 5, 4, 4, 3, 3, 3);
        drop(falling, '1', 6, 5, 4, 3);
        assertWin(falling, '1', new Cell(6, 5), new Cell(5, 4), new Cell(4, 3), new Cell(3, 2));

        Board none = new Board();
        drop(none, '1', 0, 1, 2);
        drop(none, '2', 0, 1, 2);
        assertEquals('0', none.checkWinner());
        assertEquals(0, none.winningCellsFor('0').length);
    }

    private static Game recordingGame() {
        Game game = new Game(Difficulty.EASY);
        game.player1 = new HumanPlayer('1', 0);
        game.player2 = new ComputerPlayer(game.board, Difficulty.EASY.depth, 0);
        game.listener = new GameListener() {
            public void onBoardChanged() {}
            public void onReset() {}
            public void onMovesLoaded(List<Move> moves) {}
            public void onMoveAdded(Move move) {}
            public void onMoveRemoved(Move move) {}
        };
        return game;
    }

    @Test
    public void aFullColumnTakesNoPieceAndAFullBoardIsOver() {
        Game game = recordingGame();
        for (int i = 0; i < 6; i++) {
            // Six alternating drops fill column 0. The seventh is refused, so neither the move
            // list nor the move count grows past 6.
            game.dropPiece(0, i % 2 == 0 ? '1' : '2');
        }
        game.dropPiece(0, '1');
        assertEquals(6, game.moves.size());
        assertEquals(6, game.board.moveCount);

        Board full = game.board;
        // columns filled in pairs of columns so that no four line up
        int[][] order = {{1, 2}, {3, 4}, {5, 6}};
        for (int[] pair : order) {
            for (int level = 0; level < 6; level++) {
                // Worked example for pair {1,2}: at levels 0 and 1, (0+1)%2 is 1, so column 1 gets
                // '2' and column 2 gets '1'. At levels 2 and 3 this flips. Column 1 therefore
                // reads 2,2,1,1,2,2 from the bottom, and the pairs {3,4} and {5,6} repeat that
                // pattern.
                char a = (level / 2 + pair[0]) % 2 == 0 ? '1' : '2';
                full.dropPiece(pair[0], a);
                full.dropPiece(pair[1], a == '1' ? '2' : '1');
            }
        }
        assertEquals('0', full.checkWinner());
        // All 42 cells are now filled without a winner, and a full board alone must count as game
        // over.
        assertTrue(game.isGameOver());
    }

    @Test
    public void theComputerTakesAWinningColumnAndBlocksOne() {
        Board winning = new Board();
        // '2' holds columns 0 to 2 on the bottom row and column 3 is open, so the easy search must
        // play 3 to complete the row.
        drop(winning, '2', 0, 1, 2);
        drop(winning, '1', 0, 1, 6);
        assertEquals(3, new ComputerPlayer(winning, Difficulty.EASY.depth, 0).nextMove());

        Board blocking = new Board();
        // Here '1' threatens the same row, and the medium search must block it at column 3.
        drop(blocking, '1', 0, 1, 2);
        drop(blocking, '2', 0, 1, 6);
        assertEquals(3, new ComputerPlayer(blocking, Difficulty.MEDIUM.depth, 0).nextMove());
        // The move count is still 6 after the search, so every piece the search tries is removed
        // again.
        assertEquals(6, blocking.moveCount);
    }

    @Test
    public void undoRestoresTheBoard() {
        Game game = recordingGame();
        game.dropPiece(3, '1');
        char[][] before = copy(game.board.grid);
        game.dropPiece(3, '2');
        game.dropPiece(4, '1');
        game.undoMove();
        game.undoMove();
        assertArrayEquals(before, game.board.grid);
        assertEquals(1, game.moves.size());
        // dropPiece returns the landing row: column 3 holds only the first piece at row 5, so the
        // next one lands at row 4.
        assertEquals(4, game.board.dropPiece(3, '2'));
    }

    @Test
    public void loadedMovesGiveTheSameBoardHeightsAndMoves() {
        Game played = recordingGame();
        int[] columns = {3, 3, 4, 2, 2, 6, 3, 0};
        for (int i = 0; i < columns.length; i++) {
            played.dropPiece(columns[i], i % 2 == 0 ? '1' : '2');
        }
        Game loaded = recordingGame();
        // A copy is passed so that the loaded game cannot share row arrays with the played one.
        loaded.loadMoves(copy(played.board.grid));
        assertArrayEquals(played.board.grid, loaded.board.grid);
        assertEquals(played.board.moveCount, loaded.board.moveCount);
        // The comparison ignores order; only the same set of moves is required.
        assertEquals(new HashSet<>(played.moves), new HashSet<>(loaded.moves));
        for (int column = 0; column < 7; column++) {
            // A probe piece is dropped in each column and removed again, which compares every
            // column's height without leaving the boards changed.
            assertEquals(played.board.dropPiece(column, '1'), loaded.board.dropPiece(column, '1'));
            played.board.removePiece(column);
            loaded.board.removePiece(column);
        }
        // the last loaded move is on top of its column, so undo takes the right piece
        Move last = loaded.moves.get(loaded.moves.size() - 1);
        loaded.undoMove();
        assertEquals('0', loaded.board.grid[last.cell.column][last.cell.row]);
    }

    /**
     * Each row is cloned separately. Cloning only the outer array would share the rows, and later
     * drops would then change the saved copy too.
     */
    public static char[][] copy(char[][] grid) {
        char[][] copy = new char[grid.length][];
        for (int i = 0; i < grid.length; i++) {
            copy[i] = grid[i].clone();
        }
        return copy;
    }
}
