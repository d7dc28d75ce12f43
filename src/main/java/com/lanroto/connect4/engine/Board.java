package com.lanroto.connect4.engine;

/**
 * The Connect Four board: dropping and removing pieces, finding the winner and scoring positions.
 *
 */
public final class Board {
    public int moveCount;
    /**
     * grid[row][column], 6 by 7, row 0 at the top; '0' is empty, '1' and '2' are pieces.
     */
    public final char[][] grid;
    public Cell[] winningCells1, winningCells2;

    // weights for the number of a player's pieces in a streak of 4 cells
    public final static int[] scoreWeights = {0, 1, 4, 32, 128, 512};
    /**
     * Set by evaluate and read by MinimaxSearch right after each call.
     */
    boolean playerTwoWins, playerOneWins;
    /**
     * Row of the next empty cell per column: 5 when empty, -1 when full.
     */
    private final int[] columnHeights;

    public Board() {
        columnHeights = new int[7];
        grid = new char[6][7];
        reset();
    }

    /**
     * clears the board and resets all the elements of the grid array to '0' (empty cell)
     */
    public final void reset(){
        winningCells1 = new Cell[4];
        winningCells2 = new Cell[4];
        for(int i = 0; i < 7; i++) {
            for(int j = 0; j < 6; j++) grid[j][i] = '0';
            columnHeights[i] = 5;
        }
        moveCount = 0;
    }

    /**
     * Returns the cells of the given player's win, as found by the last checkWinner; none for
     * any other symbol.
     */
    public final Cell[] winningCellsFor(char player) {
        if (player == '1') return winningCells1;
        if (player == '2') return winningCells2;
        return new Cell[0];
    }

    public final boolean isColumnOpen(int column){
        return columnHeights[column] != -1;
    }

    /**
     * Drops a piece from the specified column down to the position where it no longer collides with the bottom of the
     * board or a previous piece.
     *
     * @param column the column to drop the piece into
     * @param symbol the symbol of the player dropping the piece
     * @return the row in which the piece fell
     */
    public final synchronized int dropPiece(int column, char symbol) {
        // The caller must check isColumnOpen; a full column gives row -1 and throws.
        moveCount++;
        int row = columnHeights[column];
        grid[row][column] = symbol;
        columnHeights[column]--;
        return row;
    }

    /**
     * removes the most recent piece from the specified column
     */
    public final synchronized void removePiece(int column){
        moveCount--;
        // The increment must come first: it turns the next empty row into the row of the top
        // piece. An empty column has no piece to remove and throws.
        ++columnHeights[column];
        grid[columnHeights[column]][column] = '0';
    }

    /**
     * Returns whether one of the players won. The cells of each player in the streak checked last are kept in
     * winningCells1 and winningCells2.
     *
     * @return the symbol of the winner, or '0' if no win
     */
    public final char checkWinner() {
        // As in Game.dropPiece, cells are built as Cell(column, row). Slots change only where a
        // window holds that player's piece, so others keep cells from earlier windows.
        int ones, twos;
        /*
         * Check for a win on rows: every streak of 4 cells in each row.
         */
        for(int i = 0; i < 6; i++){
            // j is the right end of each window: 4 windows per row, 24 in all.
            for(int j = 3; j < 7; j++) {
                ones = 0;
                twos = 0;
                for(int k = 0; k < 4; k++) {
                    char element = grid[i][j - k];
                    if(element == '1') {
                        winningCells1[k] = new Cell(j - k, i);
                        ones++;
                    }
                    else if(element == '2') {
                        winningCells2[k] = new Cell(j - k, i);
                        twos++;
                    }
                }
                if(ones == 4) return '1';
                if(twos == 4) return '2';
            }
        }

        /*
         * Check for a win on columns: every streak of 4 cells in each column.
         */
        for(int j = 0; j < 7; j++) {
            // i is the bottom end: 3 windows per column, 21 in all.
            for(int i = 3; i < 6; i++) {
                ones = 0;
                twos = 0;
                for(int k = 0; k < 4; k++) {
                    char element = grid[i - k][j];
                    if(element == '1') {
                        winningCells1[k] = new Cell(j, i - k);
                        ones++;
                    }
                    else if(element == '2') {
                        winningCells2[k] = new Cell(j, i - k);
                        twos++;
                    }
                }
                if(ones == 4) return '1';
                if(twos == 4) return '2';
            }
        }

        /*
         * Check for a win on diagonals in which the row and the column increase together.
         */
        for(int i = 2; i >= 0; i--) {
            // Start (i, j) is the top-left end, with rows 0 to 2 and columns 0 to 3: 12 windows.
            for(int j = 3; j >= 0; j--) {
                ones = 0;
                twos = 0;
                for(int k = 3; k >= 0; k--) {
                    char element = grid[i + k][j + k];
                    if(element == '1') {
                        winningCells1[k] = new Cell(j + k, i + k);
                        ones++;
                    }
                    else if(element == '2') {
                        winningCells2[k] = new Cell(j + k, i + k);
                        twos++;
                    }
                }
                if(ones == 4) return '1';
                if(twos == 4) return '2';
            }
        }

        /*
         * Check for a win on diagonals in which the row increases while the column decreases.
         */
        for(int i = 2; i >= 0; i--) {
            for(int j = 3; j >= 0; j--) {
                ones = 0;
                twos = 0;
                for(int k = 3; k >= 0; k--) {
                    int x = i + k;
                    char[] rowCells = grid[x];
                    // Column j + 3 at k = 0 down to j at k = 3; for i = 0, j = 0 the cells are
                    // (0,3), (1,2), (2,1), (3,0).
                    int y = j - k + 3;
                    char element = rowCells[y];
                    if(element == '1') {
                        winningCells1[k] = new Cell(y, x);
                        ones++;
                    }
                    else if(element == '2') {
                        winningCells2[k] = new Cell(y, x);
                        twos++;
                    }
                }
                if(ones == 4) return '1';
                if(twos == 4) return '2';
            }
        }
        return '0';
    }

    /**
     * scores a streak of 4 cells for both players after a drop
     *
     * @param ones    the number of player 1's pieces in the streak
     * @param twos    the number of player 2's pieces in the streak
     * @param player  the symbol of the player that just played
     * @return the weighted difference between the two players' pieces. +
     * means over player 2. - means over player 1
     */
    private static int scoreWindow(int ones, int twos, char player) {
        // A tie, including an empty window, gives 1 point toward the mover. Otherwise the side
        // with more pieces gets one extra weight step when it moved: twos 2, ones 0 gives 32 if
        // '2' moved, 4 if '1' did.
        if(ones == twos) {
            return player == '1' ? -1 : 1;
        }
        else if(ones < twos) return player == '1' ? scoreWeights[twos] - scoreWeights[ones] : scoreWeights[twos + 1] - scoreWeights[ones];
        else return player == '1' ? -scoreWeights[ones + 1] + scoreWeights[twos] : -scoreWeights[ones] + scoreWeights[twos];
    }

    /**
     * generates the score for the board after a player has played using rules and weights, this includes if a player has won.
     * column_heights values: show where is the first empty cell is, and they count down from 5 to -1.
     *
     * @param player the symbol of the player that just played
     * @param column the index of the column of where the drop is made
     * @param depth  the search depth; up to depth 2 a win returns an extreme score at once
     * @return the total score of the board
     */
    public final int evaluate(char player, int column, int depth) {
        // columnHeights + 1 is the row just filled, so evaluate must follow dropPiece on this
        // column before any other drop.
        int row = columnHeights[column] + 1, ones, twos, score = 0;

        // Reset on every call so the flags describe only this move.
        playerTwoWins = false;
        playerOneWins = false;

        // check rows: every streak of 4 cells in the row of the dropped piece that contains its column
        char[] rowCells = grid[row];
        int start = column - 3;
        int first = start >= 0 ? start : 0;
        // Only windows that contain the column: column 1 gives starts 0 and 1, column 6 only 3.
        int end = 4 - (first - start);
        for(int s = first; s < end; s++){
            ones = 0;
            twos = 0;
            for(int k = s; k < s + 4; k++) {
                char e = rowCells[k];
                if(e == '1') ones++;
                else if(e == '2') twos++;
            }
            if(ones == 4) {
                playerOneWins = true;
                // Up to depth 2 a win returns at once without the other windows. The score stays
                // one inside MinimaxSearch's sentinels, so it still compares strictly. Deeper wins
                // only set the flag.
                if(depth <= 2) return Integer.MIN_VALUE + 1;
            }
            else if(twos == 4) {
                playerTwoWins = true;
                if(depth <= 2) return Integer.MAX_VALUE - 1;
            }
            score += scoreWindow(ones, twos, player);
        }

        // check the column from the dropped piece down to the bottom of the board
        int count = row + 4 > 6 ? 6 - row : 4;
        ones = 0;
        twos = 0;
        for(int k = 0; k < count; k++) {
            char e = grid[row + k][column];
            if(e == '1') ones++;
            else if(e == '2') twos++;
        }
        if(ones == 4) {
            playerOneWins = true;
            if(depth <= 2) return Integer.MIN_VALUE + 1;
        }
        else if(twos == 4) {
            playerTwoWins = true;
            if(depth <= 2) return Integer.MAX_VALUE - 1;
        }
        score += scoreWindow(ones, twos, player);

        // Check the down-right (south-east) diagonal through the dropped piece,
        // starting from its top-left end
        int shift = Math.min(row, column);
        int diagColumn = column - shift;
        int diagRow = row - shift;
        while(diagRow <= 2 && diagColumn <= 3) {
            ones = 0;
            twos = 0;
            for(int k = 0; k < 4; k++) {
                char element = grid[diagRow + k][diagColumn + k];
                if(element == '1') ones++;
                else if(element == '2') twos++;
            }
            if(ones == 4) {
                playerOneWins = true;
                if(depth <= 2) return Integer.MIN_VALUE + 1;
            }
            else if(twos == 4) {
                playerTwoWins = true;
                if(depth <= 2) return Integer.MAX_VALUE - 1;
            }
            score += scoreWindow(ones, twos, player);
            diagRow++;
            diagColumn++;
        }

        // Check the up-right (north-east) diagonal through the dropped piece,
        // starting from its bottom-left end
        shift = Math.min(5 - row, column);
        diagColumn = column - shift;
        diagRow = row + shift;
        while(diagRow >= 3 && diagColumn <= 3) {
            ones = 0;
            twos = 0;
            for(int k = 0; k < 4; k++) {
                char e = grid[diagRow - k][diagColumn + k];
                if(e == '1') ones++;
                else if(e == '2') twos++;
            }
            if(ones == 4) {
                playerOneWins = true;
                if(depth <= 2) return Integer.MIN_VALUE + 1;
            }
            else if(twos == 4) {
                playerTwoWins = true;
                if(depth <= 2) return Integer.MAX_VALUE - 1;
            }
            score += scoreWindow(ones, twos, player);
            diagRow--;
            diagColumn++;
        }
        //return the final score
        return score;
    }
}
