/*
 * Holds a saved round; Game.getGameState puts the two players' scores in moveCount and lastColumn,
 * and whether player 1 moves next in finished.
 */
package com.lanroto.connect4.engine;

import com.lanroto.connect4.model.Difficulty;

/**
 * Holds the state of a saved game.
 */
public class SavedGame {

    public char[][] grid;
    public int moveCount, lastColumn;
    public boolean finished;

    public Difficulty difficulty;

    public SavedGame(){}

    public SavedGame(int moveCount, int lastColumn, char[][] grid, boolean finished, Difficulty difficulty) {
        this.moveCount = moveCount;
        this.lastColumn = lastColumn;
        this.grid = grid;
        this.finished = finished;
        this.difficulty = difficulty;
    }
}
