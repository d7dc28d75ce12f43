/*
 * A board position held as two ints and compared by value; the hash mixes both, matching equals,
 * so Move can compare and hash through it.
 */
package com.lanroto.connect4.engine;

public final class Cell {

    public int row;
    public int column;

    /**
     * Board and Game build cells as Cell(column, row), so here row receives the column.
     */
    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        Cell cell = (Cell) o;
        if(row != cell.row) return false;
        return column == cell.column;
    }

    @Override
    public final int hashCode() {
        return 31 * row + column;
    }
}
